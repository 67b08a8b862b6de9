/*
 * Checks what the app does as it starts: it stores the base URLs it reads from Firebase Remote
 * Config in the preferences, and a later start picks up a changed value.
 */
package online.lorvono.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;

/** Job 1: the app's start. */
public class AppTest extends AppTestBase {

    @Test
    public void startStoresTheRemoteConfigBaseUrls() {
        // The Robolectric application built for the test is the same object that the app's static
        // accessor returns.
        assertSame(app, App.getInstance());
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // The first URL points at the loopback address, where the in-process stub server listens.
        assertTrue(prefs.getBaseUrl1().startsWith("http://127.0.0.1:"));
        assertEquals(remoteConfig.getString("api_base_url"), prefs.getBaseUrl1());
        assertEquals(remoteConfig.getString("base_url"), prefs.getBaseUrl2());
    }

    @Test
    public void aStartAfterNewBaseUrlsArePublishedStoresTheNewOnes() {
        String published = System.getProperty("api_base_url");
        System.setProperty("api_base_url", "http://127.0.0.1:8090/api/");
        try {
            // onCreate is called by hand to act as a fresh start, and idle runs what that start
            // posts to the main looper before the check.
            app.onCreate();
            idle();
            assertEquals("http://127.0.0.1:8090/api/", prefs.getBaseUrl1());
        } finally {
            // Restores the property as it was, or clears it if it was unset, so the change does
            // not leak into later tests in the same JVM.
            if (published == null) {
                System.clearProperty("api_base_url");
            } else {
                System.setProperty("api_base_url", published);
            }
        }
    }
}
