/*
 * Tests the full-screen viewer opened from the saved-card gallery. It must open on the tapped
 * card, share the shown card as a content Uri, and delete cards only after a confirm dialog,
 * finishing once none remain. Cards are made 30, 31 and 32 px wide, so the width shown on a page
 * tells which file it is, whatever order the gallery lists them in.
 */
package renvaro.eldavio.greetingcardmakers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryPreviewTest {
    /** Three saved cards; card i is 30 + i wide. */
    private static File[] cards() throws IOException {
        // Width − 30 is the index into this array, so a page showing width 31 is cards[1], b.jpg.
        return new File[] {MyGalleryTest.card("a.jpg", 30), MyGalleryTest.card("b.jpg", 31), MyGalleryTest.card("c.jpg", 32)};
    }

    /** Taps a card in MyGallery and starts the GalleryPreview it asks for. */
    private static GalleryPreview tap(View cell) {
        cell.performClick();
        Application app = RuntimeEnvironment.getApplication();
        // The gallery's start request is read from the application's record of started activities,
        // then launched for real.
        return (GalleryPreview) Host.start(shadowOf(app).getNextStartedActivity());
    }

    /** The width of the card on the page shown. */
    private static int page(GalleryPreview preview) {
        return MyGalleryTest.shown(preview.viewPager.getChildAt(0).findViewById(R.id.img));
    }

    private static void delete(GalleryPreview preview, int button) {
        preview.findViewById(R.id.delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(button).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void opensOnTheTappedCard() throws IOException {
        cards();
        List<View> cells = MyGalleryTest.cells(MyGalleryTest.gallery());
        GalleryPreview preview = tap(cells.get(1));
        // All three cards are paged, and the viewer opens on index 1, the tapped cell.
        assertEquals(3, preview.viewPager.getAdapter().getCount());
        assertEquals(1, preview.viewPager.getCurrentItem());
        assertEquals(MyGalleryTest.shown(cells.get(1)), page(preview));
    }

    @Test
    public void shareHandsTheShownCardOverThroughTheFileProvider() throws IOException {
        File[] cards = cards();
        GalleryPreview preview = tap(MyGalleryTest.cells(MyGalleryTest.gallery()).get(2));
        preview.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the ACTION_SEND intent under EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpg", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        assertEquals("content", uri.getScheme());
        assertEquals("renvaro.eldavio.greetingcardmakers.fileProvider", uri.getAuthority());
        try (InputStream in = preview.getContentResolver().openInputStream(uri)) {
            // Bytes read through the content resolver must equal the file on disk for the card on
            // display.
            assertArrayEquals(Files.readAllBytes(cards[page(preview) - 30].toPath()), in.readAllBytes());
        }
    }

    @Test
    public void deleteRemovesTheShownCardWhenConfirmedAndClosesAfterTheLast() throws IOException {
        File[] cards = cards();
        List<View> cells = MyGalleryTest.cells(MyGalleryTest.gallery());
        // The gallery's order is recorded by width, so the test does not assume any file order.
        int[] order = {MyGalleryTest.shown(cells.get(0)), MyGalleryTest.shown(cells.get(1)), MyGalleryTest.shown(cells.get(2))};
        GalleryPreview preview = tap(cells.get(1));
        // Answering no keeps both the file and the page shown.
        delete(preview, R.id.no);
        assertTrue(cards[order[1] - 30].exists());
        assertEquals(order[1], page(preview));

        // Deleting the middle card leaves two pages and shows the card that came after it.
        delete(preview, R.id.yes);
        assertFalse(cards[order[1] - 30].exists());
        assertEquals(2, preview.viewPager.getAdapter().getCount());
        assertEquals(order[2], page(preview));

        // Deleting the last page moves back to index 0, the first card, without finishing.
        delete(preview, R.id.yes);
        assertFalse(cards[order[2] - 30].exists());
        assertEquals(0, preview.viewPager.getCurrentItem());
        assertEquals(order[0], page(preview));
        assertFalse(preview.isFinishing());

        // Deleting the only remaining card finishes the viewer.
        delete(preview, R.id.yes);
        assertFalse(cards[order[0] - 30].exists());
        assertTrue(preview.isFinishing());
    }
}
