/*
 * Maps ProductFlavourConfig to and from a JSON object holding a required title string and a
 * required flavours array. Reading walks the keys in any order into nullable locals and hands the
 * array to a list adapter, which in turn uses whatever adapter Moshi supplies for ProductFlavour.
 * The config is built only after the object is closed, and writing mirrors this in a fixed key
 * order.
 */
package ch.evtevex.common.sponsoredproducts.models

import ch.evtevex.common.sponsoredproducts.models.SponsoredProduct.ProductFlavourConfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class SponsoredProduct_ProductFlavourConfigJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProductFlavourConfig>() {
    /**
     * selectName returns 0 for title, 1 for flavours and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "flavours")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Built from a parameterized List type so Moshi resolves an element adapter for
     * ProductFlavour; each array element goes through that adapter, so a failing element aborts
     * the whole config.
     */
    private val listOfProductFlavourAdapter: JsonAdapter<List<ProductFlavourConfig.ProductFlavour>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                ProductFlavourConfig.ProductFlavour::class.java
            ), emptySet(), "flavours"
        )

    override fun fromJson(reader: JsonReader): ProductFlavourConfig {
        var title: String? = null
        var flavours: List<ProductFlavourConfig.ProductFlavour>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "title",
                    "title", reader
                )
                // A flavours key holding null throws here; an empty array [] is accepted and
                // yields an empty list.
                1 -> flavours = listOfProductFlavourAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "flavours",
                    "flavours", reader
                )
                -1 -> {
                    // Extra keys are skipped entirely, keeping the reader positioned on the next
                    // name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With {"title":"t"} alone this throws missingProperty for flavours; title is checked
        // first, so it is reported first when both are absent.
        return ProductFlavourConfig(
            title = title ?: throw missingProperty("title", "title", reader),
            flavours = flavours ?: throw missingProperty("flavours", "flavours", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ProductFlavourConfig?) {
        // Null input throws instead of producing JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("flavours")
        listOfProductFlavourAdapter.toJson(writer, value.flavours)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SponsoredProduct.ProductFlavourConfig)"
}
