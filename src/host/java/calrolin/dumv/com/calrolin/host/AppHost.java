package calrolin.dumv.com.calrolin.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import calrolin.dumv.com.calrolin.R;
import calrolin.dumv.com.calrolin.ui.KEY;
import calrolin.dumv.com.calrolin.ui.activity.MainActivity;
import comicsserver.ComicsServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command's host: Robolectric plays the Android device. It starts the stand-in comics
 * server, starts the launcher activity, lets its loads finish, prints the texts the screen shows,
 * saves the window as target/start.png, and stops the server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    /**
     * Starts the stand-in server and points KEY's url* fields at it, keeping their paths.
     */
    public static ComicsServer startServer() throws Exception {
        ComicsServer server = new ComicsServer();
        for (Field field : KEY.class.getFields()) {
            if (field.getName().startsWith("url")) {
                String url = (String) field.get(null);
                field.set(null, server.base() + url.substring(url.indexOf('/', "http://".length())));
            }
        }
        return server;
    }

    /**
     * Runs the main looper until done holds; fails after 20 seconds.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void start() throws Exception {
        ComicsServer server = startServer();
        System.out.println("== Stand-in comics server at " + server.base());
        // The device's id, which the app sends to the server.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric");
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            final View loading = activity.findViewById(R.id.layloadding);
            waitFor(() -> loading.getVisibility() == View.GONE);
            long images = System.currentTimeMillis() + 2000;
            waitFor(() -> System.currentTimeMillis() > images);
            View window = activity.getWindow().getDecorView();
            System.out.println("== Screen ==");
            printTexts(window);
            if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
                System.out.println("== Dialog ==");
                printTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
            }
            if (ShadowToast.getTextOfLatestToast() != null) {
                System.out.println("== Toast: " + ShadowToast.getTextOfLatestToast());
            }
            Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== Window saved as target/start.png");
        } finally {
            server.stop();
        }
    }

    private static void printTexts(View view) {
        if (!view.isShown()) return;
        // The top-hot rows keep each story's code in a view with see-through text.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0
                && Color.alpha(((TextView) view).getCurrentTextColor()) > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
