/*
 * Holds color resource id constants in a final class that cannot be instantiated.
 */
package app.resources2;

@SuppressWarnings({"WeakerAccess", "unused"})
public final class ColorRes2 {
  // The private constructor keeps the class a pure holder of static constants.
  private ColorRes2() {
  }

  // Each value is a compile-time constant, so the compiler copies it into every class that reads
  // it. Changing one means recompiling those readers too.
  public static final int aweme_loading_view_background = 2131099681;
  public static final int aweme_loading_view_text_color = 2131099682;
  public static final int aweme_network_error_button_color = 2131099683;
  public static final int aweme_network_error_content_color = 2131099684;
  public static final int aweme_network_error_dialog_bg = 2131099685;
  public static final int aweme_network_error_title_color = 2131099686;
  public static final int aweme_open_loading_color1 = 2131099687;
  public static final int aweme_open_loading_color2 = 2131099688;
  public static final int open_platform_common_System_Primary = 2131101781;
}
