/*
 * Exposes this module's drawables as constants of this class: a background and a skip button, each
 * with a _night variant, plus a login button, checked and unchecked checkbox icons, and a
 * checkmark.
 */
package com.solvilix.biz.fenronia;

public final class FenroNiaDrawableIds {

    public static final int bg_3rd = R.drawable.bg_3rd;

    public static final int bg_3rd_login_btn = R.drawable.bg_3rd_login_btn;

    public static final int bg_3rd_night = R.drawable.bg_3rd_night;

    public static final int bg_3rd_skip_btn = R.drawable.bg_3rd_skip_btn;

    public static final int bg_3rd_skip_btn_night = R.drawable.bg_3rd_skip_btn_night;

    public static final int icon_3rd_checkbox_checked = R.drawable.icon_3rd_checkbox_checked;

    public static final int icon_3rd_checkbox_unchecked = R.drawable.icon_3rd_checkbox_unchecked;

    public static final int fenronia_checkbox_checkmark = R.drawable.fenronia_checkbox_checkmark;

    private FenroNiaDrawableIds() {}
}
