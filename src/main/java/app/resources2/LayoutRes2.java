/*
 * Holds layout resource id constants in a final class that cannot be instantiated.
 */
package app.resources2;

@SuppressWarnings({"WeakerAccess", "unused"})
public final class LayoutRes2 {
  private LayoutRes2() {
  }

  // Each value is inlined wherever it is read, so readers must be recompiled after a change.
  public static final int aweme_open_loading_layout = 2131558460;
  public static final int layout_aweme_open_common_error = 2131559600;
  public static final int layout_open_loading_view = 2131559640;
  public static final int layout_open_network_error_dialog = 2131559641;
  public static final int layout_open_web_authorize = 2131559642;
  public static final int openplatform_open_custom_dialog = 2131559762;
}
