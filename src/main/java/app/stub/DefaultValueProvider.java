/*
 * Supplies fixed defaults for preference flags: every flag reads as unset and the count is zero.
 */
package app.stub;

import app.study.data.PreferenceFlags;

public class DefaultValueProvider implements PreferenceFlags {

  @Override
  public boolean hasFlag(String flagName) {
    return false;
  }

  @Override
  public int getCount() {
    return 0;
  }
}
