/*
 * Reads the whole body of a response into one byte array, copying its stream through a 1024-byte
 * buffer until the stream ends.
 */
package ch.evtevex.bring.core.user.rest.service

import ch.evtevex.bring.lib.rest.service.BringServiceException
import java.io.ByteArrayOutputStream
import java.io.IOException
import okhttp3.ResponseBody

class ProfilePictureBodyReader(private val service: BringUserService) : (ResponseBody) -> ByteArray {
    override fun invoke(body: ResponseBody): ByteArray {
        return try {
            val baos = ByteArrayOutputStream()
            val `is` = body.source().inputStream()
            val buff = ByteArray(1024)
            var len = 0
            // A count of -1 ends the loop; any other count is copied as is, so a last chunk
            // shorter than the buffer is not padded.
            while (`is`.read(buff).also { len = it } > -1) {
                baos.write(buff, 0, len)
            }
            baos.flush()
            baos.toByteArray()
        } catch (e: IOException) {
            e.printStackTrace()
            throw BringServiceException("error while extracting image bytes from HTTP response", e)
        }
    }
}
