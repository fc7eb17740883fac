package com.google.firebase.sessions;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentContainer;

/**
 * Stand-in for Firebase sessions' registrar (firebase-sessions is not on the build; a session
 * reporting service is not rebuilt): its two component factories under their shrunk names.
 * b builds the sessions component of the app; a hands out the sessions service that it holds.
 */
public final class FirebaseSessionsRegistrar {
    private FirebaseSessionsRegistrar() {
    }

    public static Object a(ComponentContainer container) {
        return container.get(FirebaseSessionsComponent.class).getFirebaseSessions();
    }

    public static Object b(ComponentContainer container) {
        return new FirebaseSessionsComponent(container.get(FirebaseApp.class));
    }
}
