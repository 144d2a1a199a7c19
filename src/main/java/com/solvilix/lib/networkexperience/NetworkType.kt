package com.solvilix.lib.networkexperience

/** Coarse network transport type, with its wire value. */
enum class NetworkType(val wireValue: String) { WIFI("wifi"), CELLULAR("cellular"), ETHERNET("ethernet"), NONE("none"), OTHER("other"), UNKNOWN("unknown") }
