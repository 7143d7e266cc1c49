/*
 * Converts between JSON objects and BrochureResponse values for Moshi, covering the brochure's
 * identifiers, titles, validity strings, nested company, store, source, industry and tracking
 * objects, its page list and a list of capability strings. All child adapters are fetched once in
 * the constructor and reused by both directions. On read no key is required: absent keys stay null
 * and unknown keys are dropped. On write all fourteen keys are emitted in the same order as
 * options, so reading and then writing a document reorders its keys to that sequence and discards
 * unknown ones.
 */
package ch.evtevex.common.offers.rest.retrofit.response

import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class BrochureResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BrochureResponse>() {
  /**
   * These fourteen names map to indices 0–13 in the branches of fromJson. Adding or moving one
   * requires moving its branch with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "brn", "source", "title",
      "activeFrom", "activeTo", "company", "store", "pages", "totalPages", "providerId", "industry",
      "tracking", "capabilities")

  /**
   * Although this adapter is requested under the name id, it is shared by six keys: id, brn,
   * title, activeFrom, activeTo and providerId, in both reading and writing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "id")

  private val nullableSourceResponseAdapter: JsonAdapter<SourceResponse?> =
      moshi.adapter<SourceResponse?>(SourceResponse::class.java, emptySet(), "source")

  private val nullableCompanyResponseAdapter: JsonAdapter<CompanyResponse?> =
      moshi.adapter<CompanyResponse?>(CompanyResponse::class.java, emptySet(), "company")

  private val nullableStoreResponseAdapter: JsonAdapter<StoreResponse?> =
      moshi.adapter<StoreResponse?>(StoreResponse::class.java, emptySet(), "store")

  /**
   * Each page element is decoded by the adapter Moshi resolves for BrochurePageResponse, so a page
   * with unknown or missing keys follows that adapter's rules, not this one's.
   */
  private val nullableListOfBrochurePageResponseAdapter: JsonAdapter<List<BrochurePageResponse>?> =
      moshi.adapter<List<BrochurePageResponse>?>(Types.newParameterizedType(List::class.java,
      BrochurePageResponse::class.java), emptySet(), "pages")

  /**
   * This asks for the boxed Integer so that a JSON null or an absent totalPages can remain null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "totalPages")

  private val nullableIndustryResponseAdapter: JsonAdapter<IndustryResponse?> =
      moshi.adapter<IndustryResponse?>(IndustryResponse::class.java, emptySet(), "industry")

  private val nullableTrackingConfigurationResponseAdapter:
      JsonAdapter<TrackingConfigurationResponse?> =
      moshi.adapter<TrackingConfigurationResponse?>(TrackingConfigurationResponse::class.java,
      emptySet(), "tracking")

  /**
   * The Kotlin type allows null elements, while the runtime type given to Moshi is only List of
   * String, because nullability is not part of Java's reflection types.
   */
  private val nullableListOfNullableStringAdapter: JsonAdapter<List<String?>?> =
      moshi.adapter<List<String?>?>(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "capabilities")

  public override fun fromJson(reader: JsonReader): BrochureResponse {
    // Every field starts null and stays null if its key is absent. An empty object yields a
    // response with all fourteen fields null.
    var id: String? = null
    var brn: String? = null
    var source: SourceResponse? = null
    var title: String? = null
    var activeFrom: String? = null
    var activeTo: String? = null
    var company: CompanyResponse? = null
    var store: StoreResponse? = null
    var pages: List<BrochurePageResponse>? = null
    var totalPages: Int? = null
    var providerId: String? = null
    var industry: IndustryResponse? = null
    var tracking: TrackingConfigurationResponse? = null
    var capabilities: List<String?>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> brn = nullableStringAdapter.fromJson(reader)
        2 -> source = nullableSourceResponseAdapter.fromJson(reader)
        3 -> title = nullableStringAdapter.fromJson(reader)
        4 -> activeFrom = nullableStringAdapter.fromJson(reader)
        5 -> activeTo = nullableStringAdapter.fromJson(reader)
        6 -> company = nullableCompanyResponseAdapter.fromJson(reader)
        7 -> store = nullableStoreResponseAdapter.fromJson(reader)
        // Nothing here relates totalPages to the size of pages; both are kept exactly as received.
        8 -> pages = nullableListOfBrochurePageResponseAdapter.fromJson(reader)
        9 -> totalPages = nullableIntAdapter.fromJson(reader)
        10 -> providerId = nullableStringAdapter.fromJson(reader)
        11 -> industry = nullableIndustryResponseAdapter.fromJson(reader)
        12 -> tracking = nullableTrackingConfigurationResponseAdapter.fromJson(reader)
        13 -> capabilities = nullableListOfNullableStringAdapter.fromJson(reader)
        -1 -> {
          // An unmatched key is discarded together with its whole value, so new server fields do
          // not break parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // When a key appears twice, the later value replaces the earlier one, because each branch
    // simply reassigns its local.
    reader.endObject()
    // Named arguments tie each local to its constructor parameter, so the order of the parameters
    // in BrochureResponse does not matter here.
    return BrochureResponse(
        id = id,
        brn = brn,
        source = source,
        title = title,
        activeFrom = activeFrom,
        activeTo = activeTo,
        company = company,
        store = store,
        pages = pages,
        totalPages = totalPages,
        providerId = providerId,
        industry = industry,
        tracking = tracking,
        capabilities = capabilities
    )
  }

  public override fun toJson(writer: JsonWriter, value: BrochureResponse?): Unit {
    // A null top-level value is rejected; wrapping this adapter with nullSafe() is required to
    // write it as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("brn")
    nullableStringAdapter.toJson(writer, value.brn)
    writer.name("source")
    nullableSourceResponseAdapter.toJson(writer, value.source)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("activeFrom")
    nullableStringAdapter.toJson(writer, value.activeFrom)
    writer.name("activeTo")
    nullableStringAdapter.toJson(writer, value.activeTo)
    writer.name("company")
    nullableCompanyResponseAdapter.toJson(writer, value.company)
    writer.name("store")
    nullableStoreResponseAdapter.toJson(writer, value.store)
    writer.name("pages")
    nullableListOfBrochurePageResponseAdapter.toJson(writer, value.pages)
    writer.name("totalPages")
    nullableIntAdapter.toJson(writer, value.totalPages)
    writer.name("providerId")
    nullableStringAdapter.toJson(writer, value.providerId)
    writer.name("industry")
    nullableIndustryResponseAdapter.toJson(writer, value.industry)
    writer.name("tracking")
    nullableTrackingConfigurationResponseAdapter.toJson(writer, value.tracking)
    writer.name("capabilities")
    nullableListOfNullableStringAdapter.toJson(writer, value.capabilities)
    writer.endObject()
  }

  /**
   * The capacity 38 equals the label length, 21 + 16 + 1.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("BrochureResponse").append(')') }
}
