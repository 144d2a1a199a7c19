/*
 * Tracks live activities in creation order through Application lifecycle callbacks, and can close
 * every activity above the most recent one carrying a given tag. Activities are pushed on create
 * and removed on destroy. Each one also gets a null entry in the tag map, which setActivityTag
 * requires before it will store a tag.
 */
package app.activitystack;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class ActivityStack implements Application.ActivityLifecycleCallbacks {

  private static volatile ActivityStack instance;

  private final Stack<Activity> activities = new Stack<>();
  private final Map<Activity, String> tags = new HashMap<>();

  /**
   * Lazily creates the single instance; the synchronized method lets only one thread construct it.
   */
  public static synchronized ActivityStack getInstance() {
    if (instance == null) {
      instance = new ActivityStack();
    }
    return instance;
  }

  /**
   * 在注册了设置过页面Tag的界面列表中，关闭掉从上到下直到tag为止的所有页面。
   *
   * @param tag 目标页面的tag，与目标页面调用setActivityTag注册过该值
   * @return true 如果至少有一个页面的tag等于目标页面
   * false 如果没有任何页面的tag能够找到目标页面
   */
  public boolean finishUntilTag(String tag) {
    if (TextUtils.isEmpty(tag)) {
      return false;
    }

    boolean hasTag = false;
    // Confirms that some live activity carries the tag before finishing anything, so an unknown
    // tag leaves every activity open and returns false.
    for (String aTag : tags.values()) {
      if (TextUtils.equals(aTag, tag)) {
        hasTag = true;
      }
    }
    if (!hasTag) {
      return false;
    }

    //需要结束的页面。
    List<Activity> toFinish = new ArrayList<>();

    // Walks from the top of the stack. For A (tagged "home"), B, C, a call with "home" collects C
    // and then B, stops at A, and leaves A open.
    for (int i = activities.size() - 1; i >= 0; i--) {
      final Activity activity = activities.get(i);
      if (TextUtils.equals(tags.get(activity), tag)) {
        break;
      }
      toFinish.add(activity);
    }
    for (Activity activity : toFinish) {
      activity.finish();
    }
    return true;
  }

  /**
   * 创建Activity时设置Tag
   * 调用一次，如果值为null，finishUntilTag操作会忽略该界面
   */
  public void setActivityTag(Activity activity, String tag) {
    // Only activities already registered by onActivityCreated accept a tag; any other activity is
    // ignored.
    if (tags.containsKey(activity)) {
      tags.put(activity, tag);
    }
  }

  @Override
  public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    activities.push(activity);
    // The null entry marks the activity as registered, so a later setActivityTag call for it is
    // accepted.
    tags.put(activity, null);
  }

  @Override
  public void onActivityStarted(@NonNull Activity activity) {

  }

  @Override
  public void onActivityResumed(@NonNull Activity activity) {

  }

  @Override
  public void onActivityPaused(@NonNull Activity activity) {

  }

  @Override
  public void onActivityStopped(@NonNull Activity activity) {

  }

  @Override
  public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

  }

  @Override
  public void onActivityDestroyed(@NonNull Activity activity) {
    // Drops the activity from both the stack and the tag map, so finishUntilTag never sees a
    // destroyed activity.
    activities.remove(activity);
    tags.remove(activity);
  }
}
