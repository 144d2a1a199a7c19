package env;

/**
 * The backend environment that the app talks to.
 */
public final class EnvUtils {

    private EnvUtils() {
    }

    /**
     * This build talks to the production backend only, so it never runs in the test environment.
     */
    public static boolean isTestEnv() {
        return false;
    }
}
