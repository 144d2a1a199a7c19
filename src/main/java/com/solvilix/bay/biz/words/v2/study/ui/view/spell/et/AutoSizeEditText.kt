/*
 * Single-line edit text that shrinks its font one pixel at a time when typed text outgrows the
 * visible width, and grows it back toward a default size after deletions. A TextWatcher wrapped in
 * a callbackFlow records whether each edit added or removed characters and reports deletion
 * positions at once; the flow is debounced for 200 ms before autoSizeText runs. The view is its
 * own LifecycleOwner: attach moves it to CREATED and detach to DESTROYED. The coroutine collecting
 * the flow lives in the scope tied to that lifecycle.
 */
package com.solvilix.bay.biz.words.v2.study.ui.view.spell.et

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.EditText
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AutoSizeEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatEditText(context, attrs, defStyleAttr), LifecycleOwner {
    /**
     * Taken from the size resolved at construction and used as the ceiling when growing;
     * setDefaultTextSize replaces it.
     */
    private var defaultTextSize = this.textSize

    private var isAdd = true

    /**
     * Lower bound in pixels, since it is compared directly with textSize, which is in pixels.
     */
    private var minTextSize = 10
    private var lifecycleRegistry = LifecycleRegistry(this)
    /**
     * Remembers that listenTextChange was called, so onAttachedToWindow can restart collection
     * after a detach.
     */
    private var listening = false
    private var deletedPositionCallback: ((Int) -> Unit)? = null

    init {
        setSingleLine(true)
    }

    /**
     * The direction depends on isAdd from the latest edit; each step changes the size by 1px and
     * remeasures, so a large gap takes many iterations.
     */
    private fun autoSizeText() {
        val text = this.text
        if (text.isNullOrEmpty()) return

        val textString = this.text.toString()

        // 获取当前文本和控件宽度
        val availableWidth =
            this.width - paddingLeft - paddingRight
        var paintWidth = paint.measureText(textString)

        if (isAdd) { // 增加时的逻辑
            // 如果文本宽度大于可用宽度，并且文字大小大于最小值，则减小文字大小
            while (paintWidth > availableWidth && this.textSize > minTextSize) {
                this.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize - 1)
                paintWidth = paint.measureText(textString)
            }
        } else { // 删除时的逻辑
            // 如果文本宽度小于可用宽度，并且文字大小小于默认值，则增大文字大小
            while (paintWidth < availableWidth - (paintWidth / this.text?.length!!) &&
                this.textSize < defaultTextSize
            ) {
                this.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize + 1)
                paintWidth = paint.measureText(textString)
            }
        }
    }

    fun getIsAdd(): Boolean = isAdd

    fun setDefaultTextSize(size: Float) {
        defaultTextSize = size
    }

    fun setMinTextSize(size: Int) {
        minTextSize = size
    }

    fun setDeletedPositionCallback(callback: (Int) -> Unit) {
        deletedPositionCallback = callback
    }

    private fun textChangeFlow(text: EditText): Flow<String> {
        return callbackFlow<String> {
            val listener = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    s?.let {
                        // count > before means more characters came in than were replaced, so an
                        // equal-length replacement counts as a deletion and fires the callback.
                        isAdd = count > before
                        if (!isAdd) {
                            // Called immediately on every removal, ahead of the debounce.
                            deletedPositionCallback?.invoke(start)
                        }
                        // The send result is ignored; downstream the string is unused, because
                        // autoSizeText reads the current text itself.
                        trySend(it.toString()).isSuccess
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }
            }
            text.addTextChangedListener(listener)
            // 当 Flow 不再收集数据时会执行close
            awaitClose { text.removeTextChangedListener(listener) }
        }
    }

    /**
     * Each call adds another listener and collector. Collection ends when detach moves the
     * registry to DESTROYED, which cancels lifecycleScope, and one collector starts again on
     * re-attach.
     */
    fun listenTextChange() {
        listening = true
        // Only the last change in a 200 ms burst of edits triggers resizing.
        val flow = textChangeFlow(this)
            .debounce(200)
            .onEach {
                autoSizeText()
            }
        // lifecycleScope belongs to the current registry, so replacing the registry on attach also
        // gives a new scope.
        flow.launchIn(this.lifecycleScope)
    }

    override val lifecycle: Lifecycle get() = lifecycleRegistry

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only a registry destroyed by a detach is replaced; on the first attach the original one
        // is kept.
        if (lifecycleRegistry.currentState == Lifecycle.State.DESTROYED) {
            lifecycleRegistry = LifecycleRegistry(this)
            // The old scope was cancelled at detach, so listening starts again in the new one.
            if (listening) listenTextChange()
        }
        // State moves only between CREATED and DESTROYED in this class, and CREATED keeps
        // lifecycleScope active.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }

    companion object
}
