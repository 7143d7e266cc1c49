/*
 * Converts the nutrition part of a template content payload between JSON and the Nutrition object
 * using Moshi. The init block builds the key lookup table and the nullable string adapter once,
 * and both fromJson and toJson rely on them. The order of names in options must match the branch
 * indices in fromJson.
 */
package ch.evtevex.bring.templates.common.rest.retrofit.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BringTemplateContentPayload_NutritionJsonAdapter(moshi: Moshi) :
    JsonAdapter<BringTemplateContentPayload.Nutrition>() {
    @JvmField
    val options: JsonReader.Options
    @JvmField
    val nullableStringAdapter: JsonAdapter<String?>
    override fun fromJson(reader: JsonReader): BringTemplateContentPayload.Nutrition {
        var calories: String? = null
        var fat: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options (0 for calories, 1 for fat) or -1 for
            // any other key, whose name and value are then skipped so unknown fields are ignored.
            when (reader.selectName(options)) {
                0 -> calories = nullableStringAdapter.fromJson(reader)
                1 -> fat = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing or null field leaves its local as null, so {} yields Nutrition(null, null); a
        // repeated key keeps the last value read.
        return BringTemplateContentPayload.Nutrition(calories, fat)
    }

    override fun toJson(writer: JsonWriter, value_: BringTemplateContentPayload.Nutrition?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("calories")
        nullableStringAdapter.toJson(writer, value_.calories)
        writer.name("fat")
        nullableStringAdapter.toJson(writer, value_.fat)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BringTemplateContentPayload.Nutrition)"
    }

    init {
        options = JsonReader.Options.of("calories", "fat")
        nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "calories")
    }
}
