package vip.web

/**
 * Posted when the signed-in user changes; carries no data. Screens that show the user's rights reload
 * them on their next resume.
 */
class UserChangedEvent
