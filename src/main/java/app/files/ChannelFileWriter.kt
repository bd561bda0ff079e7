/*
 * Copies everything from a byte channel into a file opened read-write, then sizes the file to the
 * number of bytes copied.
 */
package app.files

import io.ktor.utils.io.w_2
import java.io.File
import java.io.RandomAccessFile
import channels.CoroutineUtils

class ChannelFileWriter(private val file: File) {
    suspend operator fun invoke(channel: w_2) {
        RandomAccessFile(file, "rw").use {
            val fileChannel = it.channel
            val copiedBytes = CoroutineUtils.copyTo(
                channel.b,
                fileChannel,
                Long.MAX_VALUE
            )

            // Truncating removes any leftover tail from a longer earlier file.
            it.setLength(copiedBytes)
        }
    }
}
