/*
 * Starts an upload on each invoke by calling ReliableNetworkUploader.trigger with an empty lambda.
 */
package com.solvilix.lib.networkexperience

internal class TriggerUploadAction(
    private val uploader: ReliableNetworkUploader,
) : () -> Unit {
    override fun invoke() {
        uploader.trigger {}
    }
}
