/*
 * A public, non-final static string that any code may reassign.
 */
package app.constants;

public class Constants {
  public static String digitSequence = "123456789012345678901234567890";
}
