/*
 * Lists the privacy menu rows that PrivacySettings can enable and the settings activity binds.
 */
package com.solvilix.biz.app.sdk.home.user.privacy;

public enum PrivacySettingsItem {

  PRIVACY_POLICY,

  CHILD_PRIVACY_POLICY,

  USER_AGREEMENT,

  FORUM_REGULATION,

  PERSONAL_INFORMATION_COLLECTION,

  THIRD_PARTY_INFORMATION_SHARING,

  TEENAGER_MODE
}
