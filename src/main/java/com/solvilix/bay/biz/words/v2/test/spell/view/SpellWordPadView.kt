package com.solvilix.bay.biz.words.v2.test.spell.view

import android.content.Context
import android.util.AttributeSet

/**
 * The spelling view of the tablet test screen; it spells like [SpellWordView].
 */
class SpellWordPadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : SpellWordView(context, attrs, defStyle)
