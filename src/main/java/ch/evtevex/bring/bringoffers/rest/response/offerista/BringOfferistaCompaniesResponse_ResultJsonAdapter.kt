/*
 * Moshi adapter for BringOfferistaCompaniesResponse.Result, which holds one required "companies"
 * array. Reading walks the object's keys, hands the array to a list adapter obtained from Moshi
 * and skips any other key; writing emits the same single field.
 */
package ch.evtevex.bring.bringoffers.rest.response.offerista

import ch.evtevex.bring.bringoffers.rest.response.offerista.BringOfferistaCompaniesResponse.Result

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "unused")
class BringOfferistaCompaniesResponse_ResultJsonAdapter(moshi: Moshi) :
    JsonAdapter<Result>() {
  val options: JsonReader.Options = JsonReader.Options.of("companies")

  /**
   * The parameterized List<BringOfferistaCompany> type lets Moshi build a list adapter whose
   * elements are parsed by whatever adapter Moshi has for BringOfferistaCompany.
   */
  val listOfBringOfferistaCompanyAdapter: JsonAdapter<List<BringOfferistaCompany>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
          BringOfferistaCompany::class.java), emptySet(), "companies")

  override fun fromJson(reader: JsonReader): Result {
    var companies: List<BringOfferistaCompany>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for companies fails immediately; an empty array is accepted and yields an
        // empty list.
        0 -> companies = listOfBringOfferistaCompanyAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("companies", "companies", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A payload with no companies key leaves the variable null, so a missing-property error is
    // thrown here.
    return Result(
        companies = companies ?: throw Util.missingProperty("companies", "companies", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Result?) {
    // This adapter never writes null itself; nullable use needs the nullSafe() wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("companies")
    listOfBringOfferistaCompanyAdapter.toJson(writer, value_.companies)
    writer.endObject()
  }

  override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("BringOfferistaCompaniesResponse.Result").append(')')
    }
}
