/*
 * Loads the display image and then the logo into RemoteViews image views with Glide, reporting to
 * an ImageLoadListener. loadDisplayImage sets the rounded display bitmap first and only then calls
 * loadLogo. It hands loadLogo the display drawable, which loadLogo passes to onImageLoaded as the
 * placeholder argument. Each path ends in one onImageLoaded or onImageFailed call. A failed or
 * non-bitmap display image means the logo is never requested.
 */
@file:JvmName("BetaCheckinWidgetImages")

package com.solvilix.kaoyan.widget.betacheckin

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.RemoteViews
import androidx.annotation.IdRes
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.solvilix.kaoyan.widget.api.BetaCheckinDisplayInfo
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/*
 * Widget 图片加载工具
 */

/**
 * 使用 RemoteViews.setImageViewBitmap 设置 logo 图片
 */
private fun loadLogo(views: RemoteViews,
                     info: BetaCheckinDisplayInfo,
                     requestManager: RequestManager,
                     listener: ImageLoadListener,
                     placeholder: BitmapDrawable,
                     @IdRes imageViewId: Int): Unit {
    // With no logo URL the logo view is left untouched and success is reported with a null image,
    // so the listener gets only the display drawable.
    if (TextUtils.isEmpty(info.logoImg)) {
        listener.onImageLoaded(placeholder, null)
        return
    }
    // A CustomTarget built without size arguments asks Glide for the image at its original size.
    requestManager.load(info.logoImg)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable,
                                             transition: Transition<in Drawable>?): Unit {
                    // Only a BitmapDrawable can be passed to setImageViewBitmap. Any other
                    // drawable is reported through onImageFailed.
                    if (resource is BitmapDrawable) {
                        views.setImageViewBitmap(imageViewId, resource.bitmap)
                        listener.onImageLoaded(placeholder, resource)
                    } else {
                        listener.onImageFailed()
                    }
                }

                override fun onLoadFailed(errorDrawable: Drawable?): Unit {
                    listener.onImageFailed()
                }

                // Left empty because this target keeps no reference to the resource it delivered.
                override fun onLoadCleared(loadingPlaceholder: Drawable?) {}
            })
}

/**
 * 加载展示图，成功后再加载 logo
 */
fun loadDisplayImage(requestManager: RequestManager,
                     remoteViews: RemoteViews,
                     checkInInfo: BetaCheckinDisplayInfo,
                     listener: ImageLoadListener,
                     @IdRes logoViewId: Int,
                     @IdRes displayViewId: Int) {
    // The rounded-corner transform with radius 50 applies to the display image only. The logo is requested
    // only after this bitmap is set, so the two loads run one after the other.
    requestManager.load(checkInInfo.displayImgInfo.url)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(50)))
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable,
                                             transition: Transition<in Drawable>?): Unit {
                    // Any Drawable type other than BitmapDrawable ends in onImageFailed here, and
                    // the logo request is then never started.
                    if (resource is BitmapDrawable) {
                        remoteViews.setImageViewBitmap(displayViewId, resource.bitmap)
                        loadLogo(remoteViews, checkInInfo, requestManager, listener, resource, logoViewId)
                    } else {
                        listener.onImageFailed()
                    }
                }

                override fun onLoadFailed(errorDrawable: Drawable?): Unit {
                    listener.onImageFailed()
                }

                override fun onLoadCleared(loadingPlaceholder: Drawable?) {}
            })
}
