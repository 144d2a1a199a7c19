package tracking.cookie;

/**
 * Immutable domain, name and value of one cookie.
 */
public class CookieEntry {
    private final String domain;
    private final String name;
    private final String value;

    /**
     *
     * @param domain domain for this cookie
     * @param name cookie key
     * @param value cookie value
     */
    public CookieEntry(String domain, String name, String value) {
        this.domain = domain;
        this.name = name;
        this.value = value;
    }

    /**
     * cookie with default domain
     * @param name cookie key
     * @param value cookie value
     * @see #CookieEntry(String, String, String)
     */
    public CookieEntry(String name, String value) {
        // Fills in the fixed domain ".studyapp.example".
        this(".studyapp.example", name, value);
    }
}
