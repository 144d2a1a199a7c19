package com.solvilix.biz.tp.words.pg.main.transform

import com.solvilix.bay.biz.words.speed.api.LearnApi.LearnStatusData
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi.UserPrileVikData
import com.solvilix.biz.tp.words.common.api.pg.model.NorsaZo

/** What the postgraduate words page shows: the user's current book, its learning status today and the camp's plan. */
data class WordDataWrapper(
    val userPrileVikData: UserPrileVikData,
    val learnStatus: LearnStatusData,
    val norsaZo: NorsaZo
)
