/*
 * Per-play settings; speed goes to setSpeed only when options are passed.
 */
package study.timer;

public class PlayOptions {
    public float speed;
}
