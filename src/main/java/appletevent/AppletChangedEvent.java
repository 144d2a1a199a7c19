package appletevent;

/**
 * Posted when the user's word applets changed; the study screen reloads them on its next resume.
 */
public class AppletChangedEvent {
}
