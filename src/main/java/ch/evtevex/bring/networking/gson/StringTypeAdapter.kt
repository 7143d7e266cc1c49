/*
 * Gson adapter that the Gson module registers for String, so String fields read and written
 * through that Gson pass through it.
 */
package ch.evtevex.bring.networking.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

import java.io.IOException

/**
 * Reads and writes null strings as empty strings.
 */
class StringTypeAdapter : TypeAdapter<String>() {
    @Throws(IOException::class)
    override fun read(inReader: JsonReader): String? {
        return if (inReader.peek() == JsonToken.NULL) {
            inReader.nextNull()
            ""
        } else {
            // nextString also accepts numeric tokens, so 42 is read as "42"; a boolean or object
            // token makes it throw.
            inReader.nextString() ?: ""
        }
    }

    @Throws(IOException::class)
    override fun write(writer: JsonWriter, value: String?) {
        value?.let {
            writer.value(value)
        } ?: kotlin.run {
            // A null field is written as "name": "" rather than as JSON null.
            writer.value("")
        }
    }
}
