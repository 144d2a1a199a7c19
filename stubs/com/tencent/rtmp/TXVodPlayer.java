// Stand-in for the Tencent LiteAV player SDK (not served by any registry): playback hands on to media3 ExoPlayer, behind
// the SDK's licence check; the licence server can't be had, so a licence is always refused; called members only.
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {
    private final ExoPlayback playback;
    private ITXVodPlayListener listener;
    private int renderMode;
    private int renderRotation;
    private TXVodPlayConfig config = new TXVodPlayConfig();

    public TXVodPlayer(Context context) {
        playback = new ExoPlayback(context);
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setPlayerView(TXCloudVideoView view) {
        playback.setView(view);
    }

    public void setRenderMode(int mode) {
        renderMode = mode;
    }

    public void setRenderRotation(int rotation) {
        renderRotation = rotation;
    }

    public void setConfig(TXVodPlayConfig config) {
        this.config = config;
    }

    /** Starts playing; 0 on success, -5 without a valid licence. */
    public int startVodPlay(String url) {
        return playback.start(url, (event, param) -> {
            ITXVodPlayListener current = listener;
            if (current != null) {
                current.onPlayEvent(this, event, param);
            }
        });
    }

    public int stopPlay(boolean clearLastFrame) {
        return playback.stop();
    }
}
