/*
 * Immutable event value that carries a target state string and extends CommonBase.
 */
package app.event2

import com.solvilix.biz.common.CommonBase

data class HomeMainSwitchEvent(val targetState: String): CommonBase()
