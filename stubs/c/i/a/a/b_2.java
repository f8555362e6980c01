package c.i.a.a;

import android.view.MotionEvent;

import com.xiaopo.flying.sticker.StickerView;

/** Stand-in for the sticker library's DeleteIconEvent (obfuscated c.i.a.a.b_2): removes the selected sticker. */
public class b_2 implements f_2 {
    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        view.removeCurrentSticker();
    }
}
