/*
 * Subclasses CommonBase without adding or overriding any members.
 */
package app.common;

import com.solvilix.biz.common.CommonBase;

public class CommonBaseComponent extends CommonBase {

}
