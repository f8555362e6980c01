package c.h.a.j;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for a spotlight/intro-hint sequence (obfuscated c.h.a.j.b_2): shows a title and text
 * just below a target view on a dimmed overlay over the activity, dismissed by a tap, and only once
 * per usage id (remembered in SharedPreferences).
 */
public class b_2 {
    private static final String PREFS = "intro_hints";

    private final Activity activity;
    private View target;
    private String title;
    private String text;
    private String usageId;

    private b_2(Activity activity) {
        this.activity = activity;
    }

    /** getInstance(activity, config); the config is not used. */
    public static b_2 a(Activity activity, Object config) {
        return new b_2(activity);
    }

    /** addSpotlight(target, title, text, usageId). */
    public b_2 a(View target, String title, String text, String usageId) {
        this.target = target;
        this.title = title;
        this.text = text;
        this.usageId = usageId;
        return this;
    }

    /** startSequence(): shows the hint unless it was shown before. */
    public void a() {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Activity.MODE_PRIVATE);
        if (target == null || activity.isFinishing() || prefs.getBoolean(usageId, false)) {
            return;
        }
        prefs.edit().putBoolean(usageId, true).apply();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        float density = activity.getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);

        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(pad, pad, pad, pad);
        TextView heading = new TextView(activity);
        heading.setText(title);
        heading.setTextColor(0xFFFFFFFF);
        heading.setTextSize(20);
        heading.setTypeface(Typeface.DEFAULT_BOLD);
        TextView body = new TextView(activity);
        body.setText(text);
        body.setTextColor(0xFFFFFFFF);
        body.setTextSize(16);
        box.addView(heading);
        box.addView(body);

        int[] at = new int[2];
        target.getLocationInWindow(at);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = Math.max(0, at[0]);
        int below = at[1] + target.getHeight();
        if (decor.getHeight() > 0 && below > decor.getHeight() / 2) {
            // Low on the screen: the hint goes above the target.
            params.gravity = Gravity.BOTTOM | Gravity.START;
            params.bottomMargin = Math.max(0, decor.getHeight() - at[1]);
        } else {
            params.topMargin = Math.max(0, below);
        }

        FrameLayout overlay = new FrameLayout(activity);
        overlay.setBackgroundColor(0xB3000000);
        overlay.setClickable(true);
        overlay.addView(box, params);
        overlay.setOnClickListener(v -> decor.removeView(overlay));
        decor.addView(overlay, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
