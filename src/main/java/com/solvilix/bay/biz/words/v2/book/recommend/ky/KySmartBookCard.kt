/*
 * Serializable card data keyed by choice id, with optional label and cover URL.
 */
package com.solvilix.bay.biz.words.v2.book.recommend.ky

import java.io.Serializable

data class KySmartBookCard(
  val choiceId: String,
  val name: String,
  val description: String,
  val label: String?,
  val coverUrl: String?,
  val group: String,
) : Serializable
