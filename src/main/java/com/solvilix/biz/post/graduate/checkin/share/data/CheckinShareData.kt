/*
 * Holds share data whose defaults give a no-argument instance the same link for all four share
 * URLs, an empty date, empty topics and a fixed title; topics may still be passed as null.
 */
package com.solvilix.biz.post.graduate.checkin.share.data

import com.solvilix.base.http.Model

data class CheckinShareData(
        val wechatUrl: String = "https://s.app.example/checkin",
        val momentUrl: String = "https://s.app.example/checkin",
        val weiboUrl: String = "https://s.app.example/checkin",
        val qzoneUrl:String = "https://s.app.example/checkin",
        val date: String = "",
        val topics: List<String>? = listOf(),
        val title: String = "梦与远方，我们终将抵达",
        val isSolvilixCheckin: Boolean = false
): Model()
