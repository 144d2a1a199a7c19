package user

import com.solvilix.biz.broadcast.common.api.model.BayUser

/** Whether a phone number is bound to the account. */
fun hasPhoneSocial(user: BayUser): Boolean = user.socials.any { it.providerName == "phone" }
