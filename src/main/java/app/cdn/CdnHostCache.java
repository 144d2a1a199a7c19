/*
 * Keeps groups of interchangeable hosts, each with a weight where lower is better, and picks the
 * lowest-weight host for a given request host. refresh replaces every group from the CDN API, the
 * interceptors call hasHost and pickBestHost, and the failure listener changes the picked entry's
 * weight. The whole map is swapped in through a volatile field, so readers see either the old
 * table or the new one, but entry weights are changed in place without locking.
 */
package app.cdn;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class CdnHostCache {

    public static class HostEntry {

        private String host;
        // weight stands for "how good this host is", larger weight for worse quality
        private int weight;

        public HostEntry(String host, int weight) {
            this.host = host;
            this.weight = weight;
        }

        public String getHost() {
            return host;
        }

        /**
         * Adds 8 only while the weight is under 1000, so severe penalties stop at 1007 at most.
         * Plain penalize has no cap.
         */
        public void penalizeSevere() {
            if (weight < 1000) {
                weight += 8;
            }
        }

        public void penalize() {
            weight += 1;
        }

        public void reset() {
            weight = 0;
        }
    }

    private static class SingletonHolder {
        private static final CdnHostCache INSTANCE = new CdnHostCache();
    }

    public static CdnHostCache getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private volatile Map<String, List<HostEntry>> hostGroups;

    private CdnHostCache() {
        hostGroups = new HashMap<>();
    }

    /**
     * Returns host itself when it is a group key, otherwise the key of the first group that lists
     * host as a member, or null when no group has it.
     */
    @Nullable
    private String findGroupKey(String host) {
        if (hostGroups.size() <= 0) {
            return null;
        }

        if (hostGroups.containsKey(host)) {
            return host;
        }
        for (Map.Entry<String, List<HostEntry>> entry : hostGroups.entrySet()) {
            if (entry.getValue() == null || entry.getValue().size() == 0) {
                continue;
            }
            for (int i = 0; i < entry.getValue().size(); i++) {
                if (entry.getValue().get(i).host.equals(host)) {
                    return entry.getKey();
                }
            }
        }
        return null;
    }

    public boolean hasHost(String host) {
        return findGroupKey(host) != null;
    }

    public HostEntry pickBestHost(String host) {
        List<HostEntry> entries = hostGroups.get(findGroupKey(host));
        if (entries != null && entries.size() != 0) {
            // A one-entry group returns a new zero-weight entry for the request host, so penalties
            // and resets on it are not kept.
            if (entries.size() == 1) {
                return new HostEntry(host, 0);
            }
            HostEntry best = entries.get(0);
            // Strict < keeps the earliest entry on ties. Example: key a at 0 with b at 3 and c at
            // 4. a stays the pick after three penalties because it ties b at 3, and the fourth
            // penalty makes b the pick.
            for (int i = 1; i < entries.size(); i++) {
                if (entries.get(i).weight < best.weight) {
                    best = entries.get(i);
                }
            }
            return best;
        }
        return new HostEntry(host, 0);
    }

    public void refresh(Context context) {
        CdnApiClient.getInstance(context)
                .fetchHostMap()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<Map<String, List<String>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Map<String, List<String>> stringListMap) {
                        Map<String, List<HostEntry>> newGroups = new HashMap<>();
                        for (Map.Entry<String, List<String>> entry : stringListMap.entrySet()) {
                            // A key with a null or empty list is left out of the new table, so
                            // hasHost returns false for it afterwards.
                            if (entry.getValue() == null || entry.getValue().size() == 0) {
                                continue;
                            }

                            List<HostEntry> entries = new ArrayList<>();
                            // The key host leads at weight 0 and the i-th listed host starts at 3
                            // + i, which gives the key a head start over every alternate.
                            entries.add(new HostEntry(entry.getKey(), 0));
                            for (int i = 0; i < entry.getValue().size(); i++) {
                                entries.add(new HostEntry(entry.getValue().get(i), 3 + i));
                            }
                            newGroups.put(entry.getKey(), entries);
                        }
                        hostGroups = newGroups;
                    }
                });
    }
}
