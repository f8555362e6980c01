/*
 * Tests the saved-card gallery against real JPEG files written into the public InvitationEldaVio/
 * folder of Robolectric's external storage, with native graphics so the images decode to bitmaps
 * of a known width. card writes a 24-pixel-high magenta JPEG whose width identifies it, shown
 * reads that width back from an ImageView, and cells walks the recycler's first child as rows of
 * two columns to collect the card images. The tests count cells, check the nocard label's
 * visibility, open a card with a tap and delete cards through the long-press dialog, reading the
 * grid again after each change.
 */
package renvaro.eldavio.greetingcardmakers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyGalleryTest {
    /** As on a device (unlike Robolectric's shadow): asking for a public folder does not create it. */
    @Implements(Environment.class)
    public static class UncreatedFolders extends ShadowEnvironment {
        @Implementation
        protected static File getExternalStoragePublicDirectory(String type) {
            // Builds the path from the storage root and the type without creating anything, so
            // folder() can name a directory that does not exist.
            return new File(getExternalStorageDirectory(), type);
        }
    }

    static File folder() {
        // File drops the trailing slash, so card files resolve directly inside the folder.
        return Environment.getExternalStoragePublicDirectory("InvitationEldaVio/");
    }

    /** A saved card as the editors leave it: a JPEG in the public folder, told apart by its width. */
    static File card(String name, int width) throws IOException {
        // Needed when UncreatedFolders is active, since the lookup then makes no folder; once the
        // folder exists mkdirs does nothing.
        folder().mkdirs();
        File file = new File(folder(), name);
        Bitmap bitmap = Bitmap.createBitmap(width, 24, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.MAGENTA);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90 is lossy, but the width survives, and the width is all the tests
            // compare.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** The width of the card an image view shows. */
    static int shown(View image) {
        // Assumes the view is an ImageView holding a BitmapDrawable; any other view or drawable
        // throws ClassCastException.
        return ((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap().getWidth();
    }

    static MyGallery gallery() {
        return (MyGallery) Host.start(new Intent(RuntimeEnvironment.getApplication(), MyGallery.class));
    }

    /** The grid's card images, row by row; every row has two columns. */
    static List<View> cells(MyGallery gallery) {
        List<View> cells = new ArrayList<>();
        // The recycler's first child is taken as the container of rows.
        ViewGroup rows = (ViewGroup) gallery.recyclerView.getChildAt(0);
        for (int r = 0; r < rows.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(r);
            assertEquals(2, row.getChildCount());
            for (int c = 0; c < 2; c++) {
                View image = row.getChildAt(c).findViewById(R.id.imglist);
                // A slot with no imglist view is skipped, so with three cards the second row's
                // spare slot adds nothing: two rows give three images.
                if (image != null) {
                    cells.add(image);
                }
            }
        }
        return cells;
    }

    private static int label(MyGallery gallery) {
        return gallery.findViewById(R.id.nocard).getVisibility();
    }

    /** Holds a finger on the card until the long press, lifts it, and answers the dialog; the tap must not open the card. */
    private static void answer(View card, int button) {
        // Down and up share one down time, making one gesture; the up's event time is taken after
        // the wait, so the press counts as held.
        long down = SystemClock.uptimeMillis();
        card.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // One second of looper time lets the long-press timeout fire while the finger is still
        // down.
        Host.pass(Duration.ofSeconds(1));
        card.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        Host.pass(Duration.ZERO);
        // Nothing may have started: a tap opening the card on top of the long press would show up
        // here.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(button).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void showsEverySavedCardInTwoColumns() throws IOException {
        card("a.jpg", 30);
        card("b.jpg", 31);
        card("c.jpg", 32);
        MyGallery gallery = gallery();
        List<View> cells = cells(gallery);
        assertEquals(3, cells.size());
        // Three cards fill two rows, the second holding one image.
        assertEquals(2, ((ViewGroup) gallery.recyclerView.getChildAt(0)).getChildCount());
        // Compared as sets because the order in which the files are listed is not fixed.
        assertEquals(new HashSet<>(Arrays.asList(30, 31, 32)),
                new HashSet<>(Arrays.asList(shown(cells.get(0)), shown(cells.get(1)), shown(cells.get(2)))));
        assertEquals(View.GONE, label(gallery));
    }

    @Test
    @Config(shadows = UncreatedFolders.class)
    public void missingFolderToastsNoFileAndAnEmptyOneOnlyShowsTheLabel() {
        // Under UncreatedFolders nothing has made the folder yet.
        assertFalse(folder().exists());
        MyGallery none = gallery();
        assertEquals("No File", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, label(none));
        assertTrue(cells(none).isEmpty());

        folder().mkdirs();
        MyGallery empty = gallery();
        // Still one toast in total: an existing but empty folder must not toast again.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(View.VISIBLE, label(empty));
        assertTrue(cells(empty).isEmpty());
    }

    @Test
    public void tapOpensGalleryPreview() throws IOException {
        card("a.jpg", 30);
        cells(gallery()).get(0).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GalleryPreview.class.getName(), next.getComponent().getClassName());
        // The intent is read from the application's shadow, and FLAG_ACTIVITY_NEW_TASK is checked
        // as one bit among the flags.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void longPressDeletesTheCardOnlyWhenConfirmed() throws IOException {
        File a = card("a.jpg", 30);
        File b = card("b.jpg", 31);
        MyGallery gallery = gallery();
        answer(cells(gallery).get(0), R.id.no);
        assertTrue(a.exists() && b.exists());
        assertEquals(2, cells(gallery).size());

        // The first cell's card depends on listing order, so its width decides which file must go:
        // if it is 30, a goes and b stays.
        int first = shown(cells(gallery).get(0));
        answer(cells(gallery).get(0), R.id.yes);
        File gone = first == 30 ? a : b;
        File kept = first == 30 ? b : a;
        assertFalse(gone.exists());
        assertTrue(kept.exists());
        List<View> cells = cells(gallery);
        assertEquals(1, cells.size());
        // The widths add to 61, so the card left shows 61 minus the deleted one's width; deleting
        // 30 leaves 31.
        assertEquals(61 - first, shown(cells.get(0)));
        assertEquals(View.GONE, label(gallery));

        // Deleting the last card empties the grid and brings the label back.
        answer(cells.get(0), R.id.yes);
        assertFalse(kept.exists());
        assertTrue(cells(gallery).isEmpty());
        assertEquals(View.VISIBLE, label(gallery));
    }
}
