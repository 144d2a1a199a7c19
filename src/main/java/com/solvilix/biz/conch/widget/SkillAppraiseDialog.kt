/*
 * Bottom-sheet dialog that lets the user pick one of three skill levels and passes the pick to a
 * callback on submit. onCreate inflates the layout, binds each level's row, icon and label into a
 * LevelEntry, and wires the clicks. A row click stores that row's level and calls refreshLevels,
 * which swaps icons, dims the unselected labels and recolours the submit button. selectedLevel 0
 * means nothing is chosen yet, and submit does nothing in that state. The callback is a stored
 * field, so it can be set before or after show, as long as it is set before submit.
 */
package com.solvilix.biz.conch.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import app.res2.DrawableRes2
import app.res2.LayoutRes2
import res.StyleRes2
import app.res2.ViewIds
import kotlin.Function1 as ResultCallback

internal class SkillAppraiseDialog(context: Context) : Dialog(context, StyleRes2.ConchBottomSheetDialog) {

    /**
     * Set in onCreate. refreshLevels and the click handlers rely on it being initialised there.
     */
    private lateinit var levels: List<LevelEntry>
    private lateinit var btnSubmit: TextView
    /**
     * 0 means no choice has been made; 1 to 3 match LevelEntry.level.
     */
    private var selectedLevel = 0
    /**
     * ResultCallback is an import alias of Function1. It receives the chosen level.
     */
    private var onLevelSelected: ResultCallback<in Int, Unit>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must run before setContentView adds content to the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(LayoutRes2.conch_view_skill_appraise_popup, null)
        setContentView(view)

        levels = listOf(
            LevelEntry(
                view.requireViewById(ViewIds.level_1),
                view.requireViewById(ViewIds.iv_level_1),
                view.requireViewById(ViewIds.tv_level_1),
                1,
                DrawableRes2.conch_skill_level_1_select,
                DrawableRes2.conch_skill_level_1_unselect
            ),
            LevelEntry(
                view.requireViewById(ViewIds.level_2),
                view.requireViewById(ViewIds.iv_level_2),
                view.requireViewById(ViewIds.tv_level_2),
                2,
                DrawableRes2.conch_skill_level_2_select,
                DrawableRes2.conch_skill_level_2_unselect
            ),
            LevelEntry(
                view.requireViewById(ViewIds.level_3),
                view.requireViewById(ViewIds.iv_level_3),
                view.requireViewById(ViewIds.tv_level_3),
                3,
                DrawableRes2.conch_skill_level_3_select,
                DrawableRes2.conch_skill_level_3_unselect
            )
        )
        levels.forEach {
            // Each row's listener captures its own entry, so a click selects that row's level.
            it.container.setOnClickListener { v -> onLevelClick(it, v) }
        }

        btnSubmit = view.requireViewById(ViewIds.btn_submit)
        btnSubmit.setOnClickListener(::onSubmitClick)
        view.requireViewById<ImageView>(ViewIds.btn_close).setOnClickListener(::onCloseClick)

        // Draws the initial state with nothing selected.
        refreshLevels()

        window?.run {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    private fun onLevelClick(entry: LevelEntry, v: View) {
        selectedLevel = entry.level
        refreshLevels()
    }

    private fun onSubmitClick(v: View) {
        // Without a choice, submit leaves the dialog open.
        if (selectedLevel == 0) {
            return
        }
        // The callback runs before dismiss.
        onLevelSelected?.invoke(selectedLevel)
        dismiss()
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }

    private fun refreshLevels() {
        levels.forEach {
            val selected = it.level == selectedLevel
            it.image.setImageResource(if (selected) it.selectRes else it.unselectRes)
            it.text.alpha = if (selected) 1f else .6f
        }
        // Both branches set alpha to 1, so only the text colour differs: white at 0x99 alpha when
        // nothing is picked, solid white once a level is chosen.
        if (selectedLevel == 0) {
            btnSubmit.alpha = 1f
            btnSubmit.setTextColor(0x99FFFFFF.toInt())
        } else {
            btnSubmit.alpha = 1f
            btnSubmit.setTextColor(Color.WHITE)
        }
    }

    /**
     * Pairs a level number with its row, icon and label, plus the drawables for the selected and
     * unselected states.
     */
    private data class LevelEntry(
        val container: View,
        val image: ImageView,
        val text: TextView,
        val level: Int,
        val selectRes: Int,
        val unselectRes: Int
    )

    fun setOnLevelSelected(onLevelSelected: ResultCallback<in Int, Unit>?) {
        this.onLevelSelected = onLevelSelected
    }

}
