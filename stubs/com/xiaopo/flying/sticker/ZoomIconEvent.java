package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

/** Stand-in for the sticker library's ZoomIconEvent: dragging the icon scales the selected sticker. */
public class ZoomIconEvent implements StickerIconEvent {
    @Override
    public void onActionMove(StickerView view, MotionEvent event) {
        view.zoomCurrentSticker(event);
    }

    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        view.zoomCurrentSticker(event);
    }
}
