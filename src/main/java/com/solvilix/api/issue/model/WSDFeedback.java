package com.solvilix.api.issue.model;

import androidx.annotation.Keep;

/**
 * A report that the definitions of a word were put in the wrong order for the sentence it was looked up
 * in: where the sentence comes from, the word, the sentence, and what the user found wrong.
 */
@Keep
public class WSDFeedback {
    public String businessName;
    public String businessContentId;
    public String wordContent;
    public String sentenceContentEn;
    public String result;
}
