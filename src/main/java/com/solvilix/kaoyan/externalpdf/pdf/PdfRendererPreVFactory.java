/*
 * Opens a PdfRendererPreV over a file descriptor with the given load parameters, letting any
 * IOException from its constructor reach the caller unhandled.
 */
package com.solvilix.kaoyan.externalpdf.pdf;

import android.graphics.pdf.LoadParams;
import android.graphics.pdf.PdfRendererPreV;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

public final class PdfRendererPreVFactory {

    public static PdfRendererPreV open(ParcelFileDescriptor descriptor, LoadParams loadParams) throws IOException {
        // 创建兼容版 PdfRenderer。
        return new PdfRendererPreV(descriptor, loadParams);
    }

}
