/*
 * Starts Privacy directly and checks that its WebView loads the bundled app_policy.html asset,
 * that the asset really holds HTML, and that both its back image and the system Back finish it and
 * lead to Home.
 */
package renvaro.eldavio.greetingcardmakers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {
    private static Activity privacy() {
        return Host.start(new Intent(RuntimeEnvironment.getApplication(), Privacy.class));
    }

    @Test
    public void showsTheBundledPolicyAndItsBackButtonAndBackReturnHome() throws Exception {
        Activity privacy = privacy();
        WebView web = privacy.findViewById(R.id.privacypolicyweb);
        assertEquals("file:///android_asset/app_policy.html", shadowOf(web).getLastLoadedUrl());
        // Opening the asset shows the page is bundled with the app, which the loaded URL alone
        // does not prove.
        try (InputStream page = privacy.getAssets().open("app_policy.html")) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<html"));
        }

        privacy.findViewById(R.id.img_back).performClick();
        assertTrue(privacy.isFinishing());
        assertTrue(Host.follow(privacy) instanceof Home);

        Activity again = privacy();
        // Clears any intents recorded at start-up, so follow afterwards sees only what Back asked
        // for.
        shadowOf(again).clearNextStartedActivities();
        again.onBackPressed();
        assertTrue(again.isFinishing());
        assertTrue(Host.follow(again) instanceof Home);
    }
}
