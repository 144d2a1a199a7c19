package expire

/** Posted on the app's event bus when the study summary reports the day's study as finished. */
class StudyFinishedEvent
