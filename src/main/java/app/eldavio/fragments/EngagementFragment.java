/*
 * Binds the shared two-column template grid to category 2, whose taps open EngageTemplateCardss.
 */
package app.eldavio.fragments;

import renvaro.eldavio.greetingcardmakers.EngageTemplateCardss;

/**
 * Engagement templates, opened in EngageTemplateCardss.
 */
public class EngagementFragment extends TemplateGridFragment {
    public EngagementFragment() {
        super(2, EngageTemplateCardss.class);
    }
}
