/*
 * Forwards a tap on a ResourceImageAdapter row to that adapter's listener, passing the resource id
 * at the bound index and the index itself; a listener of any other type throws ClassCastException.
 */
package app.eldavio.adapters;

import android.view.View;

import renvaro.eldavio.greetingcardmakers.BirthTemplateCardss;

public class TemplateClickListener implements View.OnClickListener {
    public final ResourceImageAdapter adapter;
    public final int position;

    public TemplateClickListener(ResourceImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener is always the handler supplied by BirthTemplateCardss
        ((BirthTemplateCardss.ImageClickHandler) adapter.listener).onImageClick(adapter.resourceIds.get(position), position);
    }
}
