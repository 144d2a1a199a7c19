/*
 * Records a click event for an expired-feature reminder, then opens the info dialog for that
 * applet type. Each known applet type maps to a fixed tracking label. Any other type, null
 * included, is tracked with an empty label, yet the dialog still opens with the raw type.
 */
package remind;

import tracking.analytics.Tracker;

import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity;

import ui.appletinfo.AppletInfoDialog;

public class ExpiredRemindHelper {

    public static void showExpiredRemind(WgActivity activity, String source, String appletType) {
        String remindType;
        if ("collins".equals(appletType)) {
            remindType = "CrossLearning_Remind";
        } else if ("affixes".equals(appletType)) {
            remindType = "Affixes_Remind";
        } else if ("roots".equals(appletType)) {
            remindType = "Roots_Remind";
        } else if ("synonym".equals(appletType)) {
            remindType = "Synonym_Remind";
        } else if ("phrase".equals(appletType)) {
            remindType = "Phrase_Remind";
        } else {
            remindType = "";
        }
        Tracker.getDefault()
                .newEvent("ExpiredRemind_Click")
                .put("ExpiredRemind_type", remindType)
                .track();
        AppletInfoDialog.Companion.show(activity.getSupportFragmentManager(), appletType);
    }
}
