package app.cookies;

/**
 * Cookie carrying the status bar height as {@code statBarH}.
 */
public class StatBarCookie extends NamedCookie {

  public StatBarCookie(String domain, int statBarH) {
    // The value is a name=value pair; 24 gives "statBarH=24".
    super(domain, "statBarH=" + statBarH);
  }
}
