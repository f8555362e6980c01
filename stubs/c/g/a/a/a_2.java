package c.g.a.a;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

/** Stand-in for android-crop's Crop (obfuscated c.g.a.a.a_2): the image pick that precedes a crop. */
public class a_2 {
    public static final int REQUEST_PICK = 9162;

    /** pickImage(activity): any image from the system picker, returned to onActivityResult(9162, ...). */
    public static void a(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        try {
            activity.startActivityForResult(intent, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "No image picker found", Toast.LENGTH_SHORT).show();
        }
    }
}
