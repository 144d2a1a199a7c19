/*
 * Builds one summary row per study entry, for display in the summary vocabulary list.
 * buildSummaryItems reads the Collins feature flag and the Chinese-English setting once, then
 * passes them to buildSummaryItem for every entry. Each row uses the Collins sense when both that
 * data and the flag are present, else it falls back to the first part-of-speech group made by
 * buildPosDefinitions and groupByPos from the vocab senses. Every row also gets an audio source
 * keyed by vocab id.
 */
package app.words.summary;

import android.content.Context;
import android.util.Pair;

import com.solvilix.bay.biz.words.v2.base.speed.applet.CollinsApi;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.util.VocabSense;
import com.solvilix.bay.biz.words.v2.study.data.dao.StudyData;

import app.summary.SummaryVocabAdapter;
import app.garsavik.VocabSenseKt;
import app.garsavik.VocabSpanKt;

import registry.ComponentRegistryImpl;

import settings.AppSettings;

import logging.Logger;

import words.audiosource.AppletAudioProvider;

import features.FeatureFlags;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SummaryBuilder {

  public static List<SummaryVocabAdapter.SummaryItem> buildSummaryItems(
      Context context,
      List<StudyData> studyDataList) {
      // Both settings are read once per call, so every item in one list sees the same values even
      // if they change meanwhile.
      FeatureFlags featureFlags = ComponentRegistryImpl.getInstance().get(FeatureFlags.class);
      boolean isCollinsEnable = featureFlags.isCollinsEnabled(context);
    boolean isCollinCnEnEnable = AppSettings.isCollinsCnEnEnable(context);

    List<SummaryVocabAdapter.SummaryItem> items = new ArrayList<>();
    // Output order matches input order, one item per entry.
    for (StudyData studyData : studyDataList) {
      items.add(buildSummaryItem(context, studyData, isCollinsEnable, isCollinCnEnEnable));
    }

    return items;
  }

  private static SummaryVocabAdapter.SummaryItem buildSummaryItem(Context context,
                                                                  StudyData studyData,
                                                                  boolean isCollinsEnable,
                                                                  boolean isCollinCnEnEnable) {
    VocabApi.VocabData vocabData = studyData.getVocabData();
    CollinsApi.CollinsSenseData staticSense = studyData.getCollinsSenseData();

    SummaryVocabAdapter.SummaryItem summaryItem = new SummaryVocabAdapter.SummaryItem();
    summaryItem.key = vocabData.id;
    summaryItem.word = vocabData.word;
    // The Collins path is taken only when this entry has static sense data and the feature is on;
    // otherwise the vocab senses are used.
    if (staticSense != null && isCollinsEnable) {
      VocabSense vocabSense = VocabSenseKt.buildSenseWithFallback(
          vocabData,
          staticSense,
          true,
          isCollinCnEnEnable);
      summaryItem.senseText = VocabSpanKt.highlightVocabWithFlags(context,
          vocabSense.getDef(), true, false);
      // On this path the ipa field receives the part of speech from the built sense.
      summaryItem.ipa = vocabSense.getPos();
    } else {
        ArrayList<Pair<String, String>> posDefinitions = buildPosDefinitions(vocabData.senses);
        if (!posDefinitions.isEmpty()) {
            // Only the first part-of-speech group is shown; its joined definitions go to senseText
            // and its part of speech to ipa.
            summaryItem.senseText = posDefinitions.get(0).second;
            summaryItem.ipa = posDefinitions.get(0).first;
        } else {
            // With no senses both fields become empty strings rather than null, and the missing
            // data is logged with word and id.
            summaryItem.senseText = "";
            summaryItem.ipa = "";
            Logger.log("SummaryVocabViewModel", "No sense data for vocab: " + vocabData.word + " (id: " + vocabData.id + ")");
        }
    }
    // The audio key is the fixed prefix plus the vocab id, so entries with the same id share a
    // key.
    summaryItem.audio = new AppletAudioProvider().fromVocabData(context, vocabData, "summary_vocab_vm_" + vocabData.id);
    return summaryItem;
  }

    /**
     * Returns part-of-speech and joined-definition pairs; null or empty senses give an empty list.
     */
    private static ArrayList<Pair<String, String>> buildPosDefinitions(List<VocabApi.SenseData> senses) {
        ArrayList<Pair<String, String>> data = new ArrayList<>();
        if (senses == null || senses.isEmpty()) return data;

        Map<String, List<VocabApi.SenseData>> posMap = new LinkedHashMap<>();
        List<VocabApi.SenseData> senseWithExtExamples = new ArrayList<>();
        List<VocabApi.SenseData> senseWithoutExtExamples = new ArrayList<>();
        for (VocabApi.SenseData sense : senses) {
            // Senses are split by whether they have any extended example ids, keeping their
            // original order within each side.
            if (sense.extExampleIds == null || sense.extExampleIds.isEmpty()) {
                senseWithoutExtExamples.add(sense);
            } else {
                senseWithExtExamples.add(sense);
            }
        }

        // Senses with examples are grouped first, so their parts of speech come first in the
        // insertion-ordered map and their definitions lead within each group.
        groupByPos(posMap, senseWithExtExamples);
        groupByPos(posMap, senseWithoutExtExamples);

        // Example: senses n:A (no examples), v:B (examples), n:C (examples) give v then n,
        // producing (v, "B") and (n, "C；A").
        for (Map.Entry<String, List<VocabApi.SenseData>> entry : posMap.entrySet()) {
            String partOfSpeech = entry.getKey();
            List<VocabApi.SenseData> senseDataList = entry.getValue();
            StringBuilder combinedDefinitions = new StringBuilder();
            for (int i = 0; i < senseDataList.size(); i++) {
                VocabApi.SenseData sense = senseDataList.get(i);
                combinedDefinitions.append(sense.definitionCn);
                // Definitions within a group are joined with a full-width semicolon, with none
                // after the last.
                if (i < senseDataList.size() - 1) combinedDefinitions.append("；");
            }
            data.add(new Pair<>(partOfSpeech, combinedDefinitions.toString()));
        }
        return data;
    }

    /**
     * Appends each sense to the list for its pos key, creating the list on first sight; a null pos
     * is a valid key in the map.
     */
    private static void groupByPos(Map<String, List<VocabApi.SenseData>> posMap, List<VocabApi.SenseData> senses) {
        for (VocabApi.SenseData sense : senses) {
            String key = sense.pos;
            List<VocabApi.SenseData> senseData = posMap.get(key);
            if (senseData == null) {
                senseData = new ArrayList<>();
                posMap.put(key, senseData);
            }
            senseData.add(sense);
        }
    }
}
