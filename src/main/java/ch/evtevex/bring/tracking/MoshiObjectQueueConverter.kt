/*
 * Turns queue entries of one Moshi-mapped type into JSON bytes and back, so that a Tape
 * ObjectQueue can store them.
 */
package ch.evtevex.bring.tracking

import ch.evtevex.bring.networking.BringR8Keeper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.tape2.ObjectQueue
import java.io.IOException
import java.io.OutputStream
import okio.Buffer

class MoshiObjectQueueConverter<T : BringR8Keeper>(moshi: Moshi, type: Class<T>) : ObjectQueue.Converter<Any> {
    private val adapter: JsonAdapter<T> = moshi.adapter(type)

    @Throws(IOException::class)
    override fun from(bytes: ByteArray): Any? {
        // An empty byte array decodes to null instead of being passed to Moshi.
        if (bytes.isEmpty()) {
            // No data.
            return null
        }
        val buffer = Buffer()
        buffer.write(bytes)
        val reader = JsonReader.of(buffer)
        return adapter.fromJson(reader)
    }

    @Throws(IOException::class)
    override fun toStream(value: Any, sink: OutputStream) {
        // The converter is typed over Any, so each entry is cast to T before Moshi encodes it.
        @Suppress("UNCHECKED_CAST")
        val bean: T = value as T
        val buffer = Buffer()
        adapter.toJson(buffer, bean)
        buffer.copyTo(sink)
    }
}
