/*
 * Service that stops itself when its app's task is removed from recent apps; onBind returns null,
 * so clients cannot bind to it.
 */
package calrolin.dumv.com.calrolin.ui.sevice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

public class ClosingService extends Service {


    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        stopSelf();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
