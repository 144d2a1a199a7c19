// Stand-in for the Tencent LiteAV player SDK (not served by any registry): playback hands on to media3 ExoPlayer, behind
// the SDK's licence check; the licence server can't be had, so a licence is always refused; called members only.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.ExoPlayer;

import com.tencent.rtmp.ui.TXCloudVideoView;

/** One playback on ExoPlayer that reports the SDK's play events. */
final class ExoPlayback {
    interface Events {
        void onPlayEvent(int event, Bundle param);
    }

    /** The result of a start without a valid licence. */
    static final int ERR_LICENCE = -5;

    private final Context context;
    private ExoPlayer player;
    private TXCloudVideoView view;
    private boolean begun;

    ExoPlayback(Context context) {
        this.context = context.getApplicationContext();
    }

    void setView(TXCloudVideoView view) {
        this.view = view;
        if (player != null && view != null) {
            player.setVideoSurfaceView(view.getSurfaceView());
        }
    }

    int start(String url, Events events) {
        if (!TXLiveBase.isLicenceValid()) {
            return ERR_LICENCE;
        }
        stop();
        begun = false;
        player = new ExoPlayer.Builder(context).build();
        if (view != null) {
            player.setVideoSurfaceView(view.getSurfaceView());
        }
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                if (state == Player.STATE_BUFFERING) {
                    events.onPlayEvent(TXLiveConstants.PLAY_EVT_PLAY_LOADING, new Bundle());
                } else if (state == Player.STATE_READY && !begun) {
                    begun = true;
                    events.onPlayEvent(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, new Bundle());
                } else if (state == Player.STATE_ENDED) {
                    events.onPlayEvent(TXLiveConstants.PLAY_EVT_PLAY_END, new Bundle());
                }
            }

            @Override
            public void onVideoSizeChanged(@NonNull VideoSize size) {
                Bundle param = new Bundle();
                param.putInt(TXLiveConstants.EVT_PARAM1, size.width);
                param.putInt(TXLiveConstants.EVT_PARAM2, size.height);
                events.onPlayEvent(TXLiveConstants.PLAY_EVT_CHANGE_RESOLUTION, param);
            }

            @Override
            public void onPlayerError(@NonNull PlaybackException error) {
                events.onPlayEvent(TXLiveConstants.PLAY_ERR_NET_DISCONNECT, new Bundle());
            }
        });
        player.setMediaItem(MediaItem.fromUri(url));
        player.prepare();
        player.play();
        return 0;
    }

    int stop() {
        if (player != null) {
            player.release();
            player = null;
        }
        return 0;
    }
}
