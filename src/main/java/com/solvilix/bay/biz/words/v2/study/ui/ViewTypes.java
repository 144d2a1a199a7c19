package com.solvilix.bay.biz.words.v2.study.ui;

/**
 * Names of the study pages by the index that StudyViewController reports: 0 read, 1 detail,
 * 2 summary, 3 spell; -1 when no page is shown.
 */
public final class ViewTypes {

    private ViewTypes() {
    }

    public static String nameOf(int viewType) {
        switch (viewType) {
            case 0:
                return "read";
            case 1:
                return "detail";
            case 2:
                return "summary";
            case 3:
                return "spell";
            default:
                return "none";
        }
    }
}
