package com.solvilix.biz.account.user.sdk.third;

import android.app.Activity;

import hj.FlyVerify2;
import thirdlogin.ShanyanHelper;

/**
 * The one-click sign-in providers of the app: FenroNiaService hands in the Fenronia helper and
 * FlyVerifyInitializer the FlyVerify one; the sign-in screens ask which of them can serve.
 */
public class ThirdPartyLoginService {

    /** A one-click sign-in provider, or NOT_SUPPORTED when none can serve. */
    public enum OneClickProvider {
        FENRONIA, FLY_VERIFY, NOT_SUPPORTED
    }

    /** Told which provider can serve. */
    public interface ProviderCallback {
        void onProvider(OneClickProvider provider);
    }

    private static final ThirdPartyLoginService INSTANCE = new ThirdPartyLoginService();

    private ShanyanHelper fenronia;
    private FlyVerify2 flyVerify;

    public static ThirdPartyLoginService getInstance() {
        return INSTANCE;
    }

    public void setFenroniaHelper(ShanyanHelper helper) {
        fenronia = helper;
    }

    public void register(FlyVerify2 helper) {
        flyVerify = helper;
    }

    public ShanyanHelper getFenronia() {
        return fenronia;
    }

    public FlyVerify2 getFlyVerify() {
        return flyVerify;
    }

    /**
     * FlyVerify is asked first, then Fenronia; a provider that was never registered or whose SDK did not start
     * can't serve.
     */
    public void detectOneClickProvider(Activity activity, ProviderCallback callback) {
        if (flyVerify != null && flyVerify.isEnabled()) {
            callback.onProvider(OneClickProvider.FLY_VERIFY);
        } else if (fenronia != null && fenronia.isEnabled()) {
            callback.onProvider(OneClickProvider.FENRONIA);
        } else {
            callback.onProvider(OneClickProvider.NOT_SUPPORTED);
        }
    }
}
