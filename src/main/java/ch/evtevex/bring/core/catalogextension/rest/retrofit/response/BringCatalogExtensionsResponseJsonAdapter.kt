/*
 * Reads and writes BringCatalogExtensionsResponse JSON for Moshi. fromJson matches each key
 * against options, hands its value to a list adapter that was taken from the Moshi instance at
 * construction, and clears one mask bit per key it sees. If all four keys appeared it calls the
 * normal constructor; otherwise it calls the defaults constructor, which is looked up once and
 * cached. toJson writes the four keys in a fixed order through the same list adapters.
 */
package ch.evtevex.bring.core.catalogextension.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class BringCatalogExtensionsResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<BringCatalogExtensionsResponse>() {

    /**
     * The index of each name here is the branch number in fromJson, so reordering the names
     * changes which property each key fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sections", "items", "icons", "translations")

    /**
     * Each list adapter is resolved once per adapter instance. The trailing string names the
     * property in Moshi's error messages.
     */
    private val nullableListOfSectionsResponseAdapter:
            JsonAdapter<List<SectionsResponse>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
SectionsResponse::class.java), emptySet(), "sections")

    private val nullableListOfItemsResponseAdapter: JsonAdapter<List<ItemsResponse>?>
            = moshi.adapter(Types.newParameterizedType(List::class.java,
ItemsResponse::class.java), emptySet(), "items")

    private val nullableListOfIconResponseAdapter: JsonAdapter<List<IconResponse>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
IconResponse::class.java), emptySet(), "icons")

    private val nullableListOfTranslationsResponseAdapter:
            JsonAdapter<List<TranslationsResponse>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
TranslationsResponse::class.java), emptySet(), "translations")

    /**
     * The constructor is cached after the first partial object. Volatile lets other threads see it
     * once set; two threads racing here at worst both look up the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<BringCatalogExtensionsResponse>? = null

    public override fun fromJson(reader: JsonReader): BringCatalogExtensionsResponse {
        var sections: List<SectionsResponse>? = null
        var items: List<ItemsResponse>? = null
        var icons: List<IconResponse>? = null
        var translations: List<TranslationsResponse>? = null
        // The mask starts with every bit set. Bits 0 to 3 stand for sections, items, icons and
        // translations, and each is cleared when its key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options.
            when (reader.selectName(options)) {
                0 -> {
                    sections = nullableListOfSectionsResponseAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null
                    // counts as present.
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    items = nullableListOfItemsResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    icons = nullableListOfIconResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    translations = nullableListOfTranslationsResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the unknown name and its whole value must be consumed before hasNext
                    // can move on to the next key.
                    reader.skipValue()
                }
            }
        }
        // endObject must run before building the result, or the reader stays inside this object.
        reader.endObject()
        // 0xfffffff0 means the low four bits are all cleared. For example, a body with only
        // "items" leaves 0xfffffffd, so it takes the else branch and bits 0, 2 and 3 tell the
        // constructor to use the defaults for sections, icons and translations.
        if (mask0 == 0xfffffff0.toInt()) {
            return BringCatalogExtensionsResponse(
                sections = sections,
                items = items,
                icons = icons,
                translations = translations
            )
        } else {
            // Some properties were absent: use the synthetic defaults constructor with the mask.
            val localConstructor: Constructor<BringCatalogExtensionsResponse> =
                this.constructorRef ?:
                BringCatalogExtensionsResponse::class.java.getDeclaredConstructor(List::class.java,
                        List::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // mask0 tells the constructor which parameters to replace with their defaults. The
            // trailing null fills the marker parameter.
            return localConstructor.newInstance(
                sections,
                items,
                icons,
                translations,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: BringCatalogExtensionsResponse?):
            kotlin.Unit {
        // Null is refused here; a caller who needs to write null must wrap the adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("sections")
        nullableListOfSectionsResponseAdapter.toJson(writer, value_.sections)
        writer.name("items")
        nullableListOfItemsResponseAdapter.toJson(writer, value_.items)
        writer.name("icons")
        nullableListOfIconResponseAdapter.toJson(writer, value_.icons)
        writer.name("translations")
        nullableListOfTranslationsResponseAdapter.toJson(writer, value_.translations)
        writer.endObject()
    }

    /**
     * 52 is only the starting capacity of the builder.
     */
    public override fun toString(): String = buildString(52) {
            append("GeneratedJsonAdapter(").append("BringCatalogExtensionsResponse").append(')') }
}
