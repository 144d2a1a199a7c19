/*
 * Holds the client key that AuthManager validates and hands to ShareApiImpl.
 */
package share.request;

public class AuthConfig {
    public String clientKey;

    public AuthConfig(String clientKey) {
        this.clientKey = clientKey;
    }
}
