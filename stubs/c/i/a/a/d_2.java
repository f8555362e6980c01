package c.i.a.a;

import android.view.MotionEvent;

import com.xiaopo.flying.sticker.StickerView;

/** Stand-in for the sticker library's FlipHorizontallyEvent (obfuscated c.i.a.a.d_2): mirrors the selected sticker. */
public class d_2 implements f_2 {
    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        view.flipCurrentSticker();
    }
}
