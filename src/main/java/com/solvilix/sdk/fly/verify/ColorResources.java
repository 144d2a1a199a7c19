package com.solvilix.sdk.fly.verify;

import com.solvilix.kaoyan.R;

/**
 * The colour resources of the one-tap pages.
 */
public final class ColorResources {

    private ColorResources() {
    }

    public static final int fly_verify_link = R.color.fly_verify_link;
    public static final int fly_verify_disabled = R.color.fly_verify_disabled;
}
