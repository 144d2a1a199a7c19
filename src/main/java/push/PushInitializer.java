/*
 * Plugs push setup into the app's module initializer sequence and holds JPush back until the
 * privacy policy is accepted. init only withdraws collection consent while privacy is unaccepted.
 * initWhenPrivacyAccepted initializes JPush through a Shield-wrapped context, grants consent, and
 * registers a CookieRegistry listener that re-syncs the alias on login and logout.
 */
package push;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import tracking.cookie.CookieListener;
import tracking.cookie.CookieNotifier;
import tracking.cookie.CookieRegistry;

import com.solvilix.biz.common.UserUtils;
import com.solvilix.kit.BayUtilMisc;
import com.solvilix.lib.shield.Shield;

import initializer.AppInitializers;
import initializer.ModuleInitializer;
import privacy.AppPrivacyChecker;

import java.util.List;

public class PushInitializer implements ModuleInitializer {

  private final String channel;

  private final boolean debugMode;

  private final List<PushHelper.HeytapChannel> heytapChannels;

  private final List<PushHelper.ChannelConfig> channelConfigs;

  public PushInitializer(String channel, boolean debugMode,
                         List<PushHelper.HeytapChannel> heytapChannels,
                         List<PushHelper.ChannelConfig> channelConfigs) {
    this.channel = channel;
    this.debugMode = debugMode;
    this.heytapChannels = heytapChannels;
    this.channelConfigs = channelConfigs;
  }

  @Override
  public void init(@NonNull Context context) {
    // With privacy already accepted nothing happens here; setup waits for initWhenPrivacyAccepted.
    boolean privacyAccepted = AppPrivacyChecker.isPrivacyAccepted(context);
    if (!privacyAccepted) {
      PushHelper.setPushAuth(context, false);
    }
  }

  @Override
  public void initWhenOAIDReady(Context context, String oaid) {
    // OAID handling is delegated to AppInitializers along with this initializer.
    AppInitializers.initWhenOAIDReady(
        this,
        context,
        oaid
    );
  }

  @Override
  public void initWhenPrivacyAccepted(@NonNull Context context) {
    // Push is initialized before consent is granted, each with a context wrapped by Shield under
    // the tag "push".
    PushHelper.initPush(Shield.wrap(context, "push"),
        channel, debugMode,
        heytapChannels,
        channelConfigs);
    PushHelper.setPushAuth(Shield.wrap(context, "push"), true);
    CookieRegistry.addListener(
        new CookieListener() {
          @Override
          public void onLogin(Context context, String s) {
            // Events whose string differs from this device's id are ignored; matching ones sync
            // the alias to the current user id.
            if (!TextUtils.equals(s, BayUtilMisc.getDeviceId(context))) {
              return;
            }
            PushHelper.syncAlias(context, UserUtils.getUserId(context));
          }

          @Override
          public void onCookies(Context context, List list, String s) {
            // Cookie lists are handed to CookieNotifier together with this listener.
            CookieNotifier.notifyCookies(this, context, list, s);
          }

          @Override
          public void onLogout(Context context, String s) {
            if (!TextUtils.equals(s, BayUtilMisc.getDeviceId(context))) {
              return;
            }
            PushHelper.syncAlias(context, UserUtils.getUserId(context));
          }
        }
    );
  }
}
