/*
 * Single-line edit field that shrinks its text size one pixel at a time while the text is wider
 * than the space inside the padding, and grows it back toward a default after deletions. It is its
 * own lifecycle owner tied to window attach and detach, so the text-change collection started by
 * listenTextChange is cancelled on detach and restarted on the next attach. Each change records
 * its direction and reports deletion positions at once. Resizing runs only after 200 ms without
 * changes, and only once listenTextChange has been called.
 */
package com.solvilix.bay.biz.words.v2.test.spell.view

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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * 可以支持字号自适应的输入框（仅支持单行）
 */
class AutoSizeEditText @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : AppCompatEditText(context, attrs, defStyleAttr), LifecycleOwner {

  /**
   * Upper limit in pixels when regrowing; starts as the size in effect at construction and is
   * compared with textSize, which is also in pixels.
   */
  private var defaultTextSize = textSize
  /**
   * Set on every change: a change that removes as many characters as it inserts counts as a
   * deletion, so this becomes false.
   */
  private var isAdd: Boolean = true
  /**
   * Lower limit in pixels; shrinking stops once textSize is no longer above it.
   */
  private var minTextSize = 10

  private var deletedPositionCallback: ((index: Int) -> Unit)? = null

  /**
   * A var because a registry that reached DESTROYED cannot move back, so reattaching needs a new
   * one.
   */
  private var lifecycleRegistry = LifecycleRegistry(this)

  /**
   * Remembers that listening was requested so onAttachedToWindow can restart it in the new
   * registry's scope.
   */
  private var listening = false

  init {
    this.setSingleLine(true)
  }

  override val lifecycle: Lifecycle
    get() = lifecycleRegistry

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    if (lifecycleRegistry.currentState == Lifecycle.State.DESTROYED) {
      lifecycleRegistry = LifecycleRegistry(this)
      // The old scope was cancelled at detach, so listening starts again in the new one.
      if (listening) listenTextChange()
    }
    lifecycleRegistry.markState(Lifecycle.State.CREATED)
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // Cancels lifecycleScope and with it the flow collection, which removes the TextWatcher
    // through awaitClose.
    lifecycleRegistry.markState(Lifecycle.State.DESTROYED)
  }


  fun getIsAdd() = isAdd

  /**
   * 设置默认的字号大小
   */
  fun setDefaultTextSize(size: Float) {
    this.defaultTextSize = size
  }

  /**
   * 设置“发生删除事件时的索引位置回调”方法
   */
  fun setDeletedPositionCallback(callback: (index: Int) -> Unit) {
    this.deletedPositionCallback = callback
  }

  /**
   * 设置所允许的最小字号
   */
  fun setMinTextSize(size: Int) {
    this.minTextSize = size
  }

  private fun fitTextSize() {
    val text = this.text ?: return
    if (text.isEmpty()) return

    // content 是否能完全展示
    val content: String = text.toString()
    // Width available for glyphs, with the horizontal padding removed.
    val allowTextMaxWidth = width - paddingLeft - paddingRight
    var targetWidth = paint.measureText(content)

    if (isAdd) {
      // 添加文本：字号从大到小渐变
      while (targetWidth > allowTextMaxWidth && textSize > minTextSize) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize - 1)
        targetWidth = paint.measureText(content)
      }
    } else {
      // 删除文本：字号从小到大渐变，直至“支持展示的最大宽度”左右
      while (targetWidth < (allowTextMaxWidth - (targetWidth / text.length))
        && textSize < defaultTextSize
      ) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize + 1)
        targetWidth = paint.measureText(content)
      }
    }
  }

  /**
   * Wraps a TextWatcher in a channel flow; the watcher is added when collection starts and removed
   * when it ends.
   */
  private fun EditText.textChangeFlow(): Flow<String> {
    return channelFlow {
      val watcher = object : TextWatcher {
        override fun beforeTextChanged(v: CharSequence?, s: Int, c: Int, a: Int) {

        }

        override fun onTextChanged(v: CharSequence?, p: Int, b: Int, count: Int) {
          v?.let {
            // b characters were replaced by count new ones starting at p.
            isAdd = count > b
            if (!isAdd) {
              deletedPositionCallback?.invoke(p)
            }
            // trySend does not suspend, so it can be called from the watcher callback.
            trySend(it.toString())
          }
        }

        override fun afterTextChanged(v: Editable?) {

        }
      }
      addTextChangedListener(watcher)
      awaitClose { removeTextChangedListener(watcher) }
    }
  }

  /**
   * 调用后，开始监听文字输入
   */
  fun listenTextChange() {
    listening = true
    // Each call launches another collection with its own watcher; debounce passes on only the
    // latest text after 200 ms of quiet.
    this.textChangeFlow()
      .debounce(200)
      .flowOn(Dispatchers.Main.immediate)
      .onEach { fitTextSize() }
      .launchIn(lifecycleScope)
  }

  companion object
}
