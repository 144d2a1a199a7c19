/*
 * Re-exports the app's string resource ids as constants for the one-tap pages. They come as a bind
 * set and a login set of title, button, description and agreement prefix, plus pieces shared by
 * both.
 */
package com.solvilix.sdk.fly.verify;

import com.solvilix.kaoyan.R;

/**
 * The string resources of the one-tap pages.
 */
public final class StringResources {

    private StringResources() {
    }

    /**
     * These are the bind-page texts. The login page reads the matching constants ending in _login
     * for the same four properties.
     */
    public static final int fly_verify_title_bind = R.string.fly_verify_title_bind;
    public static final int fly_verify_button_bind = R.string.fly_verify_button_bind;
    public static final int fly_verify_description_bind = R.string.fly_verify_description_bind;
    public static final int fly_verify_protocol_prefix_bind = R.string.fly_verify_protocol_prefix_bind;
    public static final int fly_verify_title_login = R.string.fly_verify_title_login;
    public static final int fly_verify_button_login = R.string.fly_verify_button_login;
    public static final int fly_verify_description_login = R.string.fly_verify_description_login;
    public static final int fly_verify_protocol_prefix_login = R.string.fly_verify_protocol_prefix_login;
    /**
     * The remaining ids carry no bind or login suffix, so either page can use them when it builds
     * the agreement line and the button label.
     */
    public static final int fly_verify_protocol_and = R.string.fly_verify_protocol_and;
    public static final int fly_verify_user_agreement = R.string.fly_verify_user_agreement;
    public static final int fly_verify_privacy_policy = R.string.fly_verify_privacy_policy;
    public static final int fly_verify_protocol_suffix = R.string.fly_verify_protocol_suffix;
    public static final int fly_verify_button_verifying = R.string.fly_verify_button_verifying;
}
