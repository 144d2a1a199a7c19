package com.solvilix.biz.exam.training.home.list.model;

/**
 * The header above the exams of one level; only the first row of the list goes without divider.
 */
public class SectionHeader implements ListItem {
    public final String title;
    public boolean showDivider;

    public SectionHeader(String title) {
        this.title = title;
    }
}
