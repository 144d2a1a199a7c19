/*
 * Holds named int layout constants in a class that cannot be instantiated; WindowPanel passes
 * biz_ws_action_bar to LayoutInflater.inflate for its default action bar.
 */
package app.prinemex;

public final class LayoutResources {

  /**
   * As compile-time constants these are inlined into callers such as WindowPanel.
   */
  public static final int biz_ws_action_bar
      = 2131559432;

  public static final int biz_ws_indicator
      = 2131559433;

  public static final int biz_ws_item_en_def
      = 2131559435;

  public static final int biz_ws_item_collins
      = 2131559434;

  /**
   * public final static means the same as static final; modifier order has no effect.
   */
  public final static int biz_ws_item_example
      = 2131559436;

  public static final int biz_ws_layout_default_word_searching
      = 2131559437;

  public static final int biz_ws_layout_error
      = 2131559438;

  public static final int biz_ws_layout_word_panel
      = 2131559441;

  public static final int biz_ws_layout_word_panel_info
      = 2131559443;

  public static final int biz_ws_layout_word_panel_normal
      = 2131559445;

  public static final int biz_ws_layout_word_panel_collins
      = 2131559442;

  public static final int biz_ws_layout_word_panel_issue
      = 2131559444;

  public static final int biz_ws_layout_notebook
      = 2131559440;

  public static final int biz_ws_layout_example_panel
      = 2131559439;


  private LayoutResources() {
  }
}
