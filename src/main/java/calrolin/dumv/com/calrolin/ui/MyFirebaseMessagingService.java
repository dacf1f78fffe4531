/*
 * Receives Firebase Cloud Messaging messages and passes each one unchanged to the base class
 * handler, with no processing of its own.
 */
package calrolin.dumv.com.calrolin.ui;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
    }
}
