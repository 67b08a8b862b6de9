/*
 * Sets up shared state when the process starts: a static handle to the Application, one Volley
 * request queue, preferences, and base URLs pulled from Firebase Remote Config into those
 * preferences. It also updates the security provider, starts SMS user consent and turns on local
 * persistence for Firebase Realtime Database. The static getters and toast helpers read fields
 * that only onCreate assigns, so they return null or fail if used before the Application has been
 * created.
 */
package online.lorvono.live;

import android.app.Application;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import online.lorvono.live.utils.PreferenceUtils;

public class App extends Application {

    /**
     * Filled from the remote keys api_base_url and base_url once a fetch and activation complete,
     * and null until then; the same pair is also written to preferences.
     */
    private static String baseUrl1;
    private static String baseUrl2;
    private static App instance;
    private static RequestQueue requestQueue;
    protected PreferenceUtils mPrefManager;
    public static int singleNotificationId = 100;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mPrefManager = new PreferenceUtils(this);
        // One queue, and one set of dispatcher threads, for every request of the app.
        requestQueue = Volley.newRequestQueue(this);

        // Base URLs come from remote config and are stored in preferences
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // A three-second minimum interval means cached values count as stale almost at once, so
        // nearly every launch goes to the network.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        mFirebaseRemoteConfig.fetch()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        // The values are read once the activation has completed.
                        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(activated -> {
                            // This listener runs whether activation succeeded or failed, so
                            // whatever values are active at that moment are read and stored either
                            // way.
                            baseUrl1 = mFirebaseRemoteConfig.getString("api_base_url");
                            baseUrl2 = mFirebaseRemoteConfig.getString("base_url");
                            mPrefManager.putBaseUrl(baseUrl1, baseUrl2);
                        });
                    }
                });

        updateAndroidSecurityProvider();
        // Passing a null sender lets the consent prompt match a one-time-code SMS from any number.
        SmsRetriever.getClient(this).startSmsUserConsent(null)
                .addOnSuccessListener(unused -> Log.e("Success", "SMS User Consent Success"))
                .addOnFailureListener(e -> Log.e("Failure", "SMS User Consent Failure"));
        // Persistence has to be enabled before the database is used anywhere else in the process.
        FirebaseDatabase.getInstance().setPersistenceEnabled(true);
    }

    /**
     * Uses the Application as context, so it can be called from any class, but only after onCreate
     * has set instance.
     */
    public static synchronized void showToast(int message) {
        Toast.makeText(instance, message, Toast.LENGTH_SHORT).show();
    }

    public static synchronized void showToast(String message, int toastDuration) {
        Toast.makeText(instance, message, toastDuration).show();
    }

    public static App getInstance() {
        return instance;
    }

    public static RequestQueue getRequestQueue() {
        return requestQueue;
    }

    /**
     * Play services failures are only printed, and startup continues with whatever security
     * provider the device already has.
     */
    private void updateAndroidSecurityProvider() {
        try {
            ProviderInstaller.installIfNeeded(App.this);
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        }
    }
}
