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
        assertSame(app, App.getInstance());
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        assertTrue(prefs.getBaseUrl1().startsWith("http://127.0.0.1:"));
        assertEquals(remoteConfig.getString("api_base_url"), prefs.getBaseUrl1());
        assertEquals(remoteConfig.getString("base_url"), prefs.getBaseUrl2());
    }
}
