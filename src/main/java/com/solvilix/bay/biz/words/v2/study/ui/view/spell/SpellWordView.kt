package com.solvilix.bay.biz.words.v2.study.ui.view.spell

import android.content.Context
import android.util.AttributeSet

/**
 * The phone spelling view of the study screens; it spells like [SpellWordPadView].
 */
class SpellWordView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SpellWordPadView(context, attrs, defStyleAttr)
