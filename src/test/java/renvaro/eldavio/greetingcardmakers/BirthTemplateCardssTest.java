/*
 * Robolectric checks on the template grid. The category string saved under the "birthday" key in
 * the "mypref" preferences decides which fifteen template images the grid shows. Tapping one image
 * starts that category's editor with the tapped position and a category number. Each test opens
 * the screen through open and reads the image cells, then follows the started intent or inspects
 * it.
 */
package renvaro.eldavio.greetingcardmakers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BirthTemplateCardssTest {

    private static Activity open(String category) {
        Context app = RuntimeEnvironment.getApplication();
        if (category != null) {
            // commit writes synchronously, so the preference is stored before Host.start launches
            // the screen. A null category skips the write, which missingCategoryGivesAnEmptyGrid
            // depends on.
            app.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit().putString("birthday", category).commit();
        }
        return Host.start(new Intent(app, BirthTemplateCardss.class));
    }

    private static List<ImageView> cells(Activity screen) {
        return TemplateViewTest.cells(screen.findViewById(android.R.id.content), R.id.img);
    }

    @Test
    public void savedCategoryShowsItsTemplatesAndATapOpensItsEditor() {
        Activity screen = open("engagement");
        List<ImageView> cells = cells(screen);
        assertEquals(15, cells.size());
        // Index 4 is the fifth cell, so the engagement grid must show e5 there.
        assertEquals(R.drawable.e5, TemplateViewTest.resId(cells.get(4)));

        cells.get(4).performClick();
        Activity editor = Host.follow(screen);
        assertTrue(editor instanceof EngageTemplateCardss);
        assertEquals(4, editor.getIntent().getIntExtra("position", -1));
        // Engagement is second in the category list, so its category extra is 2, the same i + 1
        // rule the loop in eachCategoryRoutesToItsEditor checks.
        assertEquals(2, editor.getIntent().getIntExtra("category", -1));
    }

    @Test
    public void eachCategoryRoutesToItsEditor() {
        // These are parallel arrays read by the same index. For example, "wedding" at i = 2
        // expects WeddTemplateCardss, w1 and w15 at the ends, and category 3.
        String[] categories = {"birthday", "engagement", "wedding", "anniversary", "babyshower", "general"};
        Class<?>[] editors = {CardMakingLayout.class, EngageTemplateCardss.class, WeddTemplateCardss.class,
                AnniTemplateCardss.class, ShowerTemplateCardss.class, CommonTemplateCardss.class};
        int[] first = {R.drawable.b1, R.drawable.e1, R.drawable.w1, R.drawable.a1, R.drawable.bb1, R.drawable.g1};
        int[] last = {R.drawable.b15, R.drawable.e15, R.drawable.w15, R.drawable.a15, R.drawable.bb15, R.drawable.g15};
        for (int i = 0; i < categories.length; i++) {
            Activity screen = open(categories[i]);
            List<ImageView> cells = cells(screen);
            assertEquals(categories[i], 15, cells.size());
            assertEquals(categories[i], first[i], TemplateViewTest.resId(cells.get(0)));
            assertEquals(categories[i], last[i], TemplateViewTest.resId(cells.get(14)));

            cells.get(14).performClick();
            // The intent is inspected without starting the editor, so only its target class and
            // extras are checked.
            Intent intent = shadowOf(screen).getNextStartedActivity();
            assertEquals(categories[i], editors[i].getName(), intent.getComponent().getClassName());
            assertEquals(14, intent.getIntExtra("position", -1));
            assertEquals(i + 1, intent.getIntExtra("category", -1));
        }
    }

    @Test
    public void missingCategoryGivesAnEmptyGrid() {
        Activity screen = open(null);
        ViewGroup recycler = screen.findViewById(R.id.recycler_view);
        // The grid's first child holds the cells. Zero children means nothing is shown when no
        // category was saved.
        assertEquals(0, ((ViewGroup) recycler.getChildAt(0)).getChildCount());
    }
}
