/*
 * Internal IOException subclass that adds nothing beyond its message.
 */
package com.solvilix.kaoyan.externalpdf.pdf

import java.io.IOException

internal class PdfReadLimitException(message: String) : IOException(message)
