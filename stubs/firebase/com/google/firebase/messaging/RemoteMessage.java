// Stand-in for Firebase Cloud Messaging, which needs Google's servers: not the real library.
package com.google.firebase.messaging;

/**
 * One pushed message.
 */
public class RemoteMessage {
}
