/*
 * Empty package-private ShareEvents.Listener; every listener method keeps the interface's default.
 */
package com.solvilix.bay.biz.words.v2.base.utils.share;

import kp.ShareEvents;

class ShareCallback  implements ShareEvents.Listener {
}
