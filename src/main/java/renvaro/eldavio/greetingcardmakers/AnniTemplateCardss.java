/*
 * Runs an anniversary-card editor. It inflates one of fifteen template layouts into the card area
 * based on the "position" extra, then wires that template's text fields, photo slot and toolbar
 * buttons to this activity's click handler. A picked photo goes out to the crop library and comes
 * back through onActivityResult, which shows the cropped square turned by its EXIF orientation.
 * Font, color and message choices come from dialogs and are applied to a fixed set of text fields,
 * and stickers are added from a grid panel onto the sticker view. Saving runs SaveImageTask, which
 * freezes and captures the card on the main thread, writes a JPEG in the background and then opens
 * Preview with the file path.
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

import androidx.appcompat.app.AlertDialog;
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
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

/**
 * Serves as the click listener for every toolbar button and clickable field registered in
 * onCreate; onClick dispatches on the view id.
 */
public class AnniTemplateCardss extends AppCompatActivity implements View.OnClickListener
{
    public StickerView stickerView;
    /**
     * Editable fields of the inflated template, looked up by id after the template is added. Font
     * and color changes are applied to them as a group, and titlenameedt is used only when
     * templatename is 10.
     */
    public EditText firstnameedt, partnernameedt, datetexttime, date, addresstxt, msgedit, titlenameedt;
    /**
     * Labels of the template. titletext is null-checked before a font is applied to it, while the
     * others are used directly.
     */
    public TextView andtextview,datetext,timetext,addresstext,titletext;
    /**
     * Today's date, refreshed each time the date picker opens and used as the day it starts on.
     */
    public int year, month, day;
    public ImageView imageView1, edttextsize, editbutton, stickerbtn, savebtn,imgbackground;
    /**
     * mainLayout (id mainlayout) hides the keyboard when clicked, while mainlayout (id
     * mainlayout1) is the view captured into the saved image. progressLayout covers the screen
     * while saving.
     */
    public RelativeLayout temp1layout,progressLayout,mainlayout,mainLayout;
    /**
     * Sticker picker panel. The sticker button shows it; it is hidden again after a sticker is
     * chosen, before the font, color and save actions, and by the first back press.
     */
    public LinearLayout lin;
    /**
     * Photo slot: tapping it starts the pick-and-crop flow, and the cropped square is shown here.
     */
    public PSImgView img;
    public RecyclerView recyclerView;
    public AdView adView;
    public StickerAdapter adapter1;
    /**
     * Font asset paths from R.array.fontype; the index chosen in the font list is used directly as
     * an index into this array.
     */
    public String[] fontne;
    /**
     * Template index from the "position" extra, 0 when absent. It picks the layout in onCreate and
     * gates the title field in the font, color and save code.
     */
    public int templatename;
    public FontAdapter fontAdapter;
    public MessageAdapter messageAdapter;
    /**
     * Backing list shared with the message adapter; it is cleared and refilled by loadMessages
     * each time the message dialog opens.
     */
    public List<MessageItem> messages = new ArrayList<>();

    /**
     * Spotlight sequence that points at the message field one second after creation.
     */
    public SpotlightSequence tourHelper;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        Log.e("requestcode", requestCode + " :::");
        Log.e("resultcode", resultCode + " :::");
        // picked image: open the square crop screen
        if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
            Uri src = imageReturnedIntent.getData();
            // Every crop writes to the same cache file, so each new photo replaces the previous
            // one on disk.
            Uri dest = Uri.fromFile(new File(getCacheDir(), "cropped"));
            Log.e("destination", dest + " :::");
            Intent intent = new Intent();
            intent.setData(src);
            intent.putExtra("output", dest);
            intent.putExtra("aspect_x", 1);
            intent.putExtra("aspect_y", 1);
            // The source URI travels as the intent data and the destination as the output extra,
            // which the crop result hands back.
            intent.setClass(AnniTemplateCardss.this, CropImageActivity.class);
            startActivityForResult(intent, Crop.REQUEST_CROP);
        } else if (requestCode == Crop.REQUEST_CROP) {
            if (resultCode == RESULT_OK) {
                // Clearing the drawable first drops the previous image. Because the output URI is
                // the same every time, this makes the later setImageURI load the new file instead
                // of keeping the old one, as it does for a plain ImageView.
                img.setImageDrawable(null);
                ExifInterface exif = null;
                ContentResolver contentUriResolver = getContentResolver();
                File f = null;
                // The output URI is resolved to a File only so that its EXIF orientation can be
                // read. A file URI maps straight to its path, and a content URI is looked up in
                // the media store.
                Uri imageForUploadUri = imageReturnedIntent.getParcelableExtra("output");
                if (imageForUploadUri != null) {
                    if ("file".equals(imageForUploadUri.getScheme())) {
                        f = new File(imageForUploadUri.getPath());
                    } else if ("content".equals(imageForUploadUri.getScheme())) {
                        try {
                            String[] proj = {MediaStore.Images.Media.DATA, MediaStore.Images.ImageColumns.DISPLAY_NAME};
                            Cursor cursor = contentUriResolver.query(imageForUploadUri, proj, null, null, null);
                            if (cursor != null) {
                                try {
                                    if (cursor.moveToFirst()) {
                                        String thumbPath = null;
                                        String source = imageForUploadUri.toString();
                                        // URIs from the gallery3d provider are read by display
                                        // name and all others by the DATA column. A missing column
                                        // (-1) or an empty value leaves f null.
                                        int columnIndex = cursor.getColumnIndex(
                                                source.startsWith("content://com.google.android.gallery3d") ?
                                                        MediaStore.Images.ImageColumns.DISPLAY_NAME :
                                                        MediaStore.Images.Media.DATA);
                                        if (columnIndex != (-1)) {
                                            String data = cursor.getString(columnIndex);
                                            if (!TextUtils.isEmpty(data)) {
                                                thumbPath = data;
                                            }
                                        }
                                        if (thumbPath != null) {
                                            f = new File(thumbPath);
                                        }
                                    }
                                } catch (IllegalArgumentException | SecurityException ignored) {
                                } finally {
                                    // Closing in finally releases the cursor even when reading a
                                    // column throws.
                                    cursor.close();
                                }
                            }
                        } catch (IllegalArgumentException | SecurityException ignored) {
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    }
                }
                // When no file was resolved or the EXIF read fails, exif stays null and the
                // rotation below stays 0.
                if (f != null) {
                    try {
                        exif = new ExifInterface(f.getAbsolutePath());
                    } catch (IOException ex) {
                    }
                }
                // Only the three pure rotations are mapped. For example, ORIENTATION_ROTATE_90
                // gives 90 degrees, while flipped or undefined orientations keep 0.
                int rotation = 0;
                if (exif != null) {
                    int val = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                    if (val == ExifInterface.ORIENTATION_ROTATE_90) {
                        rotation = 90;
                    } else if (val == ExifInterface.ORIENTATION_ROTATE_180) {
                        rotation = 180;
                    } else if (val == ExifInterface.ORIENTATION_ROTATE_270) {
                        rotation = 270;
                    }
                }
                Log.e("rotation", rotation + " :::");
                // The view itself is rotated rather than the bitmap, so the file on disk keeps its
                // original pixel order.
                img.setImageURI((Uri) imageReturnedIntent.getParcelableExtra("output"));
                img.setRotation(rotation);
            } else if (resultCode == Crop.RESULT_ERROR) {
                // The crop screen reports a failure through a Throwable in the "error" extra, and
                // its message is shown as a toast.
                Throwable error = (Throwable) imageReturnedIntent.getSerializableExtra("error");
                Toast.makeText(AnniTemplateCardss.this, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.date:
            {
                // Today's date seeds the picker, and setMinDate below blocks any day before today.
                final Calendar c = Calendar.getInstance();
                year = c.get(Calendar.YEAR);
                month = c.get(Calendar.MONTH);
                day = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(AnniTemplateCardss.this, new DatePickerDialog.OnDateSetListener()
                {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayofmonth)
                    {
                        // The picker's month is zero-based, hence month+1. Day 5 with month index
                        // 2 shows as 5–3– followed by the year, with the parts joined by en
                        // dashes.
                        date.setText(dayofmonth + "" + "\u2013" + "" + (month+1) + "" + "\u2013" + "" + year);
                    }
                }, year, month, day);
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
                datePickerDialog.show();

            }
            break;

            case R.id.profile_pic:
            {
                Log.e("click", "click");
                // Crop.pickImage opens the image picker under Crop.REQUEST_PICK, and its result
                // arrives in onActivityResult.
                Crop.pickImage(AnniTemplateCardss.this);
            }
            break;

            case R.id.time:
            {
                final Calendar c = Calendar.getInstance();
                int mHour = c.get(Calendar.HOUR_OF_DAY);
                int mMinute = c.get(Calendar.MINUTE);
                // The pattern gives 12-hour time with an AM/PM marker; hour 14 and minute 5 format
                // as 02:05 PM in an English locale.
                final SimpleDateFormat format1_24H = new SimpleDateFormat("hh:mm a");
                TimePickerDialog timePickerDialog;
                timePickerDialog = new TimePickerDialog(AnniTemplateCardss.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // The picked hour and minute are written into the same Calendar that
                        // seeded the dialog, so only its time part changes before formatting.
                        c.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        c.set(Calendar.MINUTE, minute);
                        datetexttime.setText(format1_24H.format(c.getTime()));
                    }

                }, mHour, mMinute, false);
                timePickerDialog.show();

            }
            break;

            case R.id.fontype:
            {
                // Closes the sticker panel before the font dialog opens.
                lin.setVisibility(View.GONE);
                final Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                // The transparent window background lets the layout's own card shape show. The
                // shared activities_dialog layout is reused, with its list container hidden and
                // only the font card shown.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.activities_dialog);
                CardView cardView1 =(CardView) dialog.findViewById(R.id.fcard_view1);
                RecyclerView fontList = (RecyclerView) dialog.findViewById(R.id.frecycler_view);
                RelativeLayout rt = (RelativeLayout) dialog.findViewById(R.id.techresumelist);
                rt.setVisibility(View.GONE);
                cardView1.setVisibility(View.VISIBLE);

                fontAdapter = new FontAdapter(new FontAdapter.FontSelectListener() {
                    @Override
                    public void onFontSelected(Integer integer) {
                            // Looks up the selected index in fontne and loads that font from
                            // assets, then applies the same Typeface to every text field and label
                            // of the template.
                            Typeface typeface = Typeface.createFromAsset(getAssets(), fontne[integer]);
                            msgedit.setTypeface(typeface);
                            firstnameedt.setTypeface(typeface);
                            andtextview.setTypeface(typeface);
                            partnernameedt.setTypeface(typeface);
                            date.setTypeface(typeface);
                            datetexttime.setTypeface(typeface);
                            addresstxt.setTypeface(typeface);
                            datetexttime.setTypeface(typeface);
                            date.setTypeface(typeface);
                            // titletext is styled only when the inflated layout had a view with
                            // that id.
                            if (titletext!=null){
                                titletext.setTypeface(typeface);
                            }
                            datetext.setTypeface(typeface);
                            timetext.setTypeface(typeface);
                            addresstext.setTypeface(typeface);
                        // The title field is styled only for template 10.
                        if (templatename==10){
                            titlenameedt.setTypeface(typeface);
                        }
                            dialog.dismiss();
                    }
                },AnniTemplateCardss.this);
                fontList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                fontList.setItemAnimator(new DefaultItemAnimator());
                fontList.setAdapter(fontAdapter);
                // The shared message list is emptied here as well; the message dialog refills it
                // each time it opens.
                messages.clear();
                fontAdapter.notifyDataSetChanged();
                dialog.show();
                // The dialog is built non-cancelable and switched to cancelable once shown, so in
                // the end the back key can close it.
                dialog.setCancelable(true);
            }
            break;

            case R.id.mainlayout:
            {
                // Tapping the card background dismisses the keyboard.
                hideKeyboard();
            }
            break;

            case R.id.editbtn:
            {
                lin.setVisibility(View.GONE);
                ColorPickerDialogBuilder colorPicker = ColorPickerDialogBuilder.with(this);
                colorPicker.setTitle("Choose color");
                colorPicker.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
                colorPicker.density(12);
                colorPicker.i = false;
                colorPicker.setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int color) {
                        // Live selections are only logged; nothing is applied until ok is pressed.
                        Log.e("selectcolor",color+" :::");
                    }
                });
                // positive and negative buttons of the picker dialog
                colorPicker.setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int color, Integer[] allColors) {
                        Log.e("ok", color + " :::");
                        // Applies the chosen color to all of the template's text at once through
                        // applyTextColor.
                        applyTextColor(color);

                    }
                });
                // Cancel leaves the current colors unchanged.
                colorPicker.setNegativeButton("cancel", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
                AlertDialog dialog1 = colorPicker.build();
                dialog1.show();
            }
            break;

            case  R.id.savebtn:
            {
                lin.setVisibility(View.GONE);
               // A new task is created for every save because an AsyncTask instance can execute
               // only once. It captures the card, writes the file and then opens Preview.
               SaveImageTask s = new SaveImageTask();
                s.execute();
            }
            break;

            case R.id.sticker:
            {
              // Opens the sticker grid; it closes again after a pick or on a back press.
              lin.setVisibility(View.VISIBLE);
            }
            break;

            default:
                break;
        }

    }

    /**
     * Sticker drawables in grid order. The adapter's position indexes this list, so reordering it
     * changes which sticker each cell adds. The list holds 71 entries.
     */
    public ArrayList<Integer> drawableArrayList1 = new ArrayList<>(Arrays.asList(
            R.drawable.sticker_1,R.drawable.sticker_2,R.drawable.sticker_3,R.drawable.sticker_4,
            R.drawable.sticker_5,R.drawable.sticker_6,R.drawable.sticker_7,R.drawable.sticker_8,
            R.drawable.sticker_9,R.drawable.sticker_10,R.drawable.sticker_11,R.drawable.sticker_12,
            R.drawable.sticker_13,R.drawable.sticker_14,R.drawable.sticker_15,R.drawable.sticker_16,
            R.drawable.sticker_17,R.drawable.sticker_18,R.drawable.sticker_19,R.drawable.sticker_20,
            R.drawable.sticker_21,R.drawable.sticker_22,R.drawable.sticker_23,R.drawable.sticker_24,
            R.drawable.sticker_25,R.drawable.sticker_26,R.drawable.sticker_27,R.drawable.sticker_28,
            R.drawable.sticker_29,R.drawable.sticker_30,R.drawable.sticker_31,R.drawable.sticker_32,
            R.drawable.sticker_33,R.drawable.sticker_34,R.drawable.sticker_35,R.drawable.sticker_36,
            R.drawable.sticker_37,R.drawable.sticker_38,R.drawable.sticker_39,R.drawable.sticker_40,
            R.drawable.sticker_41,R.drawable.sticker_42,R.drawable.sticker_43,R.drawable.sticker_44,
            R.drawable.sticker_45,R.drawable.sticker_46,R.drawable.sticker_47,R.drawable.sticker_48,
            R.drawable.sticker_49,R.drawable.sticker_50,R.drawable.sticker_51,R.drawable.sticker_52,
            R.drawable.sticker_53,R.drawable.sticker_54,R.drawable.sticker_55,R.drawable.sticker_56,
            R.drawable.sticker_57,R.drawable.sticker_58,R.drawable.sticker_59,R.drawable.sticker_60,
            R.drawable.sticker_61,R.drawable.sticker_62,R.drawable.sticker_63,R.drawable.sticker_64,
            R.drawable.sticker_65,R.drawable.sticker_66,R.drawable.sticker_67,R.drawable.sticker_68,
            R.drawable.sticker_69,R.drawable.sticker_70,R.drawable.sticker_71));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_making_layout);
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        temp1layout =findViewById(R.id.rel);
        lin = findViewById(R.id.linlay);
        recyclerView = findViewById(R.id.recyclerview);
        stickerView = findViewById(R.id.sticker_view);
        ProgressBar progressBar=findViewById(R.id.progressbar);
        progressLayout=(RelativeLayout)findViewById(R.id.progresslayout);
        progressLayout.setVisibility(View.GONE);
        fontne = getResources().getStringArray(R.array.fontype);
        Bundle extras =getIntent().getExtras();
        if (extras != null)
        {
            // When the extras bundle or its position key is missing, templatename stays 0.
            templatename = extras.getInt("position", 0);
            extras.getInt("category", 0);
        }

        // Positions 1 to 14 map to the layout numbered one higher; for example, position 3
        // inflates anni_4.
        if (templatename == 1)
        {
            temp1layout.addView(LayoutInflater.from(this).inflate(R.layout.anni_2,null));
        }
        else if (templatename == 2)
        {
            temp1layout.addView(LayoutInflater.from(this).inflate(R.layout.anni_3,null));
        }
        else if (templatename == 3)
        {
            temp1layout.addView(LayoutInflater.from(this).inflate(R.layout.anni_4,null));
        }
        else if (templatename == 4)
        {
            temp1layout.addView(LayoutInflater.from(this).inflate(R.layout.anni_5,null));
        }
        else if (templatename == 5)
        {
            temp1layout.addView(LayoutInflater.from(this).inflate(R.layout.anni_6,null));
        }
        else if (templatename == 6)
        {
            temp1layout.addView(LayoutInflater.from(this).inflate(R.layout.anni_7,null));
        }
        else if (templatename == 7)
        {
            temp1layout.addView(LayoutInflater.from(this).inflate(R.layout.anni_8,null));
        }
        else if (templatename == 8)
        {
            temp1layout.addView(LayoutInflater.from(this).inflate(R.layout.anni_9,null));
        }
        else if (templatename == 9)
        {
            temp1layout.addView(LayoutInflater.from(this).inflate(R.layout.anni_10,null));
        }
        else if(this.templatename == 10)
        {
            temp1layout.addView(LayoutInflater.from(this).inflate(R.layout.anni_11,null));
        }
        else if(this.templatename == 11)
        {
            temp1layout.addView(LayoutInflater.from(this).inflate(R.layout.anni_12,null));
        }
        else if(this.templatename == 12)
        {
            temp1layout.addView(LayoutInflater.from(this).inflate(R.layout.anni_13,null));
        }
        else if(this.templatename == 13)
        {
            temp1layout.addView(LayoutInflater.from(this).inflate(R.layout.anni_14,null));
        }
        else if (this.templatename == 14)
        {
            temp1layout.addView(LayoutInflater.from(this).inflate(R.layout.anni_15,null));
        }
        else {
            // Position 0 and any value outside 1–14 fall through to anni_1, and only position 0
            // also gets the a1 background on imgbg.
            temp1layout.addView(LayoutInflater.from(this).inflate(R.layout.anni_1,null));
            imgbackground =(ImageView)findViewById(R.id.imgbg);
            if (templatename == 0) {
                imgbackground.setBackgroundResource(R.drawable.a1);
            }
        }

        // These lookups search the whole activity, so they find views inside the template just
        // inflated; a view the chosen template lacks comes back null.
        mainLayout =findViewById(R.id.mainlayout);
        datetext = findViewById(R.id.txtdate);
        addresstext = findViewById(R.id.txtaddress);
        firstnameedt =findViewById(R.id.firstname);
        partnernameedt =findViewById(R.id.pname);
        msgedit =findViewById(R.id.edtmsg);
        date =findViewById(R.id.date);
        datetexttime =findViewById(R.id.time);
        addresstxt =findViewById(R.id.address);
        andtextview =findViewById(R.id.and);
        savebtn = findViewById(R.id.savebtn);
        titlenameedt =findViewById(R.id.title1);
        stickerbtn =findViewById(R.id.sticker);
        mainlayout =findViewById(R.id.mainlayout1);
        imageView1 =findViewById(R.id.fontype);
        titletext = findViewById(R.id.title);
        timetext = findViewById(R.id.txttime);
        edttextsize =findViewById(R.id.edttextsize);
        final SeekBar seekBarSize =findViewById(R.id.seekbar);
        editbutton =findViewById(R.id.editbtn);
        img = findViewById(R.id.profile_pic);
        // All toolbar buttons and clickable fields share this activity's onClick.
        img.setOnClickListener(AnniTemplateCardss.this);
        date.setOnClickListener(AnniTemplateCardss.this);
        datetexttime.setOnClickListener(AnniTemplateCardss.this);
        savebtn.setOnClickListener(AnniTemplateCardss.this);
        imageView1.setOnClickListener(AnniTemplateCardss.this);
        stickerbtn.setOnClickListener(AnniTemplateCardss.this);
        edttextsize.setOnClickListener(AnniTemplateCardss.this);
        editbutton.setOnClickListener(AnniTemplateCardss.this);
        mainLayout.setOnClickListener(AnniTemplateCardss.this);
        float dateTxt = date.getTextSize();
        float timeTxt = datetexttime.getTextSize();
        float dateTxt1 = datetext.getTextSize();
        float timeTxt1 = datetexttime.getTextSize();
        float timetxt = timetext.getTextSize();
        float timetxtt = datetexttime.getTextSize();
        float addtxt = addresstext.getTextSize();
        float timetxtt1 = datetexttime.getTextSize();
        float addtxt1 = addresstxt.getTextSize();
        float timetxtt2 = datetexttime.getTextSize();
        float firstnametxt = firstnameedt.getTextSize();
        float timetxtt3 = datetexttime.getTextSize();
        float partnertxt = partnernameedt.getTextSize();
        float timetxtt4 = datetexttime.getTextSize();
        float endtxt = andtextview.getTextSize();
        float timetxtt5 = datetexttime.getTextSize();
        float msgtxt = msgedit.getTextSize();
        float timetxtt6 = datetexttime.getTextSize();

        // Picking a sticker rebuilds the three control icons (delete top-left, zoom bottom-right,
        // flip top-right), then adds the drawable at that grid position and closes the panel.
        adapter1 = new StickerAdapter(getApplicationContext(), drawableArrayList1, new StickerAdapter.StickerSelectListener() {
            @Override
            public void onStickerSelected(int stickerRes, int position) {
                BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(AnniTemplateCardss.this, R.drawable.sticker_ic_close_white_18dp), BitmapStickerIcon.LEFT_TOP);
                deleteIcon.setIconEvent(new DeleteIconEvent());


                BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(AnniTemplateCardss.this, R.drawable.sticker_ic_scale_white_18dp), BitmapStickerIcon.RIGHT_BOTOM);
                zoomIcon.setIconEvent(new ZoomIconEvent());

                BitmapStickerIcon flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(AnniTemplateCardss.this, R.drawable.sticker_ic_flip_white_18dp), BitmapStickerIcon.RIGHT_TOP);
                flipIcon.setIconEvent(new FlipHorizontallyEvent());

                stickerView.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon));
                // The drawable id is taken from drawableArrayList1 by position, not from the
                // stickerRes argument.
                Integer drawableId = drawableArrayList1.get(position);
                Drawable resDrawble = getResources().getDrawable(drawableId);
                Log.e("position1",position+" :::"+drawableId+"..."+resDrawble);
                stickerView.addSticker(new DrawableSticker(resDrawble));
                lin.setVisibility(View.GONE);

            }
        });

        // Stickers are shown three per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        recyclerView.setAdapter(adapter1);

        // double tap on the message opens the message list
        final GestureDetector detector = new GestureDetector(this,new GestureDetector.SimpleOnGestureListener(){
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                Log.e("doubleclick","doubleclick");
                // The message dialog reuses the activities_dialog layout and shows only the
                // message card.
                final Dialog dialog = new Dialog(AnniTemplateCardss.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.activities_dialog);
                CardView cardView =(CardView) dialog.findViewById(R.id.bcard_view);
                RecyclerView messageList = (RecyclerView) dialog.findViewById(R.id.brecycler_view);
                RelativeLayout rt = (RelativeLayout) dialog.findViewById(R.id.techresumelist);
                rt.setVisibility(View.GONE);
                cardView.setVisibility(View.VISIBLE);

                // The adapter wraps the shared messages list. Choosing an item copies its text
                // into the message field and closes the dialog.
                messageAdapter = new MessageAdapter(messages, new MessageAdapter.MessageSelectListener() {
                    @Override
                    public void onMessageSelected(MessageItem item) {
                            String textmsg = item.text;
                            msgedit.setText(textmsg);
                            dialog.dismiss();

                    }
                });
                messageList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                messageList.setItemAnimator(new DefaultItemAnimator());
                messageList.setAdapter(messageAdapter);
                // Clearing before loadMessages adds its fixed entries keeps repeated openings from
                // duplicating them. messageAdapter must already be assigned at this point because
                // loadMessages notifies it.
                messages.clear();
                messageAdapter.notifyDataSetChanged();
                loadMessages();
                dialog.show();
                dialog.setCancelable(true);
                return true;
            }
        });

        // The fields start non-focusable so that a stray tap does not raise the keyboard until the
        // touch listener below enables focus.
        firstnameedt.setFocusable(false);


        // Enabling focus on touch and returning false lets the EditText handle the same touch
        // normally, so it takes focus from this very tap.
        firstnameedt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                firstnameedt.setFocusableInTouchMode(true);
                return false;
            }
        });

        partnernameedt.setFocusable(false);
        partnernameedt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                partnernameedt.setFocusableInTouchMode(true);
                return false;
            }
        });

        msgedit.setFocusable(false);
        msgedit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                msgedit.setFocusableInTouchMode(true);
                // Returns the detector's result, so the field still gets the touch unless the
                // detector reports it handled, as on a double tap.
                return detector.onTouchEvent(event);//for double tap to show the message list
            }
        });

        addresstxt.setFocusable(false);
        addresstxt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                addresstxt.setFocusableInTouchMode(true);
                return false;
            }
        });

        // While a field has focus the keyboard is requested and its hint cleared; when focus
        // leaves, the hint is restored. The next three listeners follow the same pattern.
        firstnameedt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if(hasFocus) {
                    showKeyboard((Activity)AnniTemplateCardss.this);
                    firstnameedt.setHint(null);
                } else {
                    firstnameedt.setHint("Mr.Patel");
                }
            }
        });

        partnernameedt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if(hasFocus) {
                    showKeyboard((Activity)AnniTemplateCardss.this);
                    partnernameedt.setHint(null);
                } else {
                    partnernameedt.setHint("Mrs.Patel");
                }
            }
        });

        msgedit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if(hasFocus) {
                    showKeyboard((Activity)AnniTemplateCardss.this);
                    msgedit.setHint(null);
                } else {
                    msgedit.setHint("We request the pleasure of your company at my anniversary party.");
                }
            }
        });

        addresstxt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if(hasFocus) {
                    showKeyboard((Activity)AnniTemplateCardss.this);
                    addresstxt.setHint(null);
                } else {
                    addresstxt.setHint("ex.Navsari");
                }
            }
        });
        // When the keyboard closes, the four editable fields are made non-focusable again, which
        // also drops their focus, so the next edit starts again from a touch.
        KeyboardVisibilityEvent.setEventListener(AnniTemplateCardss.this,new KeyboardVisibilityEventListener(){
            @Override
            public void onVisibilityChanged(boolean isOpen) {
                if (!isOpen){
                    firstnameedt.setFocusable(false);
                    partnernameedt.setFocusable(false);
                    msgedit.setFocusable(false);
                    addresstxt.setFocusable(false);
                }

            }
        });

        // The spotlight starts one second after creation, and only when the template shows the
        // message field.
        if (msgedit.getVisibility() == View.VISIBLE) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tourHelper = SpotlightSequence.getInstance(AnniTemplateCardss.this,null);
                    tourHelper.addSpotlight(msgedit, "MsgModel", "Double click and open message list", "switch_intro").startSequence();
                }
            }, 1000);
        }

    }
    /**
     * Called when the card background is clicked; HIDE_NOT_ALWAYS hides the keyboard unless it was
     * shown with a forced request.
     */
    public void hideKeyboard() {
        // Hide only when a view has focus
        InputMethodManager inputManager = (InputMethodManager)
                AnniTemplateCardss.this.getSystemService(Context.INPUT_METHOD_SERVICE);
        View v =AnniTemplateCardss.this.getCurrentFocus();
        if (v != null) {
            inputManager.hideSoftInputFromWindow(AnniTemplateCardss.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Captures mainlayout as a bitmap, trims the transparent border and writes a JPEG to the
     * public InvitationEldaVio folder. It then opens Preview with the file path.
     */
    public class SaveImageTask extends AsyncTask<String, Void, String> {

        /**
         * Path of the written JPEG. It is null after a failed write, and onPostExecute checks for
         * that.
         */
        public File imagefile;
        /**
         * Cropped capture of the card, set in onPreExecute on the main thread and read in
         * doInBackground.
         */
        public Bitmap bitmap;

        @Override
        public String doInBackground(String... strings) {
            // The card was captured in onPreExecute, on the main thread; only the file is written
            // here.
            try {
                // Files go to a folder in the shared public storage, which is created on the first
                // save.
                String baseDir = Environment.getExternalStoragePublicDirectory("InvitationEldaVio/").getAbsolutePath();
                File outDir = new File(baseDir);
                if (!outDir.exists()) {
                    outDir.mkdirs();
                }
                // The file name is the current time in milliseconds plus .jpg, so successive saves
                // get distinct names.
                long imgName = System.currentTimeMillis();
                String fileName = imgName + ".jpg";
                imagefile = new File(outDir, fileName);
                imagefile.createNewFile();
                OutputStream outStream = new FileOutputStream(imagefile);
                Log.e("imagefile",imagefile + " :::");
                // Quality 100 is the highest JPEG setting.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                outStream.close();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("message",e.getMessage()+" ::");
                // Any exception while creating, writing or closing the file nulls imagefile, so
                // onPostExecute shows the error toast instead of opening Preview.
                imagefile = null;
            }

            // The outcome travels in imagefile, so null is returned either way.
            return null;
        }

        @Override
        public void onPostExecute(String uri) {
            progressLayout.setVisibility(View.GONE);
            if (img.getVisibility() == View.VISIBLE) {
                img.setEnabled(true);
            }
            if (msgedit.getVisibility() == View.VISIBLE) {
                msgedit.setEnabled(true);
            }
            firstnameedt.setEnabled(true);
            partnernameedt.setEnabled(true);
            date.setEnabled(true);
            datetexttime.setEnabled(true);
            addresstxt.setEnabled(true);
            imageView1.setEnabled(true);
            stickerbtn.setEnabled(true);
            editbutton.setEnabled(true);
            // For template 10 the title's cursor is hidden here and shown again below, so it ends
            // up visible.
            if (templatename == 10) {
                titlenameedt.setEnabled(true);
                titlenameedt.setCursorVisible(false);
            }
            firstnameedt.setCursorVisible(true);
            andtextview.setCursorVisible(true);
            partnernameedt.setCursorVisible(true);
            msgedit.setCursorVisible(true);
            date.setCursorVisible(true);
            datetexttime.setCursorVisible(true);
            addresstxt.setCursorVisible(true);
            if (templatename == 10) {
                titlenameedt.setCursorVisible(true);
            }
            stickerView.setLocked(false);
            // imagefile is null when the save failed; then there is no card to preview.
            if (imagefile == null) {
                Toast.makeText(AnniTemplateCardss.this, "Could not save the card", Toast.LENGTH_SHORT).show();
                return;
            }
            // Preview receives the absolute file path under the "image" extra.
            Intent intent = new Intent(AnniTemplateCardss.this, Preview.class);
            intent.putExtra("image" , imagefile.getAbsolutePath());
            startActivity(intent);
        }

        @Override
        public void onPreExecute() {
            progressLayout.setVisibility(View.VISIBLE);
            // img and msgedit are toggled only when visible, while the other controls are toggled
            // unconditionally.
            if (img.getVisibility() == View.VISIBLE) {
                img.setEnabled(false);
            }
            if (msgedit.getVisibility() == View.VISIBLE) {
                msgedit.setEnabled(false);
            }
            firstnameedt.setEnabled(false);
            partnernameedt.setEnabled(false);
            date.setEnabled(false);
            datetexttime.setEnabled(false);
            addresstxt.setEnabled(false);
            imageView1.setEnabled(false);
            stickerbtn.setEnabled(false);
            editbutton.setEnabled(false);
            if (templatename == 10) {
                titlenameedt.setEnabled(false);
                titlenameedt.setCursorVisible(false);
            }
            stickerView.setLocked(true);
            firstnameedt.setCursorVisible(false);
            andtextview.setCursorVisible(false);
            partnernameedt.setCursorVisible(false);
            msgedit.setCursorVisible(false);
            date.setCursorVisible(false);
            datetexttime.setCursorVisible(false);
            addresstxt.setCursorVisible(false);
            if (templatename == 10) {
                titlenameedt.setCursorVisible(false);
            }
            // The drawing cache is enabled just long enough to snapshot mainlayout.
            // cropTransparent then trims fully transparent rows and columns from the snapshot's
            // edges.
            mainlayout.setDrawingCacheEnabled(true);
               Bitmap b = Bitmap.createBitmap(mainlayout.getDrawingCache(true));
               bitmap = Bitmap.createBitmap(cropTransparent(b));
            mainlayout.setDrawingCacheEnabled(false);
        }

    }
    /**
     * Appends thirteen fixed invitation texts to the shared list and notifies the message adapter.
     * The caller clears the list first, and messageAdapter must already exist.
     */
    public void loadMessages() {
        messages.add(new MessageItem("We request the pleasure of your company at our anniversary party."));
        messages.add(new MessageItem("Come and join us as we celebrate 15 years of our anniversary, and bonding with food, wine, and dancing."));
        messages.add(new MessageItem("We request the pleasure of your company at our wedding anniversary party. Please come."));
        messages.add(new MessageItem(" We look forward to your gracious presence on this special occasion in our lives."));
        messages.add(new MessageItem("In honor of our 35th wedding anniversary,as we celebrate a anniversary."));
        messages.add(new MessageItem("You are cordially invited to our wedding anniversary party."));
        messages.add(new MessageItem("You're invited to add cheer to our 25th wedding anniversary celebration."));
        messages.add(new MessageItem("We request you to be our guest at our anniversary celebration.Kindly be present."));
        messages.add(new MessageItem("As we embark on our 25th anniversary, we request you to join our celebrations."));
        messages.add(new MessageItem("Please join us as we celebrate 50 golden years of our marriage over a dinner party."));
        messages.add(new MessageItem("Your charming presence will truly add to our precious moments on this occasion."));
        messages.add(new MessageItem("Join us as we're on our way to commemorate 50 golden years of our love and togetherness!"));
        messages.add(new MessageItem("Please be our guest as we toast our parents on completion of their 25 years of marriage."));
        messageAdapter.notifyDataSetChanged();
    }
    /**
     * Asks the input method to show for whichever view currently has focus, with SHOW_IMPLICIT
     * marking the request as not user-forced. It is called from the focus listeners once a field
     * has gained focus.
     */
    public static void showKeyboard(Activity context) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(context.getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);
    }
    /**
     * Finds the bounding box of all pixels whose alpha is not zero and returns that region as a
     * new bitmap. Here x walks rows and y walks columns, so firstX/lastX track columns and
     * firstY/lastY track rows. For example, in a 100×50 bitmap whose visible pixels span columns
     * 10–89 and rows 5–44, the result starts at (10, 5) and is 80×40.
     */
    public Bitmap cropTransparent(Bitmap bitmap) {
        // The minimums start at the far edge and the maximums at -1, so the first visible pixel
        // moves all four.
        int firstX = bitmap.getWidth(), firstY = bitmap.getHeight();
        int lastX = -1;
        int lastY = -1;
        int color;
        //image to check
        for (int x = 0; x < bitmap.getHeight(); x++) {
            for (int y = 0; y < bitmap.getWidth(); y++) {
                color = bitmap.getPixel(y, x);

                // Shifting the ARGB value right by 24 leaves the sign-extended alpha byte, which
                // is nonzero for every alpha except 0; even alpha 1 counts as content.
                if ((color >> 24) != 0x00 ) {
                    if (y < firstX) {
                        firstX = y;
                    }
                    if (y > lastX) {
                        lastX = y;
                    }
                    if (x < firstY) {
                        firstY = x;
                    }
                    if (x > lastY) {
                        lastY = x;
                    }
                }
            }
        }
        // If no pixel had any alpha, the maximums stay below the minimums and null is returned.
        if(lastX < firstX || lastY < firstY) {
            return null;
        } else {
            // Width and height are last minus first plus one because both ends are inclusive.
            return Bitmap.createBitmap(bitmap, firstX, firstY, lastX - firstX + 1, lastY - firstY + 1);
        }
    }
    /**
     * Masks off the alpha byte and formats the rest as #RRGGBB, which parseColor reads back as
     * fully opaque; for example 0x80FF0000 becomes #FF0000 and then 0xFFFF0000. The result becomes
     * the text color of the template's text views and the hint color of the names, message, date,
     * time, address and "and" views, plus both colors for the title in template 10.
     */
    public void applyTextColor(int color){
        String   col = String.format("#%06X", (0xFFFFFF & color));
        firstnameedt.setHintTextColor(Color.parseColor(col));
        andtextview.setHintTextColor(Color.parseColor(col));
        partnernameedt.setHintTextColor(Color.parseColor(col));
        msgedit.setHintTextColor(Color.parseColor(col));
        date.setHintTextColor(Color.parseColor(col));
        datetexttime.setHintTextColor(Color.parseColor(col));
        addresstxt.setHintTextColor(Color.parseColor(col));
        firstnameedt.setTextColor(Color.parseColor(col));
        andtextview.setTextColor(Color.parseColor(col));
        partnernameedt.setTextColor(Color.parseColor(col));
        msgedit.setTextColor(Color.parseColor(col));
        datetext.setTextColor(Color.parseColor(col));
        date.setTextColor(Color.parseColor(col));

        date.setTextColor(Color.parseColor(col));
        timetext.setTextColor(Color.parseColor(col));
        datetexttime.setTextColor(Color.parseColor(col));
        addresstext.setTextColor(Color.parseColor(col));
        addresstxt.setTextColor(Color.parseColor(col));
        if (templatename==10){
            titlenameedt.setHintTextColor(Color.parseColor(col));
            titlenameedt.setTextColor(Color.parseColor(col));
        }
    }


    @Override
    public  void onBackPressed() {
        if (lin.getVisibility()==View.VISIBLE){
            lin.setVisibility(View.GONE);
        }else {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);
            // The delete_popup layout holds two frames; this dialog hides framelay and shows
            // framelay1.
            dialog.setContentView(R.layout.delete_popup);
            FrameLayout frameLayout1 =(FrameLayout) dialog.findViewById(R.id.framelay1);
            ImageView imgNo =(ImageView) dialog.findViewById(R.id.no1);
            ImageView imgYs = (ImageView) dialog.findViewById(R.id.yes1);
            FrameLayout frameLayout =(FrameLayout) dialog.findViewById(R.id.framelay);
            frameLayout.setVisibility(View.GONE);
            frameLayout1.setVisibility(View.VISIBLE);

            // "No" just closes the dialog and keeps the editor open.
            imgNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            // "Yes" finishes the activity and dismisses the dialog as well.
            imgYs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                    dialog.dismiss();
                }
            });

            dialog.show();
            dialog.setCancelable(true);
        }

    }
}
