package wordtask

/** Today's words task of the postgraduate words page: new and review words, and whether learning and the test are done. */
data class VModelWordTask(
    val newCount: Int,
    val reviewCount: Int,
    val learnFinished: Boolean,
    val testFinished: Boolean
)
