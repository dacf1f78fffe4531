package calrolin.dumv.com.calrolin;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import calrolin.dumv.com.calrolin.host.AppHost;
import calrolin.dumv.com.calrolin.ui.DTAPP;
import calrolin.dumv.com.calrolin.ui.activity.AllChapActivity;
import calrolin.dumv.com.calrolin.ui.activity.MainActivity;
import calrolin.dumv.com.calrolin.ui.activity.ReadStoryActivity2;
import calrolin.dumv.com.calrolin.ui.frament.TruyenTranhOnlineFrament;
import calrolin.dumv.com.calrolin.ui.object.Truyen;
import comicsserver.ComicsServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as a user does, against the stand-in comics server, with a new DTAPP per test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Static, so one server serves every test in the run; a test that stops it must set this to
     * null.
     */
    protected static ComicsServer server;

    @Before
    public void newApp() throws Exception {
        // startServer also points KEY's url fields at this server.
        if (server == null) server = AppHost.startServer();
        // The device id the app sends to the server.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "may-thu");
        resetDtapp();
    }

    /** Drops the process-wide DTAPP, as a new process would. */
    protected static void resetDtapp() throws Exception {
        // Only this field is reset; files and the database written during the test are left alone.
        Field data = DTAPP.class.getDeclaredField("data");
        data.setAccessible(true);
        data.set(null, null);
    }

    protected static MainActivity startApp() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final View loading = main.findViewById(R.id.layloadding);
        // loi hides the panel as well, so this returns after a failed load too.
        AppHost.waitFor(() -> loading.getVisibility() == View.GONE);
        return main;
    }

    protected static void openTab(MainActivity main, int tab) throws Exception {
        ((ViewGroup) main.findViewById(R.id.layTab)).getChildAt(tab).performClick();
        // Committed fragment transactions run on the main looper, so it is idled before fragment()
        // looks for the tab.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return (T) fragment;
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    protected static void clickItem(AdapterView<?> list, int position) {
        // The row view is made fresh from the adapter, and the position doubles as the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Waits for the activity that from starts next, then creates and shows it. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // A start can come from an asynchronous callback such as ketthuc after GetChap, hence the
        // wait.
        AppHost.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        // get removes the intent from the queue, unlike peek, so a later call sees the next start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** From the start, taps the story with code ma in the comics tab's grid. */
    protected static AllChapActivity openStory(String ma) throws Exception {
        MainActivity main = startApp();
        openTab(main, 1);
        AdapterView<?> grid = fragment(main, TruyenTranhOnlineFrament.class).getView().findViewById(R.id.gdvTruyen);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // There is no break; if no story has code ma, next waits and fails after 20 seconds.
            if (((Truyen) grid.getAdapter().getItem(i)).getMa().equals(ma)) clickItem(grid, i);
        }
        return next(main, AllChapActivity.class);
    }

    /** Taps a chapter of the list, then "Đọc online". */
    protected static ReadStoryActivity2 read(AllChapActivity chapters, int position) throws Exception {
        clickItem(chapters.findViewById(R.id.lsvChap), position);
        // The "Đọc online" entry of the chapter dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.layDoconline).performClick();
        return next(chapters, ReadStoryActivity2.class);
    }
}
