/*
 * Fetches the CDN host table through a service interface created from the shared HTTP client, and
 * turns the JSON reply into a map from each key to its list of host strings. One process-wide
 * instance is built lazily on first use, and CdnHostCache.refresh consumes the Observable it
 * returns.
 */
package app.cdn;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.solvilix.base.http.SBClient;
import com.solvilix.biz.cdn.CDNApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.functions.Func1;
import rx.Observable;

public class CdnApiClient {

    private static CdnApiClient instance;

    private final CDNApi cdnApi;

    public CdnApiClient(CDNApi cdnApi) {
        this.cdnApi = cdnApi;
    }

    /**
     * Synchronized so that concurrent first calls build a single instance. Only the first caller's
     * context is used; contexts passed later are ignored.
     */
    public static synchronized CdnApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new CdnApiClient(SBClient.getInstanceV3(context).getClient().create(CDNApi.class));
        }
        return instance;
    }

    public Observable<Map<String, List<String>>> fetchHostMap() {
        return cdnApi.fetchCDNHosts()
                .map(new Func1<JsonElement, Map<String, List<String>>>() {
                    @Override
                    public Map<String, List<String>> call(JsonElement jsonElement) {
                        Map<String, List<String>> mapMap = new HashMap<>();
                        // Expects a JSON object whose values are arrays of strings, so
                        // {"a":["b","c"]} becomes a→[b, c]. Any other shape throws inside map and
                        // reaches subscribers as an error.
                        Set<Map.Entry<String, JsonElement>> entries = jsonElement.getAsJsonObject().entrySet();
                        for (Map.Entry<String, JsonElement> entry : entries) {
                            String key = entry.getKey();
                            JsonArray array = entry.getValue().getAsJsonArray();
                            List<String> values = new ArrayList<>();
                            for (JsonElement h : array) {
                                values.add(h.getAsString());
                            }
                            mapMap.put(key, values);
                        }
                        return mapMap;
                    }
                });
    }
}
