/*
 * Stand-in for Firebase Storage (Google's server cannot be had here): the app only takes the
 * instance and its root reference.
 */
package com.google.firebase.storage;

public class FirebaseStorage {

    private static FirebaseStorage instance;
    private final StorageReference root = new StorageReference();

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            instance = new FirebaseStorage();
        }
        return instance;
    }

    public StorageReference getReference() {
        return root;
    }
}
