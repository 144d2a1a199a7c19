package events

/** Asks an open dialog to close; VipTrialAndMonthlyDialog listens for it. */
class DismissEvent

/** Posted by a dialog when it closes on a [DismissEvent]. */
class DismissDoneEvent
