/*
 * Callbacks a screen offers for a loading indicator and error messages.
 */
package melmevio.bongobd.com.funflix.base;

public interface BaseView {
    void showLoading();

    void hideLoading();

    void onError(String message);
}
