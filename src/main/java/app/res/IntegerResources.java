/*
 * Holds integer resource identifiers as static final fields, looked up by name.
 */
package app.res;

public final class IntegerResources {
  private IntegerResources() {}

  public static final int abc_action_bar_embed_tabs = 2131034112;

  public static final int abc_config_actionMenuItemAllCaps = 2131034113;

  /**
   * This is assigned in the static block, so unlike the other fields it is not a compile-time
   * constant and is not inlined into callers.
   */
  public static final int biz_wg_is_tablet;

  public static final int ga_autoActivityTracking = 2131034116;

  public static final int ga_reportUncaughtExceptions = 2131034117;

  public static final int mtrl_btn_textappearance_all_caps = 2131034118;

  static {
    biz_wg_is_tablet = 2131034114;
  }
}
