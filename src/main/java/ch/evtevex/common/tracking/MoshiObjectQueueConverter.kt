/*
 * Serializes queue entries as JSON through a Moshi adapter built once for the given class: from
 * parses stored bytes back into an object, and toStream writes the JSON into an okio Buffer before
 * copying it to the queue's stream.
 */
package ch.evtevex.common.tracking

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.tape2.ObjectQueue
import java.io.IOException
import java.io.OutputStream
import okio.Buffer

class MoshiObjectQueueConverter<T>(
    moshi: Moshi,
    type: Class<T>,
) : ObjectQueue.Converter<T> {
    val adapter: JsonAdapter<T> = moshi.adapter(type)

    @Throws(IOException::class)
    override fun from(bytes: ByteArray): T? {
        // An empty entry yields null instead of being handed to the JSON parser.
        if (bytes.isEmpty()) {
            return null
        }
        val buffer = Buffer()
        buffer.write(bytes)
        return adapter.fromJson(JsonReader.of(buffer))
    }

    @Throws(IOException::class)
    override fun toStream(o: T?, sink: OutputStream) {
        val buffer = Buffer()
        adapter.toJson(buffer, o)
        buffer.writeTo(sink)
    }
}
