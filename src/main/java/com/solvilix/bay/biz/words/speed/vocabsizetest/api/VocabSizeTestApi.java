package com.solvilix.bay.biz.words.speed.vocabsizetest.api;

/** Models of the vocabulary size test that other screens read. */
public class VocabSizeTestApi {

    /**
     * The user's latest result of one test type (1 read, 2 listen): the size found, its comment
     * and when it was taken; the same fields as a calculated result.
     */
    public static class TestResultData extends VocabSizeTestInnerApi.VocabSizeTestCalculateData {
    }
}
