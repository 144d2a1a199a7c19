package events

/** Posted on the app's EventBus after the user's current word book has been switched. */
class BookSwitchedEvent
