/*
 * Turns a JSON object laid out as a "type" field followed by one content field into a
 * BringConnectActivatorResponse, and writes nothing when serializing. The nested Factory answers
 * Gson for any type assignable to BringConnectActivatorResponse. It builds the adapter with Gson's
 * delegate adapter for voucher promo content, so that content is parsed by the next adapter in
 * line rather than by this factory.
 */
package ch.evtevex.bring.connect.rest.gson

import ch.evtevex.bring.connect.rest.retrofit.response.ActivatorContentResponse
import ch.evtevex.bring.connect.rest.retrofit.response.BringConnectActivatorResponse

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class BringConnectActivatorResponseTypeAdapter(private val userListAdapter: TypeAdapter<ActivatorContentResponse.VoucherPromoContentResponse>) : TypeAdapter<BringConnectActivatorResponse>() {


    override fun write(outWriter: JsonWriter, value: BringConnectActivatorResponse?) {
        // ignored
    }

    override fun read(inReader: JsonReader): BringConnectActivatorResponse? {
        if (inReader.peek() === JsonToken.NULL) {
            inReader.nextNull()
            return null
        }

        inReader.beginObject()

        // Key order matters: for {"content":{},"type":"VOUCHER_PROMO"} the first key is not
        // "type", so all fields are skipped and null is returned.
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

        // The second key's name is read but not checked, and the object must end after this value
        // because endObject expects the closing brace next.
        inReader.nextName()

        val item: ActivatorContentResponse? = when (type) {
            "VOUCHER_PROMO" -> userListAdapter.read(inReader)
            else -> {
                // unknown content type: skip its content
                inReader.skipValue()
                null
            }
        }


        inReader.endObject()

        return BringConnectActivatorResponse(type, item)
    }

    class Factory : TypeAdapterFactory {
        override fun <T : Any> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
            return if (BringConnectActivatorResponse::class.java.isAssignableFrom(type.rawType)) {
                BringConnectActivatorResponseTypeAdapter(
                        gson.getDelegateAdapter(this, object : TypeToken<ActivatorContentResponse.VoucherPromoContentResponse>() {})
                ) as TypeAdapter<T>
            } else {
                null
            }
        }
    }

}
