/*
 * Converts a RecommendedSection to and from JSON with Moshi. id is the only required property:
 * fromJson fails if id is missing or null, while the other five keys are left null when absent.
 * toJson writes all six keys in options order, writing null properties as JSON null.
 */
package ch.evtevex.bring.ad.promotedsections.rest.retrofit.response

import ch.evtevex.bring.ad.promotedsections.rest.retrofit.response.BringPromotedSectionsResponse.RecommendedSection
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class BringPromotedSectionsResponse_RecommendedSectionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RecommendedSection>() {
    /**
     * selectName returns indices in the order of these names, and the when branches in fromJson
     * rely on that order.
     */
    private val options = JsonReader.Options.of(
      "id",
      "activeFrom",
      "activeTo",
      "name",
      "attribution",
      "itemIds",
    )

    /**
     * This is the non-nullable delegate for id; fromJson treats a null result from it as an error.
     */
    private val stringAdapter = moshi.adapter<String>(
      String::class.java,
      emptySet(),
      "id",
    )

    /**
     * Shared by activeFrom, activeTo, name and attribution; the "activeFrom" name only labels it.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(
      String::class.java,
      emptySet(),
      "activeFrom",
    )

    private val nullableListOfStringAdapter = moshi.adapter<List<String>?>(
      Types.newParameterizedType(
        List::class.java,
        String::class.java,
      ),
      emptySet(),
      "itemIds",
    )

    override fun fromJson(reader: JsonReader): RecommendedSection {
        reader.beginObject()
        var id: String? = null
        var activeFrom: String? = null
        var activeTo: String? = null
        var name: String? = null
        var attribution: String? = null
        var itemIds: List<String>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit "id": null fails here, at the point where it is read. A missing
                    // id fails only after the whole object has been read.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                      "id",
                      "id",
                      reader,
                    )
                }

                1 -> activeFrom = nullableStringAdapter.fromJson(reader)
                2 -> activeTo = nullableStringAdapter.fromJson(reader)
                3 -> name = nullableStringAdapter.fromJson(reader)
                4 -> attribution = nullableStringAdapter.fromJson(reader)
                5 -> itemIds = nullableListOfStringAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key is skipped together with its value, including any nested
                    // structure.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // With no "id" key in the input, missingProperty raises the error after endObject, so the
        // reader is already past the object. An empty object {} ends up here.
        return RecommendedSection(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          activeFrom = activeFrom,
          activeTo = activeTo,
          name = name,
          attribution = attribution,
          itemIds = itemIds,
        )
    }

    override fun toJson(writer: JsonWriter, value: RecommendedSection?) {
        // A null value is rejected here; wrapping the adapter with nullSafe() writes JSON null
        // instead.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("id")
        // The non-null delegate is used because id is non-null in the model.
        stringAdapter.toJson(writer, value.id)

        writer.name("activeFrom")
        nullableStringAdapter.toJson(writer, value.activeFrom)

        writer.name("activeTo")
        nullableStringAdapter.toJson(writer, value.activeTo)

        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)

        writer.name("attribution")
        nullableStringAdapter.toJson(writer, value.attribution)

        writer.name("itemIds")
        nullableListOfStringAdapter.toJson(writer, value.itemIds)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BringPromotedSectionsResponse.RecommendedSection)"
}
