/*
 * Holds string resource id constants in a final class that cannot be instantiated.
 */
package app.resources2;

@SuppressWarnings({"WeakerAccess", "unused"})
public final class StringRes2 {
  // The private constructor allows no instances; the fields are reached statically.
  private StringRes2() {
  }

  // The values are ints, not the text itself, and each is inlined into the classes that read it. A
  // renumbered constant reaches those classes only after they are recompiled.
  public static final int aweme_loading = 2131886231;
  public static final int aweme_open_auth_title = 2131886232;
  public static final int aweme_open_dialog_cancel = 2131886233;
  public static final int aweme_open_dialog_confirm = 2131886234;
  public static final int aweme_open_error_tips_cancel = 2131886235;
  public static final int aweme_open_network_error_confirm = 2131886236;
  public static final int aweme_open_network_error_tips = 2131886237;
  public static final int aweme_open_network_error_title = 2131886238;
  public static final int aweme_open_request_click_to_retry = 2131886239;
  public static final int aweme_open_request_error = 2131886240;
  public static final int aweme_open_ssl_cancel = 2131886241;
  public static final int aweme_open_ssl_continue = 2131886242;
  public static final int aweme_open_ssl_error = 2131886243;
  // Each ssl message has its own separate constant, so adding a message means adding a new field
  // rather than reusing one.
  public static final int aweme_open_ssl_expired = 2131886244;
  public static final int aweme_open_ssl_mismatched = 2131886245;
  public static final int aweme_open_ssl_notyetvalid = 2131886246;
  public static final int aweme_open_ssl_ok = 2131886247;
  public static final int aweme_open_ssl_untrusted = 2131886248;
  public static final int aweme_open_ssl_warning = 2131886249;
  public static final int aweme_open_web_auth_cancel = 2131886250;
}
