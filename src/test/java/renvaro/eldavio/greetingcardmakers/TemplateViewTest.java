/*
 * Robolectric tests of the TemplateView screen, which is opened with an optional "type" extra. The
 * tests expect six tabs in a fixed order, with the tab for the given type selected 100 ms after
 * start. Each tab shows a two-column grid of 15 template images, and a click starts that
 * category's editor with "position" and "category" extras. The open, cells, resId and selectedTab
 * helpers build the intent, read the grid of the page shown and check that exactly one tab is
 * selected and that it matches the pager's page.
 */
package renvaro.eldavio.greetingcardmakers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TemplateViewTest {
    /**
     * TITLES holds the tab labels and TYPES holds the matching "type" extras, by the same index.
     * The label "Baby Shower" has a space; its type "BabyShower" does not.
     */
    private static final String[] TITLES = {"Birthday", "Engagement", "Anniversary", "Baby Shower", "Wedding", "General"};
    private static final String[] TYPES = {"Birthday", "Engagement", "Anniversary", "BabyShower", "Wedding", "General"};
    private static final Class<?>[] EDITORS = {CardMakingLayout.class, EngageTemplateCardss.class,
            AnniTemplateCardss.class, ShowerTemplateCardss.class, WeddTemplateCardss.class, CommonTemplateCardss.class};
    /**
     * The category extra for each tab index does not follow tab order. For example, the Wedding
     * tab (index 4) sends 3 and the Anniversary tab (index 2) sends 4.
     */
    private static final int[] CATEGORIES = {1, 2, 4, 5, 3, 6};
    /**
     * These are the first and last of each tab's 15 template drawables, indexed like TITLES.
     */
    private static final int[] FIRST_TEMPLATES = {R.drawable.b1, R.drawable.e1, R.drawable.a1, R.drawable.bb1,
            R.drawable.w1, R.drawable.g1};
    private static final int[] LAST_TEMPLATES = {R.drawable.b15, R.drawable.e15, R.drawable.a15, R.drawable.bb15,
            R.drawable.w15, R.drawable.g15};

    private static TemplateView open(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TemplateView.class);
        // A null type leaves the extra out, so the tests also cover an intent without it.
        if (type != null) {
            intent.putExtra("type", type);
        }
        return (TemplateView) Host.start(intent);
    }

    /** The template images of the page shown, row by row; every row has two columns. */
    static List<ImageView> cells(View page, int imageId) {
        // With the RecyclerView stub, child 0 of recycler_view is the vertical LinearLayout of
        // rows, and each row is a LinearLayout of cells.
        ViewGroup rows = (ViewGroup) ((ViewGroup) page.findViewById(R.id.recycler_view)).getChildAt(0);
        List<ImageView> cells = new ArrayList<>();
        for (int r = 0; r < rows.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(r);
            // A short last row is padded with a Space, so 15 items make 8 rows; the last row holds
            // one image and one Space. The Space has no matching id and gives null, which the
            // check below skips.
            assertEquals(2, row.getChildCount());
            for (int c = 0; c < row.getChildCount(); c++) {
                ImageView image = row.getChildAt(c).findViewById(imageId);
                if (image != null) {
                    cells.add(image);
                }
            }
        }
        return cells;
    }

    static int resId(ImageView image) {
        // Robolectric records the resource a drawable was loaded from, so cells can be compared
        // with R.drawable ids.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    private static int selectedTab(TemplateView screen) {
        ViewGroup row = (ViewGroup) screen.tabLayout.getChildAt(0);
        int selected = -1;
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i).isSelected()) {
                // A second selected tab fails here, which enforces a single selection. If no tab
                // is selected, the result stays -1.
                assertEquals(-1, selected);
                selected = i;
            }
        }
        assertEquals(selected, screen.viewPager.getCurrentItem());
        return selected;
    }

    @Test
    public void weddingTemplatesOpenTheirEditorAndBackGoesToListEvents() {
        TemplateView screen = open("Wedding");
        // Time must advance first because the test expects the type's tab to be chosen 100 ms
        // after start.
        Host.pass(Duration.ofMillis(100));
        assertEquals(4, selectedTab(screen));
        List<ImageView> cells = cells(screen.viewPager.getChildAt(0), R.id.images);
        assertEquals(15, cells.size());
        // Index 3 is the fourth template of the Wedding grid, w4.
        assertEquals(R.drawable.w4, resId(cells.get(3)));

        cells.get(3).performClick();
        Activity editor = Host.follow(screen);
        assertTrue(editor instanceof WeddTemplateCardss);
        assertEquals(3, editor.getIntent().getIntExtra("position", -1));
        // Position 3 is the clicked index, and 3 is Wedding's category (CATEGORIES[4]).
        assertEquals(3, editor.getIntent().getIntExtra("category", -1));

        // The test expects back to finish the screen and start ListEvents instead.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertTrue(Host.follow(screen) instanceof ListEvents);
    }

    @Test
    public void sixTabsInOrderAndTheTypeSelectsItsTab100msLater() {
        for (int i = 0; i < TYPES.length; i++) {
            TemplateView screen = open(TYPES[i]);
            ViewGroup row = (ViewGroup) screen.tabLayout.getChildAt(0);
            assertEquals(TITLES.length, row.getChildCount());
            for (int t = 0; t < TITLES.length; t++) {
                assertEquals(TITLES[t], ((TextView) row.getChildAt(t)).getText().toString());
            }
            // Before the delay the first tab is selected whatever the type.
            assertEquals(0, selectedTab(screen));
            Host.pass(Duration.ofMillis(100));
            // The message names the failing type.
            assertEquals(TYPES[i], i, selectedTab(screen));
        }
        // An unknown type and a missing extra both leave the first tab selected.
        TemplateView unknown = open("Party");
        Host.pass(Duration.ofMillis(100));
        assertEquals(0, selectedTab(unknown));
        TemplateView none = open(null);
        Host.pass(Duration.ofMillis(100));
        assertEquals(0, selectedTab(none));
    }

    @Test
    public void eachTabShowsItsCategoryAndOpensItsEditor() {
        TemplateView screen = open("Birthday");
        Host.pass(Duration.ofMillis(100));
        for (int i = 0; i < EDITORS.length; i++) {
            screen.tabLayout.getTabAt(i).select();
            List<ImageView> cells = cells(screen.viewPager.getChildAt(0), R.id.images);
            assertEquals(15, cells.size());
            assertEquals(TITLES[i], FIRST_TEMPLATES[i], resId(cells.get(0)));
            assertEquals(LAST_TEMPLATES[i], resId(cells.get(14)));

            // A click at position 1 starts the editor at once. getNextStartedActivity consumes
            // that intent, so each loop sees only its own tab's intent.
            cells.get(1).performClick();
            Intent intent = shadowOf(screen).getNextStartedActivity();
            assertEquals(TITLES[i], EDITORS[i].getName(), intent.getComponent().getClassName());
            assertEquals(1, intent.getIntExtra("position", -1));
            assertEquals(CATEGORIES[i], intent.getIntExtra("category", -1));
        }
    }

    @Test
    public void evenTemplatesWaitForTheLoadingDialogAndTheAd() {
        TemplateView screen = open("Engagement");
        Host.pass(Duration.ofMillis(100));
        List<ImageView> cells = cells(screen.viewPager.getChildAt(0), R.id.images);
        // Positions 0 and 14 both wait behind the dialog, unlike the immediate starts at positions
        // 1 and 3 in the other tests.
        for (int position : new int[] {0, 14}) {
            cells.get(position).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof ProgressDialog);
            assertTrue(dialog.isShowing());
            assertEquals("Loading", shadowOf((ProgressDialog) dialog).getTitle().toString());
            // No editor may start while the dialog shows.
            assertNull(shadowOf(screen).getNextStartedActivity());

            // After 5 s the dialog is gone and the editor has started, with category 2 for
            // Engagement.
            Host.pass(Duration.ofSeconds(5));
            assertFalse(dialog.isShowing());
            Intent intent = shadowOf(screen).getNextStartedActivity();
            assertEquals(EngageTemplateCardss.class.getName(), intent.getComponent().getClassName());
            assertEquals(position, intent.getIntExtra("position", -1));
            assertEquals(2, intent.getIntExtra("category", -1));
        }
    }
}
