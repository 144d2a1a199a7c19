package com.solvilix.biz.misc.issue;

/**
 * One collapsible section of the word issue report: it tells its listener when it is opened or
 * checked (so the screen can close the others) and when its input becomes valid or invalid.
 */
public interface IssueForm {

    void setListener(Listener listener);

    void setExpanded(boolean expanded);

    interface Listener {
        void onFormChecked(IssueForm form, boolean checked);

        void onFormStateChanged(IssueForm form, boolean valid);
    }

    /**
     * A reported issue: the reason code that the form's checked option stands for, the text that
     * the user wrote, and for a sense issue the sense that it concerns.
     */
    class Issue {
        public int reason;
        public String comment;
        public String description;
    }
}
