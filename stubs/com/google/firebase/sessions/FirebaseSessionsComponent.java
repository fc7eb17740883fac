package com.google.firebase.sessions;

import com.google.firebase.FirebaseApp;

/** Stand-in for Firebase sessions' component: holds the app's sessions service. */
public final class FirebaseSessionsComponent {
    private final FirebaseSessions firebaseSessions;

    public FirebaseSessionsComponent(FirebaseApp app) {
        this.firebaseSessions = new FirebaseSessions(app);
    }

    public FirebaseSessions getFirebaseSessions() {
        return firebaseSessions;
    }
}
