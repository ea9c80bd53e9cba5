/*
 * start picks a free port, launches the Python stub on it and routes HTTP through it as a proxy.
 * It then follows the app screen by screen: run idles each activity until it starts another, show
 * prints and saves the screen, and the intent that activity started builds the next one. The walk
 * ends when an activity starts nothing within its 8 s, and the last screen is then shown again
 * with its drawer open.
 */
package melmevio.bongobd.com.funflix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import melmevio.bongobd.com.funflix.SplashActivity.Splash;

import java.io.ByteArrayOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as a user would, with Robolectric as its host and stubs/api_server.py as its
 * servers: the launcher activity, then each activity it starts. Prints each screen's title and
 * texts, each dialog and toast, and saves a PNG of each screen under target/screens. Left out of
 * the test run; README says how to start it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Counts of dialogs and toasts already printed; Robolectric's lists keep growing across
     * screens, so these indexes print each one once.
     */
    private int dialogs, toasts;

    @Test
    public void start() throws Exception {
        int port;
        // Binding port 0 lets the OS choose a free port, and the socket is closed so the stub can
        // bind that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        List<String> command = new ArrayList<>(List.of("python3", "stubs/api_server.py", String.valueOf(port)));
        // An optional -Dmsisdn value is passed to the stub as an extra argument.
        if (System.getProperty("msisdn") != null) {
            command.add(System.getProperty("msisdn"));
        }
        Process server = new ProcessBuilder(command).inheritIO().start();
        try {
            // Polls up to 50 times at 100 ms, about 5 s, then carries on even if the stub has not
            // answered.
            for (int i = 0; i < 50 && !reachable(port); i++) {
                Thread.sleep(100);
            }
            // With the stub as proxy, the app's plain-HTTP requests reach it whatever host they
            // name.
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(port));
            TestServer.network(false, true);
            Activity activity = Robolectric.buildActivity(Splash.class).setup().get();
            for (int screen = 1; ; screen++) {
                Intent next = run(activity);
                // The screen number at the front of the name keeps the PNG files in visit order.
                show(activity, screen + "-" + activity.getClass().getSimpleName());
                if (next == null) {
                    break;
                }
                // The next activity is built from the class the intent names and receives that
                // same intent, so its extras arrive as the app sent them.
                activity = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
            // The last screen once more with its drawer open, as a user would look into it
            DrawerLayout drawer = activity.findViewById(R.id.drawerLayout);
            if (drawer != null) {
                // false skips the animation, so the drawer is fully open when it is drawn.
                drawer.openDrawer(GravityCompat.START, false);
                TestServer.idleUntil(() -> true);
                show(activity, "drawer");
            }
        } finally {
            // The stub process is destroyed even when a screen fails, so it does not hold the
            // port.
            server.destroy();
        }
    }

    private static boolean reachable(int port) {
        try (Socket socket = new Socket("127.0.0.1", port)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Runs the app for up to 8 s, until the activity starts another, printing dialogs and toasts. */
    private Intent run(Activity activity) throws Exception {
        // Wall-clock budget: each pass idles the main looper, prints what appeared since the last
        // pass and checks for a started activity.
        for (long end = System.currentTimeMillis() + 8000; System.currentTimeMillis() < end; ) {
            TestServer.idleUntil(() -> true);
            for (; dialogs < ShadowDialog.getShownDialogs().size(); dialogs++) {
                Dialog dialog = ShadowDialog.getShownDialogs().get(dialogs);
                System.out.println("[dialog] " + shadowOf(dialog).getTitle()
                        + (dialog instanceof AlertDialog ? " | " + shadowOf((AlertDialog) dialog).getMessage() : ""));
            }
            for (; toasts < ShadowToast.shownToastCount(); toasts++) {
                System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Only an intent with a component leads to a new screen. An implicit one, such as a
            // video view, is printed and the wait goes on.
            if (next != null && next.getComponent() != null) {
                return next;
            } else if (next != null) {
                System.out.println("[intent] " + next);
            }
        }
        return null;
    }

    private static void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("[screen " + name + "] " + activity.getTitle() + texts);

        // The bitmap takes the decor view's laid-out size, and the view draws itself into it.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        Path file = Path.of("target", "screens", name + ".png");
        Files.createDirectories(file.getParent());
        Files.write(file, png.toByteArray());
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A hidden or gone view is skipped together with its children, so only visible texts are
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews as well, so their labels are collected; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
