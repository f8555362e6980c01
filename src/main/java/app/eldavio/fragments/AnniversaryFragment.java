/*
 * Binds the shared two-column template grid to category 4, whose taps open AnniTemplateCardss.
 */
package app.eldavio.fragments;

import renvaro.eldavio.greetingcardmakers.AnniTemplateCardss;

/**
 * Anniversary templates, opened in AnniTemplateCardss.
 */
public class AnniversaryFragment extends TemplateGridFragment {
    public AnniversaryFragment() {
        super(4, AnniTemplateCardss.class);
    }
}
