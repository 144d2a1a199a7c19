package com.solvilix.lib.networkexperience

/** High-level request category. */
enum class RequestType(val wireValue: String) {

    /** API request or response. */
    API("api"),

    /** Image or another media resource. */
    MEDIA("media"),

    /** Large response body transfer. */
    DOWNLOAD("download"),

    /** Large request body transfer. */
    UPLOAD("upload"),

    /** Uncategorized request. */
    OTHER("other"),
}
