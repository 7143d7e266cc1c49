/*
 * Maps JSON objects to and from Button, whose three fields backgroundColor, title and titleColor
 * are all optional strings. Every key is decoded by one shared nullable String adapter. Missing
 * keys and explicit nulls both become null, and keys outside the options table are skipped instead
 * of failing. Writing emits the same three keys, always in table order.
 */
package ch.evtevex.bring.premium.rest.responses

import ch.evtevex.bring.premium.rest.responses.BringPremiumActivatorResponse.PremiumModuleResponse.Button
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BringPremiumActivatorResponse_PremiumModuleResponse_ButtonJsonAdapter(moshi: Moshi) :
    JsonAdapter<Button>() {
    /**
     * Names are matched by index, so 0 is backgroundColor, 1 is title and 2 is titleColor, which
     * the when branches in fromJson depend on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("backgroundColor", "title", "titleColor")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "backgroundColor")

    override fun fromJson(reader: JsonReader): Button {
        reader.beginObject()
        var backgroundColor: String? = null
        var title: String? = null
        var titleColor: String? = null
        while (reader.hasNext()) {
            // If the same key appears twice, the later value overwrites the earlier one, and no
            // key is required, so {} decodes to a Button with all three fields null.
            when (reader.selectName(options)) {
                0 -> backgroundColor = nullableStringAdapter.fromJson(reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> titleColor = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // For -1 (an unrecognised key), skipping only the value would leave the name
                    // unread and break the loop's position in the object.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Button(
            backgroundColor = backgroundColor,
            title = title,
            titleColor = titleColor
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: Button?
    ) {
        // This throws instead of emitting null, and nullSafe() is the way to accept null Button
        // values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("backgroundColor")
        nullableStringAdapter.toJson(writer, value.backgroundColor)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        // Every field passes through the nullable adapter even when null, and the writer's
        // serializeNulls setting decides whether the name is kept.
        writer.name("titleColor")
        nullableStringAdapter.toJson(writer, value.titleColor)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BringPremiumActivatorResponse.PremiumModuleResponse.Button)"
}
