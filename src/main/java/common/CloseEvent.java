package common;

import com.solvilix.biz.common.CommonBase;

/**
 * Posted to close the open word panels.
 */
public class CloseEvent extends CommonBase {
}
