package ui.pooling

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.core.view.ancestors
import androidx.core.view.children

// Key under which a view's PoolingListenerHolder is stored.
private val poolingHolderTag = R.id.pooling_container_listener_holder_tag

// Key used as a marker that a view is a pooling container.
private val isPoolingTag = R.id.is_pooling_container_tag

/**
 * Adds a [PoolingContainerListener] to this [View].
 *
 * The listeners of one view are called in the reverse order of how they were added.
 */
@SuppressLint("ExecutorRegistration")
fun View.addPoolingListener(listener: PoolingContainerListener) =
    getOrCreateHolder().addListener(listener)

/**
 * Manually call [PoolingContainerListener.onRelease] for every
 * [registered][addPoolingListener] [PoolingContainerListener] on this view and every
 * descendant.
 */
fun View.releaseTree() = allViews.forEach { it.getOrCreateHolder().notifyReleased() }

/**
 * Manually call [PoolingContainerListener.onRelease] for every
 * [registered][addPoolingListener] [PoolingContainerListener] on this view's direct descendants.
 */
fun ViewGroup.releaseChildren() = children.forEach {
    // Only direct children are notified, not grandchildren; children with no listeners get an
    // empty holder attached.
    it.getOrCreateHolder().notifyReleased()
}

/**
 * Creates at most one holder per view and stores it on the view, so add, remove and release calls
 * on the same view all share one listener list.
 */
private fun View.getOrCreateHolder(): PoolingListenerHolder {
    val tag = getTag(poolingHolderTag)

    @Suppress("UNCHECKED_CAST")
    return if (tag != null) {
        // Assumes only a PoolingListenerHolder is stored under this key; any other value there
        // makes the cast throw ClassCastException.
        tag as PoolingListenerHolder
    } else {
        val new = PoolingListenerHolder()
        // The holder lives in the view's tag, so it lasts exactly as long as the view does.
        setTag(poolingHolderTag, new)
        return new
    }
}

/**
 * Whether this view has been marked as a pooling container with [View.setPoolingContainer].
 */
fun View.isPoolingContainer(): Boolean = getTag(isPoolingTag) as? Boolean ?: false

/**
 * Whether any of this view's ancestors have been marked as a pooling container with
 * [View.setPoolingContainer].
 */
fun View.hasPoolingContainerAncestor(): Boolean =
    ancestors.any { it is View && it.isPoolingContainer() }

/**
 * Removes a [PoolingContainerListener] that was previously added with [addPoolingListener] from
 * this [View].
 */
@SuppressLint("ExecutorRegistration")
fun View.removePoolingListener(listener: PoolingContainerListener) =
    getOrCreateHolder().removeListener(listener)

/**
 * Marks or unmarks this view as a pooling container.
 */
fun View.setPoolingContainer(value: Boolean): Unit = setTag(isPoolingTag, value)
