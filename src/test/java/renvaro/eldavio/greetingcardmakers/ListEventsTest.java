/*
 * Exercises the event list screen: every tile tap goes through tap, which checks the
 * non-cancelable Loading dialog, lets five seconds pass and follows the list into TemplateView.
 * The tests then check the type extra TemplateView receives, whether the list itself finished,
 * that one tile works twice on the same list, that ads made to fail when shown still lead on, how
 * the native banner is laid out, and how Back treats the interstitial held statically in
 * InterstitialHolder when the list is reached from Home after the launch.
 */
package renvaro.eldavio.greetingcardmakers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import app.eldavio.ui.InterstitialHolder;

import com.facebook.ads.AdOptionsView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ListEventsTest {
    private static ListEvents listEvents() {
        return (ListEvents) Host.start(new Intent(RuntimeEnvironment.getApplication(), ListEvents.class));
    }

    /** Taps a tile, lets the Loading dialog and the ad pass, and gives the TemplateView that opens. */
    private static Activity tap(ListEvents list, int tile) {
        list.findViewById(tile).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        Host.pass(Duration.ofSeconds(5));
        assertFalse(dialog.isShowing());
        Activity next = Host.follow(list);
        assertTrue(next instanceof TemplateView);
        return next;
    }

    @Test
    public void tilesOpenTemplateViewWithTheirType() {
        // AdMob tiles (Birthday, Wedding) close this screen; the Audience Network ones keep it under TemplateView.
        Object[][] tiles = {
                {R.id.birthday, "Birthday", true}, {R.id.anniversary, "Anniversary", false},
                {R.id.wedding, "Wedding", true}, {R.id.engagement, "Engagement", false},
                {R.id.babyshower, "BabyShower", false}, {R.id.general, "General", false}};
        for (Object[] tile : tiles) {
            // A fresh list for each tile, because the AdMob tiles finish the screen they are
            // tapped on.
            ListEvents list = listEvents();
            Activity templates = tap(list, (Integer) tile[0]);
            assertEquals(tile[1], templates.getIntent().getStringExtra("type"));
            // The tile's type is the assertion message, so a failure names the tile.
            assertEquals((String) tile[1], tile[2], list.isFinishing());
        }
    }

    @Test
    public void audienceNetworkAdIsReloadedForTheNextTap() {
        ListEvents list = listEvents();
        // The second tap on the same list must again pass the dialog and reach TemplateView, which
        // needs an ad ready after the first tap used one.
        tap(list, R.id.general);
        assertEquals("General", tap(list, R.id.general).getIntent().getStringExtra("type"));
    }

    @Test
    public void audienceNetworkTilesOpenTemplateViewWhenTheAdFailsToShow() {
        ListEvents list = listEvents();
        // Only the four Audience Network ads are swapped; Birthday and Wedding use AdMob and are
        // left out.
        list.anniversaryAd = HomeTest.failingWhenShown(list.anniversaryAd);
        list.babyShowerAd = HomeTest.failingWhenShown(list.babyShowerAd);
        list.engagementAd = HomeTest.failingWhenShown(list.engagementAd);
        list.generalAd = HomeTest.failingWhenShown(list.generalAd);
        for (int tile : new int[] {R.id.anniversary, R.id.babyshower, R.id.engagement, R.id.general}) {
            tap(list, tile);
        }
    }

    @Test
    public void showsTheNativeBannerOnceLoaded() {
        ListEvents list = listEvents();
        // Zero time runs the looper tasks already due, so the banner's load result is handled
        // before the container is read.
        Host.pass(Duration.ZERO);
        ViewGroup container = list.findViewById(R.id.native_banner_ad_container);
        assertEquals(1, container.getChildCount());
        View banner = container.getChildAt(0);
        assertNotNull(banner.findViewById(R.id.native_ad_title));
        ViewGroup adChoices = banner.findViewById(R.id.ad_choices_container);
        assertEquals(1, adChoices.getChildCount());
        assertTrue(adChoices.getChildAt(0) instanceof AdOptionsView);
        // The stand-in ad has no call to action: its button keeps its place, unseen.
        assertEquals(View.INVISIBLE, banner.findViewById(R.id.native_ad_call_to_action).getVisibility());
    }

    @Test
    public void backFromListEventsReachedFromHomeReturnsHomeAndDropsTheSplashAd() {
        // The launch path is used because the holder's interstitial is checked as set once
        // ListEvents opens from Home.
        Activity home = Host.launch();
        // Clears what Home asked for at start-up, so follow below picks the screen the Start tap
        // opens.
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.start).performClick();
        Host.pass(Duration.ofSeconds(5));
        Activity list = Host.follow(home);
        assertTrue(list instanceof ListEvents);
        assertNotNull(InterstitialHolder.interstitial);

        // Back must finish the list, clear the static interstitial, and ask for Home as the next
        // screen.
        list.onBackPressed();
        assertTrue(list.isFinishing());
        assertNull(InterstitialHolder.interstitial);
        assertTrue(Host.follow(list) instanceof Home);
    }
}
