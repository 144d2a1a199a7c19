package studyres;

/**
 * View ids of the word study screen, as the other holders give them.
 */
public final class StudyIds {

    private StudyIds() {
    }

    public static final int ai_ask = 0x7f0a0060;
    public static final int content = 0x7f0a03dd;
    public static final int draft_open = 0x7f0a0472;
    public static final int ll_wrapper = 0x7f0a0a04;
    public static final int menu_collected = 0x7f0a0a4d;
    public static final int menu_search = 0x7f0a0a54;
    public static final int menu_setting = 0x7f0a0a56;
    public static final int toolbar_white = 0x7f0a0e4f;
    public static final int tv_skip = 0x7f0a11a0;
}
