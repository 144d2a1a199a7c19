/*
 * Converts a vocabulary API record into the app's Vocabulary model. toVocabulary copies the ids,
 * the referenced id, the type and the content. It then passes English and then Chinese definitions
 * to mergeDefinitions, which uses a shared map to fold both languages into one Interpretation per
 * sense id. Afterwards it attaches UK/US pronunciations built by toPronunciation to the matching
 * interpretations. Finally, numeric label ids are translated through the static labelNames table.
 */
package app.words.mapper;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import androidx.collection.ArrayMap;
import androidx.collection.SparseArrayCompat;

import com.solvilix.bay.biz.words.model.Audio;
import com.solvilix.bay.biz.words.model.Interpretation;
import com.solvilix.bay.biz.words.model.Pronunciation;
import com.solvilix.bay.biz.words.model.Vocabulary;
import com.solvilix.biz.common.api.V3VocabularyApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class VocabularyMapper {

    /**
     * Holds names for label ids 1 through 6; toVocabulary drops any id not in this table.
     */
    private static final SparseArrayCompat<String> labelNames = new SparseArrayCompat<>();

    static {
        labelNames.put(1, "");
        labelNames.put(2, "");
        labelNames.put(3, "");
        labelNames.put(4, "");
        labelNames.put(5, "");
        labelNames.put(6, "");
    }


    /**
     * The map is keyed by senseId, so a sense seen in both languages gets one Interpretation whose
     * content follows call order. For example, EN senses [a, b] then CN senses [b, c] yield
     * interpretations [a, b, c], and b holds an EN entry and then a CN entry. New senses are
     * appended in first-seen order.
     */
    private static void mergeDefinitions(List<Interpretation> interpretations,
                                         Map<String, Interpretation> interpretationByPos, List<V3VocabularyApi.Def> definitions, Interpretation.Content.Language language) {

        for (V3VocabularyApi.Def definition : definitions) {
            Interpretation interpretation = interpretationByPos.get(definition.senseId);
            if (null == interpretation) {
                interpretation = new Interpretation();
                interpretationByPos.put(definition.senseId, interpretation);
                interpretations.add(interpretation);
            }

            // Each definition of a sense overwrites part of speech and dictionary, so the last
            // call's values win when the languages disagree.
            interpretation.setId(definition.senseId);
            interpretation.setPartOfSpeech(definition.pos);
            interpretation.setDictionary(definition.dictId);

            // A fresh list is created only when the interpretation has none yet; otherwise the new
            // content is appended to the existing list.
            List<Interpretation.Content> contentList = interpretation.getContentList();
            if (contentList == null) {
                contentList = new ArrayList<>();
            }
            Interpretation.Content content = new Interpretation.Content();
            content.setLanguage(language);
            content.setText(definition.def);
            contentList.add(content);
            interpretation.setContentList(contentList);

        }
    }

    @Nullable
    private static Pronunciation toPronunciation(V3VocabularyApi.AudioData audioData,
                                                 Pronunciation.Type type) {
        // Returns null for missing audio data, but both callers check the accent first, so no null
        // enters the list.
        if (null == audioData) {
            return null;
        }
        Pronunciation pronunciation = new Pronunciation();
        pronunciation.setType(type);
        pronunciation.setPhoneticSymbol(audioData.ipa);
        Audio audio = new Audio();
        audio.setName(audioData.name);
        audio.setUrlList(audioData.urls);
        pronunciation.setAudio(audio);
        return pronunciation;
    }

    /**
     * V3VOC模型转换为Vocabulary模型
     */
    @Nullable
    public static Vocabulary toVocabulary(V3VocabularyApi.VocData status) {
        if (status == null) {
            return null;
        }
        Vocabulary vocabulary = new Vocabulary();
        vocabulary.setId(status.id);
        // idInt is a decimal string; a non-numeric value makes Long.parseLong throw
        // NumberFormatException.
        if (status.idInt != null) {
            vocabulary.setNumberId(Long.parseLong(status.idInt));
        }

        // The referenced entry is represented only by its id.
        if (!TextUtils.isEmpty(status.refId)) {
            Vocabulary synonym = new Vocabulary();
            synonym.setId(status.refId);
            vocabulary.setDifformSynonym(synonym);
        }

        // A missing or empty vocabType leaves the type untouched, while an unrecognised one sets
        // it to null explicitly.
        if (!TextUtils.isEmpty(status.vocabType)) {
            Vocabulary.Type vocType = null;
            switch (status.vocabType) {
                case "WORD":
                    vocType = Vocabulary.Type.WORD;
                    break;
                case "IDIOM":
                    vocType = Vocabulary.Type.IDIOM;
                    break;
                case "PHRASE":
                    vocType = Vocabulary.Type.PHRASE;
                    break;
                case "SLANG":
                    vocType = Vocabulary.Type.SLANG;
                    break;
                default:
                    vocType = null;
            }
            vocabulary.setType(vocType);
        }

        vocabulary.setContent(status.content);

        // Interpretations and pronunciations are built only when definitions is non-null; audios
        // on a record without definitions are ignored.
        if (status.definitions != null) {
            List<Interpretation> interpretations = new ArrayList<>();
            ArrayMap<String, Interpretation> interpretationByPos = new ArrayMap<>();
            List<V3VocabularyApi.Def> defsEn = status.definitions.en;
            if (null != defsEn) {
                mergeDefinitions(interpretations, interpretationByPos, defsEn, Interpretation.Content.Language.EN);
            }

            List<V3VocabularyApi.Def> defsCn = status.definitions.cn;
            if (null != defsCn) {
                mergeDefinitions(interpretations, interpretationByPos, defsCn, Interpretation.Content.Language.CN);
            }

            /**
             * 附加音频
             */
            if (null != status.audios) {
                for (V3VocabularyApi.Audio audio : status.audios) {
                    for (Interpretation interpretation : interpretations) {
                        // An audio with an empty senseId applies to every interpretation;
                        // otherwise it applies only to the interpretation with the same id. Each
                        // match replaces the pronunciation list, so a later audio for the same
                        // sense overwrites an earlier one.
                        if (!TextUtils.isEmpty(audio.senseId) && !audio.senseId.equals(
                                interpretation.getId())) {
                            continue;
                        }
                        List<Pronunciation> pronunList = new ArrayList<>();
                        if (audio.uk != null) {
                            pronunList.add(toPronunciation(audio.uk, Pronunciation.Type.UK));
                        }
                        if (audio.us != null) {
                            pronunList.add(toPronunciation(audio.us, Pronunciation.Type.US));
                        }
                        interpretation.setPronunciationList(pronunList);
                    }
                }
            }
            vocabulary.setInterpretationList(interpretations);

        }

        //单词标签
        List<Integer> labels = status.labels;
        // If no id has a name, labels is still set, as an empty list.
        if (labels != null && !labels.isEmpty()) {
            List<String> labelList = new ArrayList<>();
            for (int labelId : status.labels) {
                String name = labelNames.get(labelId);
                if (name != null) {
                    labelList.add(name);
                }
            }
            vocabulary.setLabels(labelList);
        }
        return vocabulary;
    }


}
