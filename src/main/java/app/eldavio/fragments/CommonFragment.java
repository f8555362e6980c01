/*
 * Binds the shared two-column template grid to category 6, whose taps open CommonTemplateCardss.
 */
package app.eldavio.fragments;

import renvaro.eldavio.greetingcardmakers.CommonTemplateCardss;

/**
 * General templates, opened in CommonTemplateCardss.
 */
public class CommonFragment extends TemplateGridFragment {
    public CommonFragment() {
        super(6, CommonTemplateCardss.class);
    }
}
