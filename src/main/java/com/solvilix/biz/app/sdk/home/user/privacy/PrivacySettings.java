/*
 * Immutable set of enabled privacy menu items, built through a Builder that starts from every
 * PrivacySettingsItem and offers no way to remove one, so create() yields settings where isEnabled
 * is true for all items.
 */
package com.solvilix.biz.app.sdk.home.user.privacy;

import androidx.annotation.NonNull;

import com.solvilix.biz.common.BizActivity;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * 更改隐私与服务中设置的配置（控制显示，控制点击事件）。
 */
public final class PrivacySettings {

  private final Set<PrivacySettingsItem> enabledItems;

  @NonNull
  public static PrivacySettings create() {
    return new Builder().build();
  }

  public interface SettingsListener {
  }

  boolean canOpenDirectly(@NonNull BizActivity activity, @NonNull PrivacySettingsItem item) {
    // Returning false makes the activity run each item's own click handler.
    return false;
  }

  public boolean isEnabled(@NonNull PrivacySettingsItem item) {
    return enabledItems.contains(item);
  }

  private PrivacySettings(Builder builder) {
    // EnumSet.copyOf snapshots the builder's set, and the unmodifiable wrapper blocks later
    // changes.
    enabledItems = Collections.unmodifiableSet(EnumSet.copyOf(builder.items));
  }

  public static final class Builder {
    private final EnumSet<PrivacySettingsItem> items = EnumSet.allOf(PrivacySettingsItem.class);

    @NonNull
    public PrivacySettings build() {
      return new PrivacySettings(this);
    }

  }
}
