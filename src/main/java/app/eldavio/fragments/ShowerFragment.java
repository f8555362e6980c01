package app.eldavio.fragments;

import renvaro.eldavio.greetingcardmakers.ShowerTemplateCardss;

/**
 * Baby shower templates, opened in ShowerTemplateCardss.
 */
public class ShowerFragment extends TemplateGridFragment {
    public ShowerFragment() {
        super(5, ShowerTemplateCardss.class);
    }
}
