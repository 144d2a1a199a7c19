package com.solvilix.biz.pg.daily.paper.writing.utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.solvilix.biz.base.media.audio.player.AudioData
import com.solvilix.biz.pg.daily.paper.R
import com.solvilix.biz.pg.daily.paper.common.api.model.WriteExercise
import com.solvilix.biz.pg.daily.paper.writing.components.training.model.Answer
import com.solvilix.biz.pg.daily.paper.writing.components.training.model.ExercisePage
import com.solvilix.biz.pg.daily.paper.writing.components.training.model.ILearningPage
import com.solvilix.biz.pg.daily.paper.writing.components.training.model.TemplatePage

/**
 * The pages of one exercise: its template sentence to learn, then the sentence to fill in. A review
 * round ([reviewMode]) goes straight to the fill-in; [notGraspIds] are the blanks missed before.
 */
fun buildLearningPages(
    exercise: WriteExercise,
    index: Int,
    reviewMode: Boolean,
    isLast: Boolean,
    notGraspIds: String?
): List<ILearningPage> {
    val audio = AudioData("pg_daily_paper", exercise.audioUrl.substringAfterLast('/'), listOf(exercise.audioUrl))
    val exercisePage = ExercisePage(
        index, exercise.textCn, exercise.textEn, exercise.queryText,
        exercise.answers.map { Answer(it) }, audio, notGraspIds, isLast
    )
    if (reviewMode) {
        return listOf(exercisePage)
    }
    val template = TemplatePage(
        index, exercise.npcPic, exercise.npcText, exercise.textCn, exercise.textEn,
        exercise.importantExpression, audio, exercise.templateSentences
    )
    return listOf(template, exercisePage)
}

/** The summary's label of an answer: right or wrong. */
fun getResultText(context: Context, correct: Boolean): Drawable = ContextCompat.getDrawable(
    context,
    if (correct) R.drawable.biz_pg_daily_paper_label_right else R.drawable.biz_pg_daily_paper_label_wrong
)!!
