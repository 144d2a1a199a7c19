package studyevent

/**
 * Posted on the app's event bus when the user's favorite (new-word) books change;
 * FavoriteBookManager subscribes to it.
 */
class FavoriteBookEvent
