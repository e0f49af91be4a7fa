/*
 * A single helper turns a picked or captured image uri into a filesystem path for code that needs
 * a file; any scheme other than file and content gives null.
 */
package com.weldeno.flygonetwork.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.io.File

object FileUtils {
    /**
     * The file behind a picked or captured image: the path of a file:// uri, the media store's path of a
     * content:// uri, else a copy of its content in the cache directory. Null when it cannot be read.
     */
    @JvmStatic
    fun getPath(context: Context, uri: Uri): String? {
        if (ContentResolver.SCHEME_FILE == uri.scheme) {
            return uri.path
        }
        if (ContentResolver.SCHEME_CONTENT != uri.scheme) {
            return null
        }
        try {
            // A provider without a DATA column returns -1 here, and one that refuses the query
            // throws; both cases fall through to the copy.
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
                val column = it.getColumnIndex(MediaStore.MediaColumns.DATA)
                if (column >= 0 && it.moveToFirst()) {
                    val path = it.getString(column)
                    // A path that exists but that this app cannot read is passed over in favor of
                    // a copy.
                    if (path != null && File(path).canRead()) return path
                }
            }
        } catch (e: Exception) {
            // no path column: copied below
        }
        return try {
            // Named by the current time in milliseconds, so separate picks get separate files.
            val copy = File(context.cacheDir, "pick_" + System.currentTimeMillis())
            // If openInputStream returns null, the whole result is null.
            context.contentResolver.openInputStream(uri)?.use { input ->
                copy.outputStream().use { input.copyTo(it) }
                copy.path
            }
        } catch (e: Exception) {
            null
        }
    }
}
