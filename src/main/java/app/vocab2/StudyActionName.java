/*
 * Turns an action byte, like those stored in ActionLog entries, into a readable constant name; any
 * code without a case gets a fallback string.
 */
package app.vocab2;

public final class StudyActionName {

    /**
     * The codes are not contiguous: 6–9 and 13–14 have no name and fall through to the default, so
     * 7 returns "UNKNOWN: 7". Negative bytes fall through the same way.
     */
    public static String nameOf(byte action) {
        switch (action) {
            case 1:
                return "READ_KNOWN";
            case 2:
                return "READ_UNKNOWN";
            case 3:
                return "READ_TIP";
            case 4:
                return "READ_REMIND";
            case 5:
                return "READ_NOT_REMIND";
            case 10:
                return "EASY";
            case 11:
                return "UNDO_EASY";
            case 12:
                return "UNDO_NOT_SCHEDULE";
            case 15:
                return "NEXT_WORD";
            case 16:
                return "NEXT_GROUP";
            case 17:
                return "EXIT";
            case 18:
                return "SPELL_TIP";
            case 19:
                return "SPELL_SUCCESS";
            case 20:
                return "SPELL_SUCCESS_WITH_TIP";
            case 21:
                return "EASY_FROM_DETAIL_VIEW";
            case 22:
                return "PAUSE";
            case 23:
                return "UNDO_UN_KNOW";
            case 24:
                return "UNDO_EASY_FROM_DETAIL";
            case 25:
                return "STUDY_FINISH";
            default:
                // Keeps the raw number in the text so an unmapped code can still be identified.
                return "UNKNOWN: " + action;
        }
    }
}
