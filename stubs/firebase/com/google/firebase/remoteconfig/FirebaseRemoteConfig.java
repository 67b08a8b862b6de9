/*
 * Stand-in for Firebase Remote Config (Google's server and SDK cannot be had here). Only the members
 * that the app calls. The published values come from the setting file remote_config.properties on
 * the class path (stubs/firebase), and a system property of the same name overrides each one, so
 * that api_base_url and base_url point at the stub server on this machine. As in the real SDK, a
 * fetch only downloads them: getString gives the values of the last activation, which completes on
 * the main thread.
 */
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;
    private final Application application;
    private final Properties values = new Properties();
    private final Properties fetched = new Properties();
    private final Properties active = new Properties();

    private FirebaseRemoteConfig(Application application) {
        this.application = application;
        try (InputStream in = FirebaseRemoteConfig.class.getResourceAsStream("/remote_config.properties")) {
            if (in != null) {
                values.load(in);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One instance for each application object, as the real SDK keeps one for each app. */
    public static synchronized FirebaseRemoteConfig getInstance() {
        Application current = ActivityThread.currentApplication();
        if (instance == null || instance.application != current) {
            instance = new FirebaseRemoteConfig(current);
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    public Task<Void> fetch() {
        for (String key : values.stringPropertyNames()) {
            fetched.setProperty(key, System.getProperty(key, values.getProperty(key)));
        }
        return Tasks.forResult(null);
    }

    public Task<Boolean> fetchAndActivate() {
        fetch();
        TaskCompletionSource<Boolean> activation = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            active.putAll(fetched);
            activation.setResult(true);
        });
        return activation.getTask();
    }

    /** Like the real one, a key that no activation has given yields the empty string. */
    public String getString(String key) {
        return active.getProperty(key, "");
    }
}
