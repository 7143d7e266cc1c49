/*
 * Provides file helpers. forceDelete removes a file or a whole directory tree depth-first.
 * readFileToByteArray reads a whole file into memory, sizing the array from the reported length
 * and then handling files that turn out shorter or longer than that length.
 */
package com.nordadex.core.utils

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import kotlin.io.copyTo
import kotlin.io.use

fun File.forceDelete() {
    if (!exists()) return
    if (isDirectory) {
        // A null from listFiles skips the children, and failed deletes are ignored.
        listFiles()?.forEach {
            if (it.isDirectory) {
                it.forceDelete()
            } else {
                it.delete()
            }
        }
    }
    delete()
}

fun readFileToByteArray(file: File): ByteArray {
    return FileInputStream(file).use { input ->
        val fileLength = file.length()
        // A Kotlin array cannot hold more than Int.MAX_VALUE elements.
        if (fileLength > Int.MAX_VALUE.toLong()) {
            throw OutOfMemoryError("File ${file} is too big (${fileLength} bytes) to fit in memory.")
        }

        val fileSize = fileLength.toInt()
        var output = ByteArray(fileSize)

        var offset = 0
        var remaining = fileSize

        while (remaining > 0) {
            // A read may fill less than requested, so the loop advances offset until the array is
            // full or the stream ends.
            val location = input.read(output, offset, remaining)
            if (location < 0) break
            remaining -= location
            offset += location
        }
        if (remaining > 0) {
            // The file gave fewer bytes than its length, so the array is trimmed to the bytes
            // actually read.
            output = output.copyOf(offset)
        } else {
            // Probes for bytes beyond the reported length, in case the file grew after length()
            // was read.
            val oneByte = input.read()
            if (oneByte != -1) {
                val out = object : ByteArrayOutputStream(DEFAULT_BUFFER_SIZE + 1) {
                    val buffer: ByteArray get() = buf
                }
                out.write(oneByte)
                input.copyTo(out)
                val newOut = out.size() + fileSize
                // A sum past Int.MAX_VALUE wraps to a negative value.
                if (newOut < 0) {
                    // Overflow has occurred
                    throw OutOfMemoryError("File ${file} is too big to fit in memory.");
                }

                val outBuffer = out.buffer // this avoids cloning the buffer, compared to toByteArray()
                output = output.copyOf(newOut)
                // The extra bytes are appended after the first fileSize bytes.
                outBuffer.copyInto(
                    destination = output,
                    destinationOffset = fileSize,
                    endIndex = out.size()
                )
            }
        }
        output
    }
}
