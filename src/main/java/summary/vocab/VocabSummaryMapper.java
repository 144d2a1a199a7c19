/*
 * Turns study records into summary list items. Each item gets the word id, the spelling, a
 * definition string, a part-of-speech label stored in phonetic, and an audio object. When Collins
 * sense data exists and the Collins flag is on, the definition comes from the Collins sense
 * builder and is highlighted. Otherwise only the first part-of-speech group of the plain senses is
 * used. The flags are read once in buildSummaries and passed to buildSummary for every record.
 */
package summary.vocab;

import android.content.Context;
import android.util.Pair;

import app.audio6.SoundFactory;
import app.garsavik.VocabSenseKt;
import app.garsavik.VocabSpanKt;

import com.solvilix.bay.biz.words.v2.base.speed.applet.CollinsApi;
import com.solvilix.bay.biz.words.v2.base.speed.learn.dao.StudyData;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.util.VocabSense;

import features.FeatureFlags;
import logging.Logger;
import registry.ComponentRegistryImpl;
import settings.AppSettings;
import words.summary.SummaryVocabAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class VocabSummaryMapper {
    /** 按词性分组释义 */
    private static ArrayList<Pair<String, String>> groupDefinitionsByPos(List<VocabApi.SenseData> senses) {
        ArrayList<Pair<String, String>> result = new ArrayList<>();
        // A null or empty list yields an empty result, which buildSummary treats as no definition.
        if (senses == null || senses.isEmpty()) {
            return result;
        }

        Map<String, List<VocabApi.SenseData>> posToDef = new LinkedHashMap<>();
        // 分离有 extExamples 的和没有的
        List<VocabApi.SenseData> hasExamples = new ArrayList<>();
        List<VocabApi.SenseData> noExamples = new ArrayList<>();

        for (VocabApi.SenseData sense : senses) {
            List<String> ext = sense.extExampleIds;
            if (ext != null && !ext.isEmpty()) hasExamples.add(sense);
            else noExamples.add(sense);
        }

        groupSensesByPos(posToDef, hasExamples);
        groupSensesByPos(posToDef, noExamples);

        for (Map.Entry<String, List<VocabApi.SenseData>> entry : posToDef.entrySet()) {
            String pos = entry.getKey();
            List<VocabApi.SenseData> defs = entry.getValue();

            StringBuilder sb = new StringBuilder();
            // Definitions are joined with a full-width semicolon and no trailing separator.
            for (int i = 0; i < defs.size(); i++) {
                sb.append(defs.get(i).definitionCn);
                if (i < defs.size() - 1) {
                    sb.append("；");
                }
            }
            result.add(new Pair<>(pos, sb.toString()));
        }
        return result;
    }

    /**
     * Appends each sense to its part-of-speech list in input order, creating the list on first
     * sight; a null pos forms its own group, since LinkedHashMap accepts a null key.
     */
    private static void groupSensesByPos(Map<String, List<VocabApi.SenseData>> posToDef, List<VocabApi.SenseData> senses) {
        for (VocabApi.SenseData sense : senses) {
            String pos = sense.pos;
            List<VocabApi.SenseData> defs = posToDef.get(pos);
            if (defs == null) {
                defs = new ArrayList<>();
                posToDef.put(pos, defs);
            }
            defs.add(sense);
        }
    }


    public static List<SummaryVocabAdapter.SummaryItem> buildSummaries(Context context, List<StudyData> csvData) {
        // FeatureFlags must already be registered in ComponentRegistryImpl; otherwise get returns
        // null and this call throws.
        boolean isCollinsCn = ComponentRegistryImpl.getInstance().get(FeatureFlags.class)
                .isCollinsEnabled(context);
        boolean isExpert = AppSettings.isCollinsCnEnEnable(context);
        List<SummaryVocabAdapter.SummaryItem> result = new ArrayList<>();
        // One item per record, in input order; csvData must not be null.
        for (StudyData csv : csvData) {
            result.add(buildSummary(context, csv, isCollinsCn, isExpert));
        }
        return result;
    }

    private static SummaryVocabAdapter.SummaryItem buildSummary(Context context, StudyData data, boolean isCollinsCn, boolean isExpert) {
        VocabApi.VocabData vocab = data.getVocabData();
        CollinsApi.CollinsSenseData sense = data.getCollinsSenseData();
        SummaryVocabAdapter.SummaryItem summaryItem = new SummaryVocabAdapter.SummaryItem();
        summaryItem.word = vocab.id;
        summaryItem.spelling = vocab.word;
        // Collins text is used only when both the Collins sense data and the flag are present;
        // otherwise the plain senses are used.
        if (sense != null && isCollinsCn) {
            VocabSense s = VocabSenseKt.buildSenseWithFallback(vocab, sense, true, isExpert);
            summaryItem.senses = VocabSpanKt.highlightVocabWithFlags(context, s.getDef(), true, false);
            // The phonetic field receives the part of speech from the built sense, matching the
            // fallback branch below.
            summaryItem.phonetic = s.getPos();
        } else {
            ArrayList<Pair<String, String>> defs = groupDefinitionsByPos(vocab.senses);
            // Only the first part-of-speech group is shown; the other groups are dropped.
            if (!defs.isEmpty()) {
                summaryItem.senses = defs.get(0).second;
                summaryItem.phonetic = defs.get(0).first;
            }else {
                summaryItem.senses = "";
                summaryItem.phonetic = "";
                Logger.warn("SummaryVocabViewModel", "No sense data for vocab: " + vocab.word
                        + " (id: " + vocab.id + ")");
            }
        }
        // The sound key is a fixed prefix plus the vocab id, so each word gets its own key.
        summaryItem.audio = SoundFactory.fromVocabData(context, vocab, "test_summary_vocab_vm_" + vocab.id);
        return summaryItem;
    }

}
