/*
 * Runs the invitation card editor. It puts one of fifteen card templates, picked by the integer
 * "position" extra, onto the screen. The user can type the card's texts, pick a date and a time,
 * change the font and text color, place stickers, and save the finished card as a JPEG. onCreate
 * inflates the chosen template, binds the shared text fields by id and wires every listener; the
 * fields it stores are the state that onClick, the dialogs, applyTextColor and SaveCardTask later
 * read and write. Taps on the date, time, save, font, sticker, color and background views all
 * arrive in one onClick switch. SaveCardTask draws the card to a bitmap and trims it with
 * cropToContent on the main thread, writes it to public external storage in the background, and
 * then hands the saved path to Preview.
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
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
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
import com.wooplr.spotlight.utils.SpotlightSequence;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.FlipHorizontallyEvent;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.ZoomIconEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

/**
 * Acts as the click listener for its own buttons and fields, so every view registered with
 * setOnClickListener(this) in onCreate is told apart by its id in onClick.
 */
public class CommonTemplateCardss extends AppCompatActivity implements View.OnClickListener{
    /**
     * Template index from the launching intent; it stays 0 when the intent has no extras, which
     * selects the first template branch in onCreate.
     */
    public int position;
   /**
    * titleEdit and messageEdit are bound from the inflated template view, the other fields by id
    * from the whole window; onCreate assigns all of them before any listener can use them.
    */
   public EditText dateEdit,titleEdit,nameEdit,messageEdit,partnerNameEdit,
           timeEdit,addressEdit;
    public ImageView saveButton,fontTypeButton,backgroundImage;
    public TextView dateText,timeText,andText,addressText;
    /**
     * year, month and day are refilled from the current calendar on each tap of the date field and
     * only seed the picker's starting selection; month is zero-based, as Calendar returns it.
     */
    public int year;
    public int month;
    public int day;
    /**
     * Asset paths for the font dialog, loaded from the fontype string array; the font adapter's
     * selected index is used directly as an index into this array.
     */
    public String[] fontNames;
    /**
     * Tapping mainLayout hides the soft keyboard; cardLayout is the view that SaveCardTask draws
     * into the saved image.
     */
    public RelativeLayout mainLayout,cardLayout;
    /**
     * Container in card_making_layout that receives the inflated template view.
     */
    public RelativeLayout rootLayout;
    public MessageAdapter messageAdapter;
    public FontAdapter fontAdapter;
    /**
     * Backing list shared with messageAdapter; the double-tap handler clears it and loadMessages
     * refills it, so the adapter has to be notified after each change.
     */
    public List<MessageItem> messageList = new ArrayList<>();
    public StickerAdapter stickerAdapter;
    /**
     * Sticker picker panel. The sticker button shows it; choosing a sticker, saving, the font and
     * color buttons and the back key hide it.
     */
    public LinearLayout optionsLayout;
    public RecyclerView recyclerView;
    public ImageView stickerButton,editButton,textSizeButton;
    /**
     * Canvas holding the placed stickers; SaveCardTask locks it while capturing and unlocks it
     * afterwards.
     */
    public StickerView stickerView;
    public SpotlightSequence introHelper;
    /**
     * Overlay shown while a save is running; onCreate hides it at start.
     */
    public RelativeLayout progressLayout;
    public AdView adView;
    /**
     * Sticker drawables in grid order. The adapter position picks the entry, so position 0 is
     * sticker_1 and position 70, the last of the 71 entries, is sticker_71.
     */
    public ArrayList<Integer> stickerIds = new ArrayList<>(
            Arrays.asList(R.drawable.sticker_1, R.drawable.sticker_2, R.drawable.sticker_3,
                    R.drawable.sticker_4, R.drawable.sticker_5, R.drawable.sticker_6, R.drawable.sticker_7,
                    R.drawable.sticker_8, R.drawable.sticker_9, R.drawable.sticker_10, R.drawable.sticker_11,
                    R.drawable.sticker_12, R.drawable.sticker_13, R.drawable.sticker_14, R.drawable.sticker_15,
                    R.drawable.sticker_16, R.drawable.sticker_17, R.drawable.sticker_18, R.drawable.sticker_19,
                    R.drawable.sticker_20, R.drawable.sticker_21, R.drawable.sticker_22, R.drawable.sticker_23,
                    R.drawable.sticker_24, R.drawable.sticker_25, R.drawable.sticker_26, R.drawable.sticker_27,
                    R.drawable.sticker_28, R.drawable.sticker_29, R.drawable.sticker_30, R.drawable.sticker_31,
                    R.drawable.sticker_32, R.drawable.sticker_33, R.drawable.sticker_34, R.drawable.sticker_35,
                    R.drawable.sticker_36, R.drawable.sticker_37, R.drawable.sticker_38, R.drawable.sticker_39,
                    R.drawable.sticker_40,R.drawable.sticker_41, R.drawable.sticker_42, R.drawable.sticker_43,
                    R.drawable.sticker_44, R.drawable.sticker_45,R.drawable.sticker_46, R.drawable.sticker_47,
                    R.drawable.sticker_48, R.drawable.sticker_49,R.drawable.sticker_50, R.drawable.sticker_51,
                    R.drawable.sticker_52, R.drawable.sticker_53, R.drawable.sticker_54, R.drawable.sticker_55
                    , R.drawable.sticker_56, R.drawable.sticker_57, R.drawable.sticker_58, R.drawable.sticker_59
                    ,R.drawable.sticker_60,R.drawable.sticker_61,R.drawable.sticker_62,R.drawable.sticker_63
                    ,R.drawable.sticker_64,R.drawable.sticker_65,R.drawable.sticker_66,R.drawable.sticker_67
                    ,R.drawable.sticker_68,R.drawable.sticker_69,R.drawable.sticker_70,R.drawable.sticker_71));

    /**
     * Builds the screen in a fixed order: base layout and ad, then the chosen template, then the
     * shared field lookups, listeners, sticker grid, touch and keyboard handling, and last a
     * delayed intro hint.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base layout must be set before any findViewById below, including the lookups of the
        // ad view and the template host.
        setContentView(R.layout.card_making_layout);

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Requests a banner ad with a default AdRequest for the AdView declared in the base
        // layout.
        adView.loadAd(adRequest);

        // rootLayout, optionsLayout, recyclerView and stickerView come from card_making_layout, so
        // they exist whichever template is chosen.
        rootLayout=findViewById(R.id.rel);
        optionsLayout=findViewById(R.id.linlay);
        recyclerView = findViewById(R.id.recyclerview);
        stickerView = findViewById(R.id.sticker_view);
        ProgressBar progressBar = findViewById(R.id.progressbar);
        progressLayout = findViewById(R.id.progresslayout);
        progressLayout.setVisibility(View.GONE);
        fontNames = getResources().getStringArray(R.array.fontype);
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            // getInt falls back to 0 when the key is missing, so a bundle without "position" also
            // opens the first template.
            position = bundle.getInt("position", 0);
            int category=bundle.getInt("category", 0);
        }

        // One branch per template position from 0 to 14. Each branch inflates a layout, attaches
        // it to rootLayout, binds the title and message fields from it and installs focus
        // listeners. Several positions share a layout and differ only in background drawable or
        // hint text.
        if (position == 0) {
            // Inflated with a null parent, so the root element's layout_ attributes are not
            // applied and addView gives it default layout parameters.
            View view1= LayoutInflater.from(this).inflate(R.layout.common_1,null);
            rootLayout.addView(view1);
            titleEdit =view1.findViewById(R.id.title);
            messageEdit =view1.findViewById(R.id.edtmsg);

            // On focus it asks for the keyboard and clears the hint, so the placeholder does not
            // show behind typed text. When focus leaves it puts the template's sample title back
            // as the hint. Every branch repeats this pattern.
            titleEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        showKeyboard(CommonTemplateCardss.this);
                        titleEdit.setHint(null);
                    }else {
                        titleEdit.setHint("Farewell Party");
                    }
                }
            });
            // Same focus handling for the message field, restoring this template's sample
            // invitation sentence as the hint when focus leaves.
            messageEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        showKeyboard(CommonTemplateCardss.this);
                        messageEdit.setHint(null);
                    }else {
                        messageEdit.setHint("We request the pleasure of your company at my farewell party.");
                    }
                }
            });


        }else if (position == 1) {
            // Template 1 uses common_2 with the same farewell hints as template 0.
            View view1= LayoutInflater.from(this).inflate(R.layout.common_2,null);
            rootLayout.addView(view1);
            titleEdit =view1.findViewById(R.id.title);
            messageEdit =view1.findViewById(R.id.edtmsg);

            titleEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        showKeyboard(CommonTemplateCardss.this);
                        titleEdit.setHint(null);
                    }else {
                        titleEdit.setHint("Farewell Party");
                    }
                }
            });
            messageEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        showKeyboard(CommonTemplateCardss.this);
                        messageEdit.setHint(null);
                    }else {
                        messageEdit.setHint("We request the pleasure of your company at my farewell party.");
                    }
                }
            });

        }else if (position == 2) {
            // Template 2 uses common_3 and sets its background image in code.
            View view1= LayoutInflater.from(this).inflate(R.layout.common_3,null);
            rootLayout.addView(view1);
            // Looked up from the whole window rather than from view1; this finds the template's
            // image only because view1 was attached on the line above.
            backgroundImage=findViewById(R.id.imgbg);
            backgroundImage.setBackgroundResource(R.drawable.g3);
            titleEdit =view1.findViewById(R.id.title);
            messageEdit =view1.findViewById(R.id.edtmsg);

            titleEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        showKeyboard(CommonTemplateCardss.this);
                        titleEdit.setHint(null);
                    }else {
                        titleEdit.setHint("Farewell Party");
                    }
                }
            });
            messageEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        showKeyboard(CommonTemplateCardss.this);
                        messageEdit.setHint(null);
                    }else {
                        messageEdit.setHint("We request the pleasure of your company at my farewell party.");
                    }
                }
            });

        }else if (position == 3) {

            // Template 3 uses common_4, again with the farewell hints.
            View view1= LayoutInflater.from(this).inflate(R.layout.common_4,null);
            rootLayout.addView(view1);
            titleEdit =view1.findViewById(R.id.title);
            messageEdit =view1.findViewById(R.id.edtmsg);

            titleEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        showKeyboard(CommonTemplateCardss.this);
                        titleEdit.setHint(null);
                    }else {
                        titleEdit.setHint("Farewell Party");
                    }
                }
            });
            messageEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        showKeyboard(CommonTemplateCardss.this);
                        messageEdit.setHint(null);
                    }else {
                        messageEdit.setHint("We request the pleasure of your company at my farewell party.");
                    }
                }
            });



        }else if (position == 4) {
            // Positions 4 and 5 both inflate common_5; only the background drawable set on imgbg
            // tells them apart.
            View view1= LayoutInflater.from(this).inflate(R.layout.common_5,null);
            rootLayout.addView(view1);
            backgroundImage=findViewById(R.id.imgbg);
            backgroundImage.setBackgroundResource(R.drawable.g5);

            titleEdit =view1.findViewById(R.id.title);
            messageEdit =view1.findViewById(R.id.edtmsg);

            titleEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        showKeyboard(CommonTemplateCardss.this);
                        titleEdit.setHint(null);
                    }else {
                        titleEdit.setHint("Education Party");
                    }
                }
            });
            messageEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        showKeyboard(CommonTemplateCardss.this);
                        messageEdit.setHint(null);
                    }else {
                        messageEdit.setHint("We request the pleasure of your company at my education party.");
                    }
                }
            });

        } else if (position == 5) {
            // Same layout and hints as position 4, with g6 as the background.
            View view1= LayoutInflater.from(this).inflate(R.layout.common_5,null);
            rootLayout.addView(view1);
            backgroundImage=findViewById(R.id.imgbg);
            backgroundImage.setBackgroundResource(R.drawable.g6);
            titleEdit =view1.findViewById(R.id.title);
            messageEdit =view1.findViewById(R.id.edtmsg);

            titleEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        showKeyboard(CommonTemplateCardss.this);
                        titleEdit.setHint(null);
                    }else {
                        titleEdit.setHint("Education Party");
                    }
                }
            });
            messageEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        showKeyboard(CommonTemplateCardss.this);
                        messageEdit.setHint(null);
                    }else {
                        messageEdit.setHint("We request the pleasure of your company at my education party.");
                    }
                }
            });

        }else if (position == 6) {
            // Positions 6, 7 and 8 share common_7 with the music and dance hints and differ only
            // in their background drawable.
            View view1= LayoutInflater.from(this).inflate(R.layout.common_7,null);
            rootLayout.addView(view1);
            backgroundImage=findViewById(R.id.imgbg);
            backgroundImage.setBackgroundResource(R.drawable.g7);
            titleEdit =view1.findViewById(R.id.title);
            messageEdit =view1.findViewById(R.id.edtmsg);

            titleEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        showKeyboard(CommonTemplateCardss.this);
                        titleEdit.setHint(null);
                    }else {
                        titleEdit.setHint("Music and Dance Party");
                    }
                }
            });
            messageEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        showKeyboard(CommonTemplateCardss.this);
                        messageEdit.setHint(null);
                    }else {
                        messageEdit.setHint("We request the pleasure of your company at my music and dance party.");
                    }
                }
            });

        }else if (position == 7) {
            View view1= LayoutInflater.from(this).inflate(R.layout.common_7,null);
            rootLayout.addView(view1);
            backgroundImage=findViewById(R.id.imgbg);
            backgroundImage.setBackgroundResource(R.drawable.g8);
            titleEdit =view1.findViewById(R.id.title);
            messageEdit =view1.findViewById(R.id.edtmsg);

            titleEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        showKeyboard(CommonTemplateCardss.this);
                        titleEdit.setHint(null);
                    }else {
                        titleEdit.setHint("Music and Dance Party");
                    }
                }
            });
            messageEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        showKeyboard(CommonTemplateCardss.this);
                        messageEdit.setHint(null);
                    }else {
                        messageEdit.setHint("We request the pleasure of your company at my music and dance party.");
                    }
                }
            });


        }else if (position == 8) {
            View view1= LayoutInflater.from(this).inflate(R.layout.common_7,null);
            rootLayout.addView(view1);
            backgroundImage=findViewById(R.id.imgbg);
            backgroundImage.setBackgroundResource(R.drawable.g9);
            titleEdit =view1.findViewById(R.id.title);
            messageEdit =view1.findViewById(R.id.edtmsg);

            titleEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        showKeyboard(CommonTemplateCardss.this);
                        titleEdit.setHint(null);
                    }else {
                        titleEdit.setHint("Music and Dance Party");
                    }
                }
            });
            messageEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        showKeyboard(CommonTemplateCardss.this);
                        messageEdit.setHint(null);
                    }else {
                        messageEdit.setHint("We request the pleasure of your company at my music and dance party.");
                    }
                }
            });

        }else if (position == 9) {
            // Templates 9 and 10 inflate their own layouts with success party hints and set no
            // background in code.
            View view1= LayoutInflater.from(this).inflate(R.layout.common_10,null);
            rootLayout.addView(view1);
            titleEdit =view1.findViewById(R.id.title);
            messageEdit =view1.findViewById(R.id.edtmsg);

            titleEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        showKeyboard(CommonTemplateCardss.this);
                        titleEdit.setHint(null);
                    }else {
                        titleEdit.setHint("Sucess Party");
                    }
                }
            });
            messageEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        showKeyboard(CommonTemplateCardss.this);
                        messageEdit.setHint(null);
                    }else {
                        messageEdit.setHint("We request the pleasure of your company at my success party.");
                    }
                }
            });

        }else if (position == 10) {
            View view1= LayoutInflater.from(this).inflate(R.layout.common_11,null);
            rootLayout.addView(view1);
            titleEdit =view1.findViewById(R.id.title);
            messageEdit =view1.findViewById(R.id.edtmsg);

            titleEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        showKeyboard(CommonTemplateCardss.this);
                        titleEdit.setHint(null);
                    }else {
                        titleEdit.setHint("Success Party");
                    }
                }
            });
            messageEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        showKeyboard(CommonTemplateCardss.this);
                        messageEdit.setHint(null);
                    }else {
                        messageEdit.setHint("We request the pleasure of your company at my success party.");
                    }
                }
            });

        }else if (position == 11) {
            // Position 11 reuses common_3, the layout of position 2, with g12 instead of g3 as the
            // background.
            View view1= LayoutInflater.from(this).inflate(R.layout.common_3,null);
            rootLayout.addView(view1);
            backgroundImage=findViewById(R.id.imgbg);
            backgroundImage.setBackgroundResource(R.drawable.g12);
            titleEdit =view1.findViewById(R.id.title);
            messageEdit =view1.findViewById(R.id.edtmsg);

            titleEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        showKeyboard(CommonTemplateCardss.this);
                        titleEdit.setHint(null);
                    }else {
                        titleEdit.setHint("Farewell Party");
                    }
                }
            });
            messageEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        showKeyboard(CommonTemplateCardss.this);
                        messageEdit.setHint(null);
                    }else {
                        messageEdit.setHint("We request the pleasure of your company at my farewell party.");
                    }
                }
            });


        }else if (position == 12) {
        // Templates 12 and 13 each inflate their own layout and reuse the success party hints.
        View view1= LayoutInflater.from(this).inflate(R.layout.common_13,null);
        rootLayout.addView(view1);
        titleEdit =view1.findViewById(R.id.title);
        messageEdit =view1.findViewById(R.id.edtmsg);

        titleEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showKeyboard(CommonTemplateCardss.this);
                    titleEdit.setHint(null);
                }else {
                    titleEdit.setHint("Success Party");
                }
            }
        });
        messageEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showKeyboard(CommonTemplateCardss.this);
                    messageEdit.setHint(null);
                }else {
                    messageEdit.setHint("We request the pleasure of your company at my success party.");
                }
            }
        });

    }else if (position == 13) {
        View view1= LayoutInflater.from(this).inflate(R.layout.common_14,null);
        rootLayout.addView(view1);
        titleEdit =view1.findViewById(R.id.title);
        messageEdit =view1.findViewById(R.id.edtmsg);

        titleEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showKeyboard(CommonTemplateCardss.this);
                    titleEdit.setHint(null);
                }else {
                    titleEdit.setHint("Success Party");
                }
            }
        });
        messageEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showKeyboard(CommonTemplateCardss.this);
                    messageEdit.setHint(null);
                }else {
                    messageEdit.setHint("We request the pleasure of your company at my success party.");
                }
            }
        });

    }else if (position == 14) {
        // Template 14 pairs common_15 with the education party hints.
        View view1= LayoutInflater.from(this).inflate(R.layout.common_15,null);
        rootLayout.addView(view1);
        titleEdit =view1.findViewById(R.id.title);
        messageEdit =view1.findViewById(R.id.edtmsg);

        titleEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showKeyboard(CommonTemplateCardss.this);
                    titleEdit.setHint(null);
                }else {
                    titleEdit.setHint("Education Party");
                }
            }
        });
        messageEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showKeyboard(CommonTemplateCardss.this);
                    messageEdit.setHint(null);
                }else {
                    messageEdit.setHint("We request the pleasure of your company at my education party.");
                }
            }
        });


    }

        // Looked up from the whole window after the template was attached, so these ids resolve
        // whether the view sits in the base layout or in the inflated template.
        nameEdit =findViewById(R.id.name);
        partnerNameEdit =findViewById(R.id.pname);
        dateEdit =findViewById(R.id.date);
        timeEdit =findViewById(R.id.time);
        addressEdit =findViewById(R.id.address);
        saveButton =findViewById(R.id.savebtn);
        mainLayout =findViewById(R.id.mainlayout);
        fontTypeButton =findViewById(R.id.fontype);
        andText =findViewById(R.id.and);
        dateText =findViewById(R.id.txtdate);
        timeText =findViewById(R.id.txttime);
        addressText =findViewById(R.id.txtaddress);
        stickerButton =findViewById(R.id.sticker);
        cardLayout =findViewById(R.id.mainlayout1);
        textSizeButton =findViewById(R.id.edttextsize);
        SeekBar edtSeekbar = (SeekBar) findViewById(R.id.seekbar);
        editButton =findViewById(R.id.editbtn);
        //for open dialog and for dateselect
        dateEdit.setOnClickListener(this);
        // Each of these views is handled by its own case in onClick below.
        timeEdit.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        fontTypeButton.setOnClickListener(this);
        stickerButton.setOnClickListener(this);
        textSizeButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        mainLayout.setOnClickListener(this);



   final int getTextSizeTextsize = (int) dateEdit.getTextSize();
    final int getTextSizeTime = (int) timeEdit.getTextSize();
    final int getTextSizeDate = (int) dateText.getTextSize();
    final int getTowntextSize = (int) timeEdit.getTextSize();
    final int getTimeTextSize = (int) timeText.getTextSize();
    final int getTownTextSize = (int) timeEdit.getTextSize();
    final int getAddressTextSize = (int) addressText.getTextSize();
    final int getTownTextSize1 = (int) timeEdit.getTextSize();
    final int getAddressEDTextSize = (int) addressEdit.getTextSize();
    final int getTownTextSize2 = (int) timeEdit.getTextSize();
    final int getNameTextSize = (int) nameEdit.getTextSize();
    final int getTownTextSize3 = (int) timeEdit.getTextSize();
    final int getPNameTextSize = (int) partnerNameEdit.getTextSize();
    final int getTownTextSize4 = (int) timeEdit.getTextSize();
    final int getAndTextsize = (int) andText.getTextSize();
    final int getTownTextSize5 = (int) timeEdit.getTextSize();
    final int getMesageTextSize= (int) messageEdit.getTextSize();
    final int getTownTextSize6 = (int) timeEdit.getTextSize();
    final int getTitleTextSize= (int) titleEdit.getTextSize();
    final int getTownTextSize7 = (int) timeEdit.getTextSize();

        // The sticker grid calls back with the tapped item's position; the callback uses that
        // position, not stickerRes, to pick the drawable from stickerIds.
        stickerAdapter = new StickerAdapter(getApplicationContext(), stickerIds, new StickerAdapter.StickerSelectListener() {
            @Override
            public void onStickerSelected(int stickerRes, int position) {
                // Delete control drawn at the sticker's top-left corner; tapping it removes that
                // sticker.
                BitmapStickerIcon closeIcon = new BitmapStickerIcon(ContextCompat.getDrawable(CommonTemplateCardss.this, R.drawable.sticker_ic_close_white_18dp), BitmapStickerIcon.LEFT_TOP);
                closeIcon.setIconEvent(new DeleteIconEvent());

                // Scale handle at the bottom-right corner, dragged to resize the sticker.
                BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(CommonTemplateCardss.this, R.drawable.sticker_ic_scale_white_18dp), BitmapStickerIcon.RIGHT_BOTOM);
                zoomIcon.setIconEvent(new ZoomIconEvent());

                // Flip control at the top-right corner, mirroring the sticker horizontally.
                BitmapStickerIcon flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(CommonTemplateCardss.this, R.drawable.sticker_ic_flip_white_18dp), BitmapStickerIcon.RIGHT_TOP);
                flipIcon.setIconEvent(new FlipHorizontallyEvent());

                // The three controls are set on the StickerView again on every selection, before
                // the new sticker is added.
                stickerView.setIcons(Arrays.asList(closeIcon, zoomIcon, flipIcon));

                // For example, tapping the fourth cell passes position 3, which gives
                // R.drawable.sticker_4.
                Integer integer = stickerIds.get(position);
                Drawable drawable = getResources().getDrawable(integer);
                Log.e("position1",position+" :::"+integer+"..."+drawable);
                stickerView.addSticker(new DrawableSticker(drawable));
                // The stickerRes panel closes after one stickerRes is added.
                optionsLayout.setVisibility(View.GONE);
            }
        });

        // Three columns: the 71 stickers fill 23 full rows plus a last row of 2.
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(),3));
        recyclerView.setAdapter(stickerAdapter);


        // Detects a double tap on the message field and opens the list of ready-made messages;
        // only messageEdit's touch listener below feeds it events.
        final GestureDetector gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                Log.e("doubleclick","doubleclick");
                // The dialog is built anew on each double tap. It reuses activities_dialog, hiding
                // techresumelist and showing the message card.
                Dialog dialog = new Dialog(CommonTemplateCardss.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.activities_dialog);
                CardView messageCard=dialog.findViewById(R.id.bcard_view);
                // Local list inside the dialog; it shadows the sticker grid field of the same
                // name.
                RecyclerView recyclerView=dialog.findViewById(R.id.brecycler_view);
                RelativeLayout relativeLayout=dialog.findViewById(R.id.techresumelist);
                relativeLayout.setVisibility(View.GONE);
                messageCard.setVisibility(View.VISIBLE);
                // A new adapter for each dialog; picking a message copies its text into
                // messageEdit and closes the dialog.
                messageAdapter = new MessageAdapter(messageList, new MessageAdapter.MessageSelectListener() {
                    @Override
                    public void onMessageSelected(MessageItem messageItem) {
                        messageEdit.setText(messageItem.text);
                        dialog.dismiss();
                    }

                });

                recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(messageAdapter);
                // Clearing before loadMessages keeps repeated double taps from piling up copies,
                // so the list always ends with the nine messages from one call.
                messageList.clear();
                messageAdapter.notifyDataSetChanged();
                loadMessages();
                dialog.show();
                // Shown non-cancelable and switched to cancelable right after show, so from then
                // on the back key or a tap outside dismisses it.
                dialog.setCancelable(true);
                // Returning true marks the double tap as handled, and the touch listener passes
                // that result back for messageEdit.
                return true;
            }
        });



            // Fields start non-focusable, so nothing takes focus and raises the keyboard when the
            // screen opens. The first touch makes the field focusable in touch mode and returns
            // false, so the EditText still receives that touch and takes focus.
            titleEdit.setFocusable(false);
            titleEdit.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    titleEdit.setFocusableInTouchMode(true);
                    return false;
                }
            });

            // Same touch-to-enable pattern for the name field.
            nameEdit.setFocusable(false);
            nameEdit.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    nameEdit.setFocusableInTouchMode(true);
                    return false;
                }
            });

            messageEdit.setFocusable(false);
            // The message field's touches also go to gestureDetector, and its return value decides
            // whether the EditText still sees the event. A recognized double tap therefore opens
            // the message list instead of acting as a normal tap.
            messageEdit.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    messageEdit.setFocusableInTouchMode(true);
                    return gestureDetector.onTouchEvent(event);
                }
            });

            // Same touch-to-enable pattern for the address field.
            addressEdit.setFocusable(false);
            addressEdit.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    addressEdit.setFocusableInTouchMode(true);
                    return false;
                }
            });


        // Name and address use the same focus pattern as the template fields: keyboard and empty
        // hint on focus, sample hint restored when focus leaves.
        nameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showKeyboard(CommonTemplateCardss.this);
                    nameEdit.setHint(null);
                }else {
                    nameEdit.setHint("Mrs.Patel");
                }
            }
        });

        addressEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showKeyboard(CommonTemplateCardss.this);
                    addressEdit.setHint(null);
                }else {
                    addressEdit.setHint("ex.Navsari");
                }
            }
        });




            // When the keyboard closes, these four fields become non-focusable again, so the next
            // touch runs the touch-to-enable step once more. partnerNameEdit, dateEdit and
            // timeEdit are not part of this cycle.
            KeyboardVisibilityEvent.setEventListener(CommonTemplateCardss.this, new KeyboardVisibilityEventListener() {
                @Override
                public void onVisibilityChanged(boolean b) {
                    if (!b) {
                        titleEdit.setFocusable(false);
                        nameEdit.setFocusable(false);
                        messageEdit.setFocusable(false);
                        addressEdit.setFocusable(false);
                    }
                }
            });



                // The intro spotlight on the message field is posted 1000 ms later on the main
                // looper, so it starts after onCreate has returned; it is queued only when
                // messageEdit is visible.
                if (messageEdit.getVisibility() == View.VISIBLE) {
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            introHelper = SpotlightSequence.getInstance(CommonTemplateCardss.this, null);
                            introHelper.addSpotlight(messageEdit, "MsgModel", "Double click and open message list", "switch_intro").startSequence();
                        }
                    }, 1000);
                }
            }

    /**
     * Single dispatcher for the views registered in onCreate; an id without a case falls through
     * and nothing happens.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.date:
                // The picker opens on today's date.
                final Calendar calendar = Calendar.getInstance();
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                day = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                // monthOfYear is zero-based, hence the + 1. Picking dayOfMonth 5
                                // with monthOfYear 2 puts 5, 3 and the year into the field, joined
                                // by the dash character in the literal.
                                dateEdit.setText(dayOfMonth + "\u2013" + (monthOfYear + 1) + "\u2013" + year);
                            }
                        }, year, month, day);


                // Days before the current moment cannot be picked.
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
                datePickerDialog.show();


                break;

            case R.id.savebtn:
                // Closes the sticker panel before the task captures the card.
                optionsLayout.setVisibility(View.GONE);
                // A new task is created on each tap, because an AsyncTask instance can be executed
                // only once.
                new SaveCardTask().execute();
                break;
            case R.id.fontype:
                // The font picker reuses activities_dialog, hiding techresumelist and showing the
                // font card instead.
                optionsLayout.setVisibility(View.GONE);
                Dialog dialog = new Dialog(CommonTemplateCardss.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.activities_dialog);
                CardView fontCard=dialog.findViewById(R.id.fcard_view1);
                RecyclerView recyclerView=dialog.findViewById(R.id.frecycler_view);
                RelativeLayout relativeLayout=dialog.findViewById(R.id.techresumelist);
                relativeLayout.setVisibility(View.GONE);
                fontCard.setVisibility(View.VISIBLE);
                // Picking a font loads it from assets, applies it to the eleven text views of the
                // card and then closes the dialog.
                fontAdapter = new FontAdapter(new FontAdapter.FontSelectListener() {
                    @Override
                    public void onFontSelected(Integer position) {
                        // position indexes fontNames directly, so the adapter's order has to match
                        // the fontype array for the chosen font to be the one shown.
                        Typeface typeface=Typeface.createFromAsset(getAssets(),fontNames[position]);
                        messageEdit.setTypeface(typeface);
                        nameEdit.setTypeface(typeface);
                        andText.setTypeface(typeface);
                        partnerNameEdit.setTypeface(typeface);
                        addressEdit.setTypeface(typeface);
                        timeEdit.setTypeface(typeface);
                        dateEdit.setTypeface(typeface);
                        titleEdit.setTypeface(typeface);
                        dateText.setTypeface(typeface);
                        timeText.setTypeface(typeface);
                        addressText.setTypeface(typeface);
                        dialog.dismiss();
                    }
                }, CommonTemplateCardss.this);
                recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(fontAdapter);
                messageList.clear();
                fontAdapter.notifyDataSetChanged();
                dialog.show();
                dialog.setCancelable(true);
                break;
            case R.id.mainlayout:
                // Tapping the background drops the keyboard; hideKeyboard does nothing when no
                // view has focus.
                hideKeyboard();
                break;

            case R.id.sticker:
                optionsLayout.setVisibility(View.VISIBLE);
                break;

            case R.id.time:
                // Starts from the current hour and minute; the false argument puts the picker in
                // 12-hour mode.
                final Calendar timeCalendar = Calendar.getInstance();
                int hour = timeCalendar.get(Calendar.HOUR_OF_DAY);
                int minute = timeCalendar.get(Calendar.MINUTE);
                // For example, hourOfDay 14 and minuteOfHour 5 format as 02:05 PM in an English
                // locale; the AM/PM marker follows the default locale.
                final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a");
                new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
                        // The picked values overwrite the time fields of timeCalendar, which still
                        // carries today's date; only the time part reaches the text.
                        timeCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        timeCalendar.set(Calendar.MINUTE, minuteOfHour);
                        timeEdit.setText(timeFormat.format(timeCalendar.getTime()));
                    }
                }, hour, minute, false).show();
                break;

            case R.id.editbtn:
                optionsLayout.setVisibility(View.GONE);
                // Color picker dialog with a flower wheel and density 12; the card changes only
                // when ok is pressed.
                ColorPickerDialogBuilder colorPickerDialogBuilder = ColorPickerDialogBuilder.with(this);

                colorPickerDialogBuilder.setTitle("Choose color");
                colorPickerDialogBuilder.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
                colorPickerDialogBuilder.density(12);
                colorPickerDialogBuilder.i   =  false;

                // Fires while the user moves across the wheel and only logs; nothing on the card
                // changes at this point.
                OnColorSelectedListener listener= new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {
                        Log.e("selectcolor", selectedColor + " :::");
                    }
                };
                colorPickerDialogBuilder.setOnColorSelectedListener(listener);
                ColorPickerClickListener clickListener=new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors) {
                        Log.e("ok", lastSelectedColor + " :::");
                        applyTextColor(lastSelectedColor);

                    }
                };

                // The positive button "ok" passes the last selected color to applyTextColor.
                colorPickerDialogBuilder.setPositiveButton("ok", clickListener);

                // The negative "cancel" button's listener does nothing, so pressing cancel only
                // dismisses the dialog.

                DialogInterface.OnClickListener listener1=new DialogInterface.OnClickListener() {


                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                };

                colorPickerDialogBuilder.setNegativeButton("cancel", listener1);
                colorPickerDialogBuilder.build().show();
                break;


        }
    }
    /**
     * Requests the soft keyboard for whichever view currently has focus; the focus listeners call
     * it as their field gains focus. SHOW_IMPLICIT marks the request as not made explicitly by the
     * user.
     */
    public static void showKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(activity.getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);
    }


    /**
     * Three-step save. onPreExecute, on the main thread, freezes the form and captures the card;
     * doInBackground writes the JPEG; onPostExecute, back on the main thread, restores the form
     * and opens Preview. The String type parameters carry no data.
     */
    public class SaveCardTask extends AsyncTask<String, String, String> {
        /**
         * Path of the written file, or null after any failure in doInBackground; onPostExecute
         * reads it to choose between the toast and the preview.
         */
        public File imageFile;
        /**
         * Cropped card image made in onPreExecute and written out by doInBackground.
         */
        public Bitmap bitmap;
        @Override
        public void onPreExecute() {
            progressLayout.setVisibility(View.VISIBLE);
            // The message field is toggled only while it is visible, the same check onPostExecute
            // uses when re-enabling it.
            if(messageEdit.getVisibility() == View.VISIBLE) {
                messageEdit.setEnabled(false);
            }
            titleEdit.setEnabled(false);
            nameEdit.setEnabled(false);
            dateEdit.setEnabled(false);
            timeEdit.setEnabled(false);
            addressEdit.setEnabled(false);
            fontTypeButton.setEnabled(false);
            stickerButton.setEnabled(false);
            editButton.setEnabled(false);
            // Hiding the cursors keeps the caret out of the captured image.
            titleEdit.setCursorVisible(false);
            nameEdit.setCursorVisible(false);
            messageEdit.setCursorVisible(false);
            dateEdit.setCursorVisible(false);
            timeEdit.setCursorVisible(false);
            addressEdit.setCursorVisible(false);
            // Locked so the stickers stay put while the card is captured; onPostExecute unlocks
            // them.
            stickerView.setLocked(true);
            // The card is captured here on the main thread, with the cursors, the disabled state
            // and the sticker flag above already applied; only the file is written in the
            // background.
            cardLayout.setDrawingCacheEnabled(true);
            // The cache is copied with createBitmap before the next line turns caching off,
            // because disabling the cache releases its bitmap; cropToContent then trims the
            // transparent edges of the copy.
            bitmap =Bitmap.createBitmap(cropToContent(Bitmap.createBitmap(cardLayout.getDrawingCache(true))));
            cardLayout.setDrawingCacheEnabled(false);
        }

        @Override
        public String doInBackground(String... params) {

                try {
                    // Folder InvitationEldaVio under the public external storage root, created
                    // with any missing parents on the first save.
                    File dir = Environment.getExternalStoragePublicDirectory("InvitationEldaVio/");
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }

                    // Named by the current time in milliseconds, so saves at least a millisecond
                    // apart get different names.
                    long varDate = System.currentTimeMillis();
                    imageFile = new File(dir, varDate + ".jpg");

                    imageFile.createNewFile();

                    FileOutputStream stream1 = new FileOutputStream(imageFile);
                    Log.e("imagefile",imageFile+" :::");
                    // 100 is the highest JPEG quality. JPEG has no alpha channel, so any
                    // transparent area left in the bitmap is not stored as transparency.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream1);
                    stream1.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("message",e.getMessage()+" ::");
                    // Any exception, whether from the folder, the file creation or the writing,
                    // sets the path to null so onPostExecute shows the failure toast.
                    imageFile = null;
                }


            // The returned string is not used; imageFile carries the outcome.
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            // Reverses every change made in onPreExecute, whether or not the save succeeded.
            progressLayout.setVisibility(View.GONE);
            if(messageEdit.getVisibility() == View.VISIBLE) {
                messageEdit.setEnabled(true);
            }
            titleEdit.setEnabled(true);
            nameEdit.setEnabled(true);
            dateEdit.setEnabled(true);
            timeEdit.setEnabled(true);
            addressEdit.setEnabled(true);
            fontTypeButton.setEnabled(true);
            stickerButton.setEnabled(true);
            editButton.setEnabled(true);
            titleEdit.setCursorVisible(true);
            nameEdit.setCursorVisible(true);
            messageEdit.setCursorVisible(true);
            dateEdit.setCursorVisible(true);
            timeEdit.setCursorVisible(true);
            addressEdit.setCursorVisible(true);
            stickerView.setLocked(false);
            // imageFile is null when the save failed; then there is no card to preview.
            if (imageFile == null) {
                Toast.makeText(CommonTemplateCardss.this, "Could not save the card", Toast.LENGTH_SHORT).show();
                return;
            }
            // Preview receives the saved file's absolute path under the "image" extra.
            startActivity(new Intent(CommonTemplateCardss.this, Preview.class)
                    .putExtra("image", imageFile.getAbsolutePath()));
        }
    }



    /**
     * Appends the nine built-in messages and notifies messageAdapter. It does not clear the list
     * first and needs messageAdapter to exist already; the double-tap handler clears the list and
     * creates the adapter just before calling it.
     */
    public void loadMessages() {
        messageList.add(new MessageItem("We request the pleasure of your company at our freshers party."));
        messageList.add(new MessageItem("For all the best days of our lives,Please come and join us."));
        messageList.add(new MessageItem("Food and drinks are ready. Complete it with your presence. Come and join our party."));
        messageList.add(new MessageItem("We invite you on the auspicious day when we start a new life to witness the event. "));
        messageList.add(new MessageItem(" Please assure your presence to delight us!"));
        messageList.add(new MessageItem("Let us gather and enjoy the meals together.please to come."));
        messageList.add(new MessageItem("Let us meet over a kitty party! Please to come us."));
        messageList.add(new MessageItem("We request the pleasure of your company at our farewell party."));
        messageList.add(new MessageItem("Let us meet over a freshers party! Please to come us."));
        messageAdapter.notifyDataSetChanged();

    }

    // Trims the fully transparent border; returns null when no pixel is visible.
    public Bitmap cropToContent(Bitmap bmp) {
        // Bounds start inverted, the smallest values at the full size and the largest at -1. The
        // first visible pixel sets all four, and a bitmap with no visible pixel leaves them
        // crossed.
        int smallX = bmp.getWidth();
        int smallY = bmp.getHeight();
        int largeX = -1;
        int largeY = -1;
        int tempBWX, tempBWY; // loop counters

        // Visits every pixel row by row, so the cost is width times height getPixel calls.
        for(tempBWY = 0; tempBWY < bmp.getHeight(); tempBWY++){
            for(tempBWX = 0; tempBWX < bmp.getWidth(); tempBWX++){
                // Shift binds tighter than &, so this is (pixel >> 24) & 0xff, the alpha byte; any
                // alpha above 0 counts as content.
                if (((bmp.getPixel(tempBWX, tempBWY)) >> 24 & 0xff) > 0){
                    if (tempBWX < smallX){
                        smallX = tempBWX;
                    }
                    if (tempBWX > largeX){
                        largeX = tempBWX;
                    }
                    if (tempBWY < smallY){
                        smallY = tempBWY;
                    }
                    if (tempBWY > largeY){
                        largeY = tempBWY;
                    }
                }
            }
        }

        if (largeX >= smallX && largeY >= smallY) {
            // Bounds are inclusive, hence the + 1. Visible pixels from x 10 to 89 and y 5 to 44
            // give an 80 by 40 bitmap starting at (10, 5).
            return Bitmap.createBitmap(bmp,smallX, smallY, largeX - smallX + 1, largeY - smallY + 1);
        }
        return null;
    }

    /**
     * Applies one chosen color to both the hints and the typed or fixed texts of the card.
     */
    public void applyTextColor(int color) {

        // Masking with 0xFFFFFF drops the alpha, and parseColor of a six-digit string gives an
        // opaque color. For example, 0x80FF0000 becomes "#FF0000" and then 0xFFFF0000.
        String stip = String.format("#%06X", (0xFFFFFF & color));
        // Hint colors cover the editable fields and andText; the dateText, timeText and
        // addressText labels get only the text color below.
        titleEdit.setHintTextColor(Color.parseColor(stip));
        nameEdit.setHintTextColor(Color.parseColor(stip));
        andText.setHintTextColor(Color.parseColor(stip));
        partnerNameEdit.setHintTextColor(Color.parseColor(stip));
        messageEdit.setHintTextColor(Color.parseColor(stip));
        dateEdit.setHintTextColor(Color.parseColor(stip));
        timeEdit.setHintTextColor(Color.parseColor(stip));
        addressEdit.setHintTextColor(Color.parseColor(stip));

        nameEdit.setTextColor(Color.parseColor(stip));
        andText.setTextColor(Color.parseColor(stip));
        partnerNameEdit.setTextColor(Color.parseColor(stip));
        messageEdit.setTextColor(Color.parseColor(stip));
        dateText.setTextColor(Color.parseColor(stip));
        dateEdit.setTextColor(Color.parseColor(stip));
        dateEdit.setTextColor(Color.parseColor(stip));
        timeText.setTextColor(Color.parseColor(stip));
        timeEdit.setTextColor(Color.parseColor(stip));
        addressText.setTextColor(Color.parseColor(stip));
        addressEdit.setTextColor(Color.parseColor(stip));
        titleEdit.setTextColor(Color.parseColor(stip));

    }
    /**
     * The back key first closes an open sticker panel; only when the panel is hidden does it ask
     * for confirmation before leaving.
     */
    @Override
    public void onBackPressed() {
        if (optionsLayout.getVisibility() == View.VISIBLE) {
            optionsLayout.setVisibility(View.GONE);
        } else {
            final Dialog dialog = new Dialog(CommonTemplateCardss.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);
            // delete_popup holds two frames; showing framelay1 and hiding framelay gives the exit
            // question.
            dialog.setContentView(R.layout.delete_popup);
            FrameLayout frameLayout = dialog.findViewById(R.id.framelay1);
            ImageView btnNo = dialog.findViewById(R.id.no1);
            ImageView btnYes = dialog.findViewById(R.id.yes1);
            FrameLayout frameLayout1 = dialog.findViewById(R.id.framelay);
            frameLayout1.setVisibility(View.GONE);
            frameLayout.setVisibility(View.VISIBLE);

            btnNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            btnYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Yes finishes the activity, and any unsaved edits are dropped with it; No
                    // only closes the dialog.
                    finish();
                    dialog.dismiss();
                }
            });
            dialog.show();
            // As with the other dialogs, it becomes cancelable once shown, so back or a tap
            // outside closes it.
            dialog.setCancelable(true);

        }
    }
    /**
     * Hides the keyboard for the focused view. With no focused view there is no window token to
     * pass, so it returns early. HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED
     * in place.
     */
    public void hideKeyboard() {
        InputMethodManager inputManager =
                (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);

        View v = getCurrentFocus();
        if (v == null)
            return;

        inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);


    }

}
