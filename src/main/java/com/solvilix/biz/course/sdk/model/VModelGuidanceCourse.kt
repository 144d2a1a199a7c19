package com.solvilix.biz.course.sdk.model

import org.json.JSONObject

/**
 * A guidance course as its screen shows it: the video (by [videoId], or its [videoUrls] and [coverUrls] at
 * [videoScale], width / height), its intro, and the evaluation that the screen asks for when it is left.
 */
class VModelGuidanceCourse {
    var videoId: String = ""
    var title: String = ""
    var videoUrls: Array<String> = emptyArray()
    var coverUrls: Array<String> = emptyArray()
    var introTitle: String = ""
    var introInfo: String = ""
    var videoScale: Double = 16.0 / 9
    var isAudioPlay: Boolean = false
    /** Blocks system screenshots and screen recording of the course. */
    var isSecure: Boolean? = null
    var evaluation: Evaluation? = null

    /** The evaluation's question and star titles; [jsonObject] holds the tracking fields sent with it. */
    class Evaluation {
        var uniqueId: String = ""
        var title: String = ""
        var selectionTitles: Array<String> = emptyArray()
        var jsonObject: JSONObject = JSONObject()
    }
}
