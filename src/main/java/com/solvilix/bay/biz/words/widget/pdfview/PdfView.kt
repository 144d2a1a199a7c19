/*
 * Shows a downloaded PDF as a scrollable preview and hands the file to an external viewer. loadPdf
 * downloads through PdfDownloader, and a successful download calls showPdf. showPdf renders up to
 * ten pages to bitmaps on an IO thread and gives them, followed by a see-all entry, to the page
 * adapter on the main thread. It then hides the loading indicator, opens the file externally and
 * stores it. openCurrentFile reopens that stored file, which stays null until a render has
 * completed.
 */
package com.solvilix.bay.biz.words.widget.pdfview

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.AnimationDrawable
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Build
import android.os.ParcelFileDescriptor
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solvilix.bay.biz.words.databinding.BizWordsLayoutPdfPreviewBinding
import com.solvilix.bay.biz.words.speed.lexicon.common.download.PdfDownloader

import app.pdf.PdfPageAdapter
import app.pdf.PdfPageAdapter.PageModel

import java.io.File

import kotlin.jvm.JvmOverloads

import logging.Logger

import rx.Observable
import rx.Subscriber
import rx.schedulers.Schedulers

import scheduler.MainThreadScheduler

class PdfView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding =
        BizWordsLayoutPdfPreviewBinding.inflate(LayoutInflater.from(context), this, true)

    private val mPdfPageAdapter: PdfPageAdapter by lazy { PdfPageAdapter(context) }

    /**
     * The cast happens once at construction, so ivLoading's drawable must be an AnimationDrawable
     * or the view fails to build. downloadPdf's onStart starts this same drawable.
     */
    private var loadingAnimation = binding.ivLoading.drawable as AnimationDrawable

    private var contentRecyclerView: RecyclerView = binding.contentRv

    // 记录当前展示的pdf文件，用于打开pdf文件
    private var pdfFile: File? = null

    init {
        // Pages are stacked vertically in a single column.
        contentRecyclerView.layoutManager = LinearLayoutManager(context)
        contentRecyclerView.adapter = mPdfPageAdapter
    }

    /**
     * The loading indicator appears when the download starts. It is hidden only when showPdf
     * completes or fails, so after a download error it stays shown.
     */
    private fun downloadPdf(url: String) {
        PdfDownloader.download(url, object : PdfDownloader.DownloadCallback {
            override fun onStart() {
                binding.llLoading.isVisible = true
                (binding.ivLoading.drawable as AnimationDrawable).start()
            }

            override fun onSuccess(file: File) {
                showPdf(file)
            }

            // This only shows a toast. showPdf is not called, so pdfFile keeps any earlier value.
            override fun onError(error: Throwable) {
                Toast.makeText(context, "文件下载失败", Toast.LENGTH_SHORT).show()
            }

            override fun onComplete() {
            }
        })
    }

    // 最多先加载10页pdf内容
    private fun loadFile2Bitmap(file: File): Observable<List<PageModel>> {
        // Runs on the subscribing scheduler. showPdf uses Schedulers.io(), so rendering happens off
        // the main thread.
        return Observable.just(file).flatMap { currentFile: File ->
            val list: MutableList<PageModel> = mutableListOf()
            val modeParcelFileDescriptor =
                ParcelFileDescriptor.open(currentFile, ParcelFileDescriptor.MODE_READ_ONLY)
            try {
                //创建一个pdfRenderer对象，用于Android呈现pdf文件
                val pdfRenderer = PdfRenderer(modeParcelFileDescriptor)
                // Rendering is capped at the first ten pages. A 3-page file renders indices 0 to
                // 2, and a 25-page file renders 0 to 9 and never reads the rest.
                try {
                    // 最多加载pdf的前10页
                    val pageCount = if (pdfRenderer.pageCount < 10) pdfRenderer.pageCount else 10
                    // 遍历页面，并存入列表
                    for (pageIndex in 0 until pageCount) {
                        // Each bitmap is ARGB_8888 at the page's reported width and height, using
                        // 4 bytes per pixel, and every rendered bitmap is held in the list at the
                        // same time.
                        val currentPdfPage = pdfRenderer.openPage(pageIndex)
                        // 获取当前页面的位图
                        val bitmap = Bitmap.createBitmap(
                            currentPdfPage.width,
                            currentPdfPage.height,
                            Bitmap.Config.ARGB_8888
                        )
                        // The page is closed even when render throws. The outer finally blocks
                        // then close the renderer and the descriptor, so all three are released in
                        // reverse order of opening, and the exception reaches showPdf's onError.
                        try {
                            currentPdfPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                        } finally {
                            currentPdfPage.close()
                        }
                        val model = PageModel(bitmap)
                        list.add(model)
                    }
                } finally {
                    pdfRenderer.close()
                }
            } finally {
                modeParcelFileDescriptor.close()
            }
            // 添加查看全部的页面
            val seeAllPage = PageModel(type = 2)
            list.add(seeAllPage)

            // The whole list is emitted as one item, so onNext runs once per showPdf call.
            Observable.just<List<PageModel>>(list)
        }
    }

    fun loadPdf(pdfUrl: String) {
        downloadPdf(pdfUrl)
    }

    fun openCurrentFile() {
        val file = pdfFile
        if (file == null) {
            Toast.makeText(context, "当前文件不存在或者已经被删除", Toast.LENGTH_SHORT).show()
        } else {
            openFile(file)
        }
    }

    fun showPdf(pdfFile: File) {
        loadFile2Bitmap(pdfFile)
            .subscribeOn(Schedulers.io())
            .observeOn(MainThreadScheduler.mainThread())
            .subscribe(object : Subscriber<List<PageModel>>() {
                override fun onCompleted() {
                    // 加载完成后，打开本地文件
                    loadingAnimation.stop()
                    binding.llLoading.isVisible = false
                    // An external viewer is launched automatically as soon as the preview is
                    // filled.
                    openFile(pdfFile)
                    // The file is stored only after a successful render, so until then
                    // openCurrentFile shows the missing-file toast.
                    this@PdfView.pdfFile = pdfFile
                }

                // This covers failures while opening the descriptor or renderer and while
                // rendering. The adapter keeps whatever data it already had.
                override fun onError(e: Throwable?) {
                    loadingAnimation.stop()
                    binding.llLoading.isVisible = false
                    Logger.log("PdfView", "showPdf:failed: ${e?.message}")
                    Toast.makeText(context, "文件加载失败", Toast.LENGTH_SHORT).show()
                }

                override fun onNext(dataList: List<PageModel>) {
                    mPdfPageAdapter.setData(dataList)
                }

                override fun onStart() {
                    // 加载过程中，展示loading动画
                    binding.llLoading.isVisible = true
                    // The check avoids restarting an animation that downloadPdf's onStart has
                    // already started on the same drawable.
                    if (!loadingAnimation.isRunning) {
                        loadingAnimation.start()
                    }
                }
            })
    }

    private fun openFile(file: File) {
        try {
            // A file deleted after rendering gets a toast instead of a viewer launch.
            if (file.exists()) {
                //授予目录临时共享权限
                val intent = Intent()
                intent.flags = (Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // NEW_TASK lets startActivity work when context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.action = Intent.ACTION_VIEW

                val uri = Uri.fromFile(file)
                var fileUri = uri
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //判断版本是否在7.0以上
                    fileUri =
                        FileProvider.getUriForFile(context, "${context.packageName}.widget.pdfview.PdfFileProvider", file)
                }
                //设置intent的data和Type属性
                intent.setDataAndType(fileUri, "application/pdf")
                context.startActivity(intent)
            } else {
                Toast.makeText(context, "文件不存在，请重新打开", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            // Any exception is logged and shown as a toast, including the case where no installed
            // app can view application/pdf.
            Logger.log("PdfView", "openFile:failed: ${e.message}")
            Toast.makeText(context, "打开文件失败，请重新打开", Toast.LENGTH_SHORT).show()
        }
    }
}
