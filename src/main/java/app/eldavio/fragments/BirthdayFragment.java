/*
 * Binds the shared template grid to category 1; a tapped template opens CardMakingLayout.
 */
package app.eldavio.fragments;

import renvaro.eldavio.greetingcardmakers.CardMakingLayout;

/**
 * Birthday templates, opened in CardMakingLayout.
 */
public class BirthdayFragment extends TemplateGridFragment {
    public BirthdayFragment() {
        super(1, CardMakingLayout.class);
    }
}
