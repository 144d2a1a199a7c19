package notice;

/**
 * Asks the study screen to check whether notifications may be shown.
 */
public class NotificationCheckEvent {
}
