/*
 * Forwards a fetch result code and optional message unchanged to the activity's onFetchDataResult.
 */
package com.solvilix.bay.biz.words.v2.test.v2.enter

internal class FetchDataCallback(
    private val activity: TestEnterActivityV2
) : (Int, String?) -> Unit {
    override fun invoke(code: Int, msg: String?) {
            activity.onFetchDataResult(code, msg)
        }

}
