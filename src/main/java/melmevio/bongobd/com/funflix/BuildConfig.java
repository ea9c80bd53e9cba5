package melmevio.bongobd.com.funflix;

/**
 * Written by hand, as no Android build generates it here.
 */
public final class BuildConfig {
    public static final Integer PLATFORM_ID = 1;
}
