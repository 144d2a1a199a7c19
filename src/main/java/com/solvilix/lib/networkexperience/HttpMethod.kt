package com.solvilix.lib.networkexperience

/** The request methods that events record, by their wire names. */
enum class HttpMethod(val wireValue: String) {
    GET("GET"),
    HEAD("HEAD"),
    POST("POST"),
    PUT("PUT"),
    PATCH("PATCH"),
    DELETE("DELETE"),
    OPTIONS("OPTIONS"),
}
