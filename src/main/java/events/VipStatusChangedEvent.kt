package events

/** The user's VIP status changed (a trial was started); the VIP-gated study widgets reload. */
class VipStatusChangedEvent
