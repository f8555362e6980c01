package com.bumptech.glide;

/**
 * Stand-in for Glide 3's RequestManager. Loading needs no context: files are decoded directly and
 * drawables come from the view's resources.
 */
public class RequestManager {
    RequestManager() {
    }

    /** model is an Integer drawable id or a String file path. */
    public DrawableRequestBuilder load(Object model) {
        return new DrawableRequestBuilder(model);
    }
}
