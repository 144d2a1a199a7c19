/*
 * Opens a platform PdfRenderer over a file descriptor with the given load parameters; any
 * IOException from the constructor goes straight to the caller.
 */
package com.solvilix.kaoyan.externalpdf.pdf;

import android.graphics.pdf.LoadParams;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

public final class PdfRendererFactory {

    public static PdfRenderer open(ParcelFileDescriptor descriptor, LoadParams loadParams) throws IOException {
        // 创建 PdfRenderer 的少量样板代码。
        return new PdfRenderer(descriptor, loadParams);
    }

}
