package com.wooplr.spotlight.utils;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wooplr.spotlight.SpotlightConfig;

/**
 * Stand-in for Spotlight's SpotlightSequence: shows a title and text
 * just below a target view on a dimmed overlay over the activity, dismissed by a tap, and only once
 * per usage id (remembered in SharedPreferences).
 */
public class SpotlightSequence {
    private static final String PREFS = "intro_hints";

    private final Activity activity;
    private View target;
    private String title;
    private String text;
    private String usageId;

    private SpotlightSequence(Activity activity) {
        this.activity = activity;
    }

    /** The config is not used. */
    public static SpotlightSequence getInstance(Activity activity, SpotlightConfig config) {
        return new SpotlightSequence(activity);
    }

    /**
     * Each call replaces the target, title, text and usage id that an earlier call stored, so only
     * the last hint added is ever shown. The library's SpotlightSequence queues each spotlight and
     * shows them one after another.
     */
    public SpotlightSequence addSpotlight(View target, String title, String text, String usageId) {
        this.target = target;
        this.title = title;
        this.text = text;
        this.usageId = usageId;
        return this;
    }

    /** Shows the hint unless it was shown before. */
    public void startSequence() {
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
