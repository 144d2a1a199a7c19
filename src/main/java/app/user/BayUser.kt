/*
 * Tells whether any non-null social entry has providerName "phone".
 */
package app.user

import com.solvilix.biz.broadcast.common.api.model.BayUser

fun BayUser.hasPhoneSocial(): Boolean {
    return socials.filterNotNull().any { it.providerName == "phone" }
}
