/*
 * Converts between JSON objects and BringOffersfrontResponse.Module.SingleProducts, which has
 * three required keys: "name", "products" and "trackings". fromJson walks the object once and
 * routes each recognised key to one of three nested adapters prepared in init. It builds the
 * result only after endObject, so every key must have appeared by then. toJson writes the same
 * three keys in the same fixed order through the same adapters, so the two directions stay
 * symmetric.
 */
package ch.evtevex.bring.offers.rest.retrofit.response

import ch.evtevex.bring.tracking.bringtracking.model.BringConfigurableTracking
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BringOffersfrontResponse_Module_SingleProductsJsonAdapter(moshi: Moshi) : JsonAdapter<BringOffersfrontResponse.Module.SingleProducts>() {

    /**
     * Option indexes 0, 1 and 2 correspond, in this exact order, to the when branches in fromJson.
     */
    private val options: JsonReader.Options

    private val stringAdapter: JsonAdapter<String>

    /**
     * This adapter is built from a parameterized List<Product> type, so each element goes through
     * whatever adapter the Moshi instance resolves for Product.
     */
    private val listOfProductAdapter: JsonAdapter<List<BringOffersfrontResponse.Module.SingleProducts.Product>>

    /**
     * This is the same nested map type as in the PopularOffers adapter, built the same way because
     * the generic type cannot be written as a class literal.
     */
    private val mapOfStringListOfBringConfigurableTrackingAdapter: JsonAdapter<Map<String, List<BringConfigurableTracking>>>

    init {
        val options = JsonReader.Options.of("name", "products", "trackings")
        this.options = options

        val c = String::class.java

        val set = emptySet<Annotation>()

        val adapter = moshi.adapter<String>(c, set, "name")
        this.stringAdapter = adapter


        val adapter1 = moshi.adapter<List<BringOffersfrontResponse.Module.SingleProducts.Product>>(Types.newParameterizedType(List::class.java, BringOffersfrontResponse.Module.SingleProducts.Product::class.java), set, "products")
        this.listOfProductAdapter = adapter1


        val adapter2 = moshi.adapter<Map<String, List<BringConfigurableTracking>>>(Types.newParameterizedType(Map::class.java, String::class.java, Types.newParameterizedType(List::class.java, BringConfigurableTracking::class.java)), set, "trackings")
        this.mapOfStringListOfBringConfigurableTrackingAdapter = adapter2
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(BringOffersfrontResponse.Module.SingleProducts)"
    }

    override fun fromJson(reader: JsonReader): BringOffersfrontResponse.Module.SingleProducts {

        reader.beginObject()
        var name: String? = null
        var products: List<BringOffersfrontResponse.Module.SingleProducts.Product>? = null
        var trackings: Map<String, List<BringConfigurableTracking>>? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // An unknown key and its full value are skipped without error.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {

                    name = this.stringAdapter.fromJson(reader)

                    // A key that is present but null fails immediately, and the error names the
                    // key. A repeated key simply overwrites the earlier value.
                    name ?: throw Util.unexpectedNull("name", "name", reader)
                }
                1 -> {

                    products = this.listOfProductAdapter.fromJson(reader)

                    products ?: throw Util.unexpectedNull("products", "products", reader)
                }
                2 -> {
                    trackings = this.mapOfStringListOfBringConfigurableTrackingAdapter.fromJson(reader)
                    trackings ?: throw Util.unexpectedNull("trackings", "trackings", reader)
                }
            }
        }
        reader.endObject()
        // Unlike the PopularOffers adapter, this one has no defaults mask, because every property
        // is mandatory. The arguments are evaluated left to right. So for {"name":"A"}, the error
        // reports "products" rather than "trackings".
        return BringOffersfrontResponse.Module.SingleProducts(name ?: throw Util.missingProperty("name", "name", reader),
                products ?: throw Util.missingProperty("products", "products", reader), trackings ?: throw Util.missingProperty("trackings", "trackings", reader))
    }

    override fun toJson(writer: JsonWriter, singleProducts: BringOffersfrontResponse.Module.SingleProducts?) {
        // A null value throws rather than producing JSON null, so a nullable use needs nullSafe().
        if (singleProducts == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name")
        this.stringAdapter.toJson(writer, singleProducts.name)
        writer.name("products")
        this.listOfProductAdapter.toJson(writer, singleProducts.products)
        writer.name("trackings")
        this.mapOfStringListOfBringConfigurableTrackingAdapter.toJson(writer, singleProducts.trackings)
        writer.endObject()
    }
}
