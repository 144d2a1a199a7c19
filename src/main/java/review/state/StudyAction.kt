/*
 * Study actions as singleton objects, decoded from stored bytes. Decoding goes one way only: there
 * is no toByte here. The codes are sparse and skip 0, 6 to 9, 13 and 14.
 */
package review.state

sealed class StudyAction {

    data object ReadKnown : StudyAction()
    data object ReadUnknown : StudyAction()
    data object ReadTip : StudyAction()
    data object ReadRemind : StudyAction()
    data object ReadNotRemind : StudyAction()
    data object Easy : StudyAction()
    data object UndoEasy : StudyAction()
    data object UndoNotSchedule : StudyAction()
    data object NextWord : StudyAction()
    data object NextGroup : StudyAction()
    data object Exit : StudyAction()
    data object SpellTip : StudyAction()
    data object SpellSuccess : StudyAction()
    data object SpellSuccessWithTip : StudyAction()
    data object EasyFromDetail: StudyAction()
    data object Pause : StudyAction()
    data object UndoUnknown: StudyAction()
    data object UndoEasyFromDetail: StudyAction()
    data object StudyFinish: StudyAction()

    companion object {
        /**
         * Maps each listed code to its action. Any other byte, including the gaps such as 0 or 13,
         * throws IllegalArgumentException, so callers may pass only codes from this table.
         */
        fun fromByte(value: Byte): StudyAction = when (value.toInt()) {
            1 -> ReadKnown
            2 -> ReadUnknown
            3 -> ReadTip
            4 -> ReadRemind
            5 -> ReadNotRemind
            // Codes jump from 5 to 10 here, so bytes 6 to 9 are rejected.
            10 -> Easy
            11 -> UndoEasy
            12 -> UndoNotSchedule
            15 -> NextWord
            16 -> NextGroup
            17 -> Exit
            18 -> SpellTip
            19 -> SpellSuccess
            20 -> SpellSuccessWithTip
            21 -> EasyFromDetail
            22 -> Pause
            23 -> UndoUnknown
            24 -> UndoEasyFromDetail
            25 -> StudyFinish
            else -> throw IllegalArgumentException("Unknown action byte: $value")
        }
    }
}
