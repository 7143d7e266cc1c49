/*
 * Reads a hero entry object, a "type" field followed by one content field, into a HeroItem that
 * pairs the type string with HeroContent from one of three delegate adapters. The nested Factory
 * matches every type assignable to HeroItem and fetches the product list, generic and voucher
 * adapters with getDelegateAdapter. As a result, Gson resolves those content types without coming
 * back to this factory. The write method emits nothing for a HeroItem.
 */
package ch.evtevex.bring.connect.rest.gson

import ch.evtevex.bring.connect.rest.retrofit.response.BringConnectStorefrontResponse

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class BringStorefrontHeroEntryTypeAdapter(
        private val heroProductList: TypeAdapter<BringConnectStorefrontResponse.HeroContent.ProductListItem>,
        private val heroGenericItem: TypeAdapter<BringConnectStorefrontResponse.HeroContent.GenericItem>,
        private val heroVoucherItem: TypeAdapter<BringConnectStorefrontResponse.HeroContent.VoucherItem>
) : TypeAdapter<BringConnectStorefrontResponse.HeroItem>() {


    override fun write(outWriter: JsonWriter, value: BringConnectStorefrontResponse.HeroItem?) {
        // ignored
    }

    override fun read(inReader: JsonReader): BringConnectStorefrontResponse.HeroItem? {
        // A JSON null entry is consumed and mapped to null rather than to a HeroItem.
        if (inReader.peek() === JsonToken.NULL) {
            inReader.nextNull()
            return null
        }

        inReader.beginObject()

        if (inReader.nextName() != "type") {
            inReader.skipValue()
            while (inReader.hasNext()) {
                inReader.nextName()
                inReader.skipValue()
            }
            inReader.endObject()
            return null
        }

        val type = inReader.nextString()

        // The content key's name is not checked, so whichever field comes second goes to the
        // chosen adapter. For example, {"type":"HERO_VOUCHER","data":{}} sends the "data" value to
        // heroVoucherItem.
        inReader.nextName()

        val item: BringConnectStorefrontResponse.HeroContent? = when (type) {
            "HERO_PRODUCT_LIST" -> heroProductList.read(inReader)
            "HERO_GENERIC" -> heroGenericItem.read(inReader)
            "HERO_VOUCHER" -> heroVoucherItem.read(inReader)
            else -> {
                // unknown hero type: skip its content
                inReader.skipValue()
                null
            }
        }

        // For an unrecognized type the result still carries the type string, with null content.
        val result = BringConnectStorefrontResponse.HeroItem(type, item)

        inReader.endObject()

        return result
    }

    class Factory : TypeAdapterFactory {
        override fun <T : Any> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            return if (BringConnectStorefrontResponse.HeroItem::class.java.isAssignableFrom(type.rawType)) {
                BringStorefrontHeroEntryTypeAdapter(
                        gson.getDelegateAdapter(this, object : TypeToken<BringConnectStorefrontResponse.HeroContent.ProductListItem>() {}),
                        gson.getDelegateAdapter(this, object : TypeToken<BringConnectStorefrontResponse.HeroContent.GenericItem>() {}),
                        gson.getDelegateAdapter(this, object : TypeToken<BringConnectStorefrontResponse.HeroContent.VoucherItem>() {})
                ) as TypeAdapter<T>
            } else {
                null
            }
        }
    }

}
