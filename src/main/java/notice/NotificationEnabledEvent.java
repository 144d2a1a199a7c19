package notice;

/**
 * Posted when the user comes back from the notification settings with notifications on.
 */
public class NotificationEnabledEvent {
}
