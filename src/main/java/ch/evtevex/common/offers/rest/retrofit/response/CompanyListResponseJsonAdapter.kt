/*
 * Converts between JSON and CompanyListResponse for Moshi, whose only key, companies, must be
 * present and non-null. An explicit null throws while that key is being read, and an absent key
 * throws after the object has been closed. Any other keys are skipped.
 */
package ch.evtevex.common.offers.rest.retrofit.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class CompanyListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CompanyListResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("companies")

  private val listOfCompanyResponseAdapter: JsonAdapter<List<CompanyResponse>> =
      moshi.adapter<List<CompanyResponse>>(Types.newParameterizedType(List::class.java,
      CompanyResponse::class.java), emptySet(), "companies")

  public override fun fromJson(reader: JsonReader): CompanyListResponse {
    var companies: List<CompanyResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For example, {"companies": null} fails here, while {"companies": []} yields an empty
        // list.
        0 -> companies = listOfCompanyResponseAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("companies", "companies", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An input of {} reaches this point with companies still null and throws from missingProperty.
    return CompanyListResponse(
        companies = companies ?: throw Util.missingProperty("companies", "companies", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: CompanyListResponse?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("companies")
    listOfCompanyResponseAdapter.toJson(writer, value.companies)
    writer.endObject()
  }

  /**
   * The capacity 41 equals the label length, 21 + 19 + 1.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("CompanyListResponse").append(')') }
}
