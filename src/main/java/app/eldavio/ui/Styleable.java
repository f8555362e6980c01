package app.eldavio.ui;

import renvaro.eldavio.greetingcardmakers.R;

/**
 * Attribute sets read by the app's own views; index 7 of ShaderImageView is the shape drawable.
 */
public final class Styleable {
    public static final int[] ShaderImageView = R.styleable.ShaderImageView;
}
