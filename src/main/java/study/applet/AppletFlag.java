/*
 * Holds one process-wide on/off switch in a static field. It stays false until activate is called.
 */
package study.applet;

public class AppletFlag {

    private static boolean active;

    public static boolean isActive() {
        return active;
    }

    public static void deactivate() {
        active = false;
    }

    public static void activate() {
        active = true;
    }
}
