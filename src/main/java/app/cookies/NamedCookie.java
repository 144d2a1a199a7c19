/*
 * Immutable pair of a name and a cookie string.
 */
package app.cookies;

public class NamedCookie {

  public final String name;
  public final String value;

  public NamedCookie(String name, String cookieValue) {
    this.name = name;
    this.value = cookieValue;
  }
}
