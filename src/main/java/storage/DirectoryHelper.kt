package storage

import android.content.Context
import java.io.File

/**
 * Files under a directory path: the directory is made when missing.
 */
object DirectoryHelper {
    @JvmStatic
    fun getDir(path: String, name: String): File = File(File(path).apply { mkdirs() }, name)

    /** Whether the directory at [path] exists or could be made, and [name] is free or already a file. */
    @JvmStatic
    fun checkDir(context: Context, path: String, name: String): Boolean {
        val dir = File(path)
        return (dir.isDirectory || dir.mkdirs()) && !File(dir, name).isDirectory
    }
}
