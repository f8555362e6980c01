/*
 * Shows a two-column grid of card template images for the category name stored in the "mypref"
 * preferences under the key "birthday", and opens the next screen when one is tapped. onCreate
 * opens the preferences and maps the stored name to an index with getCategoryIndex. It builds the
 * image list with getTemplateDrawables and hands it to a ResourceImageAdapter together with a
 * click handler. The handler reads the same preference again to choose the target activity and
 * passes it the tapped position and the category index. The static prefs field must be assigned in
 * onCreate before getCategoryIndex or the handler runs.
 */
package renvaro.eldavio.greetingcardmakers;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.eldavio.adapters.ResourceImageAdapter;

import java.util.ArrayList;
import java.util.List;

public class BirthTemplateCardss extends AppCompatActivity {
    public RecyclerView mRecyclerView;
    public ResourceImageAdapter mAdapter;


    /**
     * Static and assigned only in onCreate; getCategoryIndex and the click handler both read it,
     * so calling either before onCreate has run in this process meets a null reference.
     */
    public static SharedPreferences prefs;

    /**
     * The handler this screen hands to its adapter; TemplateClickListener calls it on a tap.
     */
    public interface ImageClickHandler extends ResourceImageAdapter.ImageSelectListener {
        void onImageClick(int imageRes, int position);
    }

    /**
     * Each onCreate replaces this static list with the one for the category stored at that moment.
     */
    public static List<Integer> mImages;
    /**
     * Maps a category index to a fixed list of fifteen drawable ids in display order: 1 birthday
     * (b), 2 engagement (e), 3 wedding (w), 4 anniversary (a), 5 baby shower (bb), 6 general (g).
     * Any other index, including the 0 that getCategoryIndex returns for an unknown name, matches
     * no case and yields an empty list, so the grid shows nothing.
     */
    public static List<Integer> getTemplateDrawables(int categoryIndex) {
        ArrayList<Integer> templateList = new ArrayList<>();
        switch (categoryIndex) {
            case 1:
                templateList.add(R.drawable.b1);
                templateList.add(R.drawable.b2);
                templateList.add(R.drawable.b3);
                templateList.add(R.drawable.b4);
                templateList.add(R.drawable.b5);
                templateList.add(R.drawable.b6);
                templateList.add(R.drawable.b7);
                templateList.add(R.drawable.b8);
                templateList.add(R.drawable.b9);
                templateList.add(R.drawable.b10);
                templateList.add(R.drawable.b11);
                templateList.add(R.drawable.b12);
                templateList.add(R.drawable.b13);
                templateList.add(R.drawable.b14);
                templateList.add(R.drawable.b15);
                break;
            case 2:
                templateList.add(R.drawable.e1);
                templateList.add(R.drawable.e2);
                templateList.add(R.drawable.e3);
                templateList.add(R.drawable.e4);
                templateList.add(R.drawable.e5);
                templateList.add(R.drawable.e6);
                templateList.add(R.drawable.e7);
                templateList.add(R.drawable.e8);
                templateList.add(R.drawable.e9);
                templateList.add(R.drawable.e10);
                templateList.add(R.drawable.e11);
                templateList.add(R.drawable.e12);
                templateList.add(R.drawable.e13);
                templateList.add(R.drawable.e14);
                templateList.add(R.drawable.e15);
                break;
            case 3:
                templateList.add(R.drawable.w1);
                templateList.add(R.drawable.w2);
                templateList.add(R.drawable.w3);
                templateList.add(R.drawable.w4);
                templateList.add(R.drawable.w5);
                templateList.add(R.drawable.w6);
                templateList.add(R.drawable.w7);
                templateList.add(R.drawable.w8);
                templateList.add(R.drawable.w9);
                templateList.add(R.drawable.w10);
                templateList.add(R.drawable.w11);
                templateList.add(R.drawable.w12);
                templateList.add(R.drawable.w13);
                templateList.add(R.drawable.w14);
                templateList.add(R.drawable.w15);
                break;
            case 4:
                templateList.add(R.drawable.a1);
                templateList.add(R.drawable.a2);
                templateList.add(R.drawable.a3);
                templateList.add(R.drawable.a4);
                templateList.add(R.drawable.a5);
                templateList.add(R.drawable.a6);
                templateList.add(R.drawable.a7);
                templateList.add(R.drawable.a8);
                templateList.add(R.drawable.a9);
                templateList.add(R.drawable.a10);
                templateList.add(R.drawable.a11);
                templateList.add(R.drawable.a12);
                templateList.add(R.drawable.a13);
                templateList.add(R.drawable.a14);
                templateList.add(R.drawable.a15);
                break;
            case 5:
                templateList.add(R.drawable.bb1);
                templateList.add(R.drawable.bb2);
                templateList.add(R.drawable.bb3);
                templateList.add(R.drawable.bb4);
                templateList.add(R.drawable.bb5);
                templateList.add(R.drawable.bb6);
                templateList.add(R.drawable.bb7);
                templateList.add(R.drawable.bb8);
                templateList.add(R.drawable.bb9);
                templateList.add(R.drawable.bb10);
                templateList.add(R.drawable.bb11);
                templateList.add(R.drawable.bb12);
                templateList.add(R.drawable.bb13);
                templateList.add(R.drawable.bb14);
                templateList.add(R.drawable.bb15);
                break;
            case 6:
                templateList.add(R.drawable.g1);
                templateList.add(R.drawable.g2);
                templateList.add(R.drawable.g3);
                templateList.add(R.drawable.g4);
                templateList.add(R.drawable.g5);
                templateList.add(R.drawable.g6);
                templateList.add(R.drawable.g7);
                templateList.add(R.drawable.g8);
                templateList.add(R.drawable.g9);
                templateList.add(R.drawable.g10);
                templateList.add(R.drawable.g11);
                templateList.add(R.drawable.g12);
                templateList.add(R.drawable.g13);
                templateList.add(R.drawable.g14);
                templateList.add(R.drawable.g15);
                break;


        }
        // A new list is built on every call, so a caller may change it without affecting later
        // calls.
        return templateList;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.birth_view);
        mRecyclerView = findViewById(R.id.recycler_view);

        // The category name is only read on this screen; if nothing is stored under "birthday",
        // the default empty string gives index 0 and an empty grid.
        prefs = getSharedPreferences("mypref", MODE_PRIVATE);


        // Example: a stored "wedding" gives index 3, so the grid holds w1 to w15.
        mImages = getTemplateDrawables(getCategoryIndex());

        mAdapter = new ResourceImageAdapter(mImages, getApplicationContext(), new ImageClickHandler() {
            @Override
            public void onImageClick(int imageRes, int position) {
                Intent intent;
                // Each branch compares the stored name directly instead of using getCategoryIndex;
                // "birthday" leads to CardMakingLayout, while each of the other five names opens
                // its own template activity.
                if(prefs.getString("birthday","").equals("birthday")){
                    intent = new Intent( BirthTemplateCardss.this, CardMakingLayout.class );
                }else if(prefs.getString("birthday","").equals("engagement")){
                    intent = new Intent( BirthTemplateCardss.this, EngageTemplateCardss.class );
                }else if(prefs.getString("birthday","").equals("wedding")){
                    intent = new Intent( BirthTemplateCardss.this, WeddTemplateCardss.class );
                }else if(prefs.getString("birthday","").equals("anniversary")){
                    intent = new Intent( BirthTemplateCardss.this, AnniTemplateCardss.class );
                }else if(prefs.getString("birthday","").equals("babyshower")){
                    intent = new Intent( BirthTemplateCardss.this, ShowerTemplateCardss.class );
                }else if(prefs.getString("birthday","").equals("general")){
                    intent = new Intent( BirthTemplateCardss.this, CommonTemplateCardss.class );
                }else {
                    // An unknown or missing category name ends the tap without starting any
                    // activity.
                    return;
                }

                // The receiving screen gets the position reported by the adapter and the numeric
                // category; for example, a tap on a wedding tile sends category 3 with that tile's
                // position.
                intent.putExtra("position", position);
                intent.putExtra("category", getCategoryIndex());
                startActivity(intent);
            }
        });

        // With two columns, the fifteen images of a category fill eight rows, and the last row
        // holds a single image.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);

    }
    /**
     * Translates the stored name into the index used by getTemplateDrawables and sent as the
     * "category" extra. The String switch matches exactly, so any difference in case or spacing
     * gives 0.
     */
    public int getCategoryIndex() {
        switch (prefs.getString("birthday","")) {
            case "birthday":
                return 1;
            case "engagement":
                return 2;
            case "wedding":
                return 3;
            case "anniversary":
                return 4;
            case "babyshower":
                return 5;
            case "general":
                return 6;
            default:
                return 0;
        }
    }


}
