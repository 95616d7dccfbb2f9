/*
 * Copies the content behind a Uri into the app's private files directory, named after the display
 * name its content provider reports. getAsFile gets that name from queryName, opens the resolver
 * stream and hands it to createFileFromStream, which copies it in 4096-byte chunks. Open and copy
 * failures are only logged, so the returned File may be missing or partial.
 */
package com.velrodor.base.util

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

fun Uri.getAsFile(context: Context): File {
    // File(...).name keeps only the last path segment of the display name.
    val destination: File = File(context.filesDir.path + File.separatorChar + File(queryName(context, this)).name)
    try {
        context.contentResolver.openInputStream(this).use { ins ->
            createFileFromStream(ins!!, destination)
        }
    } catch (ex: Exception) {
        Log.e("Save File", ex.message ?: ex.toString())
        ex.printStackTrace()
    }
    return destination
}

fun createFileFromStream(ins: InputStream, destination: File?) {
    try {
        FileOutputStream(destination).use { os ->
            val buffer = ByteArray(4096)
            var length: Int
            // read returns -1 at end of stream; a zero-byte read also ends the loop.
            while (ins.read(buffer).also { length = it } > 0) {
                os.write(buffer, 0, length)
            }
            os.flush()
        }
    } catch (ex: Exception) {
        Log.e("Save File", ex.message ?: ex.toString())
        ex.printStackTrace()
    }
}

private fun queryName(context: Context, uri: Uri): String {
    val returnCursor: Cursor? = context.getContentResolver().query(uri, null, null, null, null)
    val nameIndex = returnCursor!!.getColumnIndex(OpenableColumns.DISPLAY_NAME)
    returnCursor.moveToFirst()
    val name = returnCursor.getString(nameIndex)
    returnCursor.close()
    return name
}
