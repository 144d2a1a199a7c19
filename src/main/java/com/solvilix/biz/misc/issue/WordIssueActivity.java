package com.solvilix.biz.misc.issue;

import android.content.Context;
import android.content.Intent;

import com.solvilix.bay.biz.words.v2.study.wordsearching.issue.WordIssueActivityV2;

/**
 * The word issue report under the name its older callers use: the order they fill in, and the intent of the
 * report screen ({@link WordIssueActivityV2}).
 */
public final class WordIssueActivity {

    private WordIssueActivity() {
    }

    /** The word being reported: its text, its vocabulary id and the dictionary it was shown from. */
    public static class WordIssueOrder {
        public String word;
        public String id;
        public String dictId;
    }

    /** The sentence a word was looked up in, for feedback on the order of its definitions. */
    public static class WsdInfo {
        public String businessName;
        public String businessContentId;
        public String wordContent;
        public String sentenceContentEn;
    }

    public static Intent createIntent(Context context, WordIssueOrder order) {
        return WordIssueActivityV2.newIntent(context, order, false);
    }
}
