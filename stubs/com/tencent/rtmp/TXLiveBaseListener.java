// Stand-in for the Tencent LiteAV player SDK (not served by any registry): playback hands on to media3 ExoPlayer, behind
// the SDK's licence check; the licence server can't be had, so a licence is always refused; called members only.
package com.tencent.rtmp;

public abstract class TXLiveBaseListener {
    /** result 0 means the licence is valid. */
    public void onLicenceLoaded(int result, String reason) {
    }
}
