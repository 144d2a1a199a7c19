package vip.entry

/**
 * The VIP entry that VipWebNavigator hands out; its callers ask nothing more of it.
 */
class VipEntry
