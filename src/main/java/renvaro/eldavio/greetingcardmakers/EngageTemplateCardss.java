/*
 * Lets a user fill in an engagement invitation card and save it as a JPEG image. onCreate inflates
 * one of several card templates into cardContainer, chosen by the position extra, then binds the
 * card's fields, labels and buttons by id and wires them to onClick or to touch, focus and
 * keyboard listeners. The editing dialogs and panels all work on the activity's shared fields: a
 * double tap on the message field fills messageList with preset texts, the sticker grid adds
 * stickers to stickerView, and the font and color dialogs restyle the names, message, date, time
 * and address views. Tapping the profile picture starts a pick-then-crop round trip that ends in
 * onActivityResult. Saving runs SaveCardTask, which takes a snapshot of cardLayout on the main
 * thread, writes it on a background thread and then opens Preview with the saved file's path.
 */
package renvaro.eldavio.greetingcardmakers;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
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
import android.text.TextUtils;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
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
 * The activity is its own click listener for the profile picture, date, time, save, font, sticker,
 * text size and edit buttons and the main layout, so onClick tells these views apart by view id.
 */
public class EngageTemplateCardss extends AppCompatActivity implements View.OnClickListener {
    public AdView adView;
    /**
     * The first name, partner name, message and address fields get the focus-on-touch handling in
     * onCreate, while the date and time fields are filled by the pickers in onClick.
     */
    public EditText firstNameField, partnerNameField, messageField, dateField, timeField, addressField;
    public ImageView editButton, saveButton, stickerButton, textSizeButton, fontButton;
    public RecyclerView stickerRecycler;
    public LinearLayout stickerPanel;
    public MessageAdapter messageAdapter;
    public FontAdapter fontAdapter;
    public RelativeLayout mainLayout, cardLayout;
    public RelativeLayout cardContainer;
    public RelativeLayout progressLayout;
    /**
     * Holds today's date, stored when the date field is tapped and used only as the picker's
     * starting value; the picked date goes straight into dateField.
     */
    public int year, month, dayOfMonth;
    /**
     * Read from the position extra, and left at 0 when that extra is absent or there are no extras
     * at all; onCreate uses it to choose the template layout.
     */
    public int templateIndex;
    /**
     * Assigned only for templates 1, 2, 3, 5, 6, 8, 11 and 14, and null for every other template.
     */
    public ImageView backgroundImage;
    public PSImgView profilePic;
    /**
     * Passed to each new MessageAdapter; the double-tap dialog clears it and addDefaultMessages
     * refills it.
     */
    public List<MessageItem> messageList = new ArrayList<>();
    public StickerAdapter stickerAdapter;
    public StickerView stickerView;
    public SpotlightSequence tutorialHelper;
    /**
     * Sticker drawable ids in display order. The sticker adapter gets this list and a picked
     * position is looked up here, so index 0 is sticker_1 and index 70 is sticker_71.
     */
    public ArrayList<Integer> stickerList = new ArrayList<>(Arrays.asList(
            R.drawable.sticker_1, R.drawable.sticker_2, R.drawable.sticker_3, R.drawable.sticker_4, R.drawable.sticker_5
            , R.drawable.sticker_6, R.drawable.sticker_7, R.drawable.sticker_8, R.drawable.sticker_9, R.drawable.sticker_10,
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
            R.drawable.sticker_71
    ));
    public TextView andLabel, dateLabel, timeLabel, addressLabel;
    /**
     * Asset paths of fonts from R.array.fontype, indexed by the position that the font dialog
     * reports.
     */
    public String[] fontNames;

    /**
     * Order matters here: the template must be added to cardContainer before the field lookups,
     * and the gesture detector must exist before the message field's touch listener that calls it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_making_layout);
        this.adView = findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
        this.cardContainer = findViewById(R.id.rel);
        this.stickerPanel = findViewById(R.id.linlay);
        this.stickerRecycler = findViewById(R.id.recyclerview);
        this.stickerView = findViewById(R.id.sticker_view);
        ProgressBar progressBar = findViewById(R.id.progressbar);
        this.progressLayout = findViewById(R.id.progresslayout);
        // The progress overlay starts hidden and is shown only while SaveCardTask runs.
        this.progressLayout.setVisibility(View.GONE);
        getSharedPreferences("mypref", MODE_PRIVATE);
        this.fontNames = getResources().getStringArray(R.array.fontype);
        Bundle extras = getIntent().getExtras();
        // Without extras, templateIndex keeps its default of 0, which selects engage_1.
        if (extras != null) {
            this.templateIndex = extras.getInt("position", 0);
            extras.getInt("category", 0);
        }
        // Indexes 0, 4, 6, 7, 9, 10, 12 and 13 each have their own layout. Indexes 2, 3, 5, 8 and
        // 11 share engage_3, and indexes 1 and 14 share engage_2; the shared layouts differ only
        // in the background resource set on imgbg. For example, index 8 inflates engage_3 and sets
        // e9.
        if (this.templateIndex == 0) {
            this.cardContainer.addView(LayoutInflater.from(this).inflate(
                    R.layout.engage_1, null));
        } else if (this.templateIndex == 4) {
            this.cardContainer.addView(LayoutInflater.from(this).inflate(
                    R.layout.engage_5, null));
        } else if (this.templateIndex == 6) {
            this.cardContainer.addView(LayoutInflater.from(this).inflate(
                    R.layout.engage_7, null));
            // Template 6 binds imgbg but keeps the background its own layout defines.
            this.backgroundImage = findViewById(R.id.imgbg);
        } else if (this.templateIndex == 7) {
            this.cardContainer.addView(LayoutInflater.from(this).inflate(
                    R.layout.engage_8, null));
        } else if (this.templateIndex == 9) {
            this.cardContainer.addView(LayoutInflater.from(this).inflate(
                    R.layout.engage_10, null));
        } else if (this.templateIndex == 10) {
            this.cardContainer.addView(LayoutInflater.from(this).inflate(
                    R.layout.engage_11, null));
        } else if (this.templateIndex == 12) {
            this.cardContainer.addView(LayoutInflater.from(this).inflate(
                    R.layout.engage_13, null));
        } else if (this.templateIndex == 13) {
            this.cardContainer.addView(LayoutInflater.from(this).inflate(
                    R.layout.engage_14, null));
        } else if (this.templateIndex == 2) {
            this.cardContainer.addView(LayoutInflater.from(this).inflate(
                    R.layout.engage_3, null));
            // imgbg is looked up only after addView, because the activity's findViewById finds
            // views of the inflated template only once they are attached to cardContainer.
            this.backgroundImage = findViewById(R.id.imgbg);
            this.backgroundImage.setBackgroundResource(R.drawable.e3);
        } else if (this.templateIndex == 3) {
            this.cardContainer.addView(LayoutInflater.from(this).inflate(
                    R.layout.engage_3, null));
            this.backgroundImage = findViewById(R.id.imgbg);
            this.backgroundImage.setBackgroundResource(R.drawable.e4);
        } else if (this.templateIndex == 5) {
            this.cardContainer.addView(LayoutInflater.from(this).inflate(
                    R.layout.engage_3, null));
            this.backgroundImage = findViewById(R.id.imgbg);
            this.backgroundImage.setBackgroundResource(R.drawable.e6);
        } else if (this.templateIndex == 8) {
            this.cardContainer.addView(LayoutInflater.from(this).inflate(
                    R.layout.engage_3, null));
            this.backgroundImage = findViewById(R.id.imgbg);
            this.backgroundImage.setBackgroundResource(R.drawable.e9);
        } else if (this.templateIndex == 11) {
            this.cardContainer.addView(LayoutInflater.from(this).inflate(
                    R.layout.engage_3, null));
            this.backgroundImage = findViewById(R.id.imgbg);
            this.backgroundImage.setBackgroundResource(R.drawable.e12);
        } else if (this.templateIndex == 1) {
            this.cardContainer.addView(LayoutInflater.from(this).inflate(
                    R.layout.engage_2, null));
            this.backgroundImage = findViewById(R.id.imgbg);
            this.backgroundImage.setBackgroundResource(R.drawable.e2);
        } else if (this.templateIndex == 14) {
            this.cardContainer.addView(LayoutInflater.from(this).inflate(
                    R.layout.engage_2, null));
            this.backgroundImage = findViewById(R.id.imgbg);
            this.backgroundImage.setBackgroundResource(R.drawable.e15);
        }
        // These lookups run after the template was attached, so ids inside the inflated template
        // resolve as well as those in card_making_layout.
        this.firstNameField = findViewById(R.id.firstname);
        this.partnerNameField = findViewById(R.id.pname);
        this.messageField = findViewById(R.id.edtmsg);
        this.dateField = findViewById(R.id.date);
        this.timeField = findViewById(R.id.time);
        this.addressField = findViewById(R.id.address);
        this.saveButton = findViewById(R.id.savebtn);
        this.mainLayout = findViewById(R.id.mainlayout);
        this.fontButton = findViewById(R.id.fontype);
        TextView textView = findViewById(R.id.title);
        this.andLabel = findViewById(R.id.and);
        this.dateLabel = findViewById(R.id.txtdate);
        this.timeLabel = findViewById(R.id.txttime);
        this.addressLabel = findViewById(R.id.txtaddress);
        this.stickerButton = findViewById(R.id.sticker);
        this.cardLayout = findViewById(R.id.mainlayout1);
        this.textSizeButton = findViewById(R.id.edttextsize);
        SeekBar seekBar = findViewById(R.id.seekbar);
        this.editButton = findViewById(R.id.editbtn);
        this.profilePic = findViewById(R.id.profile_pic);
        this.profilePic.setOnClickListener(this);
        this.dateField.setOnClickListener(this);
        this.timeField.setOnClickListener(this);
        this.saveButton.setOnClickListener(this);
        this.fontButton.setOnClickListener(this);
        this.stickerButton.setOnClickListener(this);
        this.textSizeButton.setOnClickListener(this);
        this.editButton.setOnClickListener(this);
        this.mainLayout.setOnClickListener(this);
        // Double tap on the message field opens the list of predefined messages
        final GestureDetector gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent motionEvent) {
                // Builds a fresh dialog and adapter on every double tap. Picking a message
                // replaces the whole text of the message field and closes the dialog.
                Log.e("doubleclick", "doubleclick");
                final Dialog dialog = new Dialog(EngageTemplateCardss.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                CardScreenHelpers.setUpDialog(Color.TRANSPARENT, dialog.getWindow(), dialog, false, R.layout.activities_dialog);
                CardView messageCardView = dialog.findViewById(R.id.bcard_view);
                RecyclerView messageRecycler = dialog.findViewById(R.id.brecycler_view);
                ((RelativeLayout) dialog.findViewById(R.id.techresumelist)).setVisibility(View.GONE);
                // activities_dialog is also used by the font dialog. This path hides
                // techresumelist and shows only bcard_view, while the font path shows fcard_view1.
                messageCardView.setVisibility(View.VISIBLE);
                messageAdapter = new MessageAdapter(messageList, new MessageAdapter.MessageSelectListener() {
                    @Override
                    public void onMessageSelected(MessageItem item) {
                        EngageTemplateCardss.this.messageField.setText(item.text);
                        dialog.dismiss();
                    }
                });
                messageRecycler.setLayoutManager(new LinearLayoutManager(EngageTemplateCardss.this.getApplicationContext()));
                messageRecycler.setItemAnimator(new DefaultItemAnimator());
                messageRecycler.setAdapter(EngageTemplateCardss.this.messageAdapter);
                // Clearing first means each double tap starts from an empty list before
                // addDefaultMessages fills it, rather than adding to the previous contents.
                EngageTemplateCardss.this.messageList.clear();
                messageAdapter.notifyDataSetChanged();
                // addDefaultMessages calls notifyDataSetChanged on messageAdapter, so it needs the
                // adapter created above.
                EngageTemplateCardss.this.addDefaultMessages();
                dialog.show();
                dialog.setCancelable(true);
                // Returning true marks the double tap as handled, and the message field's touch
                // listener passes this on as its own return value.
                return true;
            }
        });
        this.dateField.getTextSize();
        this.timeField.getTextSize();
        this.dateLabel.getTextSize();
        this.timeField.getTextSize();
        this.timeLabel.getTextSize();
        this.timeField.getTextSize();
        this.addressLabel.getTextSize();
        this.timeField.getTextSize();
        this.addressField.getTextSize();
        this.timeField.getTextSize();
        this.firstNameField.getTextSize();
        this.timeField.getTextSize();
        this.partnerNameField.getTextSize();
        this.timeField.getTextSize();
        this.andLabel.getTextSize();
        this.timeField.getTextSize();
        this.messageField.getTextSize();
        this.timeField.getTextSize();
        // Each pick sets the same three corner icons on stickerView again before adding the
        // sticker: close at the top left, scale at the bottom right and horizontal flip at the top
        // right.
        this.stickerAdapter = new StickerAdapter(getApplicationContext(), stickerList, new StickerAdapter.StickerSelectListener() {
            @Override
            public void onStickerSelected(int stickerRes, int position) {
                BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(EngageTemplateCardss.this, R.drawable.sticker_ic_close_white_18dp), BitmapStickerIcon.LEFT_TOP);
                deleteIcon.setIconEvent(new DeleteIconEvent());
                BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(EngageTemplateCardss.this, R.drawable.sticker_ic_scale_white_18dp), BitmapStickerIcon.RIGHT_BOTOM);
                zoomIcon.setIconEvent(new ZoomIconEvent());
                BitmapStickerIcon flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(EngageTemplateCardss.this, R.drawable.sticker_ic_flip_white_18dp), BitmapStickerIcon.RIGHT_TOP);
                flipIcon.setIconEvent(new FlipHorizontallyEvent());
                EngageTemplateCardss.this.stickerView.setIcons(Arrays.asList(new BitmapStickerIcon[]{deleteIcon, zoomIcon, flipIcon}));
                // position indexes stickerList, so it must lie within its 71 entries; the resource
                // id stored there is loaded as a drawable.
                Integer integer = EngageTemplateCardss.this.stickerList.get(position);
                Drawable drawable = EngageTemplateCardss.this.getResources().getDrawable(integer);
                Log.e("position1", position + " :::" + integer + "..." + drawable);
                EngageTemplateCardss.this.stickerView.addSticker(new DrawableSticker(drawable));
                // The panel closes after each pick, so the sticker button has to be used again to
                // add another sticker.
                EngageTemplateCardss.this.stickerPanel.setVisibility(View.GONE);
            }
        });
        // Stickers are shown three per row.
        this.stickerRecycler.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        this.stickerRecycler.setAdapter(this.stickerAdapter);
        // Starting non-focusable keeps a tap from focusing the field until its touch listener
        // enables focus in touch mode. The listener returns false, so the same touch then reaches
        // the field and focuses it.
        this.firstNameField.setFocusable(false);
        this.firstNameField.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                EngageTemplateCardss.this.firstNameField.setFocusableInTouchMode(true);
                return false;
            }
        });
        this.partnerNameField.setFocusable(false);
        this.partnerNameField.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                EngageTemplateCardss.this.partnerNameField.setFocusableInTouchMode(true);
                return false;
            }
        });
        // Its touch listener also enables focus, but it returns the gesture detector's answer. A
        // touch the detector reports as handled, such as a double tap, therefore does not reach
        // the field.
        this.messageField.setFocusable(false);
        this.messageField.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                EngageTemplateCardss.this.messageField.setFocusableInTouchMode(true);
                return gestureDetector.onTouchEvent(motionEvent);
            }
        });
        this.addressField.setFocusable(false);
        this.addressField.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                EngageTemplateCardss.this.addressField.setFocusableInTouchMode(true);
                return false;
            }
        });
        // On focus the hint is cleared and the keyboard is requested; when focus is lost the
        // placeholder hint comes back. showKeyboard uses the activity's current focus, which by
        // now is this field.
        this.firstNameField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                EditText textView;
                String str = null;
                if (hasFocus) {
                    EngageTemplateCardss.showKeyboard(EngageTemplateCardss.this);
                    textView = EngageTemplateCardss.this.firstNameField;
                } else {
                    textView = EngageTemplateCardss.this.firstNameField;
                    str = "Mr.Patel";
                }
                textView.setHint(str);
            }
        });
        this.partnerNameField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                EditText textView;
                String str = null;
                if (hasFocus) {
                    EngageTemplateCardss.showKeyboard(EngageTemplateCardss.this);
                    textView = EngageTemplateCardss.this.partnerNameField;
                } else {
                    textView = EngageTemplateCardss.this.partnerNameField;
                    str = "Mrs.Patel";
                }
                textView.setHint(str);
            }
        });
        // The message placeholder is the same text as the first preset in addDefaultMessages.
        this.messageField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                EditText textView;
                String str = null;
                if (hasFocus) {
                    EngageTemplateCardss.showKeyboard(EngageTemplateCardss.this);
                    textView = EngageTemplateCardss.this.messageField;
                } else {
                    textView = EngageTemplateCardss.this.messageField;
                    str = "We request the pleasure of your company at our engagement party.";
                }
                textView.setHint(str);
            }
        });
        this.addressField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                EditText textView;
                String str = null;
                if (hasFocus) {
                    EngageTemplateCardss.showKeyboard(EngageTemplateCardss.this);
                    textView = EngageTemplateCardss.this.addressField;
                } else {
                    textView = EngageTemplateCardss.this.addressField;
                    str = "ex.Navsari";
                }
                textView.setHint(str);
            }
        });
        // When the keyboard closes, the text fields lose their focusability again
        KeyboardVisibilityEvent.setEventListener(this, new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen) {
                // setFocusable(false) also turns off focusable-in-touch-mode, so each field has to
                // go through its touch listener again before it can take focus.
                if (!isOpen) {
                    EngageTemplateCardss.this.firstNameField.setFocusable(false);
                    EngageTemplateCardss.this.partnerNameField.setFocusable(false);
                    EngageTemplateCardss.this.messageField.setFocusable(false);
                    EngageTemplateCardss.this.addressField.setFocusable(false);
                }
            }
        });
        // The tutorial is scheduled only when this template shows the message field, and it starts
        // one second later on the main looper.
        if (this.messageField.getVisibility() == View.VISIBLE) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    tutorialHelper = SpotlightSequence.getInstance(EngageTemplateCardss.this, null);
                    // The spotlight points at messageField with the double-tap hint, and the
                    // sequence starts at once.
                    tutorialHelper.addSpotlight(messageField, "MsgModel", "Double click and open message list", "switch_intro").startSequence();
                }
            }, 1000L);
        }
    }

    /**
     * Handles a two-step round trip. The REQUEST_PICK result starts the crop screen, and the
     * REQUEST_CROP result loads the cropped image into profilePic with its EXIF rotation applied.
     * Any other request code only reaches the super call and the logs.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("requestcode", requestCode + " :::");
        Log.e("resultcode", resultCode + " :::");
        // Only a successful result for REQUEST_PICK (RESULT_OK) is forwarded to
        // cropping. A cancelled pick is ignored.
        if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
            // An image was picked: hand it over to the crop screen
            Uri pickedUri = data.getData();
            // Every crop writes to the same cache path, a file named cropped.
            Uri cropOutput = Uri.fromFile(new File(getCacheDir(), "cropped"));
            Log.e("destination", cropOutput + " :::");
            Intent cropIntent = new Intent();
            cropIntent.setData(pickedUri);
            cropIntent.putExtra("output", cropOutput);
            // aspect_x and aspect_y of 1 ask CropImageActivity for a square crop.
            cropIntent.putExtra("aspect_x", 1);
            cropIntent.putExtra("aspect_y", 1);
            cropIntent.setClass(this, CropImageActivity.class);
            // The crop screen is started with REQUEST_CROP, which the next branch handles.
            startActivityForResult(cropIntent, Crop.REQUEST_CROP);
        } else if (requestCode == Crop.REQUEST_CROP) {
            // rotation stays 0 when no file can be resolved from the URI or the EXIF read throws.
            int rotation = 0;
            if (resultCode == RESULT_OK) {
                ContentResolver contentResolver = getContentResolver();
                // Clearing the drawable first resets the view's stored URI. Without that,
                // setImageURI below could skip reloading, because each crop reuses the same output
                // path.
                this.profilePic.setImageDrawable(null);
                Uri uri = data.getParcelableExtra("output");
                String column = "_data";
                File file = null;
                // A file URI gives the path directly. A content URI is resolved by querying the
                // _data column, or _display_name for gallery3d provider URIs, and a missing column
                // or an empty value leaves file null.
                if (uri != null) {
                    if ("file".equals(uri.getScheme())) {
                        file = new File(uri.getPath());
                    } else if ("content".equals(uri.getScheme())) {
                        try {
                            // An IllegalArgumentException or SecurityException from the query is
                            // swallowed and leaves file null, so the image is still shown, but
                            // unrotated.
                            Cursor cursor = contentResolver.query(uri, new String[]{"_data", "_display_name"}, null, null, null);
                            if (cursor != null) {
                                try {
                                    if (cursor.moveToFirst()) {
                                        int columnIndex = cursor.getColumnIndex(!uri.toString().startsWith("content://com.google.android.gallery3d") ? column : "_display_name");
                                        if (columnIndex != -1) {
                                            String path = cursor.getString(columnIndex);
                                            if (!TextUtils.isEmpty(path)) {
                                                file = new File(path);
                                            }
                                        }
                                    }
                                } catch (IllegalArgumentException | SecurityException unused) {
                                } catch (Throwable th) {
                                    // Any other throwable closes the cursor and is rethrown to the
                                    // outer catch, which prints it.
                                    cursor.close();
                                    throw th;
                                }
                                // Reached after the normal path or a swallowed
                                // IllegalArgumentException or SecurityException, so the cursor is
                                // closed exactly once on each path.
                                cursor.close();
                            }
                        } catch (IllegalArgumentException | SecurityException unused2) {
                        } catch (Throwable th2) {
                            th2.printStackTrace();
                        }
                    }
                }
                // Read the rotation from the EXIF orientation of the cropped file
                if (file != null) {
                    try {
                        // The rotated EXIF orientations map to 180, 90 and 270 degrees. Every other
                        // value, and a missing tag, leaves the rotation at 0.
                        int orientation = new ExifInterface(file.getAbsolutePath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                        if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                            rotation = 180;
                        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                            rotation = 90;
                        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                            rotation = 270;
                        }
                    } catch (IOException unused3) {
                    }
                }
                CardScreenHelpers.logWithSuffix(rotation, " :::", "rotation");
                // The image comes from the crop result's output URI, and the EXIF angle rotates
                // the view itself; for example, ORIENTATION_ROTATE_90 gives setRotation(90).
                this.profilePic.setImageURI(data.getParcelableExtra("output"));
                this.profilePic.setRotation(rotation);
            } else if (resultCode == Crop.RESULT_ERROR) {
                // On a crop error, the message of the Throwable in the error extra is shown as a
                // toast.
                Toast.makeText(this, ((Throwable) data.getSerializableExtra("error")).getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Back first closes an open sticker panel. Only when the panel is hidden does back ask for
     * confirmation, and only the yes button finishes the activity.
     */
    @Override
    public void onBackPressed() {
        if (this.stickerPanel.getVisibility() == View.VISIBLE) {
            this.stickerPanel.setVisibility(View.GONE);
            return;
        }
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        CardScreenHelpers.setUpDialog(Color.TRANSPARENT, dialog.getWindow(), dialog, false, R.layout.delete_popup);
        FrameLayout frameLayout = dialog.findViewById(R.id.framelay1);
        ImageView imageView = dialog.findViewById(R.id.no1);
        ImageView imageView2 = dialog.findViewById(R.id.yes1);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EngageTemplateCardss.this.finish();
                dialog.dismiss();
            }
        });
        ((FrameLayout) dialog.findViewById(R.id.framelay)).setVisibility(View.GONE);
        // delete_popup carries two frames; this dialog hides framelay and shows framelay1.
        frameLayout.setVisibility(View.VISIBLE);
        dialog.show();
        dialog.setCancelable(true);
    }

    /**
     * Asks the input method to show the keyboard for the view that has focus in the given
     * activity; SHOW_IMPLICIT marks the request as not made explicitly by the user.
     */
    public static void showKeyboard(Activity activity) {
        ((InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(activity.getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);
    }

    // Crops the bitmap to the bounds of its non-transparent pixels; null if it has none
    public Bitmap cropToContent(Bitmap bitmap) {
        // left and top start past the far edges, and right and bottom start at -1, so the first
        // pixel with any alpha sets all four bounds.
        int left = bitmap.getWidth();
        int top = bitmap.getHeight();
        int right = -1;
        int bottom = -1;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // The top byte of the ARGB pixel is its alpha. Any alpha above 0 counts as
                // content, even for a nearly transparent pixel.
                if (((bitmap.getPixel(x, y) >> 24) & 255) > 0) {
                    if (x < left) {
                        left = x;
                    }
                    if (x > right) {
                        right = x;
                    }
                    if (y < top) {
                        top = y;
                    }
                    if (y > bottom) {
                        bottom = y;
                    }
                }
            }
        }
        // If no pixel had any alpha, right stays at -1, below left, and the method returns null.
        if (right < left || bottom < top) {
            return null;
        }
        // The bounds are inclusive, hence the +1. Pixels with alpha only at (1,1) and (2,3) give
        // left 1, right 2, top 1 and bottom 3, which yields a bitmap 2 wide and 3 high.
        return Bitmap.createBitmap(bitmap, left, top, (right - left) + 1, (bottom - top) + 1);
    }

    @Override
    public void onClick(View view) {
        // Each case returns; an id without a case falls to default and does nothing.
        switch (view.getId()) {
            case R.id.date:
                Calendar instance = Calendar.getInstance();
                // YEAR, MONTH and DAY_OF_MONTH seed the picker with today.
                this.year = instance.get(Calendar.YEAR);
                this.month = instance.get(Calendar.MONTH);
                this.dayOfMonth = instance.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        // DatePicker months are 0-based, hence month + 1. For example, day 5 with
                        // month index 2 gives 5–3– followed by the year, joined with en dashes.
                        EngageTemplateCardss.this.dateField.setText(dayOfMonth + "\u2013" + (month + 1) + "\u2013" + year);
                    }
                }, this.year, this.month, this.dayOfMonth);
                // Using the current time as the minimum date blocks past days in the picker.
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
                datePickerDialog.show();
                return;
            case R.id.editbtn:
                // The color and font editors both hide the sticker panel first.
                this.stickerPanel.setVisibility(View.GONE);
                ColorPickerDialogBuilder colorPicker = ColorPickerDialogBuilder.with(this);
                colorPicker.setTitle("Choose color");
                colorPicker.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
                // The wheel uses the flower style with density 12. A color tapped in the wheel is
                // only logged, and nothing changes until OK passes the chosen color to
                // applyTextColor.
                colorPicker.density(12);
                colorPicker.i = false;
                OnColorSelectedListener colorSelectedListener = new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int color) {
                        CardScreenHelpers.logWithSuffix(color, " :::", "selectcolor");
                    }
                };
                colorPicker.setOnColorSelectedListener(colorSelectedListener);
                ColorPickerClickListener okListener = new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int color, Integer[] colors) {
                        CardScreenHelpers.logWithSuffix(color, " :::", "ok");
                        EngageTemplateCardss.this.applyTextColor(color);
                    }
                };
                colorPicker.setPositiveButton("ok", okListener);
                DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                    }
                };
                // The cancel button does nothing beyond the builder's own closing of the dialog.
                colorPicker.setNegativeButton("cancel", cancelListener);
                colorPicker.build().show();
                return;
            case R.id.fontype:
                this.stickerPanel.setVisibility(View.GONE);
                final Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Reuses activities_dialog like the message list does, but shows fcard_view1 and
                // frecycler_view instead.
                CardScreenHelpers.setUpDialog(Color.TRANSPARENT, dialog.getWindow(), dialog, false, R.layout.activities_dialog);
                CardView cardView = dialog.findViewById(R.id.fcard_view1);
                RecyclerView recyclerView = dialog.findViewById(R.id.frecycler_view);
                ((RelativeLayout) dialog.findViewById(R.id.techresumelist)).setVisibility(View.GONE);
                cardView.setVisibility(View.VISIBLE);
                // A picked font is loaded from assets at fontNames[position] and applied to the
                // name fields, the and label, the message, and the date, time and address fields
                // and their labels; then the dialog closes.
                this.fontAdapter = new FontAdapter(new FontAdapter.FontSelectListener() {
                    @Override
                    public void onFontSelected(Integer position) {
                        Typeface typeface = Typeface.createFromAsset(EngageTemplateCardss.this.getAssets(),
                                EngageTemplateCardss.this.fontNames[position.intValue()]);
                        EngageTemplateCardss.this.messageField.setTypeface(typeface);
                        EngageTemplateCardss.this.firstNameField.setTypeface(typeface);
                        EngageTemplateCardss.this.andLabel.setTypeface(typeface);
                        EngageTemplateCardss.this.partnerNameField.setTypeface(typeface);
                        EngageTemplateCardss.this.dateField.setTypeface(typeface);
                        EngageTemplateCardss.this.timeField.setTypeface(typeface);
                        EngageTemplateCardss.this.addressField.setTypeface(typeface);
                        EngageTemplateCardss.this.timeField.setTypeface(typeface);
                        EngageTemplateCardss.this.dateField.setTypeface(typeface);
                        EngageTemplateCardss.this.dateLabel.setTypeface(typeface);
                        EngageTemplateCardss.this.timeLabel.setTypeface(typeface);
                        EngageTemplateCardss.this.addressLabel.setTypeface(typeface);
                        dialog.dismiss();
                    }
                }, this);

                recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(fontAdapter);
                messageList.clear();
                fontAdapter.notifyDataSetChanged();
                dialog.show();
                dialog.setCancelable(true);
                return;
            case R.id.mainlayout:
                // A tap on the main layout outside the fields closes the keyboard.
                hideKeyboard();
                return;
            case R.id.profile_pic:
                // Crop.pickImage starts an image picker under Crop.REQUEST_PICK, and
                // onActivityResult turns its result into a crop.
                Crop.pickImage(this);
                return;
            case R.id.savebtn:
                this.stickerPanel.setVisibility(View.GONE);
                // Each save creates a new SaveCardTask, because an AsyncTask instance can be
                // executed only once.
                new SaveCardTask().execute(new String[0]);
                return;
            case R.id.sticker:
                // The panel is closed again by a sticker pick, by back, by opening the font or
                // color editor, or by saving.
                this.stickerPanel.setVisibility(View.VISIBLE);
                return;
            case R.id.time:
                final Calendar calendar = Calendar.getInstance();
                // The picker opens in 12-hour mode
                // (false) to match the "hh:mm a" output, for example 18:30 is shown as 06:30 PM.
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                // calendar still holds today's date, and only its time part is shown by the hh:mm
                // a pattern.
                final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm a");
                new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minuteOfHour) {
                        // The picker's values are set on the calendar captured from the click
                        // before it is formatted into timeField.
                        calendar.set(11, hourOfDay);
                        calendar.set(12, minuteOfHour);
                        EngageTemplateCardss.this.timeField.setText(simpleDateFormat.format(calendar.getTime()));
                    }
                }, hour, minute, false).show();
                return;
            default:
                return;
        }
    }

    /**
     * Passes 18 preset texts, each with messageList, to CardScreenHelpers.addMessage, then
     * notifies messageAdapter. It is called only from the double-tap handler, after the list was
     * cleared and a new adapter was set; a call made before any double tap would find
     * messageAdapter null.
     */
    public void addDefaultMessages() {
        CardScreenHelpers.addMessage("We request the pleasure of your company at our engagement party.", messageList);
        CardScreenHelpers.addMessage("We invite you to the party to celebrate this special day.", messageList);
        CardScreenHelpers.addMessage("We are organizing to celebrate the engagement of our son.Please come.", messageList);
        CardScreenHelpers.addMessage("You are cordially invited at the engagement party of (bride's name) and (groom's name).", messageList);
        CardScreenHelpers.addMessage("They are getting engaged. Let's come together to celebrate and wish them a very happy and prosperous married life.", messageList);
        CardScreenHelpers.addMessage("We cordially invite you at our daughter\u2019s engagement party. Please be there.", messageList);
        CardScreenHelpers.addMessage("I would eagerly await your presence on the engagement and I can guarantee loads of fun with all friends.", messageList);
        CardScreenHelpers.addMessage("Mr. and Mrs. (bride's parents) request the pleasure of your company at their engagement party.!", messageList);
        CardScreenHelpers.addMessage("we are inviting you to our engagement party. Please come and do us the honor.", messageList);
        CardScreenHelpers.addMessage("We would be glad if you can join us for the event on (Date) at (venue).", messageList);
        CardScreenHelpers.addMessage("We are requesting the honor of your presence at our engagement party. ", messageList);
        CardScreenHelpers.addMessage("We are pleased to invite you at our child's engagement party. Please join us.", messageList);
        CardScreenHelpers.addMessage("Please join us to engagement celebration special.", messageList);
        CardScreenHelpers.addMessage("We cordially invite you at our daughter's engagement party. Please be there.", messageList);
        CardScreenHelpers.addMessage("He asked, and she said \u2018yes'; the wedding bells are set to ring. Let's celebrate the moment as the couple is getting engaged.", messageList);
        CardScreenHelpers.addMessage("We take the pleasure to invite you at the engagement party.", messageList);
        CardScreenHelpers.addMessage("Your honored presence is requested at the engagement party of (bride's name) and (groom's name).", messageList);
        CardScreenHelpers.addMessage("A marriage is in order and we invite you to share in the joy at the engagement party.", messageList);
        messageAdapter.notifyDataSetChanged();
    }

    /**
     * Does nothing when no view has focus, since the window token comes from the focused view.
     */
    public void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * The mask keeps the low 24 bits and drops alpha, so every color comes out opaque; for
     * example, 0x80FF0000 gives #FF0000, which parses to opaque red. Hint colors change for the
     * editable fields and the and label, and text colors for those plus the date, time and address
     * labels.
     */
    public void applyTextColor(int color) {
        String format = String.format("#%06X", new Object[]{Integer.valueOf(color & 16777215)});
        this.firstNameField.setHintTextColor(Color.parseColor(format));
        this.andLabel.setHintTextColor(Color.parseColor(format));
        this.partnerNameField.setHintTextColor(Color.parseColor(format));
        this.messageField.setHintTextColor(Color.parseColor(format));
        this.dateField.setHintTextColor(Color.parseColor(format));
        this.timeField.setHintTextColor(Color.parseColor(format));
        this.addressField.setHintTextColor(Color.parseColor(format));
        this.firstNameField.setTextColor(Color.parseColor(format));
        this.andLabel.setTextColor(Color.parseColor(format));
        this.partnerNameField.setTextColor(Color.parseColor(format));
        this.messageField.setTextColor(Color.parseColor(format));
        this.dateLabel.setTextColor(Color.parseColor(format));
        this.dateField.setTextColor(Color.parseColor(format));
        this.dateField.setTextColor(Color.parseColor(format));
        this.timeLabel.setTextColor(Color.parseColor(format));
        this.timeField.setTextColor(Color.parseColor(format));
        this.addressLabel.setTextColor(Color.parseColor(format));
        this.addressField.setTextColor(Color.parseColor(format));
    }

    /**
     * Saves in three steps: onPreExecute locks the card and takes the snapshot on the main thread,
     * doInBackground writes the JPEG, and onPostExecute unlocks the card and opens Preview.
     * outputFile and createBitmap carry state between the steps.
     */
    public class SaveCardTask extends AsyncTask<String, String, String> {
        public File outputFile;
        public Bitmap createBitmap;

        public SaveCardTask() {
        }

        @Override
        public void onPreExecute() {
            // Editing controls stay disabled for the whole save, and onPostExecute re-enables the
            // same set, so any control added here must also be re-enabled there.
            progressLayout.setVisibility(View.VISIBLE);

            if (profilePic.getVisibility() == View.VISIBLE) {
                profilePic.setEnabled(false);
            }
            if (messageField.getVisibility() == View.VISIBLE) {
                messageField.setEnabled(false);
            }
            firstNameField.setEnabled(false);
            partnerNameField.setEnabled(false);
            dateField.setEnabled(false);
            timeField.setEnabled(false);
            addressField.setEnabled(false);
            fontButton.setEnabled(false);
            stickerButton.setEnabled(false);
            editButton.setEnabled(false);
            // Cursors are hidden before the snapshot below so that none is drawn into the saved
            // image.
            firstNameField.setCursorVisible(false);
            andLabel.setCursorVisible(false);
            partnerNameField.setCursorVisible(false);
            messageField.setCursorVisible(false);
            dateField.setCursorVisible(false);
            timeField.setCursorVisible(false);
            addressField.setCursorVisible(false);
            // Locking stops the stickers from being moved or edited while the save runs.
            stickerView.setLocked(true);
            // The snapshot is taken here, on the main thread; only the file is written in the
            // background. Caching has to be enabled before getDrawingCache is called, or no
            // snapshot of the card is built.
            cardLayout.setDrawingCacheEnabled(true);
            // The drawing cache is cropped to its area with alpha, so transparent margins around
            // the card are left out of the saved image.
            Bitmap bitmap = cropToContent(Bitmap.createBitmap(cardLayout.getDrawingCache(true)));
            createBitmap = Bitmap.createBitmap(bitmap);
            cardLayout.setDrawingCacheEnabled(false);
        }

        @Override
        public String doInBackground(String... strArr) {
            try {
                // Files go into a folder in public external storage, which is created on the first
                // save.
                File file = new File(Environment.getExternalStoragePublicDirectory("InvitationEldaVio/").getAbsolutePath());
                if (!file.exists()) {
                    file.mkdirs();
                }
                long currentTimeMillis = System.currentTimeMillis();
                // Each file is named by the current time in milliseconds, so each save normally
                // creates a new file rather than overwriting the last one.
                this.outputFile = new File(file, currentTimeMillis + ".jpg");
                this.outputFile.createNewFile();
                FileOutputStream fileOutputStream = new FileOutputStream(this.outputFile);
                Log.e("imagefile", this.outputFile + " :::");
                // Quality 100 is the highest JPEG setting, and the JPEG keeps no alpha channel.
                createBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.close();
                // This returns null on success as well as on failure. onPostExecute tells the two
                // apart by outputFile, which a failure sets back to null.
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("message", e.getMessage() + " ::");
                this.outputFile = null;
                return null;
            }
        }

        @Override
        public void onPostExecute(String str) {
            // Undoes onPreExecute before either branch below: the overlay is hidden, controls are
            // re-enabled, cursors are shown and stickers are unlocked.
            progressLayout.setVisibility(View.GONE);
            if (profilePic.getVisibility() == View.VISIBLE) {
                profilePic.setEnabled(true);
            }
            if (messageField.getVisibility() == View.VISIBLE) {
                messageField.setEnabled(true);
            }
            firstNameField.setEnabled(true);
            partnerNameField.setEnabled(true);
            dateField.setEnabled(true);
            timeField.setEnabled(true);
            addressField.setEnabled(true);
            fontButton.setEnabled(true);
            stickerButton.setEnabled(true);
            editButton.setEnabled(true);
            firstNameField.setCursorVisible(true);
            andLabel.setCursorVisible(true);
            partnerNameField.setCursorVisible(true);
            messageField.setCursorVisible(true);
            dateField.setCursorVisible(true);
            timeField.setCursorVisible(true);
            addressField.setCursorVisible(true);
            stickerView.setLocked(false);
            // outputFile is null when the save failed; then there is no card to preview.
            if (this.outputFile == null) {
                Toast.makeText(EngageTemplateCardss.this, "Could not save the card", Toast.LENGTH_SHORT).show();
                return;
            }
            // Preview receives the saved JPEG's absolute path in the image extra.
            Intent intent = new Intent(EngageTemplateCardss.this, Preview.class);
            intent.putExtra("image", this.outputFile.getAbsolutePath());
            startActivity(intent);
        }
    }
}
