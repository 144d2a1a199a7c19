package events

// Events of the words home screen, posted on the app's event bus. They carry no data: each one
// tells its subscribers that something happened.

/** The home entries should load their data again. */
class RefreshEvent

/** The user's book data has arrived. */
class BookEvent

/** The home's other data (besides the book) has arrived. */
class OtherEvent

/** An entry's action data has arrived. */
class ActionEvent

/** The home entry data has arrived. */
class EntryEvent

/** The home banner should fetch its content again. */
class HomeBannerRefreshEvent

/** The goal banner was tapped. */
class GoalBannerClickEvent

/** A check-in succeeded. */
class CheckinSucceededEvent

/** Check-in data has been fetched. */
class CheckinEvent
