/*
 * Reads and writes the result object of the companies response, whose one key companies holds a
 * JSON array. The list adapter comes from Moshi for List<BringOfferistaCompany>, so each array
 * element is parsed by whatever adapter Moshi resolves for BringOfferistaCompany. This class
 * itself only matches the key, rejects a null and requires its presence.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.offerista

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BringOfferistaCompaniesResponse_ResultJsonAdapter(moshi: Moshi) :
    JsonAdapter<BringOfferistaCompaniesResponse.Result>() {
  private val options: JsonReader.Options = JsonReader.Options.of("companies")

  /**
   * Built from a parameterized type so Moshi knows the element class of the list.
   */
  private val listOfBringOfferistaCompanyAdapter: JsonAdapter<List<BringOfferistaCompany>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      BringOfferistaCompany::class.java), emptySet(), "companies")

  override fun toString(): String = buildString(66) {
      append("GeneratedJsonAdapter(").append("BringOfferistaCompaniesResponse.Result").append(')') }

  override fun fromJson(reader: JsonReader): BringOfferistaCompaniesResponse.Result {
    var companies: List<BringOfferistaCompany>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array is accepted and yields an empty list; only a JSON null for companies is
        // rejected here.
        0 -> companies = listOfBringOfferistaCompanyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("companies", "companies", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing companies key raises missingProperty instead of falling back to an empty list.
    return BringOfferistaCompaniesResponse.Result(
        companies = companies ?: throw Util.missingProperty("companies", "companies", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: BringOfferistaCompaniesResponse.Result?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("companies")
    listOfBringOfferistaCompanyAdapter.toJson(writer, value.companies)
    writer.endObject()
  }
}
