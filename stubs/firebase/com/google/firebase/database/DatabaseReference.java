/*
 * Stand-in for a Firebase Realtime Database reference (see FirebaseDatabase): the app holds the
 * root reference and calls nothing on it.
 */
package com.google.firebase.database;

public class DatabaseReference {
}
