/*
 * Exposes the two custom layouts, one for login and one for binding a phone, as ids.
 */
package com.solvilix.biz.fenronia;

public final class FenroNiaLayoutIds {

    public static final int layout_3rd_custom_bind_phone = R.layout.layout_3rd_custom_bind_phone;

    public static final int layout_3rd_custom_login = R.layout.layout_3rd_custom_login;

    private FenroNiaLayoutIds() {}
}
