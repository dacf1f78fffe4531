// Stand-in for Firebase Cloud Messaging, which needs Google's servers: not the real library.
package com.google.firebase.iid;

import java.util.UUID;

/**
 * Hands out one token per process, made here instead of by Google's servers.
 */
public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;
    private final String token = UUID.randomUUID().toString();

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public String getToken() {
        return token;
    }
}
