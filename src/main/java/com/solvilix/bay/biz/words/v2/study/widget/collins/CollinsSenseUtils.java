/*
 * Turns raw sense and example data into the adapter's sense items. buildSenseList walks the
 * English definitions in order, pairs each with a Chinese definition found by sense ID and a
 * tagged definition found by list position, then attaches examples by sense ID with a per-sense
 * cap. hasNoDefinitions is the shared guard, which the widget also uses.
 */
package com.solvilix.bay.biz.words.v2.study.widget.collins;

import android.content.Context;

import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.v2.base.speed.applet.CollinsApi;

import app.garsavik.VocabTagMap;
import app.garsavik.VocabTagParser;

import util.CollectionUtils;

import words.audiosource.AppletAudioProvider;
import words.audiosource.AudioProvider;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CollinsSenseUtils {

    /**
     * Linear scan of the Chinese definitions: the first entry with an equal sense ID wins, and
     * null comes back when that list is null or nothing matches.
     */
    @Nullable
    private static CollinsApi.MonoLingualSenseData findMonoLingualSense(
            CollinsApi.CollinsSenseData data, String senseId) {
        if (data.definitions.cn == null) {
            return null;
        }
        for (int i = 0; i < data.definitions.cn.size(); i++) {
            if (senseId.equals(data.definitions.cn.get(i).senseId)) {
                return data.definitions.cn.get(i);
            }
        }
        return null;
    }

    /**
     * The tagged form is parsed from contentEnV2, while sentence keeps the plain contentEn text.
     */
    private static CollinsWidgetAdapter.ExampleItem buildExample(Context context, CollinsApi.CollinsExampleData data) {
        VocabTagMap tags = VocabTagParser.INSTANCE.parse(data.contentEnV2);
        CollinsWidgetAdapter.ExampleItem item = new CollinsWidgetAdapter.ExampleItem(tags);
        AudioProvider audioProvider = new AppletAudioProvider();
        item.translation = data.contentCn;
        item.sentence = data.contentEn;
        item.audio = audioProvider.fromCollinsExample(context, data, "collins_widget_utils_" + data.id);
        return item;
    }

    /**
     * exampleList is iterated directly, so callers must pass a non-null list.
     */
    public static List<CollinsWidgetAdapter.SenseItem> buildSenseList(Context context, boolean zhEnDisplayEnabled,
                                                                      CollinsApi.CollinsSenseData senseData, List<CollinsApi.CollinsExampleData> exampleList) {
        if (hasNoDefinitions(senseData)) {
            return new ArrayList<>();
        }
        // LinkedHashMap keeps senses in English-list order and lets the first entry for an ID win;
        // e.g. IDs [a, b, a] yield items a then b.
        Map<String, CollinsWidgetAdapter.SenseItem> mappedSenses = new LinkedHashMap<>();
        for (int i = 0; i < senseData.definitions.en.size(); i++) {
            CollinsApi.MonoLingualSenseData senseEn = senseData.definitions.en.get(i);
            CollinsApi.MonoLingualSenseData senseCn = findMonoLingualSense(senseData, senseData.definitions.en.get(i).senseId);
            if (!mappedSenses.containsKey(senseEn.senseId)) {
                String def = senseEn.def;
                List<CollinsApi.MonoLingualSenseData> enV2 = senseData.definitions.enV2;
                VocabTagMap defMarked = null;
                // enV2 is matched by index, not sense ID, so a skipped duplicate still consumes
                // its index; a null or shorter enV2 leaves defMarked null.
                if (enV2 != null && i < enV2.size()) {
                    defMarked = VocabTagParser.INSTANCE.parse(senseData.definitions.enV2.get(i).def);
                }

                CollinsWidgetAdapter.SenseItem item = new CollinsWidgetAdapter.SenseItem(defMarked);
                // meaning is set only when the bilingual flag is on and a Chinese sense with the
                // same ID exists.
                if (zhEnDisplayEnabled) {
                    if (senseCn != null) {
                        item.meaning = senseCn.def;
                    }
                }

                item.definition = def;
                item.examples = new ArrayList<>();
                item.partOfSpeech = senseEn.pos;
                mappedSenses.put(senseEn.senseId, item);
            }
        }

        for (CollinsApi.CollinsExampleData sense : exampleList) {
            if (!mappedSenses.containsKey(sense.senseId)) {
                continue;
            }
            // The branch below depends on the size after duplicates were merged, so IDs [a, a]
            // count as a single sense.
            CollinsWidgetAdapter.SenseItem item = mappedSenses.get(sense.senseId);
            //多义项时
            if (mappedSenses.size() > 1) {
                //每个义项只有一个例句显示
                if (item.examples.isEmpty()) {
                    item.examples.add(buildExample(context, sense));
                }

            }
            //当mappedSenses.size=1的时候，表示单义, 最多显示两个例句
            else {
                // The check is size() <= 1, so additions stop once two are held; e.g. three
                // examples for the sole sense keep the first and second.
                if (item.examples.size() <= 1) {
                    item.examples.add(buildExample(context, sense));
                }
            }
        }
        return new ArrayList<>(mappedSenses.values());
    }

    /**
     * True for null data, null definitions, or a null or empty English list; the Chinese and
     * tagged lists are not checked.
     */
    public static boolean hasNoDefinitions(CollinsApi.CollinsSenseData senseData) {
        return senseData == null || senseData.definitions == null
                || CollectionUtils.isNullOrEmpty(senseData.definitions.en);
    }
}
