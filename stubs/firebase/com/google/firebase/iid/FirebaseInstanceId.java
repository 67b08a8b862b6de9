/*
 * Stand-in for Firebase Instance ID (Google's server cannot be had here): the instance id result
 * carries the same token that the FirebaseMessaging stand-in hands out.
 */
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public Task<InstanceIdResult> getInstanceId() {
        return FirebaseMessaging.getInstance().getToken().continueWith(task -> task::getResult);
    }
}
