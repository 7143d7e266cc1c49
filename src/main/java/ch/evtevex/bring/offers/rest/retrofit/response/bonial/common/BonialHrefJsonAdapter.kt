/*
 * Converts BonialHref to and from a JSON object with Moshi, and lets an absent href fall back to
 * the class default. fromJson records in a bit mask whether href was read. It then picks either
 * the plain constructor or a reflected one that applies defaults. toJson always writes href.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.bonial.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BonialHrefJsonAdapter(
        moshi: Moshi
) : JsonAdapter<BonialHref>() {
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("href")

    @JvmField
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "href")

    // Cached synthetic constructor used when "href" is absent and its default applies.
    @Volatile
    @JvmField
    var constructorRef: Constructor<BonialHref>? = null

    
    override fun fromJson(reader: JsonReader): BonialHref {
        var href: String? = null
        // Bit 0 cleared means href was read. A set bit tells the defaults constructor to use the
        // default for that parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    href = stringAdapter.fromJson(reader) ?:
                         throw Util.unexpectedNull("href", "href", reader)
                    mask0 = mask0 and 0x01.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"href":"x"} leaves -2 and uses the plain constructor. {} leaves -1, so
        // href is passed as null and becomes the empty default.
        return if (mask0 == 0xfffffffe.toInt()) BonialHref(
              href = href as String
        ) else {
            // The constructor is looked up reflectively once and stored. The volatile field lets
            // other threads see the stored value.
            val constructor = this.constructorRef ?:
                    BonialHref::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            constructor.newInstance(href,
                    mask0,
                    null)
        }
    }

    
    override fun toJson(writer: JsonWriter, value_: BonialHref?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("href")
        stringAdapter.toJson(writer, value_.href)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("BonialHref").append(')')
    }
}
