/*
 * Converts JSON objects that carry a single "options" array into Configuration, and decodes each
 * element with whatever adapter the Moshi instance supplies for Option. Unlike the string-only
 * adapters in this package, this one rejects some input. An explicit null fails as soon as it is
 * read, while a missing key fails only after endObject, when the Configuration is built.
 */
package ch.evtevex.bring.premium.rest.responses

import ch.evtevex.bring.premium.rest.responses.BringPremiumActivatorResponse.PremiumModuleResponse.Configuration
import ch.evtevex.bring.premium.rest.responses.BringPremiumActivatorResponse.PremiumModuleResponse.Configuration.Option
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BringPremiumActivatorResponse_PremiumModuleResponse_ConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<Configuration>() {
    private val options: JsonReader.Options = JsonReader.Options.of("options")
    /**
     * The type is built as MutableList<Option> because Kotlin's List maps to java.util.List on the
     * JVM, which lets Moshi resolve its collection adapter with Option as the element type.
     */
    private val listOfOptionAdapter: JsonAdapter<List<Option>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                Option::class.java
            ), emptySet(), "options"
        )

    override fun fromJson(reader: JsonReader): Configuration {
        reader.beginObject()
        var options_: List<Option>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit "options": null throws JsonDataException, naming both the Kotlin
                // property options_ and the JSON key options.
                0 -> options_ = listOfOptionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("options_", "options", reader)
                -1 -> {
                    reader.skipName()
                    // Unknown keys are discarded, so they never cause a failure.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If no options key was seen at all, missingProperty throws, whereas an empty array [] is
        // accepted and gives an empty list.
        return Configuration(
            options = options_ ?: throw Util.missingProperty("options_", "options", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: Configuration?
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("options")
        // The list is written through the element adapter, and a null inside the list is handled
        // only as that adapter allows.
        listOfOptionAdapter.toJson(writer, value.options)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(BringPremiumActivatorResponse.PremiumModuleResponse.Configuration)"
}
