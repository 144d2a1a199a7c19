/*
 * Groups named int constants in a holder that cannot be instantiated, for code to refer to by
 * name. The values are compile-time constants, so referencing classes inline them and must be
 * recompiled when a value here changes.
 */
package app.prinemex;

public final class IdResources {

  /**
   * Declaration order does not follow numeric order, e.g. container_en_def is larger than
   * container_collins_def, so neither order carries meaning.
   */
  public static final int biz_ws_indicator_text
      = 2131362141;

  public static final int container_en_def
      = 2131362634;

  public static final int container_collins_def
      = 2131362619;

  public static final int container_more_collins_def
      = 2131362681;

  public static final int container_example_panel
      = 2131362639;

  public static final int biz_empty_panel_search_content
      = 2131362053;

  public static final int biz_empty_panel_tv_label
      = 2131362054;

  public static final int biz_example_panel_layout_list
      = 2131362055;

  public static final int container_word_panel
      = 2131362778;

  public static final int container_word_info
      = 2131362775;

  public static final int container_issue
      = 2131362669;

  public static final int cn_def
      = 2131362527;

  public static final int label
      = 2131363881;

  public static final int pron
      = 2131364721;

  public static final int audio
      = 2131361971;

  public static final int en_definition
      = 2131362967;

  public static final int enable_applet
      = 2131362973;

  public static final int collins_status
      = 2131362554;

  public static final int collins_def_top
      = 2131362548;

  public static final int collins_def_more
      = 2131362545;

  public static final int container_notebook
      = 2131362696;

  public static final int add
      = 2131361881;

  public static final int container_added
      = 2131362596;

  public static final int label_added
      = 2131363882;

  public static final int definition_content
      = 2131362871;

  public static final int container_content
      = 2131362622;

  public static final int indicator
      = 2131363371;

  public static final int container_error
      = 2131362635;

  public static final int prompt
      = 2131364720;

  public static final int content
      = 2131362781;

  public static final int container_normal_def
      = 2131362690;

  public static final int tv_example_en
      = 2131365777;

  public static final int tv_example_cn
      = 2131365775;

  public static final int toggle_en
      = 2131365446;

  public static final int biz_panel_view_drag
      = 2131362098;

  public static final int biz_ws_indicator_failure
      = 2131362139;

  /**
   * No code here checks that the values are distinct from one another.
   */
  public static final int biz_ws_indicator_loading
      = 2131362140;
  /**
   * Private and empty, so the class is never instantiated and is used only through its static
   * fields.
   */
  private IdResources() {
  }
}
