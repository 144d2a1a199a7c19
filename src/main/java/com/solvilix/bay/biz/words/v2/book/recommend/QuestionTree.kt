package com.solvilix.bay.biz.words.v2.book.recommend

/** A question holder, which behaves like a stack.
 * When the answer to a question changes, the nodes after that node
 * are removed and the new next question is appended.
 */
class QuestionTree {
    data class QuestionNode(val questionId: String, var nextQuestionId: String?, var answerId: String?)

    interface QuestionTreeListener {
        fun onReset()
        fun onNodeAdded(nodeId: String)
        fun onNodeRemoved(index: Int)
    }

    private val nodeList = arrayListOf<QuestionNode>()

    /**
     * Returns the backing list itself, so callers see later changes.
     */
    fun getNodes(): List<QuestionNode> = nodeList

    /**
     * Question ids stay unique, so a repeated id is ignored and returns false.
     */
    private fun appendNode(questionId: String): Boolean {
        val alreadyExisted = nodeList.find {
            it.questionId == questionId
        } != null
        if (!alreadyExisted) {
            // A new node starts with the KEY_INIT_NEXT placeholder, which differs from null. Its
            // first recorded answer, even with a null next, takes the first branch below.
            nodeList.add(QuestionNode(questionId, KEY_INIT_NEXT, null))
            return true
        }
        return false
    }

    /** Keeps the nodes up to and including [index], dropping every node after it. */
    private fun removeHead(index: Int) {
        // Keeps indices 0..index. For example, size 5 and index 1 drop the last 3 nodes, leaving
        // 2.
        val newList = nodeList.dropLast(nodeList.size - index - 1)
        nodeList.clear()
        nodeList.addAll(newList)
    }

    /** Provide real question with valid next questionId, or else set null as next if nothing.
     * Records the next question on the node of [questionId].
     * Think of [questionId] as real questionId instead of placeHolder. */
    fun recordAnswer(
        questionId: String,
        nextQuestionId: String?,
        answerId: String?,
        listener: QuestionTreeListener
    ) {
        var allNodeRecorded = true
        var questionToRemoveIndex = -1
        nodeList.forEachIndexed { index, node ->
            //check whether this node is the user current answer question or not.
            if (node.questionId == questionId && node.nextQuestionId != nextQuestionId) {
                //we find!replace current placeholder with real id.
                node.nextQuestionId = nextQuestionId
                node.answerId = answerId
                //current question still has unanswered[nullable] question
                allNodeRecorded = nextQuestionId.isNullOrEmpty()
                questionToRemoveIndex = index
            } else if (node.questionId == questionId && node.nextQuestionId == nextQuestionId) {
                //this guy already recorded before, maybe later nodes aren't recorded.
                node.nextQuestionId = nextQuestionId
                node.answerId = answerId
            } else {
                //another question's node, so the next question may still be appended.
                allNodeRecorded = false
            }
        }
        // Trims only when at least one node follows the changed one.
        if (questionToRemoveIndex != -1 && nodeList.size - questionToRemoveIndex > 1) {
            removeHead(questionToRemoveIndex)
            listener.onNodeRemoved(questionToRemoveIndex)
        }
        // appendNode still rejects an id already in the list.
        if (!allNodeRecorded && !nextQuestionId.isNullOrEmpty() && appendNode(nextQuestionId)) {
            //add new node to TAIL.
            listener.onNodeAdded(nextQuestionId)
        }
        // Fires whenever the next id is null or empty, even after nodes were removed.
        if (nextQuestionId.isNullOrEmpty()) listener.onReset()
    }

    /** Append a single node to the end of this tree, if it does not exist before. */
    fun addQuestion(questionId: String) {
        appendNode(questionId)
    }

    companion object {
        private const val KEY_INIT_NEXT = "key_init_next"
    }
}
