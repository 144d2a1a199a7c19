/*
 * Re-exports four drawable resource ids from the app's R class as constants, so code in this
 * package can name them without importing R.
 */
package com.solvilix.sdk.fly.verify;

import com.solvilix.kaoyan.R;

/**
 * The drawable resources of the one-tap pages.
 */
public final class DrawableResources {

    /**
     * The private constructor keeps this constants holder from being instantiated.
     */
    private DrawableResources() {
    }

    public static final int fly_verify_checkbox_checkmark = R.drawable.fly_verify_checkbox_checkmark;
    public static final int fly_verify_checkbox_unchecked = R.drawable.fly_verify_checkbox_unchecked;
    public static final int fly_verify_logo_placeholder = R.drawable.fly_verify_logo_placeholder;
    public static final int fly_verify_logo_error = R.drawable.fly_verify_logo_error;
}
