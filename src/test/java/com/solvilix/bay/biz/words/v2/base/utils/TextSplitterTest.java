package com.solvilix.bay.biz.words.v2.base.utils;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;

/** A custom word book's entries are split into lines of at most 50 columns, a CJK character counting two. */
public class TextSplitterTest {
    @Test
    public void longEntriesBreakAfterTheLastFittingPunctuation() {
        String meaning = "abandon, give up completely; leave behind, desert the place";
        List<String> lines = TextSplitter.INSTANCE.splitWords(Arrays.asList("apple", meaning));
        assertEquals(Arrays.asList("apple", "abandon, give up completely; leave behind,", "desert the place"), lines);
    }

    @Test
    public void wideCharactersCountTwoColumns() {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 26; i++) b.append('好');   // 52 columns: one character too many
        List<String> lines = TextSplitter.INSTANCE.splitWords(Collections.singletonList(b.toString()));
        assertEquals(2, lines.size());
        assertEquals(25, lines.get(0).length());
    }
}
