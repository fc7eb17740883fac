package com.google.firebase.sessions;

import com.google.firebase.FirebaseApp;

/** Stand-in for Firebase sessions' service: bound to its app, it records and sends no session. */
public final class FirebaseSessions {
    private final FirebaseApp app;

    public FirebaseSessions(FirebaseApp app) {
        this.app = app;
    }
}
