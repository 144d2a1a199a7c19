package com.solvilix.api.issue.model;

/**
 * A report that the sense picked for a word in a sentence is wrong: where the sentence was shown,
 * the word and sentence, and the user's reason.
 */
public class WSDFeedback {
    public String businessName;
    public String businessContentId;
    public String wordContent;
    public String sentenceContentEn;
    public String result;
}
