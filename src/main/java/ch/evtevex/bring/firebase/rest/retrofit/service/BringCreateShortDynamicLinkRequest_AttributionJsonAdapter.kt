/*
 * Reads and writes the Attribution object nested in the link request, with both configId and
 * configValues required. fromJson fails on an explicit JSON null as soon as that value is read. It
 * fails on an absent key only after the whole object has been consumed. The configValues object is
 * delegated to the Moshi adapter for Attribution.Config, and unknown names are skipped.
 */
package ch.evtevex.bring.firebase.rest.retrofit.service

import ch.evtevex.bring.firebase.rest.retrofit.service.BringCreateShortDynamicLinkRequest.Attribution

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BringCreateShortDynamicLinkRequest_AttributionJsonAdapter(moshi: Moshi) : JsonAdapter<Attribution>() {
    private val options = JsonReader.Options.of("configId", "configValues")

    /**
     * Non-nullable adapter; the explicit checks below turn a JSON null into a JsonDataException
     * naming the property.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "configId")

    private val configAdapter: JsonAdapter<Attribution.Config> = moshi.adapter(Attribution.Config::class.java,
        emptySet(), "configValues")

    override fun fromJson(reader: JsonReader): Attribution {
        var configId: String? = null
        var configValues: Attribution.Config? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    configId = stringAdapter.fromJson(reader)
                    if (configId == null) {
                        throw Util.unexpectedNull("configId", "configId", reader)
                    }
                }
                1 -> {
                    configValues = configAdapter.fromJson(reader)
                    if (configValues == null) {
                        throw Util.unexpectedNull("configValues", "configValues", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A repeated key keeps its last value; a missing key throws here, after endObject, so the
        // reader has already consumed the whole object.
        return Attribution(
            configId = configId ?: throw Util.missingProperty("configId", "configId", reader),
            configValues = configValues ?: throw Util.missingProperty("configValues", "configValues", reader)
        )
    }

    /**
     * Null input throws; both names are then always written, configId before configValues.
     */
    override fun toJson(writer: JsonWriter, value: Attribution?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("configId")
        stringAdapter.toJson(writer, value.configId)
        writer.name("configValues")
        configAdapter.toJson(writer, value.configValues)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BringCreateShortDynamicLinkRequest.Attribution)"
}
