package common;

import com.solvilix.biz.common.CommonBase;

/**
 * Posted when a web page reports that the user started an applet trial.
 */
public class AppletTrialEvent extends CommonBase {
}
