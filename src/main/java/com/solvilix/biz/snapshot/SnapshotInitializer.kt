/*
 * A module start-up hook that enables the SnapshotManager returned by getInstance for this context
 * and installs the callback passed to the constructor.
 */
package com.solvilix.biz.snapshot

import android.content.Context

import initializer.ModuleInitializer

internal class SnapshotInitializer(
    private val snapshotCallback: SnapshotManager.SnapshotCallback
) : ModuleInitializer {

    override fun init(context: Context) {
        SnapshotManager.getInstance(context).setEnabled(true)
        SnapshotManager.getInstance(context).setCallback(snapshotCallback)
    }
}
