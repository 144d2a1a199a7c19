/*
 * Turns a synonym response into display items, one per part-of-speech group. buildSynonymList
 * joins every word of each group into one segmented text with a bar between words.
 * buildFirstSynonym keeps only the first word of the first group. Both build and return a new
 * list, read no shared state, and can be called in any order.
 */
package app.words.synonym;

import androidx.annotation.NonNull;

import com.solvilix.bay.biz.words.v2.base.speed.applet.api.SynonymApi;
import com.solvilix.bay.biz.words.v2.study.widget.textview.SegmentedText;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import ui.synonym.SynonymAdapter;

/**
 * 同义词构造类
 */
public class SynonymBuilder {
    /**
     * 从请求回来的数据构建同义词列表
     *
     * @param data SynonymApi.SynonymsData
     * @return List<SynonymAdapter.SynonymItem>
     */
    public static List<SynonymAdapter.SynonymItem> buildSynonymList(@NonNull SynonymApi.SynonymsData data) {
        List<SynonymAdapter.SynonymItem> result = new ArrayList<>();
        // Items keep the order of the groups in the response.
        for (SynonymApi.SynonymWords synonymWords : data.synonymWords) {
            final SynonymAdapter.SynonymItem synonymItem = new SynonymAdapter.SynonymItem();
            // The item's word field is filled from the group's pos, not from a vocabulary word.
            synonymItem.word = synonymWords.pos;

            final SegmentedText.Builder builder = new SegmentedText.Builder();
            // The separator answers false for every character it is asked about.
            final SegmentedText.CharSeparator separator = separatorChar -> false;
            // 同义词单词列表
            List<SynonymApi.SynonymVocabularies> vocabularies = synonymWords.synonymVocabularies;
            // A group whose vocabulary list is null yields no item, while an empty list still
            // yields an item whose text is empty.
            if (vocabularies != null) {
                for (Iterator<SynonymApi.SynonymVocabularies> iter = vocabularies.iterator(); iter.hasNext(); ) {
                    builder.appendWordsWith(iter.next().word, separator);
                    // 最后一个元素不加分隔符
                    if (iter.hasNext()){
                        // Words a, b and c produce "a  |  b  |  c", with two spaces on each side
                        // of the bar and none after the last word.
                        builder.append("  |  ");
                    }
                }
                synonymItem.synonyms = builder.build();
                result.add(synonymItem);
            }
        }
        return result;
    }

    /**
     * 构建第一个词性组的第一个同义词
     *
     * @param data SynonymApi.SynonymsData
     * @return List<SynonymAdapter.SynonymItem>
     */
    public static List<SynonymAdapter.SynonymItem> buildFirstSynonym(@NotNull SynonymApi.SynonymsData data) {
        List<SynonymAdapter.SynonymItem> result = new ArrayList<>();
        // An empty group list returns an empty result instead of failing on get(0).
        if (data.synonymWords.isEmpty()) return result;
        SynonymApi.SynonymWords synonymWords = data.synonymWords.get(0);

        final SegmentedText.Builder builder = new SegmentedText.Builder();
        final SegmentedText.CharSeparator separator = separatorChar -> false;
        // 同义词单词列表
        List<SynonymApi.SynonymVocabularies> vocabularies = synonymWords.synonymVocabularies;
        // Later groups are never consulted, so a null or empty list in the first group gives an
        // empty result even if other groups have words.
        if (vocabularies != null && !vocabularies.isEmpty()) {
            final SynonymAdapter.SynonymItem synonymItem = new SynonymAdapter.SynonymItem();
            synonymItem.word = synonymWords.pos;
            // 直接取第一个单词
            builder.appendWordsWith(synonymWords.synonymVocabularies.get(0).word, separator);
            synonymItem.synonyms = builder.build();
            result.add(synonymItem);
        }
        return result;
    }
}
