package common;

import com.solvilix.biz.common.CommonBase;

/**
 * Posted when the user claimed a benefit package in the word panel.
 */
public class BenefitClaimedEvent extends CommonBase {
}
