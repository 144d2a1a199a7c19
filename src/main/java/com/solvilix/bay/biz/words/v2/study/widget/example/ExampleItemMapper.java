/*
 * Turns API example records into rows for PastExamExampleAdapter. toItems passes each record to
 * toItem, which builds several parts: styled English text from parseVocabSpans, the Chinese
 * translation with at most one colored span, a part-of-speech and sense line, audio info, and
 * three word lists split by how many days away each related word is. applyHighlight and indexOfNth
 * find the colored span, and makeBoldPrefix styles the sense line. All methods are static and
 * share no state.
 */
package com.solvilix.bay.biz.words.v2.study.widget.example;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.annotation.Nullable;

import app.abtest3.EsrAbTest;
import app.garsavik.VocabSpanRangesKt;
import app.garsavik.VocabTagParser;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;
import util.StringUtils2;
import words.audiosource.AppletAudioProvider;
import words.audiosource.AudioProvider;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public class ExampleItemMapper {

    /**
     * Colors only the nth occurrence of the first highlight's text, and reads an nth of zero or
     * below as 1. Missing input, empty highlight text, or text that occurs fewer than nth times
     * returns fullText unchanged as a plain String, so a SpannableString comes back only when a
     * match was found.
     */
    @Nullable
    private static CharSequence applyHighlight(String fullText, @Nullable List<VocabApi.ExtExampleHighlight> highlights) {
        if (fullText == null || highlights == null || highlights.isEmpty()) {
            return fullText;
        }
        // Only the first highlight counts; later entries in the list are ignored.
        VocabApi.ExtExampleHighlight highlight = highlights.get(0);
        if (highlight == null || highlight.text == null || highlight.text.isEmpty()) {
            return fullText;
        }
        int nth = highlight.nth <= 0 ? 1 : highlight.nth;
        int spanStart = indexOfNth(fullText, highlight.text, nth);
        if (spanStart < 0) {
            return fullText;
        }
        SpannableString spannableString = new SpannableString(fullText);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the color from spreading to characters inserted at either
        // end of the match.
        spannableString.setSpan(
            new ForegroundColorSpan(Color.parseColor("#28BEA0")),
            spanStart,
            spanStart + highlight.text.length(),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Produces one item per example, in input order; relatedVocabs is shared by all examples and
     * each item keeps only the entries whose id matches.
     */
    public static List<PastExamExampleAdapter.ExampleItem> toItems(
        Context context,
        List<VocabApi.ExtExampleData> examples,
        @Nullable List<VocabApi.ExampleRelatedVocabsData> relatedVocabs
    ) {
        List<PastExamExampleAdapter.ExampleItem> items = new ArrayList<>();
        for (VocabApi.ExtExampleData example : examples) {
            items.add(toItem(context, example, relatedVocabs));
        }
        return items;
    }

    /**
     * Each call creates its own AppletAudioProvider; the translator parsed from contentEnV2 is
     * later used by the adapter to map a tapped word to its root.
     */
    private static PastExamExampleAdapter.ExampleItem toItem(
        Context context,
        VocabApi.ExtExampleData data,
        @Nullable List<VocabApi.ExampleRelatedVocabsData> relatedVocabs
    ) {
        AudioProvider audioProvider = new AppletAudioProvider();
        PastExamExampleAdapter.ExampleItem exampleItem = new PastExamExampleAdapter.ExampleItem(
            VocabTagParser.INSTANCE.parse(data.contentEnV2)
        );
        exampleItem.posAndSense = makeBoldPrefix(data.pos, data.senseCn);
        exampleItem.rating = data.star;
        exampleItem.senseFrequency = data.senseFrequency;

        // contentEn has its line separators normalized before parsing. The returned pair holds the
        // spanned text and the character ranges the adapter passes to setContentWithRanges.
        Pair<CharSequence, List<Pair<Integer, Integer>>> englishSpanned =
            VocabSpanRangesKt.parseVocabSpans(
                context,
                StringUtils2.normalizeLineSeparators(data.contentEn)
            );
        exampleItem.englishContent = englishSpanned.getFirst();
        exampleItem.englishHighlights = englishSpanned.getSecond();

        // When isHintGroup is false, highlights becomes null, so applyHighlight returns contentCn
        // unchanged.
        List<VocabApi.ExtExampleHighlight> highlights =
            EsrAbTest.isHintGroup(context) ? data.highlights : null;
        exampleItem.chineseContent = applyHighlight(data.contentCn, highlights);
        exampleItem.sourceName = data.sourceName;
        // The audio key is this prefix plus the example id; for example, id "42" gives
        // "past_exam_example_vm_42".
        exampleItem.audioInfo = audioProvider.fromExtExample(context, data, "past_exam_example_vm_" + data.id);
        // The three lists start empty rather than null, and they stay empty when relatedVocabs is
        // null or has no entry for this id.
        exampleItem.todayWords = new ArrayList<>();
        exampleItem.learntWords = new ArrayList<>();
        exampleItem.toLearnWords = new ArrayList<>();
        exampleItem.senseCn = data.senseCn;
        exampleItem.partOfSpeech = data.pos;
        if (relatedVocabs != null) {
            // equals is called on data.id, so the id must be non-null whenever relatedVocabs is
            // given. Every entry with a matching extExampleId adds its words, so duplicate entries
            // add them twice.
            String exampleEsrId = data.id;
            for (VocabApi.ExampleRelatedVocabsData exampleRelatedVocabsData : relatedVocabs) {
                if (!exampleEsrId.equals(exampleRelatedVocabsData.extExampleId)) {
                    continue;
                }
                for (VocabApi.RelatedVocabsData relatedVocab : exampleRelatedVocabsData.relatedVocabs) {
                    PastExamExampleAdapter.RelatedVocab vocab = new PastExamExampleAdapter.RelatedVocab();
                    vocab.word = relatedVocab.word;
                    vocab.learnedDayDistance = relatedVocab.learnedDayDistance;
                    // The sign of learnedDayDistance picks the list: 0 goes to todayWords, 3 goes
                    // to toLearnWords and -2 goes to learntWords.
                    if (vocab.learnedDayDistance == 0) {
                        exampleItem.todayWords.add(vocab);
                    } else if (vocab.learnedDayDistance > 0) {
                        exampleItem.toLearnWords.add(vocab);
                    } else {
                        exampleItem.learntWords.add(vocab);
                    }
                }
            }
        }
        return exampleItem;
    }

    // 前缀中除最后一个字符外的部分设为斜体，再拼接后缀
    private static SpannableString makeBoldPrefix(String prefix, String suffix) {
        // boldEndIndex leaves out the prefix's last character. For prefix "n." and suffix "book",
        // the italic span covers index 0 only, leaving "." and "book" upright.
        int boldEndIndex = prefix.length() - 1;
        String content = prefix + suffix;
        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new StyleSpan(Typeface.ITALIC), 0, boldEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Finds non-overlapping occurrences, starting each search after the end of the previous match.
     * For example, "ba" in "a ba ba" with n=2 first finds 2, resumes at 4 and returns 5. "aa" in
     * "aaa" with n=2 returns -1, because the second search starts at 2. An n of 0 or less skips
     * the loop and returns -1.
     */
    private static int indexOfNth(String source, String target, int n) {
        int fromIndex = 0;
        int index = -1;
        for (int i = 0; i < n; i++) {
            index = source.indexOf(target, fromIndex);
            if (index < 0) {
                return -1;
            }
            fromIndex = index + target.length();
        }
        return index;
    }
}
