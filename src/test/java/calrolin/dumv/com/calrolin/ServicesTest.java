/*
 * Checks that the manifest routes the two Firebase actions to the app's services and that each
 * runs and then stops itself when started. It also checks that ClosingService stops itself when
 * its task is removed.
 */
package calrolin.dumv.com.calrolin;

import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import calrolin.dumv.com.calrolin.ui.MyFirebaseInstanceIDService;
import calrolin.dumv.com.calrolin.ui.MyFirebaseMessagingService;
import calrolin.dumv.com.calrolin.ui.sevice.ClosingService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    /** Finds the manifest's service for the action, then starts it with that action. */
    private static Service start(String action, Class<? extends Service> expected) {
        // setPackage limits resolution to this app, so the first ResolveInfo must be the app's own
        // service for the action.
        Intent intent = new Intent(action).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentServices(intent, 0);
        assertEquals(expected.getName(), found.get(0).serviceInfo.name);
        // startCommand(0, 1) passes flags 0 and start id 1. A stopSelf with that id therefore
        // marks the service stopped.
        return Robolectric.buildService(expected, intent).create().startCommand(0, 1).get();
    }

    @Test
    public void firebaseServicesAreRegisteredAndRunOnTheStandIn() {
        Service token = start("com.google.firebase.INSTANCE_ID_EVENT", MyFirebaseInstanceIDService.class);
        // The token service logs under tag Token when its refresh runs, which shows that the
        // INSTANCE_ID_EVENT start reached it.
        assertEquals("Refreshed token", ShadowLog.getLogsForTag("Token").get(0).msg);
        assertTrue(shadowOf(token).isStoppedBySelf());
        Service messages = start("com.google.firebase.MESSAGING_EVENT", MyFirebaseMessagingService.class);
        assertTrue(shadowOf(messages).isStoppedBySelf());
    }

    @Test
    public void closingServiceStopsWhenItsTaskIsRemoved() {
        ClosingService service = Robolectric.buildService(ClosingService.class).create().get();
        service.onTaskRemoved(new Intent());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
