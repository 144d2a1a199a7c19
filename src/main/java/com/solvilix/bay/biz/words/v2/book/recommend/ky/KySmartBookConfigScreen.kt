/*
 * Groups a titled, serializable list of config items under one group key.
 */
package com.solvilix.bay.biz.words.v2.book.recommend.ky

import java.io.Serializable

data class KySmartBookConfigScreen(
    val group: String,
    val title: String,
    val subtitle: String,
    val items: List<KySmartBookConfigItem>,
) : Serializable
