package features;

import android.content.Context;

import com.solvilix.biz.market.applet.sdk.UserApplet;
import com.solvilix.biz.market.applet.sdk.UserAppletList;

import rx.Observable;

/**
 * The user's applets (paid add-ons) and their states, looked up through ComponentRegistryImpl. The
 * states come from the server; saveUserApplets keeps them so that the getters answer offline. A
 * getter answers "" for an applet that no list has named yet.
 */
public interface FeatureFlags {
    Observable<UserAppletList> fetchUserApplets(Context context);

    /** Stores the given applets over the stored ones with the same code name. */
    void saveUserApplets(Context context, UserAppletList applets);

    Observable<UserApplet> updateUserApplet(Context context, String appletId, boolean enable);

    String getCollinsStatus(Context context);

    String getAffixStatus(Context context);

    String getRootStatus(Context context);

    String getSynonymStatus(Context context);

    String getPhraseStatus(Context context);

    /** Whether the Collins dictionary applet is in trial or in use. */
    boolean isCollinsEnabled(Context context);
}
