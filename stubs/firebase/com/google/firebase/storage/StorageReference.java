/*
 * Stand-in for a Firebase Storage reference (see FirebaseStorage): the app holds the root
 * reference and calls nothing on it.
 */
package com.google.firebase.storage;

public class StorageReference {
}
