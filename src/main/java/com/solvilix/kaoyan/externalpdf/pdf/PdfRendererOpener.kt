/*
 * Opens a PDF with the platform renderer only long enough to read its page count, and closes the
 * descriptor and the renderer before returning. A null password goes straight to the plain
 * renderer. With a password, the newest available API that accepts load parameters is used; when
 * neither is available, the plain renderer opens the file without the password. Every path returns
 * an unlocked snapshot.
 */
package com.solvilix.kaoyan.externalpdf.pdf

import android.annotation.SuppressLint
import android.graphics.pdf.LoadParams
import android.graphics.pdf.PdfRenderer
import android.graphics.pdf.PdfRendererPreV
import android.os.Build
import android.os.ParcelFileDescriptor
import android.os.ext.SdkExtensions
import java.io.File

class PdfRendererOpener : PdfDocumentOpener {
    /**
     * The SDK-level check comes before the extension check, so a device that qualifies for both
     * uses the built-in constructor that takes LoadParams.
     */
    override fun openDocument(file: File, password: String?): PdfRendererSnapshot = when {
        password == null -> openRenderer(file)
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM ->
            openWithLoadParams(file, password)
        supportsPdfExtension() -> openWithPreVRenderer(file, password)
        else -> openRenderer(file)
    }

    private fun openRenderer(file: File): PdfRendererSnapshot =
        ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY).use { descriptor ->
            PdfRenderer(descriptor).use { renderer ->
                PdfRendererSnapshot(pageCount = renderer.pageCount, locked = false)
            }
        }

    @SuppressLint("NewApi")
    private fun openWithLoadParams(file: File, password: String): PdfRendererSnapshot {
        val loadParams = LoadParams.Builder()
            .setPassword(password)
            .build()
        ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY).use { descriptor ->
            PdfRenderer(descriptor, loadParams).use { renderer ->
                return PdfRendererSnapshot(pageCount = renderer.pageCount, locked = false)
            }
        }
    }

    @SuppressLint("NewApi")
    private fun openWithPreVRenderer(file: File, password: String): PdfRendererSnapshot {
        val loadParams = LoadParams.Builder()
            .setPassword(password)
            .build()
        ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY).use { descriptor ->
            PdfRendererPreV(descriptor, loadParams).use { renderer ->
                return PdfRendererSnapshot(pageCount = renderer.pageCount, locked = false)
            }
        }
    }

    /**
     * True only on API 31 or later with extension level 13 for that release; the NewApi
     * suppressions on the password paths rely on these guards.
     */
    @SuppressLint("NewApi")
    private fun supportsPdfExtension(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            SdkExtensions.getExtensionVersion(Build.VERSION_CODES.S) >= 13
}
