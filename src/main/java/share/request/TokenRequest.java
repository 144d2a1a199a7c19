/*
 * Holds one token string fixed at construction.
 */
package share.request;

public class TokenRequest {
    private final String token;

    public TokenRequest(String token) {
        this.token = token;
    }
}
