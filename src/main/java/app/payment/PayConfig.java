/*
 * Holds an app key and secret pair, both set once in the constructor.
 */
package app.payment;

public class PayConfig {
    private String appKey;
    private String appSecret;

    public PayConfig(String key, String secret) {
        this.appKey = key;
        this.appSecret = secret;
    }
}
