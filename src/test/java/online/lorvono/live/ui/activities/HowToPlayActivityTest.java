/*
 * Launches the how-to-play screen, checks that its WebView was pointed at how-to-play.php under
 * the second base URL, then opens that same URL over the network to confirm the test server serves
 * a page with the expected heading.
 */
package online.lorvono.live.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import online.lorvono.live.AppTestBase;
import online.lorvono.live.R;

/** Job 12: how to play. */
public class HowToPlayActivityTest extends AppTestBase {

    @Test
    public void loadsTheServersHowToPlayPage() throws Exception {
        HowToPlayActivity activity = launch(HowToPlayActivity.class);
        String url = shadowOf((WebView) activity.findViewById(R.id.youtube_player_view)).getLastLoadedUrl();
        assertEquals(prefs.getBaseUrl2() + "how-to-play.php", url);
        // The shadow WebView only records the URL it was given, so the page content is fetched
        // separately here.
        try (InputStream page = new URL(url).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<h2>How to play</h2>"));
        }
    }
}
