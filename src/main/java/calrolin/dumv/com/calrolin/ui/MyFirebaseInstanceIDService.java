/*
 * Handles Firebase instance-ID token refresh callbacks. On each refresh it fetches the current
 * token and logs that a refresh happened, but the token itself is neither stored nor sent
 * anywhere.
 */
package calrolin.dumv.com.calrolin.ui;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService{
    @Override
    public void onTokenRefresh() {
        FirebaseInstanceId.getInstance().getToken();
        Log.d("Token","Refreshed token");
    }
}
