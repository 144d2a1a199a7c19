/*
 * Shows up to nine image URLs, either as one aspect-ratio image or inside a nine-cell grid, and
 * loads a tapped image into a separate target view. setImage stores the URLs and hands them to
 * applyImage. applyImage picks the single, four-image or sequential grid mode and records the root
 * height once layout has run. Tap listeners call loadImage, whose BitmapTarget resizes the root to
 * the loaded image's proportional height; the grid's transform-finish callback restores the
 * recorded height. imageUrls, singleImage and rootHeight are shared by these paths, so setImage
 * must run before any tap.
 */
package com.solvilix.bay.biz.words.v2.widget.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.solvilix.bay.biz.words.v2.widget.databinding.BizWordsLayoutImageNoteBinding
import com.solvilix.biz.common.glide.GlideHelper

class ImageNoteLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val glide: RequestManager = Glide.with(context)
    private var binding: BizWordsLayoutImageNoteBinding =
        BizWordsLayoutImageNoteBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The nine grid cells in cell order 0 to 8, filled once in init and indexed by showGrid and
     * showNineSquare.
     */
    private val imageViews: MutableList<AppCompatImageView> = mutableListOf()
    private val imageUrls: MutableList<String> = mutableListOf()
    /**
     * Read by BitmapTarget to choose which target view's height sizes the root.
     */
    private var singleImage = false
    /**
     * Root height measured after the most recent applyImage; finish() puts this value back.
     */
    private var rootHeight: Int = 0

    init {
        imageViews.clear()
        imageUrls.clear()
        imageViews.add(binding.ivImage1)
        imageViews.add(binding.ivImage2)
        imageViews.add(binding.ivImage3)
        imageViews.add(binding.ivImage4)
        imageViews.add(binding.ivImage5)
        imageViews.add(binding.ivImage6)
        imageViews.add(binding.ivImage7)
        imageViews.add(binding.ivImage8)
        imageViews.add(binding.ivImage9)

        binding.nineSquareGridLayout.bindTargetView2(binding.targetView)
        binding.oneSquareGridLayout.bindTargetView2(binding.targetViewOnlyOne)
        binding.nineSquareGridLayout.setOnItemClickListener { selectedPos ->
            onImageClicked(selectedPos)
        }
        binding.oneSquareGridLayout.setOnItemClickListener {
            // Always loads the first URL, so it needs setImage to have stored at least one.
            loadImage(binding.targetViewOnlyOne, imageUrls[0])
        }

        binding.nineSquareGridLayout.setOnTransformAction(object :
            ScopeTransformGridLayout.TransformAction {
            override fun prepare() {}

            // Undoes what BitmapTarget did in grid mode: shows the grid again and sets both the
            // root and targetView back to rootHeight.
            override fun finish() {
                binding.nineSquareGridLayout.visibility = VISIBLE
                binding.root.layoutParams.height = rootHeight
                binding.targetView.layoutParams.height = rootHeight
                binding.targetView.requestLayout()
            }
        })
        binding.oneSquareGridLayout.setOnTransformAction(object :
            ScopeTransformGridLayout.TransformAction {
            override fun prepare() {}

            override fun finish() {
                // Single mode has no stored height, so the root follows the single image view's
                // current height.
                binding.root.layoutParams.height = binding.ivImageOnlyOne.height
                binding.root.requestLayout()
            }
        })
    }


    fun setImage(imageList: List<String>) {
        // Longer lists keep only their first nine URLs; for example, 12 URLs keep indices 0 to 8.
        if (imageList.size > 9) {
            val newList = imageList.subList(0, 9)
            imageUrls.clear()
            imageUrls.addAll(newList)
            applyImage(newList)
        } else {
            imageUrls.clear()
            imageUrls.addAll(imageList)
            applyImage(imageList)
        }
    }

    private fun applyImage(imageList: List<String>) {
        // One URL selects single mode and four URLs the special grid placement. Every other count,
        // including 0, fills cells in order; an empty list hides all nine cells.
        when (imageList.size) {
            1 -> {
                singleImage = true
                showSingle(imageList)
            }
            4 -> {
                singleImage = false
                showNineSquare(imageList)
            }
            else -> {
                singleImage = false
                showGrid(imageList)
            }
        }
        // Reading the height is deferred to a later UI-thread message, so it sees the layout that
        // follows the visibility changes above rather than the old one.
        binding.nineSquareGridLayout.post {
            rootHeight = binding.root.height
        }
    }

    /**
     * Places four images in cells 0, 1, 3 and 4, skipping cell 2. For example, list[2] goes to
     * cell 3 and list[3] to cell 4, and cells 2 and 5 to 8 are hidden.
     */
    private fun showNineSquare(list: List<String>) {
        binding.oneSquareGridLayout.visibility = GONE
        binding.nineSquareGridLayout.visibility = VISIBLE

        GlideHelper.with(glide).load(list[0]).into(imageViews[0]).start()
        imageViews[0].visibility = VISIBLE
        GlideHelper.with(glide).load(list[1]).into(imageViews[1]).start()
        imageViews[1].visibility = VISIBLE

        imageViews[2].visibility = GONE

        GlideHelper.with(glide).load(list[2]).into(imageViews[3]).start()
        imageViews[3].visibility = VISIBLE

        GlideHelper.with(glide).load(list[3]).into(imageViews[4]).start()
        imageViews[4].visibility = VISIBLE

        for (i in 5 until imageViews.size) {
            imageViews[i].visibility = GONE
        }
    }

    private fun showGrid(list: List<String>) {
        binding.oneSquareGridLayout.visibility = GONE
        binding.nineSquareGridLayout.visibility = VISIBLE

        val length = list.size
        for (i in list.indices) {
            imageViews[i].visibility = VISIBLE
            GlideHelper.with(glide).load(list[i]).into(imageViews[i]).start()
        }
        // Hides the cells left unused; for example, six URLs hide cells 6, 7 and 8.
        for (i in length until imageViews.size) {
            imageViews[i].visibility = GONE
        }
    }

    private fun showSingle(list: List<String>) {
        binding.oneSquareGridLayout.visibility = VISIBLE
        binding.nineSquareGridLayout.visibility = GONE
        glide.asBitmap().load(list[0]).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                binding.ivImageOnlyOne.setBitmapWithRatio(
                    bitmap, bitmap.width, bitmap.height
                )
            }

            override fun onLoadCleared(errorDrawable: Drawable?) {}
        })
        // Needs the layout to be attached to a ViewGroup parent, because the cast throws on a null
        // parent or on any other parent type.
        binding.oneSquareGridLayout.transformBack(this.parent as ViewGroup)
    }

    private fun onImageClicked(selectedPos: Int) {
        // Reverses the four-image placement: cell 3 maps to imageUrls[2] and cell 4 to
        // imageUrls[3], while taps on any other cell are ignored. Otherwise the cell position
        // indexes the URLs directly, so in a six-image grid a tap on cell 5 loads imageUrls[5].
        if (imageUrls.size == 4) {
            when (selectedPos) {
                0 -> loadImage(binding.targetView, imageUrls[0])
                1 -> loadImage(binding.targetView, imageUrls[1])
                3 -> loadImage(binding.targetView, imageUrls[2])
                4 -> loadImage(binding.targetView, imageUrls[3])
                else -> {}
            }
        } else {
            loadImage(binding.targetView, imageUrls[selectedPos])
        }
    }

    private fun loadImage(view: ProportionalImageView, url: String) {
        glide.asBitmap().load(url).into(BitmapTarget(view, this))
    }

    /**
     * Once the bitmap arrives, sets it with its ratio and then sizes the root from the matching
     * target view's proportional height. In grid mode it also hides the grid. For example, an
     * 800x600 bitmap in a target 1000 pixels wide gives a root height of 750.
     */
    class BitmapTarget(
        private val view: ProportionalImageView,
        private val layout: ImageNoteLayout
    ) : CustomTarget<Bitmap>() {
        override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
            view.setBitmapWithRatio(bitmap, bitmap.width, bitmap.height)
            if (!layout.singleImage) {
                layout.binding.nineSquareGridLayout.visibility = GONE
                layout.binding.root.layoutParams.height = layout.binding.targetView.getActualHeight()
                layout.binding.root.requestLayout()
            } else {
                layout.binding.root.layoutParams.height =
                    layout.binding.targetViewOnlyOne.getActualHeight()
                layout.binding.root.requestLayout()
            }
        }

        override fun onLoadCleared(errorDrawable: Drawable?) {}
    }
}
