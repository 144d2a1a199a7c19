/*
 * Turns on CDN query parameters for four fixed vocabulary paths and supplies the single
 * use_cdn=redirect pair.
 */
package app.cdn;

import android.net.Uri;
import android.util.Log;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class WordsAppCdnQueryProvider implements CdnQueryProvider {
    /**
     * Paths are matched by exact equality. The query string does not matter, but a trailing slash
     * or different letter case makes a path miss.
     */
    private static final Set<String> cdnPaths = new HashSet<>(Arrays.asList(
            "/wordsapp/vocab/ext_examples",
            "/wordsapp/vocab/film_examples",
            "/wordsapp/vocab/vocab_examples",
            "/wordsapp/vocab/vocab_senses"
    ));
    
    private static final Map<String, String> defaults = new HashMap<>();
    
    static {
        defaults.put("use_cdn", "redirect");
    }

    @Override
    public Map<String, String> getHeaders() {
        // Returns a read-only view so that callers cannot change the shared static defaults.
        return Collections.unmodifiableMap(defaults);
    }

    @Override
    public boolean needsCdn(String url) {
        try {
            Uri uri = Uri.parse(url);
            String path = uri.getPath();
            boolean shouldCdn = cdnPaths.contains(path);
            if (shouldCdn) {
                Log.d("WordsAppCdnQueryProvider", "Should add CDN query for path: " + path);
            }
            return shouldCdn;
        } catch (Exception e) {
            Log.w("WordsAppCdnQueryProvider", "Failed to parse URL: " + url, e);
            return false;
        }
    }
}
