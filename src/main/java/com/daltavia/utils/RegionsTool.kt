/*
 * Copies the regions database bundled as a raw resource into the app's database directory, where
 * later code can open it using the name, table and column constants declared below. The copy runs
 * only when the file is not there yet, so repeated calls cost nothing. If copying fails, the
 * partly written file is deleted so a later call starts again. Both streams are closed in finally
 * whatever the outcome.
 */
package com.daltavia.utils

import android.content.Context

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

import me.daltavia.R

class RegionsTool {
    companion object {
        const val REGION_DB_NAME = "regions.db"
        const val TABLE_REGION_NAME = "regions"

        const val COLUMN_ID = "id"
        const val COLUMN_PARENT_ID = "parent_id"
        const val COLUMN_NAME = "name"
        const val COLUMN_CODE = "code"

        /**
         * 从raw中复制地区数据库文件到相应目录
         */
        fun copyDBfromRaw(context: Context) {
            var inputStream: InputStream? = null
            var outputStream: OutputStream? = null
            var partialFile: File? = null
            try {
                // getDatabasePath gives the file location; only its parent folder is kept here and
                // created when missing, because FileOutputStream cannot create missing folders.
                val file = context.getDatabasePath(REGION_DB_NAME).parentFile!!
                if (!file.exists()) {
                    file.mkdirs()
                }

                val regionFile = File(file.toString() + "/" + REGION_DB_NAME)
                if (!regionFile.exists()) {
                    inputStream = context.resources.openRawResource(R.raw.regions)
                    outputStream = FileOutputStream(regionFile.absolutePath)
                    // This is set only after the output stream has opened, so the catch block
                    // deletes only a file that this call began writing.
                    partialFile = regionFile
                    val b = ByteArray(1024)
                    var i: Int = inputStream!!.read(b)
                    while (i > 0) {
                        outputStream.write(b, 0, i)
                        i = inputStream.read(b)
                    }
                    outputStream.flush()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                partialFile?.delete()
            } finally {
                try {
                    inputStream?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    outputStream?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
    }
}
