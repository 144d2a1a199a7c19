/*
 * Re-exports two dimension resource ids from the app's R class as constants that this package can
 * refer to.
 */
package com.solvilix.sdk.fly.verify;

import com.solvilix.kaoyan.R;

/**
 * The dimension resources of the one-tap pages.
 */
public final class DimenResources {

    private DimenResources() {
    }

    public static final int fly_verify_button_corner_radius = R.dimen.fly_verify_button_corner_radius;
    public static final int fly_verify_logo_corner_radius = R.dimen.fly_verify_logo_corner_radius;
}
