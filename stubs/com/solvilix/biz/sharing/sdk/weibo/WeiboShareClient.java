// Stand-in for the app's Weibo share SDK wrapper (outside code, not in this tree): the SDK object that the app hands
// to SharingService at init. No Weibo SDK here, so it carries nothing; shares go through the stand-in share classes.
package com.solvilix.biz.sharing.sdk.weibo;

public class WeiboShareClient {
}
