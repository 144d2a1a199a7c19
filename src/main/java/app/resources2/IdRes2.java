/*
 * Holds view id constants in a final class that cannot be instantiated.
 */
package app.resources2;

@SuppressWarnings({"WeakerAccess", "unused"})
public final class IdRes2 {
  // The private constructor allows no instances; the class is used only through its static fields.
  private IdRes2() {
  }

  // These are compile-time constants copied into each reading class, so an edited value reaches a
  // reader only after that reader is recompiled. Look-alike names such as confirm and tv_confirm,
  // or content_tv and tv_content, hold different values and are not interchangeable.
  public static final int auth_title_tv = 2131361982;
  public static final int auth_top_divider = 2131361983;
  public static final int cancel = 2131362396;
  public static final int click_ll = 2131362518;
  public static final int confirm = 2131362582;
  public static final int content_fl = 2131362785;
  public static final int content_tv = 2131362788;
  public static final int custom_dialog_fl = 2131362833;
  public static final int double_loading_view = 2131362926;
  public static final int error_retry_click = 2131363002;
  public static final int error_tips = 2131363004;
  public static final int horizontal_divide = 2131363295;
  public static final int open_header_view = 2131364583;
  public static final int open_loading_group = 2131364584;
  public static final int open_rl_container = 2131364585;
  public static final int progressBarLayout = 2131364706;
  public static final int statusbar_image_view_offset = 2131365261;
  public static final int statusbar_status_bar_view = 2131365262;
  public static final int tv_confirm = 2131365657;
  public static final int tv_content = 2131365660;
  public static final int tv_title = 2131366425;
  public static final int vertical_divide = 2131366598;
}
