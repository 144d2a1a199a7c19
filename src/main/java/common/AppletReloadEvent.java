package common;

import com.solvilix.biz.common.CommonBase;

/**
 * Posted when the user's applets change, so that open word panels reload them and redraw the current word.
 */
public class AppletReloadEvent extends CommonBase {
}
