// Stand-in for the Tencent LiteAV player SDK (not served by any registry): playback hands on to media3 ExoPlayer, behind
// the SDK's licence check; the licence server can't be had, so a licence is always refused; called members only.
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    public static final int PLAY_TYPE_LIVE_FLV = 1;
    public static final int PLAY_TYPE_LIVE_RTMP_ACC = 5;

    private final ExoPlayback playback;
    private ITXLivePlayListener listener;
    private int renderMode;
    private TXLivePlayConfig config = new TXLivePlayConfig();

    public TXLivePlayer(Context context) {
        playback = new ExoPlayback(context);
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    public void setRenderMode(int mode) {
        renderMode = mode;
    }

    public void setConfig(TXLivePlayConfig config) {
        this.config = config;
    }

    public void setPlayerView(TXCloudVideoView view) {
        playback.setView(view);
    }

    /** Starts playing; 0 on success, -5 without a valid licence. */
    public int startLivePlay(String url, int playType) {
        return playback.start(url, (event, param) -> {
            ITXLivePlayListener current = listener;
            if (current != null) {
                current.onPlayEvent(event, param);
            }
        });
    }

    public int stopPlay(boolean clearLastFrame) {
        return playback.stop();
    }
}
