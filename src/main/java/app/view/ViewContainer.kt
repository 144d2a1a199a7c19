/*
 * Base for a view wrapper that, during construction, either inflates layoutId into parent or adds
 * a supplied layoutView, optionally clearing parent first, then calls initViews and bindViews;
 * bindViewModel is left for later calls.
 */
package app.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.solvilix.tp.base.ktx.inflate

abstract class ViewContainer<T> constructor(protected val context: Context, parent: ViewGroup, layoutId: Int = -1, layoutView: View? = null, removeOtherViews: Boolean = true) {
  protected lateinit var mViewRoot:View
  protected val rootView: View get() = mViewRoot
  /**
   * Runs in the base constructor, so subclass properties are not yet initialized when the hooks
   * execute.
   */
  init {
    attachChildView(parent,layoutId,layoutView,removeOtherViews)
  }
  //绑定子布局
  private fun attachChildView(parent: ViewGroup,layoutId: Int,layoutView: View?,removeOtherViews: Boolean) {
    // With neither a layout id nor a view, mViewRoot stays unset and both hooks are skipped.
    if (layoutId==-1&&layoutView==null)
      return
    var vw:View? = null
    if (layoutView==null&&layoutId!=-1) {
      vw = parent.inflate(layoutId)
      if (removeOtherViews)
        parent.removeAllViews()
      parent.addView(vw)
      mViewRoot = vw
    }
    if (layoutId==-1&& layoutView!=null){
      mViewRoot = layoutView
      if (removeOtherViews)
        parent.removeAllViews()
      parent.addView(layoutView)
    }

    initViews()
    bindViews()
  }
  //初始化
  protected abstract fun initViews()

  //绑定数据
  protected abstract fun bindViews()

  abstract fun bindViewModel(viewModel: T)
}
