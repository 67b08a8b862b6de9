package online.lorvono.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/** Job 1: the app's start. */
public class AppTest extends AppTestBase {

    @Test
    public void startStoresTheRemoteConfigBaseUrls() {
        assertSame(app, App.getInstance());
        assertEquals("http://127.0.0.1:8089/api/", prefs.getBaseUrl1());
        assertEquals("http://127.0.0.1:8089/", prefs.getBaseUrl2());
    }
}
