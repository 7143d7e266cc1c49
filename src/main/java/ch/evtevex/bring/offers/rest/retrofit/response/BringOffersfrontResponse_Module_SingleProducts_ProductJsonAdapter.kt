/*
 * Converts between JSON objects and BringOffersfrontResponse.Module.SingleProducts.Product, whose
 * fourteen properties are all nullable. fromJson reads each recognised key through one of four
 * nested adapters, leaving any absent key as null. It then passes all fourteen values by position
 * to the constructor. toJson writes all fourteen keys back in the same order as the options table.
 * Because nothing is required, a missing or unknown key never causes an error here.
 */
package ch.evtevex.bring.offers.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BringOffersfrontResponse_Module_SingleProducts_ProductJsonAdapter(moshi: Moshi) : JsonAdapter<BringOffersfrontResponse.Module.SingleProducts.Product>() {

    /**
     * The fourteen names map to indexes 0 to 13 in the when inside fromJson. Inserting a name in
     * the middle shifts every later branch.
     */
    private val options: JsonReader.Options

    /**
     * One String adapter serves all ten string fields, including discount, which is kept as text
     * rather than a number.
     */
    private val nullableStringAdapter: JsonAdapter<String?>

    /**
     * This adapter is requested for the boxed Double type, so a JSON null can come back as null
     * instead of a primitive. Both price and oldPrice share it.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?>

    private val nullableRetailerAdapter: JsonAdapter<BringOffersfrontResponse.Module.SingleProducts.Retailer?>

    /**
     * The element type is Set<String>, so duplicate strings within one trackers entry collapse
     * when read.
     */
    private val nullableMapOfStringSetOfStringAdapter: JsonAdapter<Map<String, Set<String>>?>

    init {
        val options = JsonReader.Options.of("iconId", "id", "itemId", "imageUrl", "title", "subtitle", "itemDetailImageUrl", "price", "oldPrice", "discount", "retailer", "sectionId", "specification", "trackers")
        this.options = options

        val set = emptySet<Annotation>()

        val adapter = moshi.adapter<String?>(String::class.java, set, "iconId")
        this.nullableStringAdapter = adapter


        val adapter1 = moshi.adapter<Double?>(Double::class.javaObjectType, set, "price")
        this.nullableDoubleAdapter = adapter1


        val adapter2 = moshi.adapter<BringOffersfrontResponse.Module.SingleProducts.Retailer?>(BringOffersfrontResponse.Module.SingleProducts.Retailer::class.java, set, "retailer")
        this.nullableRetailerAdapter = adapter2


        val adapter3 = moshi.adapter<Map<String, Set<String>>?>(Types.newParameterizedType(Map::class.java, String::class.java, Types.newParameterizedType(Set::class.java, String::class.java)), set, "trackers")
        this.nullableMapOfStringSetOfStringAdapter = adapter3
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BringOffersfrontResponse.Module.SingleProducts.Product)"
    }

    override fun fromJson(reader: JsonReader): BringOffersfrontResponse.Module.SingleProducts.Product {

        reader.beginObject()
        // Every local starts as null and stays null unless its key appears. That is how an absent
        // key becomes a null property.
        var iconId: String? = null
        var id: String? = null
        var itemId: String? = null
        var imageUrl: String? = null
        var title: String? = null
        var subtitle: String? = null
        var itemDetailImageUrl: String? = null
        var price: Double? = null
        var oldPrice: Double? = null
        var discount: String? = null
        var retailer: BringOffersfrontResponse.Module.SingleProducts.Retailer? = null
        var sectionId: String? = null
        var specification: String? = null
        var trackers: Map<String, Set<String>>? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // An unrecognised key and its entire value are skipped.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                // A repeated key overwrites the earlier value. An explicit JSON null is accepted
                // and stored as null.
                0 -> iconId = this.nullableStringAdapter.fromJson(reader)
                1 -> id = this.nullableStringAdapter.fromJson(reader)
                2 -> itemId = this.nullableStringAdapter.fromJson(reader)
                3 -> imageUrl = this.nullableStringAdapter.fromJson(reader)
                4 -> title = this.nullableStringAdapter.fromJson(reader)
                5 -> subtitle = this.nullableStringAdapter.fromJson(reader)
                6 -> itemDetailImageUrl = this.nullableStringAdapter.fromJson(reader)
                // Example: {"price": 2.5, "oldPrice": null} gives price 2.5 and oldPrice null, the
                // same result as leaving oldPrice out.
                7 -> price = this.nullableDoubleAdapter.fromJson(reader)
                8 -> oldPrice = this.nullableDoubleAdapter.fromJson(reader)
                9 -> discount = this.nullableStringAdapter.fromJson(reader)
                10 -> retailer = this.nullableRetailerAdapter.fromJson(reader)
                11 -> sectionId = this.nullableStringAdapter.fromJson(reader)
                12 -> specification = this.nullableStringAdapter.fromJson(reader)
                13 -> trackers = this.nullableMapOfStringSetOfStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The arguments are positional and must follow the constructor's declared order. Swapping
        // two String values, such as title and subtitle, still type-checks but assigns each value
        // to the wrong property.
        return BringOffersfrontResponse.Module.SingleProducts.Product(iconId,
                id,
                itemId,
                imageUrl,
                title,
                subtitle,
                itemDetailImageUrl,
                price,
                oldPrice,
                discount,
                retailer,
                sectionId,
                specification,
                trackers)
    }

    override fun toJson(writer: JsonWriter, product: BringOffersfrontResponse.Module.SingleProducts.Product?) {
        // A null product throws instead of writing JSON null, so a nullable use needs nullSafe().
        if (product == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every property key is emitted, even when its value is null. Whether a null-valued pair
        // actually appears in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("iconId")
        this.nullableStringAdapter.toJson(writer, product.iconId)
        writer.name("id")
        this.nullableStringAdapter.toJson(writer, product.id)
        writer.name("itemId")
        this.nullableStringAdapter.toJson(writer, product.itemId)
        writer.name("imageUrl")
        this.nullableStringAdapter.toJson(writer, product.imageUrl)
        writer.name("title")
        this.nullableStringAdapter.toJson(writer, product.title)
        writer.name("subtitle")
        this.nullableStringAdapter.toJson(writer, product.subtitle)
        writer.name("itemDetailImageUrl")
        this.nullableStringAdapter.toJson(writer, product.itemDetailImageUrl)
        writer.name("price")
        this.nullableDoubleAdapter.toJson(writer, product.price)
        writer.name("oldPrice")
        this.nullableDoubleAdapter.toJson(writer, product.oldPrice)
        writer.name("discount")
        this.nullableStringAdapter.toJson(writer, product.discount)
        writer.name("retailer")
        this.nullableRetailerAdapter.toJson(writer, product.retailer)
        writer.name("sectionId")
        this.nullableStringAdapter.toJson(writer, product.sectionId)
        writer.name("specification")
        this.nullableStringAdapter.toJson(writer, product.specification)
        writer.name("trackers")
        this.nullableMapOfStringSetOfStringAdapter.toJson(writer, product.trackers)
        writer.endObject()
    }
}
