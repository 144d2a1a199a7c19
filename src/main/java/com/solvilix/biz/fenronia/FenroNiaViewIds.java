/*
 * Exposes the view ids bay_login, ll_third_login and skip as constants of this class.
 */
package com.solvilix.biz.fenronia;

public final class FenroNiaViewIds {

    public static final int bay_login = R.id.bay_login;

    public static final int ll_third_login = R.id.ll_third_login;

    public static final int skip = R.id.skip;

    private FenroNiaViewIds() {}
}
