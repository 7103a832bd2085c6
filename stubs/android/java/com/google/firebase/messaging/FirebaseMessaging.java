/*
 * Stand-in for com.google.firebase.messaging.FirebaseMessaging. Push messaging needs Google's
 * servers and a registered Firebase project, and the firebase-messaging that is served is
 * AndroidX-only while this app is on the support library. LoginPage only subscribes to a topic and
 * ignores the result, so here that does nothing.
 */
package com.google.firebase.messaging;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public void subscribeToTopic(String topic) {
    }
}
