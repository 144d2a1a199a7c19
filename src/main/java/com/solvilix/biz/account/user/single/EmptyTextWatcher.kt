/*
 * Text watcher base whose before-change and on-change callbacks do nothing, so subclasses only
 * implement afterTextChanged.
 */
package com.solvilix.biz.account.user.single

import android.text.TextWatcher

abstract class EmptyTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
}
