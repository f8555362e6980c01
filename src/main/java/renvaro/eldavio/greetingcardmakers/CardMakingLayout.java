/*
 * Runs the birthday card editor: onCreate inflates the single card template into the container,
 * picks its background from the clamped position extra, wires the controls to onClick, and sets up
 * stickers, field hints and the double-tap message list. onClick routes taps to the date and time
 * pickers, the font and colour dialogs, the sticker panel, the photo picker and saving. A photo
 * goes from pick to square crop to onActivityResult, which shows it turned by its EXIF angle.
 * SaveCardTask locks the card with setEditing(false), snapshots cardLayout, trims transparent
 * edges, writes a JPEG off the main thread, unlocks the card and opens Preview with the file path.
 */
package renvaro.eldavio.greetingcardmakers;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.eldavio.adapters.FontAdapter;
import app.eldavio.adapters.MessageAdapter;
import app.eldavio.adapters.MessageItem;
import app.eldavio.adapters.StickerAdapter;

import c.a.a.a.CardScreenHelpers;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.soundcloud.android.crop.Crop;
import com.soundcloud.android.crop.CropImageActivity;
import com.wooplr.spotlight.utils.SpotlightSequence;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.FlipHorizontallyEvent;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.ZoomIconEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

/**
 * The birthday card editor. One template layout (birth_1) serves all 15 birthday cards; the
 * card's background is the b1..b15 picture of the chosen "position".
 */
public class CardMakingLayout extends AppCompatActivity implements View.OnClickListener {
    /** Card background by position; position n shows drawable b(n+1). */
    public static final int[] BACKGROUNDS = {
            R.drawable.b1, R.drawable.b2, R.drawable.b3, R.drawable.b4, R.drawable.b5,
            R.drawable.b6, R.drawable.b7, R.drawable.b8, R.drawable.b9, R.drawable.b10,
            R.drawable.b11, R.drawable.b12, R.drawable.b13, R.drawable.b14, R.drawable.b15
    };

    /**
     * Banner on the editor screen; it gets a single request in onCreate.
     */
    public AdView adView;
    /**
     * Editable card texts; they belong to the inflated template, so they are only found after
     * onCreate has inflated it.
     */
    public EditText firstNameField, partnerNameField, messageField, dateField, timeField, addressField;
    /**
     * Fixed captions on the card; through cardTexts they take the same font, colour and cursor
     * changes as the fields.
     */
    public TextView titleLabel, andLabel, dateLabel, timeLabel, addressLabel;
    /**
     * backgroundImage carries the card picture; the other images are toolbar buttons dispatched in
     * onClick.
     */
    public ImageView backgroundImage, saveButton, fontButton, stickerButton, editButton, textSizeButton;
    /**
     * Photo on the card; a tap starts the pick-and-crop flow, and the cropped result is shown here
     * rotated by its EXIF angle.
     */
    public PSImgView profilePic;
    /**
     * cardContainer receives the template, cardLayout is what SaveCardTask snapshots, a tap on
     * mainLayout hides the keyboard, and progressLayout is shown while a save runs.
     */
    public RelativeLayout cardContainer, mainLayout, cardLayout, progressLayout;
    /**
     * Sticker chooser panel: opened by the sticker button, closed after a pick, by back, and
     * before the font dialog, colour dialog or a save.
     */
    public LinearLayout stickerPanel;
    public RecyclerView stickerRecycler;
    /**
     * Holds the placed stickers; setEditing locks it while the card is captured and unlocks it
     * afterwards.
     */
    public StickerView stickerView;
    public StickerAdapter stickerAdapter;
    public FontAdapter fontAdapter;
    /**
     * Rebuilt on each opening of the message dialog; loadMessages notifies it, so it must exist
     * before that call.
     */
    public MessageAdapter messageAdapter;
    /**
     * Shared by the message adapter and loadMessages; cleared and refilled on every opening of the
     * dialog.
     */
    public List<MessageItem> messageList = new ArrayList<>();
    /**
     * Asset paths of the fonts from R.array.fontype; the row index the font list reports selects
     * one.
     */
    public String[] fontNames;
    /**
     * Template index, 0 to 14 once clamped in onCreate; it indexes BACKGROUNDS.
     */
    public int position;
    /**
     * Created only when the delayed tip runs, a second after onCreate, and only if the message
     * field was visible.
     */
    public SpotlightSequence tutorialHelper;

    /** Sticker resources in grid order; the picked grid position indexes this list. */
    public ArrayList<Integer> stickerList = new ArrayList<>(Arrays.asList(
            R.drawable.sticker_1, R.drawable.sticker_2, R.drawable.sticker_3, R.drawable.sticker_4, R.drawable.sticker_5,
            R.drawable.sticker_6, R.drawable.sticker_7, R.drawable.sticker_8, R.drawable.sticker_9, R.drawable.sticker_10,
            R.drawable.sticker_11, R.drawable.sticker_12, R.drawable.sticker_13, R.drawable.sticker_14, R.drawable.sticker_15,
            R.drawable.sticker_16, R.drawable.sticker_17, R.drawable.sticker_18, R.drawable.sticker_19, R.drawable.sticker_20,
            R.drawable.sticker_21, R.drawable.sticker_22, R.drawable.sticker_23, R.drawable.sticker_24, R.drawable.sticker_25,
            R.drawable.sticker_26, R.drawable.sticker_27, R.drawable.sticker_28, R.drawable.sticker_29, R.drawable.sticker_30,
            R.drawable.sticker_31, R.drawable.sticker_32, R.drawable.sticker_33, R.drawable.sticker_34, R.drawable.sticker_35,
            R.drawable.sticker_36, R.drawable.sticker_37, R.drawable.sticker_38, R.drawable.sticker_39, R.drawable.sticker_40,
            R.drawable.sticker_41, R.drawable.sticker_42, R.drawable.sticker_43, R.drawable.sticker_44, R.drawable.sticker_45,
            R.drawable.sticker_46, R.drawable.sticker_47, R.drawable.sticker_48, R.drawable.sticker_49, R.drawable.sticker_50,
            R.drawable.sticker_51, R.drawable.sticker_52, R.drawable.sticker_53, R.drawable.sticker_54, R.drawable.sticker_55,
            R.drawable.sticker_56, R.drawable.sticker_57, R.drawable.sticker_58, R.drawable.sticker_59, R.drawable.sticker_60,
            R.drawable.sticker_61, R.drawable.sticker_62, R.drawable.sticker_63, R.drawable.sticker_64, R.drawable.sticker_65,
            R.drawable.sticker_66, R.drawable.sticker_67, R.drawable.sticker_68, R.drawable.sticker_69, R.drawable.sticker_70,
            R.drawable.sticker_71));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_making_layout);
        adView = findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
        cardContainer = findViewById(R.id.rel);
        stickerPanel = findViewById(R.id.linlay);
        stickerRecycler = findViewById(R.id.recyclerview);
        stickerView = findViewById(R.id.sticker_view);
        progressLayout = findViewById(R.id.progresslayout);
        // Hidden at start; SaveCardTask shows it in onPreExecute and hides it again in
        // onPostExecute.
        progressLayout.setVisibility(View.GONE);
        fontNames = getResources().getStringArray(R.array.fontype);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A missing extra leaves 0; a value such as 20 is clamped below to 14, and -3 to 0.
            position = extras.getInt("position", 0);
            extras.getInt("category", 0);
        }
        // Out-of-range positions fall back to the nearest card instead of inflating nothing.
        position = Math.max(0, Math.min(BACKGROUNDS.length - 1, position));

        // Every birthday card shares one layout; only its background differs.
        cardContainer.addView(LayoutInflater.from(this).inflate(R.layout.birth_1, null));
        backgroundImage = findViewById(R.id.imgbg);
        // After the clamp the index always lies within the 15 entries, so this lookup cannot go
        // out of bounds.
        backgroundImage.setBackgroundResource(BACKGROUNDS[position]);

        // The fields live in the template, so they are looked up after it was inflated.
        titleLabel = findViewById(R.id.title);
        firstNameField = findViewById(R.id.firstname);
        andLabel = findViewById(R.id.and);
        partnerNameField = findViewById(R.id.pname);
        messageField = findViewById(R.id.edtmsg);
        dateLabel = findViewById(R.id.txtdate);
        dateField = findViewById(R.id.date);
        timeLabel = findViewById(R.id.txttime);
        timeField = findViewById(R.id.time);
        addressLabel = findViewById(R.id.txtaddress);
        addressField = findViewById(R.id.address);
        profilePic = findViewById(R.id.profile_pic);
        mainLayout = findViewById(R.id.mainlayout);
        cardLayout = findViewById(R.id.mainlayout1);
        saveButton = findViewById(R.id.savebtn);
        fontButton = findViewById(R.id.fontype);
        stickerButton = findViewById(R.id.sticker);
        editButton = findViewById(R.id.editbtn);
        textSizeButton = findViewById(R.id.edttextsize);
        // All nine views share this activity as click listener, so onClick tells them apart by
        // view id.
        profilePic.setOnClickListener(this);
        dateField.setOnClickListener(this);
        timeField.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        fontButton.setOnClickListener(this);
        stickerButton.setOnClickListener(this);
        textSizeButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        mainLayout.setOnClickListener(this);

        // The adapter reports a grid position; the resource is looked up again in stickerList by
        // that position.
        stickerAdapter = new StickerAdapter(getApplicationContext(), stickerList, new StickerAdapter.StickerSelectListener() {
            @Override
            public void onStickerSelected(int stickerRes, int pos) {
                // Handles for a placed sticker: close at top left deletes it, scale at bottom
                // right zooms it, flip at top right mirrors it horizontally.
                BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(CardMakingLayout.this, R.drawable.sticker_ic_close_white_18dp), BitmapStickerIcon.LEFT_TOP);
                deleteIcon.setIconEvent(new DeleteIconEvent());
                BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(CardMakingLayout.this, R.drawable.sticker_ic_scale_white_18dp), BitmapStickerIcon.RIGHT_BOTOM);
                zoomIcon.setIconEvent(new ZoomIconEvent());
                BitmapStickerIcon flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(CardMakingLayout.this, R.drawable.sticker_ic_flip_white_18dp), BitmapStickerIcon.RIGHT_TOP);
                flipIcon.setIconEvent(new FlipHorizontallyEvent());
                // setIcons replaces the view's handles, so each pick sets the same three again
                // before adding the sticker.
                stickerView.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon));
                // The drawable comes from stickerList at the picked grid position; for example pos
                // 0 adds sticker_1.
                Drawable drawable = getResources().getDrawable(stickerList.get(pos));
                stickerView.addSticker(new DrawableSticker(drawable));
                // The panel closes after each pick, so one tap in the grid adds exactly one
                // sticker.
                stickerPanel.setVisibility(View.GONE);
            }
        });
        // Three columns: the 71 stickers fill 24 rows, the last row holding two.
        stickerRecycler.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        stickerRecycler.setAdapter(stickerAdapter);

        // A double tap on the message opens the list of preset messages.
        final GestureDetector detector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent event) {
                // Only the message field passes its touches to this detector, through setUpField.
                showMessageDialog();
                // Returning true marks the double tap as consumed, so setUpField's touch listener
                // also returns true for it.
                return true;
            }
        });
        // Each field starts non-focusable with a sample hint; only the message field is given the
        // detector.
        setUpField(firstNameField, "Mr.Patel", null);
        setUpField(partnerNameField, "Mrs.Patel", null);
        setUpField(messageField, "We request the pleasure of your company at my birthday party.", detector);
        setUpField(addressField, "ex.Navsari", null);

        // When the keyboard closes, the fields lose their focusability until touched again.
        KeyboardVisibilityEvent.setEventListener(this, new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen) {
                // Only a closing keyboard resets focusability; the next touch makes a field
                // focusable again through setUpField's touch listener.
                if (!isOpen) {
                    firstNameField.setFocusable(false);
                    partnerNameField.setFocusable(false);
                    messageField.setFocusable(false);
                    addressField.setFocusable(false);
                }
            }
        });

        // The double-tap tip is shown once, one second after start, when the message is visible.
        if (messageField.getVisibility() == View.VISIBLE) {
            // Runs on the main thread one second after onCreate has posted it.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    tutorialHelper = SpotlightSequence.getInstance(CardMakingLayout.this, null);
                    // The sequence is built and started in one go, with a single spotlight on the
                    // message field.
                    tutorialHelper.addSpotlight(messageField, "MsgModel", "Double click and open message list", "switch_intro").startSequence();
                }
            }, 1000L);
        }
    }

    /**
     * Makes a text field start non-focusable: a touch makes it focusable in touch mode, focus
     * clears the hint and shows the keyboard, and losing focus restores the sample hint. The
     * message field also feeds its touches to the double-tap detector.
     */
    public void setUpField(final EditText field, final String hint, final GestureDetector detector) {
        // Non-focusable, the field neither takes focus nor opens the keyboard when the screen
        // starts.
        field.setFocusable(false);
        field.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // From the first touch on the field is focusable in touch mode, so that same touch
                // can focus it; the keyboard then opens from the focus listener.
                field.setFocusableInTouchMode(true);
                // Without a detector the touch is not consumed and the EditText handles it as
                // usual; with one, only an event the detector handles, such as a double tap, is
                // consumed.
                return detector != null && detector.onTouchEvent(event);
            }
        });
        field.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    // Shows the keyboard for whatever view holds focus, which at this point is
                    // this field.
                    showKeyboard(CardMakingLayout.this);
                    // The hint is removed while the field has focus, so an empty field shows no
                    // sample text during typing.
                    field.setHint(null);
                } else {
                    // The sample returns only as a hint: typed text stays, and the hint shows just
                    // when the field is empty.
                    field.setHint(hint);
                }
            }
        });
    }

    /** The texts printed on the card, which the font and colour dialogs change together. */
    public TextView[] cardTexts() {
        // A fresh array of the eleven card texts on each call; every caller loops over all of
        // them, so a text left out here escapes the font, colour and cursor changes.
        return new TextView[]{titleLabel, firstNameField, andLabel, partnerNameField, messageField,
                dateLabel, dateField, timeLabel, timeField, addressLabel, addressField};
    }

    /** A title-less dialog with a transparent window showing the given layout. */
    public Dialog newDialog(int layoutRes) {
        Dialog dialog = new Dialog(this);
        // The title feature has to be requested before setContentView, which setUpDialog calls
        // next.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Transparent window so only the layout's own drawing shows; cancelable, so back closes
        // the dialog.
        CardScreenHelpers.setUpDialog(Color.TRANSPARENT, dialog.getWindow(), dialog, true, layoutRes);
        return dialog;
    }

    public void showMessageDialog() {
        // Shares its dialog layout with the font list: the techresumelist panel is hidden and the
        // message card shown.
        final Dialog dialog = newDialog(R.layout.activities_dialog);
        CardView cardView = dialog.findViewById(R.id.bcard_view);
        RecyclerView recyclerView = dialog.findViewById(R.id.brecycler_view);
        ((RelativeLayout) dialog.findViewById(R.id.techresumelist)).setVisibility(View.GONE);
        cardView.setVisibility(View.VISIBLE);
        // A picked message replaces the message field's text and closes the dialog.
        messageAdapter = new MessageAdapter(messageList, new MessageAdapter.MessageSelectListener() {
            @Override
            public void onMessageSelected(MessageItem item) {
                messageField.setText(item.text);
                dialog.dismiss();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(messageAdapter);
        // The list is refilled on every opening, so the messages never repeat.
        messageList.clear();
        // Must follow the adapter creation above, because loadMessages notifies messageAdapter.
        loadMessages();
        dialog.show();
    }

    /** Fills messageList with the preset birthday invitations and refreshes the list. */
    public void loadMessages() {
        // The first entry is the same text as the message field's starting hint.
        messageList.add(new MessageItem("We request the pleasure of your company at my birthday party."));
        messageList.add(new MessageItem("Come and celebrate another year of fun, food and friends with us."));
        messageList.add(new MessageItem("You are cordially invited to a birthday celebration. Please come."));
        messageList.add(new MessageItem("Join us for cake, games and laughter on this special birthday."));
        messageList.add(new MessageItem("Your presence will make this birthday even more special."));
        messageList.add(new MessageItem("Let's get together and make this birthday one to remember!"));
        messageList.add(new MessageItem("Please join us to celebrate the first birthday of our little one."));
        messageList.add(new MessageItem("The balloons are up and the cake is ready. All that's missing is you!"));
        messageList.add(new MessageItem("We are throwing a surprise birthday party. Keep it a secret and be there!"));
        messageList.add(new MessageItem("Come and share the joy of our child's birthday with us."));
        // messageAdapter has to be set by then; showMessageDialog creates it before calling this.
        messageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // Dispatch by view id; ids not listed reach default and do nothing.
        switch (view.getId()) {
            case R.id.date:
                showDatePicker();
                break;
            case R.id.time:
                showTimePicker();
                break;
            case R.id.fontype:
                // The sticker panel is closed before a dialog opens over the card.
                stickerPanel.setVisibility(View.GONE);
                showFontDialog();
                break;
            case R.id.editbtn:
                stickerPanel.setVisibility(View.GONE);
                showColorDialog();
                break;
            case R.id.sticker:
                // Only opens the panel; a sticker pick or back closes it again.
                stickerPanel.setVisibility(View.VISIBLE);
                break;
            case R.id.mainlayout:
                // A tap on the background hides the keyboard of the focused field.
                hideKeyboard();
                break;
            case R.id.profile_pic:
                // Opens the image picker; its result comes back in onActivityResult with
                // Crop.REQUEST_PICK.
                Crop.pickImage(this);
                break;
            case R.id.savebtn:
                // The panel is closed first so that it stays off the screen during the save.
                stickerPanel.setVisibility(View.GONE);
                // A new task on each save, as an AsyncTask instance can be executed only once.
                new SaveCardTask().execute();
                break;
            default:
                break;
        }
    }

    public void showDatePicker() {
        // The picker opens on the current day.
        Calendar calendar = Calendar.getInstance();
        // Picking day 5 with month index 2 shows "5–3–" followed by the year, with no leading
        // zeros.
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
                // Day–month–year with en dashes; DatePicker months are zero-based.
                dateField.setText(dayOfMonth + "\u2013" + (month + 1) + "\u2013" + year);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // No past days: an invitation is for a coming date.
        dialog.getDatePicker().setMinDate(System.currentTimeMillis());
        dialog.show();
    }

    public void showTimePicker() {
        // The current calendar is reused; only hour and minute are set before formatting, the date
        // part is ignored by the pattern.
        final Calendar calendar = Calendar.getInstance();
        // Twelve-hour clock with two-digit hour and an AM/PM marker: hourOfDay 18 and minute 5
        // give "06:05 PM", the marker text following the default locale.
        final SimpleDateFormat format = new SimpleDateFormat("hh:mm a");
        // The false argument below opens the picker in 12-hour mode, matching the format.
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker picker, int hourOfDay, int minute) {
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);
                timeField.setText(format.format(calendar.getTime()));
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false).show();
    }

    public void showFontDialog() {
        // Same dialog layout as the message list, here with the font card shown instead.
        final Dialog dialog = newDialog(R.layout.activities_dialog);
        CardView cardView = dialog.findViewById(R.id.fcard_view1);
        RecyclerView recyclerView = dialog.findViewById(R.id.frecycler_view);
        ((RelativeLayout) dialog.findViewById(R.id.techresumelist)).setVisibility(View.GONE);
        cardView.setVisibility(View.VISIBLE);
        fontAdapter = new FontAdapter(new FontAdapter.FontSelectListener() {
            @Override
            public void onFontSelected(Integer index) {
                // The row index matches R.array.fontype, whose entries are asset paths.
                Typeface typeface = Typeface.createFromAsset(getAssets(), fontNames[index]);
                // One typeface for all eleven card texts, captions included.
                for (TextView text : cardTexts()) {
                    text.setTypeface(typeface);
                }
                dialog.dismiss();
            }
        }, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(fontAdapter);
        dialog.show();
    }

    public void showColorDialog() {
        // Library colour picker with a flower wheel of density 12 and "ok" and "cancel" buttons.
        ColorPickerDialogBuilder colorPicker = ColorPickerDialogBuilder.with(this);
        colorPicker.setTitle("Choose color");
        colorPicker.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
        colorPicker.density(12);
        colorPicker.i = false;
        // The live selection is only logged; the card changes only when OK is pressed.
        colorPicker.setOnColorSelectedListener(new OnColorSelectedListener() {
            @Override
            public void onColorSelected(int color) {
                Log.e("selectcolor", color + " :::");
            }
        });
        // Only OK colours the texts; cancel does nothing.
        colorPicker.setPositiveButton("ok", new ColorPickerClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int color, Integer[] colors) {
                Log.e("ok", color + " :::");
                // The chosen colour goes through applyTextColor, which strips its alpha.
                applyTextColor(color);
            }
        });
        colorPicker.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        colorPicker.build().show();
    }

    /**
     * Round trip through a hex string: masking keeps RGB, %06X pads to six digits and parseColor
     * of six digits sets alpha to FF; 0x0000FF00 becomes "#00FF00" and then 0xFF00FF00.
     */
    public void applyTextColor(int color) {
        // Alpha is dropped, so the colour is always applied fully opaque (0x80FF0000 -> #FF0000).
        int opaque = Color.parseColor(String.format("#%06X", 0xFFFFFF & color));
        for (TextView text : cardTexts()) {
            // The hint colour changes too, so empty fields still showing their sample match the
            // typed text.
            text.setHintTextColor(opaque);
            text.setTextColor(opaque);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick with data moves on to cropping.
        if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK && data != null) {
            // A picked image goes to the square crop screen; each crop replaces the last one.
            Intent crop = new Intent();
            // The picked image's Uri becomes the crop input; the result is written to one fixed
            // file in the cache directory.
            crop.setData(data.getData());
            crop.putExtra("output", Uri.fromFile(new File(getCacheDir(), "cropped")));
            crop.putExtra("aspect_x", 1);
            crop.putExtra("aspect_y", 1);
            crop.setClass(this, CropImageActivity.class);
            startActivityForResult(crop, Crop.REQUEST_CROP);
        } else if (requestCode == Crop.REQUEST_CROP && data != null) {
            // Any other result, such as a cancelled crop, leaves the current photo as it is.
            if (resultCode == RESULT_OK) {
                Uri output = data.getParcelableExtra("output");
                // Cleared first: the output Uri never changes, so setImageURI alone might not reload.
                profilePic.setImageDrawable(null);
                profilePic.setImageURI(output);
                // The view is turned as the EXIF says; the file itself stays as stored.
                profilePic.setRotation(exifRotation(output));
            } else if (resultCode == Crop.RESULT_ERROR) {
                // On a crop error the Throwable comes back in the "error" extra, and its message
                // is shown as a toast.
                Throwable error = (Throwable) data.getSerializableExtra("error");
                Toast.makeText(this, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /** Degrees of the EXIF orientation of a file Uri; 0 when unknown. */
    public int exifRotation(Uri uri) {
        // Only file Uris give a path ExifInterface can open; null or other schemes give 0. The
        // crop output here is always a file Uri.
        if (uri == null || !"file".equals(uri.getScheme())) {
            return 0;
        }
        try {
            // ORIENTATION_UNDEFINED as default means a missing tag falls through to the final
            // return 0.
            int orientation = new ExifInterface(uri.getPath()).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            // Only the three pure rotations map to angles; normal and mirrored orientations give
            // 0. For ROTATE_90 the view is turned a quarter turn clockwise.
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                return 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                return 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                return 270;
            }
        } catch (IOException e) {
            // A failure to read the file is logged and treated as no rotation.
            Log.e("rotation", e.getMessage() + " ::");
        }
        return 0;
    }

    @Override
    public void onBackPressed() {
        // Back closes the sticker panel first; otherwise it asks before leaving.
        if (stickerPanel.getVisibility() == View.VISIBLE) {
            stickerPanel.setVisibility(View.GONE);
            return;
        }
        // Reuses the delete popup layout, hiding framelay and showing framelay1.
        final Dialog dialog = newDialog(R.layout.delete_popup);
        ((FrameLayout) dialog.findViewById(R.id.framelay)).setVisibility(View.GONE);
        ((FrameLayout) dialog.findViewById(R.id.framelay1)).setVisibility(View.VISIBLE);
        dialog.findViewById(R.id.no1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // no1 only closes the dialog and keeps the editor open.
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.yes1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // yes1 finishes the editor; the dialog is dismissed just after finish is called.
                finish();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Asks the input method to show for the activity's focused view; SHOW_IMPLICIT marks the
     * request as not explicitly made by the user.
     */
    public static void showKeyboard(Activity activity) {
        ((InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE))
                .showSoftInput(activity.getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * HIDE_NOT_ALWAYS leaves a keyboard open that was shown with SHOW_FORCED.
     */
    public void hideKeyboard() {
        View focused = getCurrentFocus();
        // Without a focused view there is no window token, and so no keyboard to hide.
        if (focused != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focused.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Locks (false) or unlocks (true) the card for its snapshot: controls disabled, carets hidden,
     * sticker handles hidden. The photo and message are only touched when visible.
     */
    public void setEditing(boolean editing) {
        // The photo and message may be hidden in the template; hidden ones keep whatever enabled
        // state they had.
        if (profilePic.getVisibility() == View.VISIBLE) {
            profilePic.setEnabled(editing);
        }
        if (messageField.getVisibility() == View.VISIBLE) {
            messageField.setEnabled(editing);
        }
        // The other five fields are toggled regardless of visibility.
        for (EditText field : new EditText[]{firstNameField, partnerNameField, dateField, timeField, addressField}) {
            field.setEnabled(editing);
        }
        for (TextView text : cardTexts()) {
            // Cursors are turned off on all eleven texts so that none appears in the saved image.
            text.setCursorVisible(editing);
        }
        // With these disabled, no font dialog, colour dialog or sticker panel can be opened while
        // the card is locked.
        fontButton.setEnabled(editing);
        stickerButton.setEnabled(editing);
        editButton.setEnabled(editing);
        // Inverted flag: editing true unlocks the sticker view, false locks it.
        stickerView.setLocked(!editing);
    }

    /** Crops the bitmap to its non-transparent pixels; returns it unchanged if it has none. */
    public Bitmap trimTransparent(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Reads every pixel at once; a 1080 by 1920 card needs about 2.07 million ints, roughly
        // 8.3 MB.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // The starting bounds are out of range so the first opaque pixel sets them; they stay
        // inverted if none is found.
        int left = width, top = height, right = -1, bottom = -1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Alpha is the top byte; >>> shifts in zeros, so any alpha from 1 to 255 counts as
                // visible.
                if ((pixels[y * width + x] >>> 24) != 0) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        // Still inverted bounds mean no pixel had any alpha, so the original bitmap is returned as
        // is.
        if (right < left || bottom < top) {
            return bitmap;
        }
        // Bounds are inclusive, hence the +1: visible pixels from x 10 to 19 give a width of 10.
        return Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1);
    }

    /**
     * Saves the card: locks it, renders cardLayout to a JPEG in the public InvitationEldaVio folder,
     * unlocks it and opens the file in Preview.
     */
    public class SaveCardTask extends AsyncTask<String, String, String> {
        /**
         * Set only after the JPEG was written; it stays null on failure, which onPostExecute
         * checks.
         */
        public File outputFile;
        /**
         * The snapshot made in onPreExecute and written out in doInBackground.
         */
        public Bitmap bitmap;

        @Override
        public void onPreExecute() {
            // Locking comes before the capture, so the drawn card shows disabled controls, no
            // cursors and locked stickers.
            progressLayout.setVisibility(View.VISIBLE);
            setEditing(false);
            // Captured on the main thread; only the file is written in the background.
            cardLayout.setDrawingCacheEnabled(true);
            // Copied before the cache is turned off, which releases it.
            bitmap = trimTransparent(Bitmap.createBitmap(cardLayout.getDrawingCache(true)));
            cardLayout.setDrawingCacheEnabled(false);
        }

        @Override
        public String doInBackground(String... args) {
            try {
                // A public top-level folder on external storage, created on the first save if
                // missing.
                File folder = Environment.getExternalStoragePublicDirectory("InvitationEldaVio/");
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                // Named by the current time in milliseconds, so each save gets its own file.
                File file = new File(folder, System.currentTimeMillis() + ".jpg");
                // try-with-resources closes the stream even if compress throws.
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // Quality 100, the highest JPEG setting.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                }
                outputFile = file;
                Log.e("imagefile", outputFile + " :::");
            } catch (IOException e) {
                // On failure outputFile stays null, and onPostExecute shows a toast instead of
                // opening Preview.
                Log.e("message", e.getMessage() + " ::");
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            progressLayout.setVisibility(View.GONE);
            // The card is unlocked on the main thread whether or not the save succeeded.
            setEditing(true);
            if (outputFile == null) {
                Toast.makeText(CardMakingLayout.this, "Could not save the card", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(CardMakingLayout.this, Preview.class);
            // Preview receives the absolute file path in the "image" extra.
            intent.putExtra("image", outputFile.getAbsolutePath());
            startActivity(intent);
        }
    }
}
