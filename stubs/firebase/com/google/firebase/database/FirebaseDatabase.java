/*
 * Stand-in for the Firebase Realtime Database (Google's server cannot be had here): the app only
 * takes the instance, turns persistence on before first use, and takes the root reference.
 */
package com.google.firebase.database;

import android.app.ActivityThread;
import android.app.Application;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;
    private final Application application;
    private DatabaseReference root;

    private FirebaseDatabase(Application application) {
        this.application = application;
    }

    /** One instance for each application object, as the real SDK keeps one for each app. */
    public static synchronized FirebaseDatabase getInstance() {
        Application current = ActivityThread.currentApplication();
        if (instance == null || instance.application != current) {
            instance = new FirebaseDatabase(current);
        }
        return instance;
    }

    /** As in the real SDK, this is refused once the database has been used. */
    public synchronized void setPersistenceEnabled(boolean enabled) {
        if (root != null) {
            throw new IllegalStateException("Calls to setPersistenceEnabled() must be made before any other usage of FirebaseDatabase instance.");
        }
    }

    public synchronized DatabaseReference getReference() {
        if (root == null) {
            root = new DatabaseReference();
        }
        return root;
    }
}
