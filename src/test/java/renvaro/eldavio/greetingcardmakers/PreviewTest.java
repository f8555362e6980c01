/*
 * Tests the Preview screen, opened with the card's path in the image extra, reusing
 * MyGalleryTest's card files and width check. The tests check the card shown, the share chooser
 * that wraps an image send intent with the file's URI, the delete dialog answered first no and
 * then yes, and the Home button's five-second Loading hold. goesHomeAfterTheAd runs that last path
 * both with Preview's own interstitial and with one made to fail when shown by
 * HomeTest.failingWhenShown.
 */
package renvaro.eldavio.greetingcardmakers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviewTest {
    /** Opens Preview as the editors do after saving a card. */
    private static Preview preview(File card) {
        return (Preview) Host.start(new Intent(RuntimeEnvironment.getApplication(), Preview.class)
                .putExtra("image", card.getAbsolutePath()));
    }

    private static Dialog askDelete(Preview preview) {
        preview.findViewById(R.id.delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void showsTheSavedCard() throws IOException {
        Preview preview = preview(MyGalleryTest.card("card.jpg", 40));
        assertEquals(40, MyGalleryTest.shown(preview.findViewById(R.id.img)));
    }

    @Test
    public void shareOffersTheCardToImageApps() throws IOException {
        File card = MyGalleryTest.card("card.jpg", 40);
        Preview preview = preview(card);
        preview.findViewById(R.id.share).performClick();
        // Sharing goes through a chooser, so the send intent is read from its EXTRA_INTENT with
        // the typed getParcelableExtra.
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpg", send.getType());
        // The stream must be the card's plain file URI, equal to Uri.fromFile; sharing leaves
        // Preview open.
        assertEquals(Uri.fromFile(card), send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
        assertFalse(preview.isFinishing());
    }

    @Test
    public void deleteRemovesTheCardOnlyWhenConfirmedThenGoesHome() throws IOException {
        File card = MyGalleryTest.card("card.jpg", 40);
        Preview preview = preview(card);
        Dialog dialog = askDelete(preview);
        // Answering no must keep the file and start nothing, and the same button can then open the
        // dialog again for the yes case.
        dialog.findViewById(R.id.no).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(card.exists());
        assertNull(shadowOf(preview).getNextStartedActivity());

        dialog = askDelete(preview);
        dialog.findViewById(R.id.yes).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(card.exists());
        assertTrue(preview.isFinishing());
        // After the yes, follow starts what Preview asked for, which must be Home.
        assertTrue(Host.follow(preview) instanceof Home);
    }

    @Test
    public void homeGoesHomeAfterTheAd() throws IOException {
        goesHomeAfterTheAd(preview(MyGalleryTest.card("card.jpg", 40)));
    }

    @Test
    public void homeGoesHomeWhenTheAdFailsToShow() throws IOException {
        Preview preview = preview(MyGalleryTest.card("card.jpg", 40));
        // Swapped after start-up, so the Home tap meets the failing ad.
        preview.interstitialAd = HomeTest.failingWhenShown(preview.interstitialAd);
        goesHomeAfterTheAd(preview);
    }

    private static void goesHomeAfterTheAd(Preview preview) {
        preview.findViewById(R.id.home).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals("Loading", shadowOf(loading).getTitle().toString());
        // Nothing is asked for at 4.9 s; the extra 0.1 s reaches the 5 s mark, when the dialog
        // closes and Home is asked for.
        Host.pass(Duration.ofMillis(4900));
        assertNull(shadowOf(preview).peekNextStartedActivity());
        Host.pass(Duration.ofMillis(100));
        assertFalse(loading.isShowing());
        Intent home = shadowOf(preview).getNextStartedActivity();
        assertEquals(Home.class.getName(), home.getComponent().getClassName());
        // CLEAR_TOP is checked as one bit, so other flags may be set beside it.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
