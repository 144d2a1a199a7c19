/*
 * Single-method callback that receives a ReliableUploadResult and can be written as a lambda.
 */
package com.solvilix.lib.networkexperience

fun interface ResultListener {

    fun onResult(result: ReliableUploadResult)

}
