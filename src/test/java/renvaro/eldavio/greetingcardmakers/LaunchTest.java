/*
 * Checks the launch path: Host.launch resolves the manifest's launcher activity and follows it
 * after three seconds to Home, while the second test starts SplashActivity directly to pin its
 * spinner, its full-screen window and the exact moment it hands over.
 */
package renvaro.eldavio.greetingcardmakers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launcherShowsHomeAfterTheSplash() {
        assertTrue(Host.launch() instanceof Home);
    }

    @Test
    public void splashShowsItsScreenForThreeSecondsThenHandsOverToHome() {
        SplashActivity splash = (SplashActivity) Host.start(
                new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        assertNotNull(splash.findViewById(R.id.spin_kit));
        // FLAG_FULLSCREEN is tested as one bit, since other window flags may be set beside it.
        assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        // At 2.9 s the splash has neither asked for Home nor begun finishing; the next 0.1 s
        // reaches 3 s, when both must have happened.
        Host.pass(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertFalse(splash.isFinishing());

        Host.pass(Duration.ofMillis(100));
        assertEquals(Home.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
