/*
 * Decodes one storefront module object, written as a "type" field and then one content field, into
 * a ModulesItem. The ModulesItem holds that type string and content parsed by the adapter the type
 * selects, and serialization writes nothing. The nested Factory serves every type assignable to
 * ModulesItem and passes in four content adapters obtained through getDelegateAdapter, which skips
 * this factory when looking them up. The reader's position drives everything: read consumes the
 * opening brace, the type, the content and the closing brace in exactly that order.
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

class BringStorefrontEntryTypeAdapter(
        private val userListAdapter: TypeAdapter<BringConnectStorefrontResponse.Content.UserList>,
        private val categoryAdapter: TypeAdapter<BringConnectStorefrontResponse.Content.Category>,
        private val heroAdapter: TypeAdapter<BringConnectStorefrontResponse.Content.Hero>,
        private val productList: TypeAdapter<BringConnectStorefrontResponse.Content.ProductList>) : TypeAdapter<BringConnectStorefrontResponse.ModulesItem>() {


    override fun write(outWriter: JsonWriter, value: BringConnectStorefrontResponse.ModulesItem?) {
        // ignored
    }

    override fun read(inReader: JsonReader): BringConnectStorefrontResponse.ModulesItem? {
        if (inReader.peek() === JsonToken.NULL) {
            inReader.nextNull()
            return null
        }

        inReader.beginObject()

        // Whenever "type" is not the first key, the remaining fields are drained so the reader
        // ends past this object, and null is returned.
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

        inReader.nextName()

        // Content is decoded by the adapter for its type, e.g. "PRODUCT_LIST" goes to productList.
        // An unrecognized type such as "BANNER" keeps its string with null content, and its value
        // is skipped so endObject still lines up.
        val item: BringConnectStorefrontResponse.Content? = when (type) {
            "SHOP_USER_LISTS" -> userListAdapter.read(inReader)
            "PRODUCT_LIST" -> productList.read(inReader)
            "HERO_CONTENT" -> heroAdapter.read(inReader)
            "CATEGORIES" -> categoryAdapter.read(inReader)
            else -> {
                // unknown module type: skip its content
                inReader.skipValue()
                null
            }
        }

        val result = BringConnectStorefrontResponse.ModulesItem(type, item)

        // This step is only passed if the object ends after the content field, since endObject
        // expects the closing brace here.
        inReader.endObject()

        return result
    }

    class Factory : TypeAdapterFactory {
        override fun <T : Any> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            return if (BringConnectStorefrontResponse.ModulesItem::class.java.isAssignableFrom(type.rawType)) {
                BringStorefrontEntryTypeAdapter(
                        gson.getDelegateAdapter(this, object : TypeToken<BringConnectStorefrontResponse.Content.UserList>() {}),
                        gson.getDelegateAdapter(this, object : TypeToken<BringConnectStorefrontResponse.Content.Category>() {}),
                        gson.getDelegateAdapter(this, object : TypeToken<BringConnectStorefrontResponse.Content.Hero>() {}),
                        gson.getDelegateAdapter(this, object : TypeToken<BringConnectStorefrontResponse.Content.ProductList>() {})
                ) as TypeAdapter<T>
            } else {
                null
            }
        }
    }

}
