/*
 * Holds animation resource identifiers as static int constants; the private constructor keeps the
 * class from being instantiated, so it serves only as a constant holder.
 */
package app.resources;

public final class AnimRes {

  private AnimRes() {
  }

  public static final int anim_indicator_wrapper_rotate = 2130771984;
  public static final int tools_media_anim_indicator_wrapper_rotate = 2130772023;
  public static final int biz_anim_bottom_down = 2130771985;
  public static final int biz_anim_bottom_up = 2130771986;
  public static final int biz_anim_solvilix_share_dialog_enter = 2130771987;
  public static final int biz_anim_solvilix_share_dialog_exit = 2130771988;
}
