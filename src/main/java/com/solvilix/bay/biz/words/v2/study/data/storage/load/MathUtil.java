/*
 * Splits a map of key to id list into batches, one key at a time, taking the map's first entry in
 * iteration order.
 */
package com.solvilix.bay.biz.words.v2.study.data.storage.load;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class MathUtil {
    // 从第一个条目中取出至多 batch 个，剩余部分留在 dataMap 中
    @Nullable
    public static Map<String, List<String>> takeBatch(Map<String, List<String>> dataMap, int batch) {
        // An empty map yields null rather than an empty map.
        if (dataMap.isEmpty()) return null;

        Map<String, List<String>> ret = new HashMap<>();
        Iterator<Map.Entry<String, List<String>>> it = dataMap.entrySet().iterator();
        if (it.hasNext()) {
            Map.Entry<String, List<String>> entry = it.next();
            // If the first entry holds at most batch ids, it moves whole and leaves the map. With
            // five ids and a batch of 2, the first two are returned and the last three stay in the
            // map under the same key.
            if (entry.getValue().size() <= batch) {
                ret.put(entry.getKey(), entry.getValue());
                it.remove();
            } else {
                List<String> batchList = new ArrayList<>(entry.getValue().subList(0, batch));
                ret.put(entry.getKey(), batchList);
                List<String> otherList = new ArrayList<>(entry.getValue().subList(batch, entry.getValue().size()));
                dataMap.put(entry.getKey(), otherList);
            }
        }

        return ret;
    }
}
