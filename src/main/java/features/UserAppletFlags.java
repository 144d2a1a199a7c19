/*
 * Keeps the user's applet states from the server in shared preferences so that the status getters
 * answer without a network call. fetchUserApplets and updateUserApplet only return the Retrofit
 * calls and store nothing, so a caller hands fetched lists to saveUserApplets. Each getter reads
 * the stored JSON again and finds the applet by its code name.
 */
package features;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.solvilix.base.http.SBClient;
import com.solvilix.biz.market.applet.sdk.UserApplet;
import com.solvilix.biz.market.applet.sdk.UserAppletList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import applet.AppletStatusUtils;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import rx.Observable;

/** FeatureFlags over the server's user applets, kept in shared preferences between fetches. */
public class UserAppletFlags implements FeatureFlags {
    /**
     * One preferences file whose single key holds the whole merged applet list as a Gson JSON
     * string.
     */
    private static final String PREFS_NAME = "user_applets";
    private static final String KEY_APPLETS = "applets";

    /**
     * Retrofit endpoints on the v3 client; the PUT carries the applet id in its path and a body
     * map with one key, enable.
     */
    interface UserAppletApi {
        @GET("/abc/applets/user_applets")
        Observable<UserAppletList> fetchUserApplets();

        @PUT("/abc/applets/user_applets/{id}")
        Observable<UserApplet> updateUserApplet(@Path("id") String appletId, @Body Map<String, Object> body);
    }

    private final Gson gson = new Gson();
    private UserAppletApi api;

    /**
     * Built on first use and then reused; synchronized so that two threads can't each create a
     * service.
     */
    private synchronized UserAppletApi api(Context context) {
        if (api == null) {
            api = SBClient.getInstanceV3(context).getClient().create(UserAppletApi.class);
        }
        return api;
    }

    @Override
    public Observable<UserAppletList> fetchUserApplets(Context context) {
        return api(context).fetchUserApplets();
    }

    @Override
    public Observable<UserApplet> updateUserApplet(Context context, String appletId, boolean enable) {
        // The body holds only the flag, e.g. {enable=false} to turn the applet off.
        Map<String, Object> body = new HashMap<>();
        body.put("enable", enable);
        return api(context).updateUserApplet(appletId, body);
    }

    @Override
    public synchronized void saveUserApplets(Context context, UserAppletList applets) {
        if (applets == null || applets.objects == null) {
            return;
        }
        // Starts from a copy, since load may return the immutable empty list or the parsed list
        // itself.
        List<UserApplet> merged = new ArrayList<>(load(context));
        for (UserApplet applet : applets.objects) {
            if (applet == null) {
                continue;
            }
            // Walks backwards so that removing at i shifts no entry still to be checked. Every
            // stored entry with the same code name goes, then the incoming one is appended: stored
            // [collins, roots] with incoming [roots] gives [collins, roots(new)]. An incoming
            // applet whose code name is null removes nothing and is added.
            for (int i = merged.size() - 1; i >= 0; i--) {
                String codeName = merged.get(i).codeName;
                if (codeName != null && codeName.equals(applet.codeName)) {
                    merged.remove(i);
                }
            }
            merged.add(applet);
        }
        UserAppletList stored = new UserAppletList();
        stored.objects = merged;
        // apply writes to disk in the background, but SharedPreferences updates its in-memory copy
        // at once, so a getter called right after sees the merged list.
        prefs(context).edit().putString(KEY_APPLETS, gson.toJson(stored)).apply();
    }

    private List<UserApplet> load(Context context) {
        String json = prefs(context).getString(KEY_APPLETS, null);
        // An absent key, or stored JSON that parses to null, yields the empty list.
        UserAppletList stored = json == null ? null : gson.fromJson(json, UserAppletList.class);
        return stored == null || stored.objects == null ? Collections.<UserApplet>emptyList() : stored.objects;
    }

    /**
     * Returns the status of the first stored applet with that code name, and "" when none matches
     * or its status is null.
     */
    private String status(Context context, String codeName) {
        for (UserApplet applet : load(context)) {
            if (codeName.equals(applet.codeName)) {
                return applet.status == null ? "" : applet.status;
            }
        }
        return "";
    }

    /**
     * Uses the application context, so callers get the same preferences whichever context they
     * pass.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public String getCollinsStatus(Context context) {
        return status(context, "collins");
    }

    @Override
    public String getAffixStatus(Context context) {
        return status(context, "affixes");
    }

    @Override
    public String getRootStatus(Context context) {
        return status(context, "roots");
    }

    @Override
    public String getSynonymStatus(Context context) {
        return status(context, "synonym");
    }

    @Override
    public String getPhraseStatus(Context context) {
        return status(context, "phrase");
    }

    /**
     * Reads the stored Collins status, so it reflects the last saved list rather than the server.
     */
    @Override
    public boolean isCollinsEnabled(Context context) {
        return AppletStatusUtils.isInTrialOrInUse(getCollinsStatus(context));
    }
}
