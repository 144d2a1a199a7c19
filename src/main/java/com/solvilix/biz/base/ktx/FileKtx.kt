package com.solvilix.biz.base.ktx

import java.io.File

/**
 * A file that exists and holds data.
 */
fun File.isValid(): Boolean = isFile && length() > 0
