package com.solvilix.bay.biz.words.v2.book.view

/** The learning pace that the desk's speed entry shows. */
enum class SpeedMode(val title: String) {
    NORMAL("常规速度"),
    ACCELERATED("已加速");

    companion object {
        fun of(accelerated: Boolean) = if (accelerated) ACCELERATED else NORMAL
    }
}
