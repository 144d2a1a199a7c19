package com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.presenter.module

import android.app.Activity
import android.text.style.ClickableSpan
import android.view.View
import com.solvilix.biz.web.WebIntentBuilder
import com.solvilix.biz.web.handler.DefaultWebViewListener

class ArticleLinkSpan : ClickableSpan() {
    override fun onClick(widget: View) {
        // The context must be an Activity to start the page. A null context or any other
        // context type returns without opening anything.
        val activity = widget.context as? Activity
            ?: return
        WebIntentBuilder(activity)
            .listener(DefaultWebViewListener::class.java)
            .url("https://web.wordapp.example/cms/articles/blanln?solvilix_immersive_mode=true")
            .build()
            .let {
                activity.startActivity(it)
            }
    }
}
