/*
 * Three constants identifying the source an import is tagged with.
 */
package com.solvilix.kaoyan.externalpdf.model

enum class ImportSource {
    EXTERNAL_SEND,
    EXTERNAL_VIEW,
    H5_PICKER,
}
