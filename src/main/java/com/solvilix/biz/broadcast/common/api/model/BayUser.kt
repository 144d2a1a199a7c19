/*
 * Response body of BayUserApi.fetchBayUser, holding only a list of Social entries.
 */
package com.solvilix.biz.broadcast.common.api.model

data class BayUser(val socials: List<Social>)
