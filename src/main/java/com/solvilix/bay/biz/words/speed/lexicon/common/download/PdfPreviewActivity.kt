/*
 * Screen that shows a PDF from a URL passed in the launching Intent, in a view that loads it by
 * URL and can open the current file. onCreate sets up the toolbar and the optional title. On API
 * 28 and below it then checks storage permissions: if any is missing, it asks through
 * ConfirmDialog and stops, leaving loading to onRequestPermissionsResult. Otherwise it loads at
 * once. Menu items either open the file or close the screen.
 */
package com.solvilix.bay.biz.words.speed.lexicon.common.download

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.solvilix.bay.biz.words.WordsMenuIds
import com.solvilix.bay.biz.words.WordsViewIds
import com.solvilix.bay.biz.words.databinding.BizWordsPdfPreviewActivityBinding
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity

internal class PdfPreviewActivity : WgActivity() {

    private lateinit var binding: BizWordsPdfPreviewActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BizWordsPdfPreviewActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbarWhite)
        val title = intent.getStringExtra(KEY_TITLE)
        if (!title.isNullOrEmpty()) {
            this.title = title
        }
        // Only API 28 (P) and lower run the storage permission check; newer versions go straight
        // to loading.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            if (hasMissingPermission(this)) {
                // Allow requests both permissions with request code 17, which
                // onRequestPermissionsResult matches; deny shows a toast and finishes the
                // activity.
                ConfirmDialog.show(this, "导出 PDF 需要你提供存储权限哦~", {
                    ActivityCompat.requestPermissions(
                        this,
                        permissions,
                        17
                    )
                }, {
                    Toast.makeText(this, "请打开读写权限哦～", Toast.LENGTH_SHORT).show()
                    finish()
                })
                return
            }
        }
        val url = intent.getStringExtra(KEY_PDF_URL)
        if (url?.isNotEmpty() == true) {
            binding.pdfView.loadPdf(url)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Items are inflated into the toolbar's own menu, not into the menu argument.
        binding.toolbarWhite.inflateMenu(WordsMenuIds.biz_words_import_words)
        return true
    }

    @SensorsDataInstrumented
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            item.itemId == WordsViewIds.open -> {
                binding.pdfView.openCurrentFile()
            }
            item.itemId == android.R.id.home -> {
                finish()
            }
        }
        // Every selection, handled or not, is tracked and reported as consumed by returning true.
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == 17) {
            // Code 17 matches the request made from the dialog in onCreate, and this branch loads
            // the PDF URL from the Intent.
            val url = intent.getStringExtra(KEY_PDF_URL)
            if (url != null) {
                binding.pdfView.loadPdf(url)
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }


    private fun hasMissingPermission(context: Context): Boolean {
        // True when at least one of the two storage permissions is not granted.
        return permissions.any {
            ContextCompat.checkSelfPermission(
                context,
                it
            ) != PackageManager.PERMISSION_GRANTED
        }
    }

    companion object {
        private const val KEY_PDF_URL = "key_pdf_url"
        private const val KEY_TITLE = "key_title"

        /**
         * The title is optional in effect: onCreate keeps the default title when it is empty.
         */
        fun createIntent(context: Context?, pdfUrl: String, title: String): Intent {
            return Intent(context, PdfPreviewActivity::class.java).apply {
                putExtra(KEY_PDF_URL, pdfUrl)
                putExtra(KEY_TITLE, title)
            }
        }

        private val permissions = arrayOf(
            // 写入权限
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            // 读取权限
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
    }
}
