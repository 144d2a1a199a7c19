/*
 * Sets up JPush for the app and keeps its alias in step with the user. initPush configures JCore
 * and JPush, initializes JPush with the application context, sets the channel, then creates
 * notification channels for Heytap-capable devices and for each ChannelConfig. syncAlias and
 * deleteAlias read and update AliasStore so an alias it reports as synced is not sent again.
 * setPushAuth passes the privacy decision to JCollectionAuth, and brand and appKey are plain
 * static values held for other callers.
 */
package push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.jiguang.api.JCoreInterface;
import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.heytap.msp.push.HeytapPushManager;
import com.solvilix.lib.jiguang.core.AliasStore;

import compat.NotificationChannels;

import java.util.List;

import logging.Logger;

public class PushHelper {

  /**
   * Id and name for a channel created only on devices that support Heytap push.
   */
  public static class HeytapChannel {
    public String id;
    public String name;

    public HeytapChannel(String id, String name) {
      this.id = id;
      this.name = name;
    }

    public String getId() {
      return id;
    }

    public String getName() {
      return name;
    }
  }

  /**
   * Id and name for a channel created on any device running Android 8.0 or later.
   */
  public static class ChannelConfig {
    public String channelId;

    public String channelName;

    public ChannelConfig(String channelId, String channelName) {
      this.channelId = channelId;
      this.channelName = channelName;
    }
  }

  /**
   * Static, written only through the setters, and null until set.
   */
  private static String brand;

  private static String appKey;

  public static void setPushAuth(Context context, boolean hasAgreedPrivacy) {
    JCollectionAuth.setAuth(context, hasAgreedPrivacy);
  }

  public static void setBrand(String brand) {
    PushHelper.brand = brand;
  }

  public static void setAppKey(String appKey) {
    PushHelper.appKey = appKey;
  }

  public static void initPush(Context context, String channel, boolean debug,
                              List<HeytapChannel> heytapChannels,
                              List<ChannelConfig> channelConfigs) {
    // The application context is used for every SDK call so no shorter-lived context is passed on.
    context = context.getApplicationContext();
    JCoreInterface.setWakeEnable(context, false);
    JPushInterface.setDebugMode(debug);
    JCoreInterface.setDebugMode(debug);
    JPushInterface.init(context);
    JPushInterface.setChannel(context, channel);
    createHeytapChannels(context, heytapChannels);
    // A null list skips these channels; Heytap channels have their own checks above.
    if (channelConfigs != null) {
      for (ChannelConfig config : channelConfigs) {
        createNotificationChannel(context, config.channelId, config.channelName);
      }
    }
  }

  public static void syncAlias(Context context, String alias) {
    context = context.getApplicationContext();
    // Only an alias AliasStore does not report as synced is sent; sequence 1 separates this
    // request from the 2 that deleteAlias uses.
    boolean synced = AliasStore.isAliasSynced(context, alias);
    logDebug("is alia synced: " + synced);
    if (!synced) {
      JPushInterface.setAlias(context, 1, alias);
    }
  }

  public static void deleteAlias(Context context, String alias) {
    context = context.getApplicationContext();
    // Takes no alias, so whatever JPush holds is deleted; the given alias is marked unsynced
    // locally without waiting for the result.
    JPushInterface.deleteAlias(context, 2);
    AliasStore.setAliasSynced(context, alias, false);
  }

  public static String getRegistrationId(Context context) {
    return JPushInterface.getRegistrationID(context);
  }

  public static String getBrand() {
    return brand;
  }

  @Nullable
  public static String getAppKey() {
    return appKey;
  }

  private static void logDebug(String log) {
    Logger.d("JIGUANG-BAY-SERVICE", log);
  }

  private static void createHeytapChannels(Context context, List<HeytapChannel> channels) {
    // Returns early for a null or empty list and on devices without Heytap push support.
    if (channels == null || channels.size() == 0) {
      return;
    }
    if (!HeytapPushManager.isSupportPush(context)) {
      return;
    }
    for (HeytapChannel channel : channels) {
      createChannelIfValid(context, channel.getId(), channel.getName());
    }
  }

  private static void createChannelIfValid(Context context, String id, String name) {
    // A blank id or name skips that channel instead of failing.
    if (TextUtils.isEmpty(id) || TextUtils.isEmpty(name)) {
      return;
    }
    // Channels exist only from Android 8.0; each is high importance with lights and vibration, and
    // nothing is created below that.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationManager notificationManager =
          (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
      if (notificationManager == null) {
        return;
      }
      NotificationChannel channel = NotificationChannels.create(id, name, NotificationManager.IMPORTANCE_HIGH);
      channel.enableLights(true);
      channel.enableVibration(true);
      notificationManager.createNotificationChannel(channel);
    }
  }

  /**
   * Same settings as createChannelIfValid but without the blank id and name check.
   */
  private static void createNotificationChannel(Context context, String id, String name) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationManager notificationManager =
          (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
      if (notificationManager == null) {
        return;
      }
      NotificationChannel channel = NotificationChannels.create(id, name, NotificationManager.IMPORTANCE_HIGH);
      channel.enableLights(true);
      channel.enableVibration(true);
      notificationManager.createNotificationChannel(channel);
    }
  }

}
