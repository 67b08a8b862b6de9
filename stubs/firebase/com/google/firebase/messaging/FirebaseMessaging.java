/*
 * Stand-in for Firebase Cloud Messaging (Google's FCM server cannot be had here). It hands out one
 * token per install, kept in the app's preferences, and records the topics the app subscribes to.
 */
package com.google.firebase.messaging;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class FirebaseMessaging {

    private static FirebaseMessaging instance;
    private final Application application;
    private final SharedPreferences store;

    private FirebaseMessaging(Application application) {
        this.application = application;
        store = application.getSharedPreferences("firebase_messaging", Context.MODE_PRIVATE);
    }

    /** One instance for each application object, as the real SDK keeps one for each app. */
    public static synchronized FirebaseMessaging getInstance() {
        Application current = ActivityThread.currentApplication();
        if (instance == null || instance.application != current) {
            instance = new FirebaseMessaging(current);
        }
        return instance;
    }

    public Task<String> getToken() {
        String token = store.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            store.edit().putString("token", token).apply();
        }
        return Tasks.forResult(token);
    }

    public Task<Void> subscribeToTopic(String topic) {
        Set<String> topics = getSubscribedTopics();
        topics.add(topic);
        store.edit().putStringSet("topics", topics).apply();
        return Tasks.forResult(null);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        Set<String> topics = getSubscribedTopics();
        topics.remove(topic);
        store.edit().putStringSet("topics", topics).apply();
        return Tasks.forResult(null);
    }

    /** The topics this install is subscribed to (the stand-in's record of them). */
    public Set<String> getSubscribedTopics() {
        return new HashSet<>(store.getStringSet("topics", new HashSet<>()));
    }
}
