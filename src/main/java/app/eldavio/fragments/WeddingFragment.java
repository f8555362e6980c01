/*
 * Binds the shared template grid to category 3; a tapped template opens WeddTemplateCardss.
 */
package app.eldavio.fragments;

import renvaro.eldavio.greetingcardmakers.WeddTemplateCardss;

/**
 * Wedding templates, opened in WeddTemplateCardss.
 */
public class WeddingFragment extends TemplateGridFragment {
    public WeddingFragment() {
        super(3, WeddTemplateCardss.class);
    }
}
