/*
 * Builds a wedding invitation card on screen and saves it as a JPEG. onCreate inflates one of
 * fifteen template layouts into a container, chosen by the "position" intent extra, and then binds
 * the field ids that every template shares. After that, onClick, the focus and touch listeners and
 * several dialogs edit that one set of fields: text, date, time, colour, font, stickers and a
 * cropped profile image. Saving runs through SaveImageTask, either at once or after the
 * interstitial ad closes. The task captures the card view as a bitmap, writes it to public storage
 * and opens Preview with the file path.
 */
package renvaro.eldavio.greetingcardmakers;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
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

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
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
 * The activity is its own View.OnClickListener, so the single onClick switch on view ids serves
 * every view registered in onCreate. All the view fields below are assigned in onCreate, and the
 * handlers read them without null checks.
 */
public class WeddTemplateCardss extends AppCompatActivity implements View.OnClickListener {

    public TextView andText;
    public TextView dateLabel;
    public TextView timeLabel;
    public EditText messageField;
    /**
     * The image view at R.id.profile_pic. Tapping it starts the pick-and-crop flow, and
     * onActivityResult puts the cropped square image into it.
     */
    public PSImgView profileImage;
    public MessageAdapter messageAdapter;
    public TextView titleText;
    public ImageView backgroundImage;
    public ImageView saveButton;
    public AdView adView;
    public ImageView stickerButton;
    public ImageView fontButton;
    public EditText firstNameField;
    /**
     * currentYear, monthOfYear and dayOfMonth are set to today each time the date field is tapped,
     * and only seed the picker's first selection. monthOfYear is zero-based, as Calendar.MONTH is.
     */
    public int currentYear;
    public ImageView textSizeButton;
    public int monthOfYear;
    public EditText addressField;
    public ImageView editButton;
    public RelativeLayout templateContainer;
    public RelativeLayout progressLayout;
    public LinearLayout optionsLayout;
    public TextView addressLabel;
    public RelativeLayout cardLayout;
    public RelativeLayout mainLayout;
    public StickerView stickerView;
    /**
     * Taken from the "position" extra, or 0 when the extra or the whole extras bundle is missing.
     * Only the values 0 to 14 inflate a template in onCreate's switch.
     */
    public int templatePosition;
    public EditText partnerNameField;
    public ProgressDialog progressDialog;
    public InterstitialAd interstitialAd;
    public RecyclerView stickerRecycler;
    public EditText dateField;
    public EditText timeField;
    public int dayOfMonth;
    public StickerAdapter stickerAdapter;

    public FontAdapter fontAdapter;
    /**
     * Asset paths read from R.array.fontype. The font dialog's selected position indexes straight
     * into this array, so the array order must match the FontAdapter list.
     */
    public String fontnames[];

    /**
     * The 71 sticker drawables in grid order. onStickerSelected looks up the drawable by the
     * adapter position in this same list, so the order here decides which sticker a grid cell
     * adds.
     */
    public ArrayList<Integer> stickerIds = new ArrayList<>(Arrays.asList(
            R.drawable.sticker_1, R.drawable.sticker_2, R.drawable.sticker_3, R.drawable.sticker_4,
            R.drawable.sticker_5, R.drawable.sticker_6, R.drawable.sticker_7, R.drawable.sticker_8,
            R.drawable.sticker_9, R.drawable.sticker_10, R.drawable.sticker_11, R.drawable.sticker_12,
            R.drawable.sticker_13, R.drawable.sticker_14, R.drawable.sticker_15, R.drawable.sticker_16,
            R.drawable.sticker_17, R.drawable.sticker_18, R.drawable.sticker_19, R.drawable.sticker_20,
            R.drawable.sticker_21, R.drawable.sticker_22, R.drawable.sticker_23, R.drawable.sticker_24,
            R.drawable.sticker_25, R.drawable.sticker_26, R.drawable.sticker_27, R.drawable.sticker_28,
            R.drawable.sticker_29, R.drawable.sticker_30, R.drawable.sticker_31, R.drawable.sticker_32,
            R.drawable.sticker_33, R.drawable.sticker_34, R.drawable.sticker_35, R.drawable.sticker_36,
            R.drawable.sticker_37, R.drawable.sticker_38, R.drawable.sticker_39, R.drawable.sticker_40,
            R.drawable.sticker_41, R.drawable.sticker_42, R.drawable.sticker_43, R.drawable.sticker_44,
            R.drawable.sticker_45, R.drawable.sticker_46, R.drawable.sticker_47, R.drawable.sticker_48,
            R.drawable.sticker_49, R.drawable.sticker_50, R.drawable.sticker_51, R.drawable.sticker_52,
            R.drawable.sticker_53, R.drawable.sticker_54, R.drawable.sticker_55, R.drawable.sticker_56,
            R.drawable.sticker_57, R.drawable.sticker_58, R.drawable.sticker_59, R.drawable.sticker_60,
            R.drawable.sticker_61, R.drawable.sticker_62, R.drawable.sticker_63, R.drawable.sticker_64,
            R.drawable.sticker_65, R.drawable.sticker_66, R.drawable.sticker_67, R.drawable.sticker_68,
            R.drawable.sticker_69, R.drawable.sticker_70, R.drawable.sticker_71));

    /**
     * Handles both steps of the profile-image flow. A REQUEST_PICK result starts the crop
     * activity, and the REQUEST_CROP result is then shown in profileImage. Other request codes are
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {

        super.onActivityResult(requestCode, resultCode, data);

        Log.e("requestcode",requestCode+" :::");
        Log.e("resultcode",resultCode+" :::");

        // REQUEST_PICK: image picked, REQUEST_CROP: crop finished
        if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
            // The picked image's URI becomes the crop input. A cancelled pick fails the RESULT_OK
            // check above, so data is only read on success.
            Uri src = data.getData();
            // Every crop writes to the same file, "cropped" in the app cache directory, so each
            // new crop replaces the previous one.
            Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped"));

            Log.e("destination",destination + " :::");

            // The crop intent is built by hand: input URI as data, output file in EXTRA_OUTPUT,
            // and aspect_x and aspect_y both 1, which forces a square crop.
            Intent i = new Intent();

            i.setData(src);
            i.putExtra(MediaStore.EXTRA_OUTPUT, destination);
            i.putExtra("aspect_x", 1);
            i.putExtra("aspect_y", 1);
            i.setClass(this, CropImageActivity.class);
            startActivityForResult(i, Crop.REQUEST_CROP);
        } else if (requestCode == Crop.REQUEST_CROP) {
            if (resultCode == RESULT_OK) {
                // Clearing the drawable first matters because every crop returns the same output
                // URI. ImageView.setImageURI skips reloading a URI equal to the one it already
                // holds, and setting a null drawable resets that stored URI.
                profileImage.setImageDrawable(null);
                // The output is a file URI, so getFileFromUri returns the File directly and its
                // EXIF orientation is read. For example, ORIENTATION_ROTATE_90 gives 90, and the
                // view is then turned 90 degrees.
                int rotation= getExifRotation(getFileFromUri(getContentResolver(),(Uri) data.getParcelableExtra(MediaStore.EXTRA_OUTPUT)));
                Log.e("rotation",rotation + " :::");
                profileImage.setImageURI((Uri) data.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
                profileImage.setRotation(rotation);

            } else if (resultCode == Crop.RESULT_ERROR) {
                // On a crop error the activity puts the Throwable in the "error" extra, and its
                // message is shown as a toast.
                Toast.makeText(this, ((Throwable) data.getSerializableExtra("error")).getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            // Hides the sticker panel and opens a colour-wheel dialog. Picking a colour on the
            // wheel is only logged; the colour is applied to the card text when OK is pressed.
            case R.id.editbtn:
                optionsLayout.setVisibility(View.GONE);

                final ColorPickerDialogBuilder colorPickerBuilder = ColorPickerDialogBuilder.with(this);
                colorPickerBuilder.setTitle("Choose color");
                colorPickerBuilder.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
                colorPickerBuilder.density(12);
                colorPickerBuilder.i = false;
                colorPickerBuilder.setOnColorSelectedListener(new OnColorSelectedListener() {
                    public void onColorSelected(int i) {
                        Log.e("selectcolor", i + " :::");
                    }

                });

                ColorPickerClickListener colorClickListener = new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i, Integer[] integers) {
                        Log.e("ok",i + " :::");
                        WeddTemplateCardss.this.applyTextColor(i);
                    }
                };
                colorPickerBuilder.setPositiveButton("ok", colorClickListener);

                DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                };
                colorPickerBuilder.setNegativeButton("cancel", cancelListener);

                colorPickerBuilder.build().show();
                break;

            // Seeds the date dialog with today's date. The chosen date replaces the text of
            // dateField.
            case R.id.date:

                Calendar myCalendar = Calendar.getInstance();
                currentYear = myCalendar.get(Calendar.YEAR);
                monthOfYear = myCalendar.get(Calendar.MONTH);
                dayOfMonth = myCalendar.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(
                        WeddTemplateCardss.this, new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                        // DatePicker months are zero-based, so 1 is added. monthOfYear 0 (January)
                        // prints as 1. The parts are joined in day, month, year order with en
                        // dashes.
                        dateField.setText(dayOfMonth + "–" + (monthOfYear + 1) + "–" + year);
                    }
                }, currentYear, monthOfYear, dayOfMonth);

                // Setting the minimum to the current time keeps the user from choosing a past
                // date.
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
                datePickerDialog.show();


                break;

            // Opens the font list in the dialog layout that the message list also uses. Each use
            // shows its own card and hides the "techresumelist" part.
            case R.id.fontype:

                optionsLayout.setVisibility(View.GONE);
                final Dialog fontDialog = new Dialog(this);
                fontDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                fontDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                fontDialog.setContentView(R.layout.activities_dialog);
                fontDialog.setCanceledOnTouchOutside(false);


                final CardView cardview1 = fontDialog.findViewById(R.id.fcard_view1);
                RecyclerView recyclerView = fontDialog.findViewById(R.id.frecycler_view);
                RelativeLayout layout = fontDialog.findViewById(R.id.techresumelist);
                layout.setVisibility(View.GONE);
                cardview1.setVisibility(View.VISIBLE);


                // Each selection loads the typeface from assets again and sets it on every text
                // and label view of the card, then closes the dialog.
                fontAdapter = new FontAdapter(new FontAdapter.FontSelectListener() {
                    @Override
                    public void onFontSelected(Integer position) {

                        Typeface typeface = Typeface.createFromAsset(getAssets(), fontnames[position]);
                        messageField.setTypeface(typeface);
                        firstNameField.setTypeface(typeface);
                        andText.setTypeface(typeface);
                        partnerNameField.setTypeface(typeface);
                        dateField.setTypeface(typeface);
                        timeField.setTypeface(typeface);
                        addressField.setTypeface(typeface);
                        timeField.setTypeface(typeface);
                        dateField.setTypeface(typeface);
                        titleText.setTypeface(typeface);
                        dateLabel.setTypeface(typeface);
                        timeLabel.setTypeface(typeface);
                        addressLabel.setTypeface(typeface);
                        fontDialog.dismiss();

                    }
                }, this);

                recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(fontAdapter);
                messages.clear();
                fontAdapter.notifyDataSetChanged();
                fontDialog.show();
                // setCancelable runs after setCanceledOnTouchOutside(false), so the back key
                // closes the dialog but a touch outside it does not.
                fontDialog.setCancelable(true);

                break;

            // Tapping the card background hides the soft keyboard. The fields then lose
            // focusability through the keyboard-visibility listener set in onCreate.
            case R.id.mainlayout:
                hideKeyboard();
                break;

            // Shows the panel that holds the sticker grid. A sticker pick, the colour and font
            // buttons, a save and the back key hide it again.
            case R.id.sticker:
                optionsLayout.setVisibility(View.VISIBLE);
                break;

            case R.id.profile_pic:
                // Starts the image picker with Crop.REQUEST_PICK. The result arrives in
                // onActivityResult.
                Crop.pickImage(WeddTemplateCardss.this);
                break;

            case R.id.time:

                // The calendar starts at the current time and is reused by the listener. Only its
                // hour and minute are changed there, and the format prints nothing else.
                final Calendar calendar = Calendar.getInstance();
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                // "hh:mm a" is a 12-hour clock with an AM/PM marker. Hour 14 and minute 5 format
                // as "02:05 PM"; the marker text depends on the default locale.
                final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm a");

                TimePickerDialog timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hour, int minute) {

                        calendar.set(Calendar.HOUR_OF_DAY, hour);
                        calendar.set(Calendar.MINUTE, minute);
                        String strTime = simpleDateFormat.format(calendar.getTime());
                        timeField.setText(strTime);
                    }

                }, hour, minute, false);

                timePickerDialog.show();

                break;

            case R.id.savebtn:
                // When interstitialAd.isLoaded() returns true, the save is not started here. The progress
                // dialog shows, interstitialAd.show() runs after 5000 ms, and the save is then
                // started by the listener set in onCreate, which also dismisses the dialog.
                // Otherwise the image is saved at once.
                if (interstitialAd.isLoaded()) {
                    progressDialog.show();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            interstitialAd.show();
                        }
                    }, 5000);
                } else {
                    // The sticker panel is hidden before the task captures the card.
                    optionsLayout.setVisibility(View.GONE);
                    WeddTemplateCardss.SaveImageTask checkBeforExecuting = new WeddTemplateCardss.SaveImageTask();
                    checkBeforExecuting.execute();
                }
                break;
        }
    }

    /**
     * Sets up ads and the progress dialog, inflates the chosen template, binds the shared fields
     * and registers every listener. The handlers in this class assume all of this has run.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_making_layout);

        // The banner ad and the interstitial each get their own request. The interstitial is
        // requested here so it may be loaded by the time Save is tapped.
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen6));
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Loading");
        progressDialog.setMessage("Wait while loading...");
        progressDialog.setCancelable(false);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest1);
        // onAdClosed is the only place a deferred save starts. No new ad is requested after this
        // one, and an interstitial can be shown once, so later saves take the direct path in
        // onClick.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                progressDialog.dismiss();
                optionsLayout.setVisibility(View.GONE);
                SaveImageTask checkBeforExecuting = new SaveImageTask();
                checkBeforExecuting.execute();
            }
        });

        templateContainer = (RelativeLayout) findViewById(R.id.rel);
        optionsLayout = (LinearLayout) findViewById(R.id.linlay);
        stickerRecycler = (RecyclerView) findViewById(R.id.recyclerview);
        stickerView = (StickerView) findViewById(R.id.sticker_view);
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressbar);
        progressLayout = (RelativeLayout) findViewById(R.id.progresslayout);
        // progressLayout stays hidden except while SaveImageTask runs.
        progressLayout.setVisibility(View.GONE);

        fontnames = getResources().getStringArray(R.array.fontype);

        SharedPreferences sharedPreferences = getSharedPreferences("mypref", MODE_PRIVATE);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // category_position is read but not used anywhere else in this class.
            templatePosition = extras.getInt("position", 0);
            int category_position = extras.getInt("category", 0);
        }

        // Several positions share one layout and differ only in background. wedd_1 serves 0 and 2,
        // and wedd_7 serves 6, 7, 8, 12 and 13.
        switch (templatePosition) {
            case 0:
                // Inflating with a null parent ignores the template root's own layout_ attributes;
                // addView then gives it the container's default layout params.
                templateContainer.addView(LayoutInflater.from(this).inflate(R.layout.wedd_1, null));
                // findViewById searches the whole activity hierarchy, so it finds imgbg inside the
                // template only after addView has attached it.
                backgroundImage = (ImageView) findViewById(R.id.imgbg);
                backgroundImage.setBackgroundResource(R.drawable.w1);

                break;
            case 1:
                templateContainer.addView(LayoutInflater.from(this).inflate(R.layout.wedd_2, null));
                break;
            case 2:
                templateContainer.addView(LayoutInflater.from(this).inflate(R.layout.wedd_1, null));
                backgroundImage = (ImageView) findViewById(R.id.imgbg);
                backgroundImage.setBackgroundResource(R.drawable.w3);
                break;
            case 3:
                templateContainer.addView(LayoutInflater.from(this).inflate(R.layout.wedd_4, null));
                break;

            case 4:
                templateContainer.addView(LayoutInflater.from(this).inflate(R.layout.wedd_5, null));
                break;

            case 5:
                templateContainer.addView(LayoutInflater.from(this).inflate(R.layout.wedd_6, null));
                break;

            case 6:
                templateContainer.addView(LayoutInflater.from(this).inflate(R.layout.wedd_7, null));
                backgroundImage = (ImageView) findViewById(R.id.imgbg);
                backgroundImage.setBackgroundResource(R.drawable.w7);
                break;

            case 7:
                templateContainer.addView(LayoutInflater.from(this).inflate(R.layout.wedd_7, null));
                backgroundImage = (ImageView) findViewById(R.id.imgbg);
                backgroundImage.setBackgroundResource(R.drawable.w8);
                break;

            case 8:
                templateContainer.addView(LayoutInflater.from(this).inflate(R.layout.wedd_7, null));
                backgroundImage = (ImageView) findViewById(R.id.imgbg);
                backgroundImage.setBackgroundResource(R.drawable.w9);
                break;

            case 9:
                templateContainer.addView(LayoutInflater.from(this).inflate(R.layout.wedd_10, null));
                break;

            case 10:
                templateContainer.addView(LayoutInflater.from(this).inflate(R.layout.wedd_11, null));
                break;

            case 11:
                templateContainer.addView(LayoutInflater.from(this).inflate(R.layout.wedd_12, null));
                break;

            case 12:
                templateContainer.addView(LayoutInflater.from(this).inflate(R.layout.wedd_7, null));
                backgroundImage = (ImageView) findViewById(R.id.imgbg);
                backgroundImage.setBackgroundResource(R.drawable.w13);
                break;

            case 13:
                templateContainer.addView(LayoutInflater.from(this).inflate(R.layout.wedd_7, null));
                backgroundImage = (ImageView) findViewById(R.id.imgbg);
                backgroundImage.setBackgroundResource(R.drawable.w14);
                break;

            case 14:
                templateContainer.addView(LayoutInflater.from(this).inflate(R.layout.wedd_15, null));
                break;


        }

        // These lookups expect every template layout to define the same ids, because the handlers
        // bind to whichever template was inflated.
        profileImage = (PSImgView) findViewById(R.id.profile_pic);

        firstNameField = (EditText) findViewById(R.id.firstname);
        partnerNameField = (EditText) findViewById(R.id.pname);
        messageField = (EditText) findViewById(R.id.edtmsg);
        // dateField and timeField use the ids R.id.date and R.id.time, which are onClick cases.
        // Tapping them opens the pickers instead of typing.
        dateField = (EditText) findViewById(R.id.date);
        timeField = (EditText) findViewById(R.id.time);
        addressField = (EditText) findViewById(R.id.address);

        saveButton = (ImageView) findViewById(R.id.savebtn);
        mainLayout = (RelativeLayout) findViewById(R.id.mainlayout);


        fontButton = (ImageView) findViewById(R.id.fontype);
        titleText = (TextView) findViewById(R.id.title);
        andText = (TextView) findViewById(R.id.and);
        dateLabel = (TextView) findViewById(R.id.txtdate);
        timeLabel = (TextView) findViewById(R.id.txttime);
        addressLabel = (TextView) findViewById(R.id.txtaddress);
        stickerButton = (ImageView) findViewById(R.id.sticker);


        // cardLayout is the view that SaveImageTask captures, so only what is drawn inside it ends
        // up in the saved image.
        cardLayout = (RelativeLayout) findViewById(R.id.mainlayout1);

        textSizeButton = (ImageView) findViewById(R.id.edttextsize);

        SeekBar seekBar = (SeekBar) findViewById(R.id.seekbar);

        editButton = (ImageView) findViewById(R.id.editbtn);
        profileImage.setOnClickListener(this);
        dateField.setOnClickListener(this);
        timeField.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        fontButton.setOnClickListener(this);
        stickerButton.setOnClickListener(this);
        textSizeButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        mainLayout.setOnClickListener(this);

        final float a = dateField.getTextSize();
        final float b = timeField.getTextSize();
        final float c = dateLabel.getTextSize();
        final float d = timeField.getTextSize();
        final float e = timeLabel.getTextSize();
        final float f = timeField.getTextSize();
        final float g = addressLabel.getTextSize();
        final float h = timeField.getTextSize();
        final float i = addressField.getTextSize();
        final float j = timeField.getTextSize();
        final float k = firstNameField.getTextSize();
        final float l = timeField.getTextSize();
        final float m = partnerNameField.getTextSize();
        final float o = timeField.getTextSize();
        final float p = andText.getTextSize();
        final float r = timeField.getTextSize();
        final float s = messageField.getTextSize();
        final float t = timeField.getTextSize();


        // A sticker pick sets the three corner icons on the sticker view: delete at top left, zoom
        // at bottom right and flip at top right. It then adds the chosen drawable as a new sticker
        // and hides the panel.
        stickerAdapter = new StickerAdapter(getApplicationContext(), stickerIds, new StickerAdapter.StickerSelectListener() {
            @Override
            public void onStickerSelected(int stickerRes, int position) {

                BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(WeddTemplateCardss.this, R.drawable.sticker_ic_close_white_18dp),
                        BitmapStickerIcon.LEFT_TOP);
                deleteIcon.setIconEvent(new DeleteIconEvent());
                BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(WeddTemplateCardss.this, R.drawable.sticker_ic_scale_white_18dp),
                        BitmapStickerIcon.RIGHT_BOTOM);
                zoomIcon.setIconEvent(new ZoomIconEvent());
                BitmapStickerIcon flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(WeddTemplateCardss.this, R.drawable.sticker_ic_flip_white_18dp),
                        BitmapStickerIcon.RIGHT_TOP);
                flipIcon.setIconEvent(new FlipHorizontallyEvent());
                stickerView.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon));

                int id = stickerIds.get(position);
                Drawable stickerDrawable = getResources().getDrawable(id);
                Log.e("position1", position + " :::" + id + "..." + stickerDrawable);

                stickerView.addSticker(new DrawableSticker(stickerDrawable));
                optionsLayout.setVisibility(View.GONE);
            }
        });

        // The sticker grid has three columns.
        stickerRecycler.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        stickerRecycler.setAdapter(stickerAdapter);

        // A double tap on the message field opens the list of ready-made messages. Choosing one
        // replaces the field's text and closes the dialog.
        final GestureDetector gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {

                Log.e("doubleclick", "doubleclick");

                final Dialog messageDialog = new Dialog(WeddTemplateCardss.this);
                messageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                messageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                messageDialog.setContentView(R.layout.activities_dialog);
                messageDialog.setCanceledOnTouchOutside(false);

                final CardView cardView = messageDialog.findViewById(R.id.bcard_view);
                RecyclerView recyclerView = messageDialog.findViewById(R.id.brecycler_view);

                RelativeLayout layout = messageDialog.findViewById(R.id.techresumelist);
                layout.setVisibility(View.GONE);
                cardView.setVisibility(View.VISIBLE);


                messageAdapter = new MessageAdapter(messages, new MessageAdapter.MessageSelectListener() {
                    @Override
                    public void onMessageSelected(MessageItem item) {
                        messageField.setText(item.text);
                        messageDialog.dismiss();
                    }
                });

                recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(messageAdapter);
                // The list is cleared before populateMessages appends its 15 entries. Without the
                // clear, a second double tap would show 30 items.
                messages.clear();
                messageAdapter.notifyDataSetChanged();
                populateMessages();
                messageDialog.show();
                messageDialog.setCancelable(true);

                // Returning true consumes the double tap, so it does not reach the EditText as an
                // ordinary touch.
                return true;

            }

        });


        // The editable fields start non-focusable, so they cannot take focus on their own. Each
        // touch listener makes its field focusable in touch mode and returns false, so the
        // EditText still handles the tap and gains focus. The focus listener then shows the
        // keyboard.
        firstNameField.setFocusable(false);
        firstNameField.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                firstNameField.setFocusableInTouchMode(true);

                return false;
            }
        });

        partnerNameField.setFocusable(false);
        partnerNameField.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                partnerNameField.setFocusableInTouchMode(true);

                return false;
            }
        });


        messageField.setFocusable(false);
        messageField.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                messageField.setFocusableInTouchMode(true);
                // The message field returns the gesture detector's result. A double tap is
                // consumed and opens the message list, while other touches return false and reach
                // the EditText.
                return gestureDetector.onTouchEvent(motionEvent);
            }


        });


        addressField.setFocusable(false);
        addressField.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                addressField.setFocusableInTouchMode(true);

                return false;
            }
        });

        // On focus the keyboard is shown and the hint is cleared, so the hint does not sit beside
        // typed text. On losing focus the sample hint is restored.
        firstNameField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {

                    showKeyboard(WeddTemplateCardss.this);
                    firstNameField.setHint(null);

                } else {

                    firstNameField.setHint("Mr.Patel");
                }
            }
        });

        partnerNameField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {

                    showKeyboard(WeddTemplateCardss.this);
                    partnerNameField.setHint(null);


                } else {

                    partnerNameField.setHint("Mrs.Patel");
                }
            }
        });


        messageField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {

                    showKeyboard(WeddTemplateCardss.this);
                    messageField.setHint(null);

                } else {

                    messageField.setHint("We request the pleasure of your company at our wedding party.");
                }
            }
        });

        addressField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {

                    showKeyboard(WeddTemplateCardss.this);
                    addressField.setHint(null);

                } else {

                    addressField.setHint("ex.Navsari");
                }
            }
        });

        // drop focus from the text fields once the keyboard closes
        KeyboardVisibilityEvent.setEventListener(this, new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isopen) {

                // setFocusable(false) also clears focus from a focused field. The focus listeners
                // above then restore each hint, and the next touch re-enables focus.
                if (!isopen) {

                    firstNameField.setFocusable(false);
                    partnerNameField.setFocusable(false);
                    messageField.setFocusable(false);
                    addressField.setFocusable(false);

                }
            }
        });





        // One second after creation, a spotlight on the message field points out the double-tap
        // message list. It is only shown when the inflated template makes that field visible.
        if (messageField.getVisibility() == View.VISIBLE) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {



                    tutorialHelper = SpotlightSequence.getInstance(WeddTemplateCardss.this, null);
                    tutorialHelper.addSpotlight(messageField, "MsgModel", "Double click and open message list", "switch_intro").startSequence();
                }
            }, 1000);
        }

    }

    /**
     * Created in the delayed runnable in onCreate, which starts the spotlight sequence on the
     * message field.
     */
    public SpotlightSequence tutorialHelper;
    /**
     * Shared backing list of the message dialog's adapter. It is cleared and refilled on each
     * double tap.
     */
    public List<MessageItem> messages = new ArrayList<MessageItem>();


    /**
     * Appends the 15 sample messages and notifies messageAdapter. It must be called only after
     * messageAdapter exists, as onDoubleTap does.
     */
    public void populateMessages() {


        messages.add(new MessageItem("We request the pleasure of your company at our wedding party."));
        messages.add(new MessageItem("we request your gracious presence at our wedding."));
        messages.add(new MessageItem("We invite you on the auspicious day when we start a new life to witness the event."));
        messages.add(new MessageItem("Please grace the occasion of their marriage on (Date) at (venue). "));
        messages.add(new MessageItem("We are very happy as we are getting married.Do the honor by coming to our wedding party."));
        messages.add(new MessageItem("Please join us for the marriage of our daughter. "));
        messages.add(new MessageItem("Please celebrate with us the freshness of new life and new love as we exchange our wedding vows."));
        messages.add(new MessageItem("Please be at our wedding and shower your blessings on us."));
        messages.add(new MessageItem("Please be there to bless the new couple for a successful married life."));
        messages.add(new MessageItem("Please be at the function when we unite in the divine bond of marriage. "));
        messages.add(new MessageItem("We would regard it as a blessing if you come at the wedding and wish us."));
        messages.add(new MessageItem("We have chosen to start a new life together. Please be at our wedding and do us the honor."));
        messages.add(new MessageItem("We are turning a new chapter of our life. So, we invite you at our wedding to celebrate."));
        messages.add(new MessageItem("Love has decided to bind us together in the sanctity of marriage. Please be a guest at our wedding party."));
        messages.add(new MessageItem("He asked and she said ‘yes' and now they will take the vows together. Please be at (bride's name) and (groom's name) wedding."));

        messageAdapter.notifyDataSetChanged();

    }

    /**
     * Maps the EXIF orientation tag to degrees. The 90, 180 and 270 rotations map to their values.
     * A null file, a missing tag, a flip orientation or an IOException all give 0.
     */
    public int getExifRotation(File imageFile)
    {

        if (imageFile == null) return 0;
        try{
            ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            switch(orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
            }
        }catch(IOException e){
            return 0;
        }
        return 0;
    }

    /**
     * Returns the smallest sub-bitmap holding every pixel with alpha above 0, found by checking
     * each pixel with getPixel. For a 100x50 bitmap whose visible pixels span x 10 to 89 and y 5
     * to 44, the result starts at (10,5) and is 80x40. If no pixel is visible, xMax stays at -1
     * and null is returned.
     */
    public Bitmap trimTransparent(Bitmap bitmap) {

        int w0 = bitmap.getWidth();
        int h0 = bitmap.getHeight();

        int xMin = w0, xMax = -1;
        int yMin = h0, yMax = -1;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (((bitmap.getPixel(x, y) >> 24) & 0xFF) > 0) {
                    if (x < xMin)
                        xMin = x;
                    if (x > xMax)
                        xMax = x;
                    if (y < yMin)
                        yMin = y;
                    if (y > yMax)
                        yMax = y;
                }
            }
        }
        if ((xMax < xMin) || (yMax < yMin)) {
            return null;
        } // Image is fully transparent
        else
            return Bitmap.createBitmap(bitmap, xMin, yMin, xMax - xMin + 1, yMax - yMin + 1);
    }

    /**
     * Turns a URI into a File. A file URI gives its path directly. A content URI is resolved by
     * querying the media data column, except under one specific authority prefix, where the
     * display name column is read. Any other scheme, an empty result or an exception gives null,
     * and the cursor is always closed.
     */
    public File getFileFromUri(ContentResolver resolver, Uri uri){
        if(uri==null){
            return null;
        }
        if("file".equals(uri.getScheme())){
            return new File(uri.getPath());
        }

        if(!"content".equals(uri.getScheme())){
            return null;
        }

        Cursor cursor = null;
        try{
            cursor = resolver.query(uri, new String[] {MediaStore.Images.ImageColumns.DATA,MediaStore.Images.ImageColumns.DISPLAY_NAME}, null, null, null);
            if(cursor!=null&&cursor.moveToFirst()){
                int columnIndex = cursor.getColumnIndex(uri.toString().startsWith("content://com.google.android.gallery3d")?MediaStore.Images.ImageColumns.DISPLAY_NAME:MediaStore.Images.ImageColumns.DATA);
                if(columnIndex!=-1){
                    String filePath = cursor.getString(columnIndex);
                    if(!TextUtils.isEmpty(filePath)){
                        return new File(filePath);
                    }
                }
            }
            return null;
        }catch(IllegalArgumentException e){
            return null;
        }catch(SecurityException e){
            return null;
        }catch(Throwable e){
            e.printStackTrace();
        }finally{
            if(cursor!=null)
                cursor.close();
        }
        return null;
    }

    /**
     * Asks the input method to show the keyboard for whatever view currently has focus. It is
     * called from the focus listeners, so that view is the field that just gained focus.
     */
    public void showKeyboard(Activity activity){
        InputMethodManager keyboardService = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        keyboardService.showSoftInput(activity.getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * The 0xFFFFFF mask drops the alpha byte before formatting. For example, 0x80FF0000 becomes
     * "#FF0000", which parses back as opaque red, so applied colours are always fully opaque. The
     * colour goes to both the hint and text colours of the fields, and to the text colour of the
     * labels.
     */
    public void applyTextColor(int i) {

        String hexColor = String.format("#%06X", (0xFFFFFF & i));
        firstNameField.setHintTextColor(Color.parseColor(hexColor));
        andText.setHintTextColor(Color.parseColor(hexColor));
        partnerNameField.setHintTextColor(Color.parseColor(hexColor));
        messageField.setHintTextColor(Color.parseColor(hexColor));
        dateField.setHintTextColor(Color.parseColor(hexColor));
        timeField.setHintTextColor(Color.parseColor(hexColor));
        addressField.setHintTextColor(Color.parseColor(hexColor));
        firstNameField.setTextColor(Color.parseColor(hexColor));
        andText.setTextColor(Color.parseColor(hexColor));
        partnerNameField.setTextColor(Color.parseColor(hexColor));
        messageField.setTextColor(Color.parseColor(hexColor));
        dateLabel.setTextColor(Color.parseColor(hexColor));

        dateField.setTextColor(Color.parseColor(hexColor));
        dateField.setTextColor(Color.parseColor(hexColor));
        timeLabel.setTextColor(Color.parseColor(hexColor));
        timeField.setTextColor(Color.parseColor(hexColor));
        addressLabel.setTextColor(Color.parseColor(hexColor));
        addressField.setTextColor(Color.parseColor(hexColor));
    }

    /**
     * The first back press only closes an open sticker panel. Otherwise a confirmation dialog asks
     * before leaving the editor, and "yes" finishes the activity.
     */
    public void onBackPressed() {

        if (optionsLayout.getVisibility() == View.VISIBLE) {
            optionsLayout.setVisibility(View.GONE);
        } else {

            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.delete_popup);
            dialog.setCanceledOnTouchOutside(false);


            FrameLayout framelay1 = (FrameLayout) dialog.findViewById(R.id.framelay1);
            ImageView btnno = (ImageView) dialog.findViewById(R.id.no1);
            ImageView btnyes = (ImageView) dialog.findViewById(R.id.yes1);

            FrameLayout framelay = (FrameLayout) dialog.findViewById(R.id.framelay);

            // The delete_popup layout holds two variants. This dialog hides framelay and shows
            // framelay1.
            framelay.setVisibility(View.GONE);
            framelay1.setVisibility(View.VISIBLE);


            btnno.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            btnyes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // finish() does not destroy the activity right away, so dismissing the dialog
                    // afterwards still runs while the window exists.
                    finish();
                    dialog.dismiss();
                }
            });

            dialog.show();
            dialog.setCancelable(true);
        }
    }


    /**
     * Hides the keyboard using the focused view's window token, and does nothing when no view has
     * focus.
     */
    public void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * An inner class, so its steps can reach the activity's views. onPreExecute runs on the main
     * thread: it locks the editor and captures the card. doInBackground writes the JPEG.
     * onPostExecute runs on the main thread again, unlocks the editor and opens Preview.
     */
    public class SaveImageTask extends AsyncTask<String, String, String> {
        /**
         * iFile is the written file, or null when writing failed. onPostExecute checks this to
         * choose between the toast and the preview.
         */
        public File iFile;
        public Bitmap cropImg;

        public void onPreExecute() {
            // While saving, the editing controls are disabled and the stickers locked so the card
            // cannot change. The text cursors are hidden before the capture so they do not show up
            // in the image.
            progressLayout.setVisibility(View.VISIBLE);

            if (profileImage.getVisibility() == View.VISIBLE) {
                profileImage.setEnabled(false);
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

            firstNameField.setCursorVisible(false);
            andText.setCursorVisible(false);
            partnerNameField.setCursorVisible(false);
            messageField.setCursorVisible(false);
            dateField.setCursorVisible(false);
            timeField.setCursorVisible(false);
            addressField.setCursorVisible(false);
            stickerView.setLocked(true);

            // The card is captured here, on the main thread. The drawing cache is only enabled
            // around the capture. The card is copied and then trimmed to its non-transparent
            // bounds, so blank transparent margins are cut off.
            cardLayout.setDrawingCacheEnabled(true);
            cropImg = Bitmap.createBitmap(trimTransparent(Bitmap.createBitmap(cardLayout.getDrawingCache(true))));
            cardLayout.setDrawingCacheEnabled(false);
        }

        @Override
        public String doInBackground(String... strings) {

            try {

                // The folder is created under the public external storage root if it is missing.
                // Every save goes into this one folder.
                File root = Environment.getExternalStoragePublicDirectory("InvitationEldaVio/");
                if (!root.exists()) {
                    root.mkdirs();
                }
                // The file name is the current time in milliseconds plus ".jpg", which makes each
                // save a new file in the InvitationEldaVio public folder.
                long n = System.currentTimeMillis();
                String fileName = n + ".jpg";
                iFile = new File(root, fileName);
                iFile.createNewFile();
                FileOutputStream out = new FileOutputStream(iFile);
                Log.e("imagefile", iFile + " :::");
                // JPEG at quality 100. JPEG stores no alpha channel, so transparent areas of the
                // card are not kept as transparency.
                cropImg.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();

            } catch (Exception e) {
                e.printStackTrace();
                Log.e("message", e.getMessage() + " ::");
                iFile = null;
            }
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            // Undoes each change made in onPreExecute, whether or not the save succeeded.
            progressLayout.setVisibility(View.GONE);

            if (profileImage.getVisibility() == View.VISIBLE) {
                profileImage.setEnabled(true);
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
            andText.setCursorVisible(true);
            partnerNameField.setCursorVisible(true);
            messageField.setCursorVisible(true);
            dateField.setCursorVisible(true);
            timeField.setCursorVisible(true);
            addressField.setCursorVisible(true);
            stickerView.setLocked(false);
            // iFile is null when the save failed; then there is no card to preview.
            if (iFile == null) {
                Toast.makeText(WeddTemplateCardss.this, "Could not save the card", Toast.LENGTH_SHORT).show();
                return;
            }
            // Preview receives the saved file's absolute path in the "image" extra.
            Intent intent = new Intent(WeddTemplateCardss.this, Preview.class);
            intent.putExtra("image", iFile.getAbsolutePath());
            startActivity(intent);
        }
    }

}
