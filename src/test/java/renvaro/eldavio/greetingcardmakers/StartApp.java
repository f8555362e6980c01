package renvaro.eldavio.greetingcardmakers;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start: runs the app in its host the way a launcher does, prints the screen shown and
 * writes a PNG of it. Not part of the test run; started with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Activity screen = Host.launch();
        File png = Host.screenshot(screen, new File("target/start/" + screen.getClass().getSimpleName() + ".png"));
        System.out.println("Screen shown: " + screen.getClass().getSimpleName());
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
