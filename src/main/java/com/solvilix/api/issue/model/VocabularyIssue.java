package com.solvilix.api.issue.model;

import androidx.annotation.Keep;

import java.util.List;

/**
 * A reported problem with one word: the word, the books it was seen in, the reason code and the
 * user's comment.
 */
@Keep
public class VocabularyIssue {
    public String vocabularyId;
    public List<String> dictionaryIds;
    public String reason;
    public String comment;
}
