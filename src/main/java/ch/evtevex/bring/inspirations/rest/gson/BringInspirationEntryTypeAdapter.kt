/*
 * Deserializes one inspiration stream entry by reading its "type" field first and then passing the
 * next value to a delegate adapter chosen by that type. BaseTypeAdapterFactory builds this adapter
 * from three delegates taken from the same Gson instance. RECIPE and TEMPLATE content share the
 * template delegate, and POST uses the post delegate. Any other type is read by the generic
 * delegate and mapped to UNKNOWN.
 */
package ch.evtevex.bring.inspirations.rest.gson

import ch.evtevex.bring.inspirations.rest.retrofit.response.BringInspirationStreamResponse.InspirationStreamEntryResponse
import ch.evtevex.bring.inspirations.rest.retrofit.response.InspirationContentType.POST
import ch.evtevex.bring.inspirations.rest.retrofit.response.InspirationContentType.RECIPE
import ch.evtevex.bring.inspirations.rest.retrofit.response.InspirationContentType.TEMPLATE
import ch.evtevex.bring.inspirations.rest.retrofit.response.InspirationContentType.UNKNOWN
import ch.evtevex.bring.inspirations.rest.retrofit.response.InspirationStreamContentResponse
import ch.evtevex.bring.inspirations.rest.retrofit.response.InspirationStreamContentResponse.InspirationStreamPostResponse
import ch.evtevex.bring.inspirations.rest.retrofit.response.InspirationStreamContentResponse.InspirationStreamTemplateResponse
import ch.evtevex.bring.inspirations.rest.retrofit.response.InspirationStreamContentResponse.InspirationStreamUnknownResponse

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class BringInspirationEntryTypeAdapter constructor(
		private val adapter1: TypeAdapter<InspirationStreamContentResponse.InspirationStreamTemplateResponse>,
		private val adapter2: TypeAdapter<InspirationStreamContentResponse.InspirationStreamPostResponse>,
		private val adapter3: TypeAdapter<Any>
) :
		TypeAdapter<InspirationStreamEntryResponse>() {
	override fun write(outWriter: JsonWriter, value: InspirationStreamEntryResponse?) {
		TODO("not implemented")
	}

	@Suppress("IMPLICIT_CAST_TO_ANY")
	override fun read(inReader: JsonReader): InspirationStreamEntryResponse? {
		// A JSON null yields a null entry, but the token must still be consumed so the reader
		// moves past it.
		if (inReader.peek() == JsonToken.NULL) {
			inReader.nextNull()
			return null
		}
		inReader.beginObject()
		val fieldName = inReader.nextName()
		// The type must be the object's first field, because content can't be decoded before its
		// type is known. For {"id":1,"type":"POST"} the whole object is skipped and null is
		// returned.
		if (fieldName != "type") {
			inReader.skipValue()
			while (inReader.hasNext()) {
				inReader.nextName()
				inReader.skipValue()
			}
			inReader.endObject()
			return null
		}
		val type = inReader.nextString()
		// The second field's name is read but not checked, and its value is taken as the content.
		inReader.nextName()
		val entry: InspirationStreamEntryResponse = when (type) {
			RECIPE.name ->
				InspirationStreamEntryResponse(RECIPE, adapter1.read(inReader))
			TEMPLATE.name ->
				InspirationStreamEntryResponse(TEMPLATE, adapter1.read(inReader))
			POST.name ->
				InspirationStreamEntryResponse(POST, adapter2.read(inReader))
			else -> {
				// The generic adapter reads an unknown type's content as plain maps and lists, so it
				// is only consumed here.
				adapter3.read(inReader)
				InspirationStreamEntryResponse(UNKNOWN, InspirationStreamUnknownResponse)
			}
		}
		// Only the type and content fields are consumed, so the object is expected to end right
		// after the content value.
		inReader.endObject()
		return entry
	}

	class BaseTypeAdapterFactory : TypeAdapterFactory {
		override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
			// Matches the entry class and its subclasses. Returning null for any other type lets
			// Gson try its other factories.
			return if (InspirationStreamEntryResponse::class.java.isAssignableFrom(type.rawType)) {
				// Gson's getDelegateAdapter skips this factory, so each delegate comes from a
				// factory other than this one.
				@Suppress("UNCHECKED_CAST")
				BringInspirationEntryTypeAdapter(
						gson.getDelegateAdapter(
								this,
								object :
										TypeToken<InspirationStreamTemplateResponse>() {}) as TypeAdapter<InspirationStreamTemplateResponse>,
						gson.getDelegateAdapter(
								this,
								object : TypeToken<InspirationStreamPostResponse>() {}) as TypeAdapter<InspirationStreamPostResponse>,
						gson.getDelegateAdapter(
								this,
								object : TypeToken<Any>() {}) as TypeAdapter<Any>) as TypeAdapter<T>
			} else null
		}
	}
}
