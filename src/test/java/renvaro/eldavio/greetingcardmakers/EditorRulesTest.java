/*
 * Checks rules the card editors share, under native graphics so bitmaps hold real pixels. Covered
 * are the trims that cut a card to its non-transparent box, the photo mask's fitted drawing, text
 * colour, the date and time pickers, the Back confirmation, and fallbacks for missing or
 * out-of-range positions. It also checks how a failed crop reaches the editor. Editors are
 * launched through start, which adds a "position" extra, and shows compares the displayed
 * background with a drawable pixel by pixel.
 */
package renvaro.eldavio.greetingcardmakers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.UnaryOperator;

/** The rules the card editors rest on: trimming, colours, date and time texts, Back, positions, crop errors. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorRulesTest {
    /**
     * Gives failedCropShowsItsError a real file that is not an image; JUnit deletes it after each
     * test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void trimsCutTheCardToItsVisiblePixels() {
        Bitmap empty = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        Bitmap art = empty.copy(Bitmap.Config.ARGB_8888, true);
        // The two set pixels bound the content: x runs 3..12 for a width of 10, and y runs 2..6
        // for a height of 5. An exact trim therefore returns 10x5 with the half-alpha red at (0,0)
        // and green at (9,4).
        art.setPixel(3, 2, 0x80FF0000);
        art.setPixel(12, 6, Color.GREEN);
        // These five trims must return null for a fully transparent bitmap. The birthday trim
        // instead returns its input unchanged, which assertSame checks below.
        List<UnaryOperator<Bitmap>> nullWhenEmpty = List.of(new AnniTemplateCardss()::cropTransparent,
                new EngageTemplateCardss()::cropToContent, new CommonTemplateCardss()::cropToContent,
                new ShowerTemplateCardss()::trimTransparentBorder, new WeddTemplateCardss()::trimTransparent);
        UnaryOperator<Bitmap> birthday = new CardMakingLayout()::trimTransparent;
        List<UnaryOperator<Bitmap>> all = new ArrayList<>(nullWhenEmpty);
        all.add(birthday);
        for (UnaryOperator<Bitmap> trim : all) {
            Bitmap cut = trim.apply(art);
            assertEquals(10, cut.getWidth());
            assertEquals(5, cut.getHeight());
            // An alpha of 0x80 must survive, so partial transparency is kept rather than
            // flattened.
            assertEquals(0x80, Color.alpha(cut.getPixel(0, 0)));
            assertEquals(Color.GREEN, cut.getPixel(9, 4));
        }
        for (UnaryOperator<Bitmap> trim : nullWhenEmpty) {
            assertNull(trim.apply(empty));
        }
        assertSame(empty, birthday.apply(empty));
    }

    @Test
    public void photoMaskBitmapIsFittedAndCentred() {
        PSImgView view = new PSImgView(RuntimeEnvironment.getApplication());
        Bitmap square = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        square.eraseColor(Color.BLACK);
        view.drawable = new BitmapDrawable(view.getResources(), square);
        Bitmap mask = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        // A 100x100 picture fitted into 200x100 stays 100x100, centred at x 50..149. Samples at x
        // 40 and 160 fall outside it (alpha 0); x 60 and 140 fall inside (alpha 255).
        view.drawContent(new Canvas(mask), new Paint(), 200, 100);
        assertEquals(0, Color.alpha(mask.getPixel(40, 50)));
        assertEquals(255, Color.alpha(mask.getPixel(60, 50)));
        assertEquals(255, Color.alpha(mask.getPixel(140, 50)));
        assertEquals(0, Color.alpha(mask.getPixel(160, 50)));
    }

    @Test
    public void textColourDropsTheAlpha() {
        Activity editor = start(ShowerTemplateCardss.class, 0);
        ((ShowerTemplateCardss) editor).applyTextColor(0x80336699);
        TextView message = editor.findViewById(R.id.edtmsg);
        assertEquals(0xFF336699, message.getCurrentTextColor());
        assertEquals(0xFF336699, message.getHintTextColors().getDefaultColor());
        assertEquals(0xFF336699, ((TextView) editor.findViewById(R.id.txtdate)).getCurrentTextColor());
    }

    @Test
    public void pickersOpenOnTodayAndWriteTwelveHourTimes() {
        Activity editor = start(AnniTemplateCardss.class, 4);
        Calendar today = Calendar.getInstance();
        editor.findViewById(R.id.date).performClick();
        DatePicker picker = ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker();
        assertEquals(today.get(Calendar.YEAR), picker.getYear());
        assertEquals(today.get(Calendar.MONTH), picker.getMonth());
        assertEquals(today.get(Calendar.DAY_OF_MONTH), picker.getDayOfMonth());
        // Only the day of year is compared, so the time of day inside getMinDate does not matter.
        Calendar min = Calendar.getInstance();
        min.setTimeInMillis(picker.getMinDate());
        assertEquals(today.get(Calendar.DAY_OF_YEAR), min.get(Calendar.DAY_OF_YEAR));

        TextView shown = editor.findViewById(R.id.time);
        // Hours 0 and 12 both read 12 on a twelve-hour clock; 0 is AM and noon is PM.
        int[][] times = {{0, 30}, {12, 0}};
        String[] texts = {"12:30 AM", "12:00 PM"};
        for (int i = 0; i < times.length; i++) {
            shown.performClick();
            TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
            assertFalse(shadowOf(time).getIs24HourView());
            time.updateTime(times[i][0], times[i][1]);
            time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Runs the work the button click queued on the main looper before the text is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(texts[i], shown.getText().toString());
        }
    }

    @Test
    public void backAsksAndNoStays() {
        Activity editor = start(EngageTemplateCardss.class, 0);
        // Back must show the confirm dialog with framelay1 visible and framelay hidden. Pressing
        // no1 dismisses it and the editor keeps running.
        editor.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals(View.VISIBLE, ask.findViewById(R.id.framelay1).getVisibility());
        assertEquals(View.GONE, ask.findViewById(R.id.framelay).getVisibility());
        ask.findViewById(R.id.no1).performClick();
        assertFalse(ask.isShowing());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void missingOrUnknownPositionsFallBack() {
        // With no position extra at all, the wedding editor shows w1.
        Activity plain = Host.start(new Intent(RuntimeEnvironment.getApplication(), WeddTemplateCardss.class));
        assertTrue(shows(plain, R.drawable.w1));
        // Position 99 is past the fifteen templates. Anniversary falls back to a1 but baby shower
        // to bb8, so each editor has its own fallback.
        assertTrue(shows(start(AnniTemplateCardss.class, 99), R.drawable.a1));
        assertTrue(shows(start(ShowerTemplateCardss.class, 99), R.drawable.bb8));
    }

    @Test
    public void failedCropShowsItsError() throws Exception {
        Activity editor = start(WeddTemplateCardss.class, 1);
        editor.findViewById(R.id.profile_pic).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        // A text file answers the picker, so the editor goes on to start its crop activity with
        // that Uri.
        Uri notAnImage = Uri.fromFile(tmp.newFile("notes.txt"));
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(notAnImage));
        Intent crop = shadowOf(editor).getNextStartedActivityForResult().intent;
        // The cropper is actually run, and its result code and intent are passed back as the
        // editor's result.
        Activity cropper = Host.start(crop);
        assertEquals(404, shadowOf(cropper).getResultCode());
        Intent result = shadowOf(cropper).getResultIntent();
        shadowOf(editor).receiveResult(crop, 404, result);
        // The toast must carry exactly the message of the Throwable in the "error" extra, and
        // profile_pic must stay without a drawable.
        assertEquals(((Throwable) result.getSerializableExtra("error")).getMessage(), ShadowToast.getTextOfLatestToast());
        assertNull(((PSImgView) editor.findViewById(R.id.profile_pic)).getDrawable());
    }

    private static Activity start(Class<? extends Activity> type, int position) {
        return Host.start(new Intent(RuntimeEnvironment.getApplication(), type).putExtra("position", position));
    }

    /** Whether the template's background picture is the given drawable. */
    private static boolean shows(Activity editor, int drawable) {
        BitmapDrawable shown = (BitmapDrawable) editor.findViewById(R.id.imgbg).getBackground();
        // sameAs compares size and pixels, so two separately decoded bitmaps of the same resource
        // match. The casts fail if either drawable is not a BitmapDrawable.
        return shown.getBitmap().sameAs(((BitmapDrawable) editor.getDrawable(drawable)).getBitmap());
    }
}
