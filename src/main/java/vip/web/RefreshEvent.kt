package vip.web

/**
 * Posted when a VIP or applet page may have changed the user's rights; carries no data. Screens that
 * show VIP-dependent content reload it when they receive one.
 */
class RefreshEvent
