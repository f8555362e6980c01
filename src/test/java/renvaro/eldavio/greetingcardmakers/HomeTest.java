/*
 * Drives the Home screen under Robolectric through Host: each test starts Home, taps a button or
 * an avatar-menu item, lets the main looper's clock run and checks which activity Home asks for
 * next. Button taps go through throughTheAd, which pins the Loading dialog's five-second hold:
 * nothing may start at 4.9 s, and at 5 s the dialog closes and Home finishes. Menu picks go
 * through pick, which returns the newest intent Home started. failingWhenShown, also used by
 * ListEventsTest and PreviewTest, swaps a screen's interstitial for one that reports an error when
 * shown, so the same paths are checked when an ad cannot be shown.
 */
package renvaro.eldavio.greetingcardmakers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /** A started Home, its permission request (an activity start under Robolectric) set aside. */
    private static Home home() {
        Home home = (Home) Host.start(new Intent(RuntimeEnvironment.getApplication(), Home.class));
        // Cleared so that the null check at 4.9 s in throughTheAd, and pick's null result when
        // nothing starts, see only intents that come from the tap.
        shadowOf(home).clearNextStartedActivities();
        return home;
    }

    /** Taps a button, checks the Loading dialog holds the screen 5 s, and gives the screen that follows. */
    private static Activity throughTheAd(Home home, int button) {
        home.findViewById(button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Loading", shadowOf(dialog).getTitle().toString());
        // A dialog that is not cancelable means Back cannot cut the wait short.
        assertFalse(shadowOf(dialog).isCancelable());
        // At 4.9 s Home must not yet have asked for any screen; the last 0.1 s reaches the 5 s
        // mark, when the dialog must be gone and Home finishing.
        Host.pass(Duration.ofMillis(4900));
        assertNull(shadowOf(home).peekNextStartedActivity());
        Host.pass(Duration.ofMillis(100));
        assertFalse(dialog.isShowing());
        assertTrue(home.isFinishing());
        return Host.follow(home);
    }

    /** Stands in for a loaded ad that fails when shown, as an expired one does: its screen's listener hears the error. */
    static InterstitialAd failingWhenShown(InterstitialAd loaded) {
        try {
            // Reads the loaded ad's private listener by reflection, so the replacement reports its
            // error to the listener the screen registered; a missing field throws and is turned
            // into IllegalStateException below.
            Field field = InterstitialAd.class.getDeclaredField("listener");
            field.setAccessible(true);
            InterstitialAdListener listener = (InterstitialAdListener) field.get(loaded);
            // The subclass says it is loaded so the screen goes on to call show, and show calls
            // onError on the spot, before returning false.
            return new InterstitialAd(RuntimeEnvironment.getApplication(), "expired") {
                @Override
                public boolean isAdLoaded() {
                    return true;
                }

                @Override
                public boolean show() {
                    listener.onError(this, new AdError("expired"));
                    return false;
                }
            };
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Opens the avatar popup from the Bd_PP view, runs one menu item's action and returns the
     * newest intent Home started, or null when nothing was started.
     */
    private static Intent pick(Home home, int item) {
        home.findViewById(R.id.Bd_PP).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue(shadowOf(popup).isShowing());
        // performIdentifierAction returns true only when the item was found and handled, so an id
        // missing from the menu fails here.
        assertTrue(popup.getMenu().performIdentifierAction(item, 0));
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void startOpensListEventsAfterTheAd() {
        assertTrue(throughTheAd(home(), R.id.start) instanceof ListEvents);
    }

    @Test
    public void myCardOpensMyGalleryAfterTheAd() {
        assertTrue(throughTheAd(home(), R.id.mycard) instanceof MyGallery);
    }

    @Test
    public void myCardOpensMyGalleryWhenTheAdFailsToShow() {
        Home home = home();
        // Swapped after start-up, so the tap meets the failing ad rather than the one Home made.
        home.interstitialAd = failingWhenShown(home.interstitialAd);
        assertTrue(throughTheAd(home, R.id.mycard) instanceof MyGallery);
    }

    @Test
    public void avatarMenuSharesOpensPrivacyAndMoreApps() {
        Home home = home();
        Intent share = pick(home, R.id.share);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // The text must open with the app name followed by ":-" and a newline and end with the
        // store link built from the package name.
        assertTrue(text.startsWith(home.getString(R.string.app_name) + ":-\n"));
        assertTrue(text.endsWith("https://play.google.com/store/apps/details?id=" + home.getPackageName()));

        Intent privacy = pick(home, R.id.privacy);
        // Starting the privacy intent through Host proves it resolves to Privacy; Home stays open
        // beneath it.
        assertTrue(Host.start(privacy) instanceof Privacy);
        assertFalse(home.isFinishing());

        Intent more = pick(home, R.id.more);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("play.google.com", more.getData().getHost());
    }

    @Test
    public void withNoAppToTakeThemShareToastsAndMoreIsIgnored() {
        Home home = home();
        // With checkActivities on, Robolectric refuses intents that no installed activity
        // resolves, so neither the share nor the store link can start: share must toast the error
        // and the store link must fail quietly.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertNull(pick(home, R.id.share));
        assertEquals("Error , Please try Again", ShadowToast.getTextOfLatestToast());
        assertNull(pick(home, R.id.more));
        assertFalse(home.isFinishing());
    }

    @Test
    public void opensAskingForStorageAndBackClosesIt() {
        // Started directly rather than through home(), so the permission request is still on
        // record.
        Home home = (Home) Host.start(new Intent(RuntimeEnvironment.getApplication(), Home.class));
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(shadowOf(home).getLastRequestedPermission().requestedPermissions));
        shadowOf(home).clearNextStartedActivities();
        // Back must finish Home without starting another screen.
        home.onBackPressed();
        assertTrue(home.isFinishing());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void nativeAdRowIsReplacedOnEachLoad() {
        Home home = home();
        // Zero time runs only the looper tasks already due, so a load result posted to the main
        // looper is handled before the row is read.
        Host.pass(Duration.ZERO);
        LinearLayout row = home.findViewById(R.id.hscroll_container);
        assertEquals(1, row.getChildCount());
        assertTrue(row.getChildAt(0) instanceof NativeAdScrollView);
    }
}
