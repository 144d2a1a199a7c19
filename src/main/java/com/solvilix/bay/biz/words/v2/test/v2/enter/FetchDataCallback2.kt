package com.solvilix.bay.biz.words.v2.test.v2.enter

/**
 * Same forwarding as FetchDataCallback1; holds a strong reference to the activity.
 */
internal class FetchDataCallback2(
    private val activity: TestEnterActivityV2
) : (Int, String?) -> Unit {
    override fun invoke(code: Int, msg: String?) {
            activity.onFetchDataResult(code, msg)
        }

}
