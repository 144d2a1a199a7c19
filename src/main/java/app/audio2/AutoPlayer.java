/*
 * Plays a list of audio sources one after another on the shared words player. playNext starts the
 * item at the current index, and the listener's finish and error callbacks call playNext again
 * until the list runs out. stop sets a flag that ends the chain and releases the player.
 */
package app.audio2;

import android.content.Context;

import app.audio3.AudioSource;
import study.timer.PlayListener;
import study.timer.WordsAudioPlayer;

import java.util.List;

/**
 * 自动播放项目
 */

public final class AutoPlayer {

  private final List<AudioSource> items;

  private final WordsAudioPlayer player;

  private int index;

  private boolean stopped = false;

  public AutoPlayer(Context context,
      List<AudioSource> items) {
    this.items = items;
    this.player = WordsAudioPlayer.getInstance(context);
  }

  private final PlayListener listener = new PlayListener() {
    @Override public void onPrepare(AudioSource item) {
    }

    @Override public void onStart(AudioSource item) {
    }

    @Override public void onFinish(AudioSource item) {
      if (stopped) {
        return;
      }
      playNext();
    }

    @Override public void onError(AudioSource item, Throwable error) {
      if (stopped) {
        return;
      }
      playNext();
    }
  };

  public void playNext() {
    if (items == null) {
      return;
    }
    // Once the index reaches the end, the chain ends silently. Nothing resets index, so an
    // instance plays its list through only once.
    if (index >= items.size()) {
      return;
    }
    player.playWithListeners("AutoPlayer.playNext", items.get(index), listener);
    index += 1;
  }

  public void stop() {
    stopped = true;
    player.release();
  }
}
