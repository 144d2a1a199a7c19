package com.solvilix.biz.exam.training.training.thiz.analysis.model;

/**
 * One block of a part's analysis: the question, hint, related links or the model answer.
 */
public class AnalysisItem {
    public String title;
    public int iconResId;
    public String content;
    /** The content is lines of markdown links, "[title](url)". */
    public boolean hasLinks;
}
