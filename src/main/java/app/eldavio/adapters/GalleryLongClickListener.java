/*
 * On a long press, shows a confirmation dialog for deleting one gallery image. Confirming deletes
 * the file if it exists, removes its path from the shared list, refreshes the adapter and toggles
 * MyGallery's empty view. Declining only closes the dialog.
 */
package app.eldavio.adapters;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.File;

import renvaro.eldavio.greetingcardmakers.MyGallery;
import renvaro.eldavio.greetingcardmakers.R;

public class GalleryLongClickListener implements View.OnLongClickListener {
    public final GalleryAdapter adapter;
    public final int position;

    public GalleryLongClickListener(GalleryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        Dialog dialog = new Dialog(v.getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.delete_popup);

        FrameLayout framelay = dialog.findViewById(R.id.framelay);
        ImageView no = (ImageView) dialog.findViewById(R.id.no);
        ImageView yes = (ImageView) dialog.findViewById(R.id.yes);
        
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                android.os.Environment.getExternalStoragePublicDirectory("InvitationEldaVio/");
                // This is the index captured at bind time; notifyDataSetChanged below rebinds the
                // rows, so the remaining items get listeners with their shifted positions.
                File file = new File(adapter.paths.get(position));
                if (file.exists()) {
                    if (file.delete()) {
                        System.out.println("file Deleted :" + adapter.paths.get(position));
                    } else {
                        System.out.println("file not Deleted :" + adapter.paths.get(position));
                    }
                }
                // The path is dropped from the list even when the file was already missing or
                // could not be deleted, so the row always disappears.
                adapter.paths.remove(position);
                adapter.notifyDataSetChanged();
                // MyGallery.emptyView must already be set, or this throws when the dialog is
                // confirmed.
                if (adapter.paths.size() == 0)
                    MyGallery.emptyView.setVisibility(View.VISIBLE);
                else
                    MyGallery.emptyView.setVisibility(View.GONE);
                // Dismissed last, after the list and the empty view have been updated.
                dialog.dismiss();
            }
        });
        
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        
        dialog.show();
        // Once shown, the dialog is cancelable, so the back key can close it without a choice
        // being made.
        dialog.setCancelable(true);
        // Returning true consumes the press, so the tap listener does not also open the preview.
        return true;
    }
}
