package com.solvilix.tp.base.download

/**
 * The JSON kept in a download entity's str field is read and written with the models' Gson.
 */
typealias JsonHelper = com.solvilix.base.http.Model
