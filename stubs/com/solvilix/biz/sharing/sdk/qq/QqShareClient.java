// Stand-in for the app's QQ share SDK wrapper (outside code, not in this tree): the SDK object that the app hands
// to SharingService at init. No QQ SDK here, so it carries nothing; shares go through the stand-in share classes.
package com.solvilix.biz.sharing.sdk.qq;

public class QqShareClient {
}
