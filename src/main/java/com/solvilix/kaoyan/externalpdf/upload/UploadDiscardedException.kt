/*
 * Marks an upload as discarded; it is a CancellationException.
 */
package com.solvilix.kaoyan.externalpdf.upload

import java.util.concurrent.CancellationException

class UploadDiscardedException : CancellationException("External PDF upload was discarded")
