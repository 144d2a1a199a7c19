/*
 * Holds a single dimension resource id constant in a final class that cannot be instantiated.
 */
package app.resources2;

@SuppressWarnings({"WeakerAccess", "unused"})
public final class DimenRes {
  private DimenRes() {
  }

  public static final int default_loading_side = 2131166256;
}
