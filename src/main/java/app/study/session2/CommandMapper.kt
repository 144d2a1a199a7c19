/*
 * Sorts study actions into session commands: next word or next group advances, exit interrupts,
 * pause pauses, and every other action is processed as an item.
 */
package app.study.session2

import com.solvilix.bay.biz.words.v2.study.nice.domain.model.SessionCommand
import review.state.StudyAction

/**
 * 命令映射。
 * 高层 SessionCommand 分类。
 */
internal object CommandMapper {
    fun toSessionCommand(action: StudyAction): SessionCommand = when (action) {
        StudyAction.NextWord, StudyAction.NextGroup -> SessionCommand.ADVANCE
        StudyAction.Exit -> SessionCommand.INTERRUPT
        StudyAction.Pause -> SessionCommand.PAUSE
        else -> SessionCommand.PROCESS_ITEM
    }
}
