package app.eldavio.ui;

import renvaro.eldavio.greetingcardmakers.R;

/**
 * Attribute sets read by the app's own views.
 */
public final class Styleable {
    public static final int[] ShaderImageView = R.styleable.ShaderImageView;
}
