/*
 * Lets the user fill in a baby-shower invitation template, decorate it and save it as a JPEG.
 * onCreate inflates one template layout into contentLayout, chosen by the "position" intent extra,
 * then binds that template's fields and buttons to this activity as their click listener. onClick
 * routes each tap by view id to one of several actions: a date or time picker, the colour picker
 * that feeds applyTextColor, the font list, the sticker panel, the photo pick-and-crop flow that
 * ends in onActivityResult, or SaveImageTask. SaveImageTask disables editing, captures cardLayout
 * and trims its transparent border on the main thread, writes the JPEG in the background, then
 * re-enables editing and opens Preview with the file path. The messages list is shared by
 * loadMessages and the message dialog that opens on a double tap.
 */
package renvaro.eldavio.greetingcardmakers;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.provider.OpenableColumns;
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
 * Every view registered with setOnClickListener(this) in onCreate is handled by onClick, which
 * dispatches on the view id.
 */
public class ShowerTemplateCardss extends AppCompatActivity implements  View.OnClickListener{

    /**
     * Container into which onCreate inflates exactly one template layout.
     */
    public RelativeLayout contentLayout;
    public ImageView backgroundImage;
    /**
     * Sticker grid panel; the sticker button shows it, while a sticker pick, the colour, font and
     * save actions, and the back key hide it.
     */
    public LinearLayout optionsPanel;
    public RecyclerView recyclerView;
    public RelativeLayout progressLayout;
    public StickerView stickerView;
    public RelativeLayout mainLayout;
    /**
     * Template index from the "position" extra; it stays 0 when the intent has no extras, so the
     * first template is the default.
     */
    public int templatePosition;
    /**
     * These views come from the inflated template and are used directly in onCreate and the save
     * task, so every template layout has to supply their ids.
     */
    public EditText dateEdit,nameEdit,messageEdit,addressEdit,timeEdit,parentNameEdit;
    public ImageView saveButton;
    public TextView  dateLabel, timeLabel,andText,addressLabel,titleText;
    /**
     * Font asset paths from R.array.fontype, indexed by the position the font adapter reports.
     */
    public String[] fontNames;
    public PSImgView profilePic;
    public ImageView fontTypeButton,stickerButton,editButton,textSizeButton;
    public RelativeLayout cardLayout;
    public StickerAdapter stickerAdapter;
    public FontAdapter fontAdapter;
    /**
     * dayOfMonth, year and month are reset to today each time the date picker opens and only seed
     * that dialog.
     */
    public int dayOfMonth;
    public int year;
    public int month;
    public MessageAdapter messageAdapter;
    /**
     * Shared list behind messageAdapter; the double-tap handler clears it and loadMessages refills
     * it, so it holds one fresh copy of the messages per dialog.
     */
    public List<MessageItem> messages = new ArrayList<>();

    public AdView mAdView;
    public SpotlightSequence sequence;

    /**
     * Seventy-one sticker drawables; the adapter position reported on a pick is used directly as
     * the index into this list.
     */
    public ArrayList<Integer> stickerIds = new ArrayList<>(Arrays.asList(
            R.drawable.sticker_1,R.drawable.sticker_2,R.drawable.sticker_3,R.drawable.sticker_4,
            R.drawable.sticker_5,R.drawable.sticker_6,R.drawable.sticker_7,R.drawable.sticker_8,
            R.drawable.sticker_9, R.drawable.sticker_10,R.drawable.sticker_11,R.drawable.sticker_12,
            R.drawable.sticker_13,R.drawable.sticker_14,R.drawable.sticker_15,R.drawable.sticker_16,
            R.drawable.sticker_17, R.drawable.sticker_18,R.drawable.sticker_19,R.drawable.sticker_20,
            R.drawable.sticker_21,R.drawable.sticker_22,R.drawable.sticker_23,R.drawable.sticker_24,
            R.drawable.sticker_25, R.drawable.sticker_26,R.drawable.sticker_27,R.drawable.sticker_28,
            R.drawable.sticker_29,R.drawable.sticker_30,R.drawable.sticker_31,R.drawable.sticker_32,
            R.drawable.sticker_33, R.drawable.sticker_34,R.drawable.sticker_35,R.drawable.sticker_36,
            R.drawable.sticker_37,R.drawable.sticker_38,R.drawable.sticker_39,R.drawable.sticker_40,
            R.drawable.sticker_41, R.drawable.sticker_42,R.drawable.sticker_43,R.drawable.sticker_44,
            R.drawable.sticker_45,R.drawable.sticker_46,R.drawable.sticker_47,R.drawable.sticker_48,
            R.drawable.sticker_49, R.drawable.sticker_50,R.drawable.sticker_51,R.drawable.sticker_52,
            R.drawable.sticker_53,R.drawable.sticker_54,R.drawable.sticker_55,R.drawable.sticker_56,
            R.drawable.sticker_57, R.drawable.sticker_58,R.drawable.sticker_59,R.drawable.sticker_60,
            R.drawable.sticker_61,R.drawable.sticker_62,R.drawable.sticker_63,R.drawable.sticker_64,
            R.drawable.sticker_65, R.drawable.sticker_66,R.drawable.sticker_67,R.drawable.sticker_68,
            R.drawable.sticker_69, R.drawable.sticker_70,R.drawable.sticker_71
    ));

    /**
     * Two-step photo flow. Request REQUEST_PICK delivers the picked image and starts the crop screen.
     * Request REQUEST_CROP delivers the crop, which is shown in profilePic with its EXIF rotation.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The super call runs first; the two request codes below are then handled here.
        super.onActivityResult(requestCode, resultCode, data);

        Log.e("requestcode", requestCode + " :::");
        Log.e("resultcode", resultCode + " :::");

        // REQUEST_PICK: image picked, start cropping it
        if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
            // On RESULT_OK, getData() carries the URI of the picked image, which becomes the crop
            // input.
            Uri sourceUri = data.getData();
            // The crop output always goes to the same "cropped" file in the cache directory, so
            // each crop overwrites the previous one.
            File f=new File(getCacheDir(), "cropped");
            Uri destinationUri = Uri.fromFile(f);

            Log.e("destination", destinationUri + " :::");

            Intent intent = new Intent();
            intent.setData(sourceUri);
            intent.putExtra("output", destinationUri);
            // Equal aspect_x and aspect_y values of 1 ask the crop screen for a square result.
            intent.putExtra("aspect_x", 1);
            intent.putExtra("aspect_y", 1);
            // The crop activity is started by explicit class, and its result returns to this
            // method under REQUEST_CROP.
            intent.setClass(this, CropImageActivity.class);
            startActivityForResult(intent, Crop.REQUEST_CROP);

        // REQUEST_CROP: cropping finished
        } else if (requestCode == Crop.REQUEST_CROP) {
            if (resultCode == RESULT_OK) {
                // The output URI is the same cache file every time, so the view is cleared first;
                // then setImageURI below loads the new crop instead of keeping the previous image.
                profilePic.setImageDrawable(null);

                final ContentResolver resolver = getContentResolver();
                // The "output" extra is resolved to a File only so that its EXIF orientation can
                // be read.
                Uri inputUri = data.getParcelableExtra("output");
                File outputFile = null;

                if (inputUri != null) {
                    final String scheme = inputUri.getScheme();
                    // The file scheme is the usual case here, because the destination was built
                    // with Uri.fromFile above.
                    if (ContentResolver.SCHEME_FILE.equals(scheme)) {
                        outputFile = new File(inputUri.getPath());
                    } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                        // Failures of the content lookup are swallowed: IllegalArgumentException
                        // and SecurityException silently, and any other Throwable after printing
                        // it. In each case outputFile stays null and the rotation stays 0.
                        try {
                            Cursor cursor = resolver.query(inputUri, new String[]{
                                    MediaStore.MediaColumns.DATA,
                                    OpenableColumns.DISPLAY_NAME
                            }, null, null, null);
                            if (cursor != null) {
                                try {
                                    if (cursor.moveToFirst()) {
                                        // URIs under the gallery3d authority are read through the
                                        // DISPLAY_NAME column; every other content URI is read
                                        // through the DATA column, which holds a file path.
                                        final int index = cursor.getColumnIndex(inputUri.toString().startsWith("content://com.google.android.gallery3d") ?
                                                OpenableColumns.DISPLAY_NAME : MediaStore.MediaColumns.DATA);
                                        // getColumnIndex returns -1 when the provider lacks that
                                        // column, leaving outputFile null.
                                        if (index != -1) {
                                            final String name = cursor.getString(index);
                                            if (!TextUtils.isEmpty(name)) {
                                                outputFile = new File(name);
                                            }
                                        }
                                    }
                                } finally {
                                    // The cursor is closed in finally, so it is released even when
                                    // reading the row throws.
                                    cursor.close();
                                }
                            }
                        } catch (final IllegalArgumentException | SecurityException e) {
                            // Ignore
                        } catch (final Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Default 0 covers a missing file, an unreadable file and an orientation value the
                // switch does not list.
                int rotation = 0;

                if (outputFile != null) {
                    // An IOException while opening the EXIF data is ignored and leaves the
                    // rotation at 0.
                    try {
                        ExifInterface exif = new ExifInterface( outputFile.getAbsolutePath());

                        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                                ExifInterface.ORIENTATION_UNDEFINED);

                        // Maps the EXIF tag to degrees; for example ORIENTATION_ROTATE_90 gives
                        // 90, so the view is turned 90 degrees. Flip, transpose and undefined
                        // values fall through and keep 0.
                        switch(orientation){
                            case ExifInterface.ORIENTATION_NORMAL:
                                rotation = 0;
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                rotation = 90;
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_180:
                                rotation = 180;
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_270:
                                rotation = 270;
                                break;
                        }

                    } catch (IOException e) {

                    }
                }
                Log.e("rotation", rotation + " :::");
                // The bitmap is loaded unrotated; the orientation is applied by rotating the view
                // itself on the next line.
                profilePic.setImageURI(((Uri) data.getParcelableExtra("output")));
                profilePic.setRotation(rotation);
            } else if (resultCode == Crop.RESULT_ERROR) {
                // On a crop error the "error" extra is read as a Throwable and its message is
                // shown in a toast.
                Toast.makeText(this, ((Throwable) data.getSerializableExtra("error")).getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Dispatches every click registered in onCreate by view id; an id with no case here does
     * nothing.
     */
    @Override
    public void onClick(View view) {
        Dialog dialog;
        switch (view.getId()) {
            case R.id.date:
                // The picker opens on today's date, which is also stored into the year, month and
                // dayOfMonth fields.
                final Calendar calendar = Calendar.getInstance();
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months are 0-based, hence month + 1; day 5 with month 2 gives
                        // text starting "5–3–", with en dashes as separators.
                        dateEdit.setText(dayOfMonth + "\u2013" + (month + 1) + "\u2013" + year);
                    }
                }, year, month, dayOfMonth);
                // Setting the minimum to the current time keeps past days from being chosen.
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
                datePickerDialog.show();
                break;

            case R.id.editbtn:
                optionsPanel.setVisibility(View.GONE);

                ColorPickerDialogBuilder colorPicker = ColorPickerDialogBuilder.with(this);
                colorPicker.setTitle("Choose color");
                colorPicker.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
                colorPicker.density(12);
                colorPicker.i = false;

                // Runs while the user browses the wheel, but it only logs; no view changes here.
                colorPicker.setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {
                        Log.e("selectcolor", selectedColor + " :::");

                    }
                });

                ColorPickerClickListener colorSelectedListener = new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        Log.e("ok", selectedColor+" :::");
                        applyTextColor(selectedColor);

                    }

                };

                // positive button of the color picker dialog: the chosen colour reaches
                // applyTextColor only on OK.
                colorPicker.setPositiveButton("ok", colorSelectedListener);

                // negative button of the color picker dialog
                colorPicker.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

                // Nothing is applied on cancel, so the card keeps its current colours.
                colorPicker.build().show();
                break;

            case R.id.fontype:
                optionsPanel.setVisibility(View.GONE);

                // The font dialog stays non-cancelable while it is set up and is made cancelable
                // only after show().
                dialog=new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCancelable(false);
                // activities_dialog is shared with the message dialog: this path shows fcard_view1
                // and hides techresumelist, while the message dialog shows bcard_view instead.
                dialog.setContentView(R.layout.activities_dialog);

                CardView fcardView=(CardView)dialog.findViewById(R.id.fcard_view1);
                RecyclerView frecyclerView =(RecyclerView)dialog.findViewById(R.id.frecycler_view);
                RelativeLayout lin=(RelativeLayout)dialog.findViewById(R.id.techresumelist);

                lin.setVisibility(View.GONE);
                fcardView.setVisibility(View.VISIBLE);

                fontAdapter = new FontAdapter(new FontAdapter.FontSelectListener() {
                    @Override
                    public void onFontSelected(Integer position) {
                        // The reported position indexes fontNames, so the adapter's item count has
                        // to match the string array; the typeface is loaded from the app's assets.
                        Typeface typeface = Typeface.createFromAsset(getAssets(), fontNames[position]);
                        // One typeface goes to every text view on the card; the dialog closes
                        // after a single pick.
                        messageEdit.setTypeface(typeface);
                        nameEdit.setTypeface(typeface);
                        andText.setTypeface(typeface);
                        parentNameEdit.setTypeface(typeface);
                        dateEdit.setTypeface(typeface);
                        timeEdit.setTypeface(typeface);
                        addressEdit.setTypeface(typeface);
                        timeEdit.setTypeface(typeface);
                        dateEdit.setTypeface(typeface);
                        titleText.setTypeface(typeface);
                        dateLabel.setTypeface(typeface);
                        timeLabel.setTypeface(typeface);
                        addressLabel.setTypeface(typeface);
                        dialog.dismiss();
                    }
                },this);

                // Fonts are shown as a vertical list in the dialog's recycler view.
                frecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                frecyclerView.setItemAnimator(new DefaultItemAnimator());
                frecyclerView.setAdapter(fontAdapter);

                messages.clear();
                fontAdapter.notifyDataSetChanged();

                dialog.show();
                dialog.setCancelable(true);
                break;

            case R.id.profile_pic:
                // Opens the image picker with REQUEST_PICK; the flow continues in
                // onActivityResult, which then starts the crop.
                Crop.pickImage(this);
                break;

            case R.id.savebtn:
                optionsPanel.setVisibility(View.GONE);
                // A new task is needed for every save, because an AsyncTask instance can be
                // executed only once.
                new ShowerTemplateCardss.SaveImageTask().execute();
                break;

            case R.id.mainlayout:
                // A tap on the card background closes the soft keyboard.
                hideKeyboard();
                break;

            case R.id.sticker:
                // Only makes the sticker grid visible; a sticker pick or the back key hides it
                // again.
                optionsPanel.setVisibility(View.VISIBLE);
                break;

            case R.id.time:
                // The dialog starts at the current time and uses a 12-hour clock, because the last
                // argument is false.
                final Calendar mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);
                // "hh:mm a" formats 14:05 as "02:05 PM" in an English locale, with the AM/PM
                // marker following the default locale.
                final SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a");

                TimePickerDialog mTimePicker = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        // The same calendar instance is reused, so only the hour and minute change
                        // before formatting.
                        mcurrentTime.set(Calendar.HOUR_OF_DAY, selectedHour);
                        mcurrentTime.set(Calendar.MINUTE, selectedMinute);
                        timeEdit.setText(formatter.format(mcurrentTime.getTime()));
                    }
                }, hour, minute, false);
                mTimePicker.show();
                break;
        }
    }

    /**
     * Appends the 11 stock messages and refreshes messageAdapter. The caller has to create
     * messageAdapter first and clear the list, or the entries are duplicated.
     */
    public void loadMessages() {

        messages.add(new MessageItem("We request the pleasure of your company at our BabyShower party."));
        messages.add(new MessageItem("An adorable baby girl,Is coming to stay,And we're celebrating,With a special shower day."));
        messages.add(new MessageItem("We have been blessed with a boy/girl from above,A precious son/daughter for us to love!"));
        messages.add(new MessageItem("Diapers and bibs, bottles and more That's what Baby Showers are for!"));
        messages.add(new MessageItem("It's time for (Mother's name) to turn in her maternity gear,For diapers, bottles and a teddy bear!"));
        messages.add(new MessageItem("Cute Little Nose, Sweet Little Smile...A Baby is Coming in Just A Short While!"));
        messages.add(new MessageItem("They're expecting a baby, a new bundle of joy A very special gift, be it a girl or a boy!"));
        messages.add(new MessageItem("Today nee prayer, For my beautiful future, My baby shower is here, The honor of your presence is requested!"));
        messages.add(new MessageItem("A baby girl is on the way so let's celebrate with a special day.Please join us for a Baby Shower"));
        messages.add(new MessageItem("We are tickled pink and happy to say…A sweet little pea is on her way!Join us in celebrating at a baby shower party."));
        messages.add(new MessageItem("We are requesting the honor of your presence at our baby shower party. "));

        messageAdapter.notifyDataSetChanged();
    }

    /**
     * Asks the input method to show the soft keyboard for whichever view currently has focus in
     * the given activity.
     */
    public static void showKeyboard(Activity context) {
        final InputMethodManager inputManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(context.getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Returns the smallest sub-bitmap that holds every pixel with alpha above 0, or null when all
     * pixels are fully transparent. Each pixel is read with getPixel, so the cost grows with width
     * times height.
     */
    public Bitmap trimTransparentBorder(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        // The bounds start inverted (min at the size, max at -1), so the first visible pixel sets
        // all four of them.
        int minX = w, minY = h, maxX = -1, maxY = -1;

        for (int i = 0; i < bitmap.getHeight(); i++) {
            for (int j = 0; j < bitmap.getWidth(); j++) {
                // Shifting the ARGB int right by 24 and masking with 255 isolates the alpha byte.
                int alpha = (bitmap.getPixel(j, i) >> 24) & 255;

                if (alpha > 0) {
                    if (j < minX)
                        minX = j;
                    if (j > maxX)
                        maxX = j;
                    if (i < minY)
                        minY = i;
                    if (i > maxY)
                        maxY = i;
                }

            }
        }

        // If no pixel was visible, the max values are still below the min values and there is
        // nothing to crop.
        if ((maxX < minX) || (maxY < minY)) {
            return null;
        }

        // Width and height are inclusive spans; with visible pixels only at (2,3) and (5,7), the
        // crop starts at (2,3) and is 4 wide and 5 high.
        return Bitmap.createBitmap(bitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
    }

    /**
     * Applies one colour to the text of all card fields and labels, and to the hints of the
     * editable fields and andText.
     */
    public void applyTextColor(int selectedColor) {
        int selectcolor = selectedColor;

        // Masking with 0xFFFFFF drops the alpha byte, so the parsed colour is always opaque;
        // 0x80FF0000 becomes "#FF0000", which is solid red.
        String selectedColornew = String.format("#%06X", 0xFFFFFF & selectcolor);

        nameEdit.setHintTextColor(Color.parseColor(selectedColornew));
        andText.setHintTextColor(Color.parseColor(selectedColornew));
        parentNameEdit.setHintTextColor(Color.parseColor(selectedColornew));
        messageEdit.setHintTextColor(Color.parseColor(selectedColornew));
        dateEdit.setHintTextColor(Color.parseColor(selectedColornew));
        timeEdit.setHintTextColor(Color.parseColor(selectedColornew));
        addressEdit.setHintTextColor(Color.parseColor(selectedColornew));

        nameEdit.setTextColor(Color.parseColor(selectedColornew));
        andText.setTextColor(Color.parseColor(selectedColornew));
        parentNameEdit.setTextColor(Color.parseColor(selectedColornew));
        messageEdit.setTextColor(Color.parseColor(selectedColornew));
        dateLabel.setTextColor(Color.parseColor(selectedColornew));
        dateEdit.setTextColor(Color.parseColor(selectedColornew));
        dateEdit.setTextColor(Color.parseColor(selectedColornew));
        timeLabel.setTextColor(Color.parseColor(selectedColornew));
        timeEdit.setTextColor(Color.parseColor(selectedColornew));
        addressLabel.setTextColor(Color.parseColor(selectedColornew));
        addressEdit.setTextColor(Color.parseColor(selectedColornew));
    }

    /**
     * The first back press only closes an open sticker panel; otherwise a confirmation dialog
     * decides whether to leave.
     */
    @Override
    public void onBackPressed() {
        if(optionsPanel.getVisibility()==View.VISIBLE){
            optionsPanel.setVisibility(View.GONE);
        }
        else {
            // The dialog stays non-cancelable until it has been set up and shown.
            Dialog dialog=new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);
            // delete_popup holds two variants: framelay1 is shown and framelay is hidden for this
            // prompt.
            dialog.setContentView(R.layout.delete_popup);

            FrameLayout framelayout=(FrameLayout)dialog.findViewById(R.id.framelay1);
            ImageView no=(ImageView)dialog.findViewById(R.id.no1);
            ImageView yes=(ImageView)dialog.findViewById(R.id.yes1);

            FrameLayout framelay=(FrameLayout)dialog.findViewById(R.id.framelay);
            framelay.setVisibility(View.GONE);
            framelayout.setVisibility(View.VISIBLE);

            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Yes finishes the activity; no only dismisses the dialog and keeps the card
                    // being edited.
                    finish();
                    dialog.dismiss();
                }
            });

            dialog.show();
            dialog.setCancelable(true);
        }

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_making_layout);

        // Loads a banner ad into the layout's AdView with a default request.
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        contentLayout = (RelativeLayout) findViewById(R.id.rel);
        optionsPanel = (LinearLayout) findViewById(R.id.linlay);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        stickerView = (StickerView) findViewById(R.id.sticker_view);
        progressLayout = (RelativeLayout) findViewById(R.id.progresslayout);
        ProgressBar progressBar= (ProgressBar) findViewById(R.id.progressbar);

        // The progress overlay stays hidden until SaveImageTask shows it.
        progressLayout.setVisibility(View.GONE);
        fontNames = getResources().getStringArray(R.array.fontype);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A missing "position" extra also gives 0.
            templatePosition = extras.getInt("position", 0);
            int category = extras.getInt("category", 0);
        }

        // Positions 0 to 6 map to shower_1 to shower_7, and 8, 10, 12, 13 and 14 map to the layout
        // numbered one higher. Any other value, including 7, 9, 11 and out-of-range numbers, falls
        // to the shower_8 branch.
        if (templatePosition == 0) {
            contentLayout.addView(LayoutInflater.from(this).inflate(R.layout.shower_1, null));
        } else if (templatePosition == 1) {
            contentLayout.addView(LayoutInflater.from(this).inflate(R.layout.shower_2, null));
        } else if (templatePosition == 2) {
            contentLayout.addView(LayoutInflater.from(this).inflate(R.layout.shower_3, null));
        } else if (templatePosition == 3) {
            contentLayout.addView(LayoutInflater.from(this).inflate(R.layout.shower_4, null));
        } else if (templatePosition == 4) {
            contentLayout.addView(LayoutInflater.from(this).inflate(R.layout.shower_5, null));
        } else if (templatePosition == 5) {
            contentLayout.addView(LayoutInflater.from(this).inflate(R.layout.shower_6, null));
        } else if (templatePosition == 6) {
            contentLayout.addView(LayoutInflater.from(this).inflate(R.layout.shower_7, null));
        }else if (templatePosition == 8) {
            contentLayout.addView(LayoutInflater.from(this).inflate(R.layout.shower_9, null));
        }else if (templatePosition == 10) {
            contentLayout.addView(LayoutInflater.from(this).inflate(R.layout.shower_11, null));
        }else if (templatePosition == 12) {
            contentLayout.addView(LayoutInflater.from(this).inflate(R.layout.shower_13, null));
        }else if (templatePosition == 13) {
            contentLayout.addView(LayoutInflater.from(this).inflate(R.layout.shower_14, null));
        } else if (templatePosition == 14) {
            contentLayout.addView(LayoutInflater.from(this).inflate(R.layout.shower_15, null));
        }else{
            contentLayout.addView(LayoutInflater.from(this).inflate(R.layout.shower_8, null));
            // shower_8 is shared: positions 7, 9 and 11 swap its imgbg background, and other
            // values keep the layout's own background.
            backgroundImage=(ImageView)findViewById(R.id.imgbg);
            if(templatePosition == 7){
                backgroundImage.setBackgroundResource(R.drawable.bb8);
            }else if(templatePosition == 9){
                backgroundImage.setBackgroundResource(R.drawable.bb10);
            }else if(templatePosition == 11){
                backgroundImage.setBackgroundResource(R.drawable.bb12);
            }
        }

        // These lookups run after the template has been added, so they find views inside it as
        // well as in the activity's own layout.
        mainLayout=(RelativeLayout)findViewById(R.id.mainlayout);
        dateEdit = (EditText) findViewById(R.id.date);
        timeEdit = (EditText) findViewById(R.id.time);
        messageEdit = (EditText) findViewById(R.id.edtmsg);
        addressEdit=(EditText) findViewById(R.id.address);
        saveButton = (ImageView) findViewById(R.id.savebtn);
        nameEdit = (EditText) findViewById(R.id.name);
        parentNameEdit=(EditText) findViewById(R.id.pname);
        fontTypeButton = (ImageView) findViewById(R.id.fontype);
        titleText=(TextView)findViewById(R.id.title);
        andText=(TextView)findViewById(R.id.and);
        dateLabel = (TextView) findViewById(R.id.txtdate);
        timeLabel=(TextView)findViewById(R.id.txttime);
        addressLabel=(TextView)findViewById(R.id.txtaddress);
        stickerButton=(ImageView)findViewById(R.id.sticker);
        cardLayout=(RelativeLayout)findViewById(R.id.mainlayout1);
        textSizeButton=(ImageView)findViewById(R.id.edttextsize);
        SeekBar textSizeSeekbar=(SeekBar)findViewById(R.id.seekbar);
        editButton=(ImageView)findViewById(R.id.editbtn);
        profilePic = (PSImgView) findViewById(R.id.profile_pic);

        // Registers this activity for every clickable control; the taps arrive in onClick.
        profilePic.setOnClickListener(this);
        dateEdit.setOnClickListener(this);
        timeEdit.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        fontTypeButton.setOnClickListener(this);
        stickerButton.setOnClickListener(this);
        textSizeButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        mainLayout.setOnClickListener(this);

        float titletextsize=dateEdit.getTextSize();
        float datetextsize=timeEdit.getTextSize();
        float dateLabeltextsize=dateLabel.getTextSize();
        float timetextsize=timeEdit.getTextSize();
        float timeLabeltextsize=timeLabel.getTextSize();
        float address_timetextsize=timeEdit.getTextSize();
        float addressLabeltextsize=addressLabel.getTextSize();
        float addresstextsize1=timeEdit.getTextSize();
        float addressEditsize=addressEdit.getTextSize();
        float nametextsize=timeEdit.getTextSize();
        float nameEditsize=nameEdit.getTextSize();
        float pnametextsize=timeEdit.getTextSize();
        float parentNameEditsize=parentNameEdit.getTextSize();
        float andtextsize=timeEdit.getTextSize();
        float andTextsize1=andText.getTextSize();
        float edtmsgtextsize=timeEdit.getTextSize();
        float edtmsgsize1=messageEdit.getTextSize();
        float titletextsize1=timeEdit.getTextSize();
        float  titletextsize2=titleText.getTextSize();
        float titletextsize3=timeEdit.getTextSize();

        // Each sticker pick sets the control icons, adds the chosen drawable as a new sticker and
        // closes the panel.
        stickerAdapter = new StickerAdapter(getApplicationContext(), stickerIds,new StickerAdapter.StickerSelectListener() {
            @Override
            public void onStickerSelected(int stickerRes, int position) {
                // The delete icon sits top-left, zoom bottom-right and flip top-right; setIcons
                // replaces the view's icon list on every pick.
                BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(ShowerTemplateCardss.this, R.drawable.sticker_ic_close_white_18dp),
                        BitmapStickerIcon.LEFT_TOP);
                deleteIcon.setIconEvent(new DeleteIconEvent());

                BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(ShowerTemplateCardss.this, R.drawable.sticker_ic_scale_white_18dp),
                        BitmapStickerIcon.RIGHT_BOTOM);
                zoomIcon.setIconEvent(new ZoomIconEvent());

                BitmapStickerIcon flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(ShowerTemplateCardss.this, R.drawable.sticker_ic_flip_white_18dp),
                        BitmapStickerIcon.RIGHT_TOP);
                flipIcon.setIconEvent(new FlipHorizontallyEvent());

                stickerView.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon));

                // position is used as the index into stickerIds.
                Integer val = stickerIds.get(position);
                // The adapter was built from the same stickerIds list, so its position maps
                // one-to-one to a drawable id.
                Drawable drawable = getResources().getDrawable(val);
                Log.e("position1",position+" :::"+val+"..."+drawable);

                stickerView.addSticker(new DrawableSticker(drawable));
                optionsPanel.setVisibility(View.GONE);
            }
        });

        // Stickers are laid out in a grid of three columns.
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(),3));
        recyclerView.setAdapter(stickerAdapter);


        // double tap on the message field opens the list of ready-made messages
        final GestureDetector gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                Log.e("doubleclick","doubleclick");
                // A fresh dialog and a fresh adapter are built on each double tap.
                final Dialog dialog=new Dialog(ShowerTemplateCardss.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.activities_dialog);

                CardView fcardView=(CardView)dialog.findViewById(R.id.bcard_view);
                RecyclerView frecyclerView =(RecyclerView)dialog.findViewById(R.id.brecycler_view);
                RelativeLayout lin=(RelativeLayout)dialog.findViewById(R.id.techresumelist);

                lin.setVisibility(View.GONE);
                fcardView.setVisibility(View.VISIBLE);

                // Picking a message copies its text into messageEdit and closes the dialog.
                messageAdapter = new MessageAdapter(messages, new MessageAdapter.MessageSelectListener() {
                    @Override
                    public void onMessageSelected(MessageItem messageItem) {
                        messageEdit.setText(messageItem.text);
                        dialog.dismiss();
                    }
                });
                frecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                frecyclerView.setItemAnimator(new DefaultItemAnimator());
                frecyclerView.setAdapter(messageAdapter);

                // Clearing before loadMessages keeps the list at the 11 stock entries instead of
                // growing with each double tap.
                messages.clear();
                messageAdapter.notifyDataSetChanged();

                loadMessages();
                dialog.show();
                dialog.setCancelable(true);

                // Returning true reports the double tap as handled.
                return true;
            }
        });

        // The field starts non-focusable; the first touch makes it focusable in touch mode, and
        // returning false lets the EditText handle that touch and take focus.
        nameEdit.setFocusable(false);
        nameEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                nameEdit.setFocusableInTouchMode(true);
                return false;
            }
        });
        messageEdit.setFocusable(false);
        messageEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                messageEdit.setFocusableInTouchMode(true);

                // Touches are also passed to the gesture detector, whose result decides whether
                // the touch is consumed, so a double tap opens the message list.
                return gestureDetector.onTouchEvent(motionEvent);
            }
        });
        addressEdit.setFocusable(false);
        addressEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                addressEdit.setFocusableInTouchMode(true);
                return false;
            }
        });

        // Gaining focus shows the keyboard and clears the hint; losing focus restores the
        // placeholder hint.
        nameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    showKeyboard(ShowerTemplateCardss.this);
                    nameEdit.setHint(null);
                } else
                    nameEdit.setHint("Mrs.Patel");
            }
        });

        // Same focus handling as nameEdit, with the default invitation sentence as the restored
        // hint.
        messageEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    showKeyboard(ShowerTemplateCardss.this);
                    messageEdit.setHint(null);
                } else
                    messageEdit.setHint("We request the pleasure of your company at my baby shower party.");
            }
        });

        // Same focus handling as nameEdit, with a sample place name as the restored hint.
        addressEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    showKeyboard(ShowerTemplateCardss.this);
                    addressEdit.setHint(null);
                } else
                    addressEdit.setHint("ex.Navsari");
            }
        });

        KeyboardVisibilityEvent.setEventListener(this, new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isPositive) {
                // When the keyboard closes, the three fields become non-focusable again, which
                // drops their focus; the next touch re-enables them through the touch listeners.
                if (!isPositive) {
                    nameEdit.setFocusable(false);
                    messageEdit.setFocusable(false);
                    addressEdit.setFocusable(false);
                }
            }
        });

        // The intro spotlight on the message field is scheduled only for templates that show that
        // field, and it starts one second after onCreate.
        if(messageEdit.getVisibility()==android.view.View.VISIBLE) {

            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    sequence = SpotlightSequence.getInstance(ShowerTemplateCardss.this, null);
                    sequence.addSpotlight(messageEdit, "MsgModel", "Double click and open message list", "switch_intro").startSequence();
                }
            }, 1000);
        }
    }


    /**
     * Runs in three phases: onPreExecute locks the UI and captures the card, doInBackground writes
     * the JPEG, and onPostExecute unlocks the UI and opens the preview.
     */
    public class SaveImageTask extends AsyncTask<String, Void, String> {

        /**
         * Set in doInBackground to the written file, or to null on failure; onPostExecute reads it
         * to choose between a toast and the preview.
         */
        public File imageFile;
        /**
         * Built on the main thread in onPreExecute and only compressed in the background.
         */
        public Bitmap testtrimBitmap;


        @Override
        public void onPreExecute() {
            // Shows the progress overlay and disables the inputs, so nothing changes while the
            // card is captured and saved.
            progressLayout.setVisibility(View.VISIBLE);
            // The photo and message views are touched only when visible, and onPostExecute
            // re-enables them under the same checks.
            if (profilePic.getVisibility() == View.VISIBLE)
                profilePic.setEnabled(false);
            nameEdit.setEnabled(false);
            if (messageEdit.getVisibility() == View.VISIBLE)
                messageEdit.setEnabled(false);
            dateEdit.setEnabled(false);
            timeEdit.setEnabled(false);
            addressEdit.setEnabled(false);
            fontTypeButton.setEnabled(false);
            stickerButton.setEnabled(false);
            editButton.setEnabled(false);
            // Locking the sticker view stops the stickers from being moved during the save.
            stickerView.setLocked(true);
            // Cursors are hidden before the capture below, so no text caret is drawn into the
            // saved image.
            nameEdit.setCursorVisible(false);
            andText.setCursorVisible(false);
            parentNameEdit.setCursorVisible(false);
            messageEdit.setCursorVisible(false);
            dateEdit.setCursorVisible(false);
            timeEdit.setCursorVisible(false);
            addressEdit.setCursorVisible(false);
            // The card is captured here, on the main thread. The drawing cache is enabled only
            // for the capture. The trimmed bitmap is built before it is disabled again.
            cardLayout.setDrawingCacheEnabled(true);
            testtrimBitmap = Bitmap.createBitmap(trimTransparentBorder((Bitmap.createBitmap(cardLayout.getDrawingCache(true)))));
            cardLayout.setDrawingCacheEnabled(false);
        }

        @Override
        public String doInBackground(String... strings) {
            try {
                File storageDir;
                // Saves into the public "InvitationEldaVio" directory in external storage and
                // creates it if it does not exist yet.
                storageDir = Environment.getExternalStoragePublicDirectory("" + "InvitationEldaVio/");
                if (!storageDir.exists()) {
                    storageDir.mkdirs();
                }
                // The file name is the current time in milliseconds plus ".jpg", so each save gets
                // a new name.
                String fileName = System.currentTimeMillis() + ".jpg";
                imageFile = new File(storageDir, fileName);
                imageFile.createNewFile();
                FileOutputStream outputStream = new FileOutputStream(imageFile);
                Log.e("imagefile",imageFile+" :::");
                // Compressed as JPEG at quality 100, the highest setting.
                testtrimBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.close();

            } catch (Exception e) {
                // Any exception during the write is logged, and imageFile becomes null so
                // onPostExecute reports the failure.
                e.printStackTrace();
                Log.e("message",e.getMessage()+" ::");
                imageFile = null;

            }

            // The return value is unused; the outcome is passed to onPostExecute through
            // imageFile.
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            // Undoes each change made in onPreExecute before checking the result, so the card can
            // be edited again whether or not the save succeeded.
            progressLayout.setVisibility(View.GONE);
            if (profilePic.getVisibility() == View.VISIBLE)
                profilePic.setEnabled(true);
            nameEdit.setEnabled(true);
            if (messageEdit.getVisibility() == View.VISIBLE)
                messageEdit.setEnabled(true);
            dateEdit.setEnabled(true);
            timeEdit.setEnabled(true);
            addressEdit.setEnabled(true);
            fontTypeButton.setEnabled(true);
            stickerButton.setEnabled(true);
            editButton.setEnabled(true);
            nameEdit.setCursorVisible(true);
            andText.setCursorVisible(true);
            parentNameEdit.setCursorVisible(true);
            messageEdit.setCursorVisible(true);
            dateEdit.setCursorVisible(true);
            timeEdit.setCursorVisible(true);
            addressEdit.setCursorVisible(true);
            stickerView.setLocked(false);
            // imageFile is null when the save failed; then there is no card to preview.
            if (imageFile == null) {
                Toast.makeText(ShowerTemplateCardss.this, "Could not save the card", Toast.LENGTH_SHORT).show();
                return;
            }

            // Preview receives the saved file's absolute path in the "image" extra.
            Intent intent = new Intent(ShowerTemplateCardss.this, Preview.class);
            intent.putExtra("image", imageFile.getAbsolutePath());
            startActivity(intent);
        }
    }

    /**
     * Hides the soft keyboard using the focused view's window token; when no view has focus there
     * is no token and nothing is done.
     */
    public void hideKeyboard(){
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = getCurrentFocus();

        if (v != null) {
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
