/*
 * Moshi adapter for @RawJson String values: reading captures any JSON subtree as compact text, and
 * writing splices the stored text back in.
 */
package ch.evtevex.bring.networking.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * Used to serialize/deserialize raw json values without further modifications
 */
internal class RawJsonAdapter {

    private val anyAdapterDelegate = lazy {
        Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(Any::class.java)
    }

    @RawJson
    @FromJson
    fun fromJson(reader: JsonReader): String {
        // readJsonValue turns numbers into Double, so {"a":1} comes back as {"a":1.0}, with
        // whitespace dropped.
        val json = reader.readJsonValue()
        return anyAdapterDelegate.value.toJson(json)
    }

    @ToJson
    fun toJson(writer: JsonWriter, @RawJson value: String) {
        // The text is copied verbatim, so it must already be valid JSON.
        writer.valueSink().use { it.writeUtf8(value) }
    }
}
