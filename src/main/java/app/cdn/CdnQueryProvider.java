/*
 * Decides for each URL whether CDN parameters apply, and supplies those name-value pairs.
 */
package app.cdn;

import java.util.Map;

public interface CdnQueryProvider {
    boolean needsCdn(String url);
    Map<String, String> getHeaders();
}
