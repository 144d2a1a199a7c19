/*
 * Holds a provider name and, unlike the other models here, does not extend Model.
 */
package com.solvilix.biz.broadcast.common.api.model

data class Social(val providerName: String)
