package com.solvilix.lib.appupdater;

import androidx.core.content.FileProvider;

/**
 * 更新的时候用的FileProvider
 */
public class UpdateApkFileProvider extends FileProvider {
}
