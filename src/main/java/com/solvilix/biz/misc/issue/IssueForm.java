package com.solvilix.biz.misc.issue;

/**
 * One collapsible section of the word issue report: the user picks what is wrong and may describe it.
 */
public interface IssueForm {

    /** Told when a section opens or closes, and when its input becomes complete or incomplete. */
    interface Listener {
        void onExpandChanged(IssueForm form, boolean expanded);

        void onValidityChanged(IssueForm form, boolean valid);
    }

    /** What a section reports: the reason code of the picked option and the user's text. */
    class Issue {
        public int type;
        public String content;
    }

    void setListener(Listener listener);

    void setExpanded(boolean expanded);
}
