// Stand-in for Firebase Cloud Messaging, which needs Google's servers: not the real library.
package com.google.firebase.messaging;

import android.os.Bundle;

/**
 * One pushed message: the extras it was delivered with.
 */
public class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }
}
