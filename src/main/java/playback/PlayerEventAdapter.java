package playback;

/**
 * A state listener to extend, overriding only the events wanted.
 */
public class PlayerEventAdapter implements StateListener {
}
