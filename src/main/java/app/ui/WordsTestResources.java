/*
 * Table of int constants, one per name, with no logic. The names run in ASCII order, color entries
 * first and game entries after, and each value is exactly one more than the one on the previous
 * line, so no two constants share a value. Nothing here reads these values at runtime; they are
 * compile-time constants that callers inline.
 */
package app.ui;

/**
 * Final with a private constructor, so it is used only through its static fields.
 */
public final class WordsTestResources {
  /**
   * First and lowest value of the run; every following line adds one.
   */
  public static final int biz_words_test_color_000000_f0f0f0 = 2131100335;
  public static final int biz_words_test_color_00c389 = 2131100336;
  public static final int biz_words_test_color_0D00C389_1A00C389 = 2131100337;
  public static final int biz_words_test_color_0DFF9355_1AFF9355 = 2131100338;
  public static final int biz_words_test_color_333333_999999 = 2131100339;
  public static final int biz_words_test_color_333333_f0f0f0 = 2131100340;
  public static final int biz_words_test_color_66000000_66FFFFFF = 2131100341;
  public static final int biz_words_test_color_666666_f0f0f0 = 2131100342;
  public static final int biz_words_test_color_66ffffff_661e1e1e = 2131100343;
  public static final int biz_words_test_color_999999_666666 = 2131100344;
  public static final int biz_words_test_color_A3000000_A3FFFFFF = 2131100345;
  public static final int biz_words_test_color_B2FFFFFF_A61E1E1E = 2131100346;
  public static final int biz_words_test_color_CDD0DA_666666 = 2131100347;
  public static final int biz_words_test_color_D4F2EC_384241 = 2131100348;
  public static final int biz_words_test_color_E0000000_E5FFFFFF = 2131100349;
  public static final int biz_words_test_color_E6E6E6_383838 = 2131100350;
  public static final int biz_words_test_color_F0F5F4_1C1F1F = 2131100351;
  public static final int biz_words_test_color_FF8E4C_D97941 = 2131100352;
  public static final int biz_words_test_color_FFFFFF_2D2D2D = 2131100353;
  public static final int biz_words_test_color_f0f0f0_666666 = 2131100354;
  public static final int biz_words_test_color_f5f5f5_151515 = 2131100355;
  public static final int biz_words_test_color_ffffff_26ffffff = 2131100356;
  /**
   * The game-named entries start here, and the values continue the same run without a gap from the
   * color entries above.
   */
  public static final int biz_words_test_game_banner_sub = 2131100357;
  public static final int biz_words_test_game_banner_title = 2131100358;
  public static final int biz_words_test_game_bg_bottom = 2131100359;
  public static final int biz_words_test_game_bg_top = 2131100360;
  public static final int biz_words_test_game_brand = 2131100361;
  public static final int biz_words_test_game_brand_deep = 2131100362;
  public static final int biz_words_test_game_brand_light = 2131100363;
  public static final int biz_words_test_game_brandmark = 2131100364;
  public static final int biz_words_test_game_card_def = 2131100365;
  public static final int biz_words_test_game_card_def_deep = 2131100366;
  public static final int biz_words_test_game_card_word = 2131100367;
  public static final int biz_words_test_game_card_word_deep = 2131100368;
  public static final int biz_words_test_game_combo_end = 2131100369;
  public static final int biz_words_test_game_combo_start = 2131100370;
  public static final int biz_words_test_game_def_text = 2131100371;
  public static final int biz_words_test_game_definition_border = 2131100372;
  public static final int biz_words_test_game_dialog_body = 2131100373;
  public static final int biz_words_test_game_dialog_ghost_border = 2131100374;
  public static final int biz_words_test_game_dialog_ghost_text = 2131100375;
  public static final int biz_words_test_game_dialog_scrim = 2131100376;
  public static final int biz_words_test_game_dialog_title = 2131100377;
  public static final int biz_words_test_game_footer_text = 2131100378;
  public static final int biz_words_test_game_gem_end = 2131100379;
  public static final int biz_words_test_game_gem_start = 2131100380;
  public static final int biz_words_test_game_grid_line = 2131100381;
  public static final int biz_words_test_game_hud_bg = 2131100382;
  public static final int biz_words_test_game_hud_icon = 2131100383;
  public static final int biz_words_test_game_hud_text = 2131100384;
  public static final int biz_words_test_game_perfect = 2131100385;
  public static final int biz_words_test_game_pill_bg = 2131100386;
  public static final int biz_words_test_game_pill_text = 2131100387;
  public static final int biz_words_test_game_pos_text = 2131100388;
  public static final int biz_words_test_game_progress_locked = 2131100389;
  public static final int biz_words_test_game_progress_locked_divider = 2131100390;
  public static final int biz_words_test_game_raised_border = 2131100391;
  public static final int biz_words_test_game_selected_bg = 2131100392;
  public static final int biz_words_test_game_selected_ring = 2131100393;
  public static final int biz_words_test_game_settings_action = 2131100394;
  public static final int biz_words_test_game_settings_border = 2131100395;
  public static final int biz_words_test_game_settings_divider = 2131100396;
  public static final int biz_words_test_game_settings_text = 2131100397;
  public static final int biz_words_test_game_spark_def = 2131100398;
  public static final int biz_words_test_game_spark_word = 2131100399;
  public static final int biz_words_test_game_subtitle = 2131100400;
  public static final int biz_words_test_game_summary_bottom = 2131100401;
  public static final int biz_words_test_game_summary_deco_1 = 2131100402;
  public static final int biz_words_test_game_summary_deco_2 = 2131100403;
  public static final int biz_words_test_game_summary_deco_3 = 2131100404;
  public static final int biz_words_test_game_summary_deco_4 = 2131100405;
  public static final int biz_words_test_game_summary_def = 2131100406;
  public static final int biz_words_test_game_summary_ghost_border = 2131100407;
  public static final int biz_words_test_game_summary_idx_bad_bg = 2131100408;
  public static final int biz_words_test_game_summary_idx_bad_text = 2131100409;
  public static final int biz_words_test_game_summary_idx_ok_bg = 2131100410;
  public static final int biz_words_test_game_summary_idx_ok_text = 2131100411;
  public static final int biz_words_test_game_summary_ipa = 2131100412;
  public static final int biz_words_test_game_summary_stat = 2131100413;
  public static final int biz_words_test_game_summary_title = 2131100414;
  public static final int biz_words_test_game_summary_top = 2131100415;
  public static final int biz_words_test_game_summary_word = 2131100416;
  public static final int biz_words_test_game_summary_wrong = 2131100417;
  public static final int biz_words_test_game_switch_off = 2131100418;
  public static final int biz_words_test_game_tape = 2131100419;
  public static final int biz_words_test_game_tape_edge = 2131100420;
  public static final int biz_words_test_game_title = 2131100421;
  public static final int biz_words_test_game_toast_bg = 2131100422;
  public static final int biz_words_test_game_word_text = 2131100423;
  public static final int biz_words_test_game_wrong_bg = 2131100424;
  /**
   * Last and highest value; a new constant added to this table must keep its value unique within
   * the run.
   */
  public static final int biz_words_test_game_wrong_ring = 2131100425;

  /**
   * Private so the class cannot be instantiated.
   */
  private WordsTestResources() {
  }
}
