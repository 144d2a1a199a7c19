package app.fullscreen;

/**
 * 视频播放器事件回调接口
 */
public interface PlaybackListener {

  void onStart();

  void onPause();

  void onComplete();

  /**
   * Reports played and total together, so listeners can compute a fraction.
   */
  void onProgressChanged2(long playedSeconds, long totalSeconds);

  /** The players' names for onStart and onProgressChanged2. */
  default void onPlay() {
    onStart();
  }

  default void onProgress(long played, long total) {
    onProgressChanged2(played, total);
  }
}
