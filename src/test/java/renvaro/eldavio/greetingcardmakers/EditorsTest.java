/*
 * Walks each card editor the way a user would: it fills in text, date, time, font, colour, sticker
 * and a preset message, adds a cropped photo where the editor has one, then saves. The test then
 * decodes the JPEG whose path the Preview intent carries. AsyncTask work runs inline, and
 * Host.pass is given five seconds after Save, so the save finishes within the test. A further test
 * puts a file where the output folder belongs and expects every editor to start no Preview and
 * toast an error.
 */
package renvaro.eldavio.greetingcardmakers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.flask.colorpicker.ColorPickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Each card editor, started as the app does, makes a card and saves it for Preview. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void runTasksInline() {
        // AsyncTask background work runs on the calling thread as soon as a task executes. Results
        // still go through the main looper, which idle and Host.pass drive.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void birthday() throws Exception {
        // Position 3 picks the fourth template, b4. The name field's id differs between editors,
        // firstname here and name for baby shower and general.
        makeCard(CardMakingLayout.class, 3, R.drawable.b4, R.id.firstname, true);
    }

    @Test
    public void engagement() throws Exception {
        makeCard(EngageTemplateCardss.class, 3, R.drawable.e4, R.id.firstname, true);
    }

    @Test
    public void anniversary() throws Exception {
        makeCard(AnniTemplateCardss.class, 0, R.drawable.a1, R.id.firstname, true);
    }

    @Test
    public void babyShower() throws Exception {
        makeCard(ShowerTemplateCardss.class, 9, R.drawable.bb10, R.id.name, true);
    }

    @Test
    public void wedding() throws Exception {
        makeCard(WeddTemplateCardss.class, 7, R.drawable.w8, R.id.firstname, true);
    }

    @Test
    public void general() throws Exception {
        // The general editor is checked without the photo step (photo false).
        makeCard(CommonTemplateCardss.class, 5, R.drawable.g6, R.id.name, false);
    }

    @Test
    @Config(shadows = MyGalleryTest.UncreatedFolders.class)
    public void aCardThatCannotBeWrittenOpensNoPreview() throws Exception {
        // A file where the folder should be: the card's file cannot be created.
        assertTrue(MyGalleryTest.folder().createNewFile());
        for (Class<? extends Activity> type : List.of(CardMakingLayout.class, EngageTemplateCardss.class,
                AnniTemplateCardss.class, ShowerTemplateCardss.class, WeddTemplateCardss.class, CommonTemplateCardss.class)) {
            Activity editor = Host.start(new Intent(RuntimeEnvironment.getApplication(), type).putExtra("position", 0));
            // Each editor is started at position 0 and saved straight away, with no fields filled
            // in.
            editor.findViewById(R.id.savebtn).performClick();
            Host.pass(Duration.ofSeconds(5));
            assertNull(type.getName(), shadowOf(editor).getNextStartedActivity());
            assertEquals("Could not save the card", ShadowToast.getTextOfLatestToast());
            // Clearing the toasts keeps the next editor from passing on the previous editor's
            // toast.
            ShadowToast.reset();
        }
    }

    /** Walks one editor through every step of making a card, then saves it and checks the JPEG. */
    private void makeCard(Class<? extends Activity> type, int position, int background, int nameId, boolean photo)
            throws Exception {
        // Every editor here gets category 1, whatever its type.
        Activity editor = Host.start(new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra("position", position).putExtra("category", 1));
        assertTrue(sameArt(editor.findViewById(R.id.imgbg).getBackground(), editor.getDrawable(background)));

        EditText name = editor.findViewById(nameId);
        // Touching the name field must clear its hint, which the assertNull below checks.
        name.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertTrue(name.requestFocus());
        assertNull(name.getHint());
        name.setText("Asha");
        ((EditText) editor.findViewById(R.id.address)).setText("Surat");

        // now is taken before the click, so a minimum date of at least now means days before the
        // test started cannot be picked.
        long now = System.currentTimeMillis();
        editor.findViewById(R.id.date).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(date.getDatePicker().getMinDate() >= now);
        // DatePicker months are zero-based, so 2 is March. The text "5–3–2031" is day, month + 1
        // and year joined by en dashes.
        date.updateDate(2031, 2, 5);
        press(date, DialogInterface.BUTTON_POSITIVE);
        assertEquals("5\u20133\u20132031", text(editor, R.id.date));

        editor.findViewById(R.id.time).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 14:05 must read "02:05 PM": the hour becomes 2 on the twelve-hour clock, zero-padded to
        // two digits.
        time.updateTime(14, 5);
        press(time, DialogInterface.BUTTON_POSITIVE);
        assertEquals("02:05 PM", text(editor, R.id.time));

        EditText message = editor.findViewById(R.id.edtmsg);
        editor.findViewById(R.id.fontype).performClick();
        Dialog fonts = ShadowDialog.getLatestDialog();
        item(fonts.findViewById(R.id.frecycler_view), 2).findViewById(R.id.font).performClick();
        assertFalse(fonts.isShowing());
        String[] fontPaths = editor.getResources().getStringArray(R.array.fontype);
        // The font is compared by the rendered width of a sample text rather than by object
        // identity. The third entry of the fontype array must match within 0.01 px.
        assertEquals(width(Typeface.createFromAsset(editor.getAssets(), fontPaths[2])), width(message.getTypeface()), 0.01);
        assertEquals(message.getTypeface(), name.getTypeface());

        editor.findViewById(R.id.editbtn).performClick();
        // The main looper is idled so everything the click queued has run before the latest dialog
        // is read.
        idle();
        AlertDialog colours = (AlertDialog) ShadowDialog.getLatestDialog();
        View wheel = find(colours.getWindow().getDecorView(), ColorPickerView.class);
        // A down/up pair at the wheel's right edge, halfway down, must select Color.RED for both
        // the message and the name.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, wheel.getWidth() - 1, wheel.getHeight() / 2f, 0));
        }
        press(colours, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Color.RED, message.getCurrentTextColor());
        assertEquals(Color.RED, name.getCurrentTextColor());

        View panel = editor.findViewById(R.id.linlay);
        editor.findViewById(R.id.sticker).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        ((ViewGroup) item(editor.findViewById(R.id.recyclerview), 0)).getChildAt(1).findViewById(R.id.images).performClick();
        assertEquals(View.GONE, panel.getVisibility());

        // A double tap on the message opens the preset dialog. Picking the third preset copies its
        // text into the message and closes the dialog.
        doubleTap(message);
        Dialog presets = ShadowDialog.getLatestDialog();
        TextView preset = item(presets.findViewById(R.id.brecycler_view), 2).findViewById(R.id.message);
        preset.performClick();
        assertEquals(preset.getText().toString(), message.getText().toString());
        assertFalse(presets.isShowing());

        if (photo) {
            PSImgView pic = editor.findViewById(R.id.profile_pic);
            pic.performClick();
            ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
            // The photo flow uses two request codes: 9162 for the picker and 6709 for the crop.
            assertEquals(9162, pick.requestCode);
            shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
            ShadowActivity.IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
            assertEquals(6709, crop.requestCode);
            Activity cropper = Host.start(crop.intent);
            shadowOf(editor).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
            Drawable shown = pic.getDrawable();
            assertNotNull(shown);
            // The 120x80 photo must come back square, and the view must be turned the 90 degrees
            // its EXIF asks for.
            assertEquals(shown.getIntrinsicWidth(), shown.getIntrinsicHeight());
            assertEquals(90f, pic.getRotation(), 0f);
        }

        editor.findViewById(R.id.savebtn).performClick();
        Host.pass(Duration.ofSeconds(5));
        Intent preview = shadowOf(editor).getNextStartedActivity();
        assertEquals(Preview.class.getName(), preview.getComponent().getClassName());
        File saved = new File(preview.getStringExtra("image"));
        // The path in the "image" extra must sit directly in the public "InvitationEldaVio"
        // directory.
        assertEquals(Environment.getExternalStoragePublicDirectory("InvitationEldaVio"), saved.getParentFile());
        Bitmap card = BitmapFactory.decodeFile(saved.getPath());
        View cardView = editor.findViewById(R.id.mainlayout1);
        // The art's transparent border is trimmed off.
        assertEquals(cardView.getWidth(), card.getWidth(), cardView.getWidth() / 10);
        assertEquals(cardView.getHeight(), card.getHeight(), cardView.getHeight() / 10);
        Bitmap sticker = ((BitmapDrawable) editor.getDrawable(R.drawable.sticker_2)).getBitmap();
        // The card's centre must be within 24 per channel of sticker_2's pixel at (48, 48), and
        // the red text must appear somewhere.
        assertTrue(near(sticker.getPixel(48, 48), card.getPixel(card.getWidth() / 2, card.getHeight() / 2)));
        assertTrue(hasRed(card));

        editor.findViewById(R.id.sticker).performClick();
        // With the sticker panel open, the first Back only hides the panel. The second Back asks
        // for confirmation, and yes1 finishes the editor.
        editor.onBackPressed();
        assertEquals(View.GONE, panel.getVisibility());
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, ask.findViewById(R.id.framelay1).getVisibility());
        ask.findViewById(R.id.yes1).performClick();
        assertTrue(editor.isFinishing());
    }

    /** A 120x80 JPEG whose EXIF says "turn 90 degrees". */
    private File photo() throws Exception {
        File file = tmp.newFile("photo.jpg");
        Bitmap bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        // The JPEG is written first, then ExifInterface rewrites the file with the orientation
        // tag.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        return file;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling after the click runs any work the dialog's button listener queued.
        idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The row (or grid row) at index of the RecyclerView stand-in. */
    private static View item(View list, int index) {
        // The list's first child is a ViewGroup whose children are the rows, counted from 0.
        return ((ViewGroup) ((ViewGroup) list).getChildAt(0)).getChildAt(index);
    }

    /**
     * Searches depth-first, checking a view before its children, and returns the first match or
     * null.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void doubleTap(View view) {
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // All four events share down time t and arrive 60 ms apart, at 0, 60, 120 and 180 ms
            // after t, at point (10, 10).
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60 * i, actions[i], 10, 10, 0));
        }
    }

    private static float width(Typeface typeface) {
        Paint paint = new Paint();
        paint.setTextSize(40);
        paint.setTypeface(typeface);
        // The same text at size 40 gives equal widths only when the typefaces draw alike.
        return paint.measureText("Wedding invitation");
    }

    private static boolean sameArt(Drawable shown, Drawable expected) {
        return ((BitmapDrawable) shown).getBitmap().sameAs(((BitmapDrawable) expected).getBitmap());
    }

    private static boolean near(int a, int b) {
        // Each colour channel must differ by less than 24; alpha is ignored. For example, 0x2040F0
        // and 0x2A38FF differ by 10, 8 and 15, so they count as near.
        return Math.abs(Color.red(a) - Color.red(b)) < 24 && Math.abs(Color.green(a) - Color.green(b)) < 24
                && Math.abs(Color.blue(a) - Color.blue(b)) < 24;
    }

    /** Whether some pixel is clearly red (the text colour chosen); the art is light, the sticker blue. */
    private static boolean hasRed(Bitmap bitmap) {
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int p = bitmap.getPixel(x, y);
                // Red must beat both green and blue by over 120. For example, 0xE01010 gives 224 −
                // 16 = 208 and passes, while pink 0xFFC0C0 gives 63 and fails.
                if (Color.red(p) - Math.max(Color.green(p), Color.blue(p)) > 120) {
                    return true;
                }
            }
        }
        return false;
    }
}
