/*
 * Holds int identifiers for animation resources, each a public static final field that callers
 * pass wherever an animation resource id is expected. Fields given their value in the declaration
 * are compile-time constants, so the compiler copies those values into any class that reads them.
 * Because every field is a plain int, passing one where an unrelated id belongs is not caught by
 * the type checker; only the name tells which animation is meant.
 */
package com.solvilix.biz.quote;

public final class AnimResources {
  public static final int abc_fade_in = 0x7f010000;
  public static final int abc_fade_out = 0x7f010001;
  public static final int abc_grow_fade_in_from_bottom = 0x7f010002;
  public static final int abc_popup_enter = 0x7f010003;
  public static final int abc_popup_exit = 0x7f010004;
  public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;
  public static final int abc_slide_in_bottom = 0x7f010006;
  public static final int abc_slide_in_top = 0x7f010007;
  public static final int abc_slide_out_bottom = 0x7f010008;
  public static final int abc_slide_out_top = 0x7f010009;
  public static final int abc_tooltip_enter = 0x7f01000a;
  public static final int abc_tooltip_exit = 0x7f01000b;
  public static final int anim_indicator_wrapper_rotate = 0x7f010010;
  public static final int biz_anim_bottom_down = 0x7f010011;
  public static final int biz_anim_bottom_up = 0x7f010012;
  public static final int biz_anim_solvilix_share_dialog_enter = 0x7f010013;
  public static final int biz_anim_solvilix_share_dialog_exit = 0x7f010014;
  /**
   * Declared without a value and assigned in the static block below, so unlike most fields here it
   * is not a compile-time constant: readers load it at run time, and it cannot be used as a switch
   * case label.
   */
  public static final int biz_quote_translate_header_from_bottom_to_top;
  public static final int biz_quote_translate_header_from_top_to_bottom;
  public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f01001d;
  public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f01001e;
  public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f01001f;
  public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010020;
  public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010021;
  public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010022;
  public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010023;
  public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010024;
  public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010025;
  public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f010026;
  public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f010027;
  public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f010028;
  public static final int design_bottom_sheet_slide_in = 0x7f010029;
  public static final int design_bottom_sheet_slide_out = 0x7f01002a;
  public static final int design_snackbar_in = 0x7f01002b;
  public static final int design_snackbar_out = 0x7f01002c;
  public static final int fragment_fast_out_extra_slow_in = 0x7f01002f;
  public static final int mtrl_bottom_sheet_slide_in = 0x7f010030;
  public static final int mtrl_bottom_sheet_slide_out = 0x7f010031;
  public static final int mtrl_card_lowers_interpolator = 0x7f010032;
  public static final int tools_media_anim_indicator_wrapper_rotate = 0x7f010037;

  static {
    // Each blank final field must be assigned exactly once before class initialization ends, or
    // the class does not compile.
    biz_quote_translate_header_from_bottom_to_top = 0x7f010015;
    biz_quote_translate_header_from_top_to_bottom = 0x7f010016;
  }

  /**
   * Private so that no instance is created; the class exists only for its static fields.
   */
  private AnimResources() {
  }
}
