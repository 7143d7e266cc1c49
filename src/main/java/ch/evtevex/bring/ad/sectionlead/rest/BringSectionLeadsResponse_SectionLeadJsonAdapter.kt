/*
 * Reads and writes a single section lead as JSON, producing a SectionLead with a required id and
 * optional text, flag, trackers and tracking values. fromJson loops over the keys and fills local
 * variables through per-type adapters. It also records in a bit mask which of five fields with
 * default values appeared. After the loop it either calls the constructor directly or, if any of
 * those five were absent, calls a reflective constructor that takes the mask and supplies the
 * defaults. The nested trackers and tracking objects are handed to the adapters that Moshi
 * provides for their types.
 */
package ch.evtevex.bring.ad.sectionlead.rest

import ch.evtevex.common.tracking.response.TrackingConfigurationResponse

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class BringSectionLeadsResponse_SectionLeadJsonAdapter(moshi: Moshi) : JsonAdapter<BringSectionLeadsResponse.SectionLead>() {

    @Volatile
    private var constructorRef: Constructor<BringSectionLeadsResponse.SectionLead>? = null

    /**
     * Positions in this list are the selectName results the when branches rely on, and they also
     * number the mask bits, so reordering a name means changing both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "campaign", "sectionId", "activeFrom", "activeTo", "isInsideSection", "leadText", "imageUrl", "linkoutUrl", "trackers", "tracking")

    /**
     * This is a non-null String adapter for id; a JSON null under id is rejected in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "campaign")

    /**
     * Passing the boxed Boolean class lets a JSON null come back as null instead of failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isInsideSection")

    private val nullableExternalTrackersResponseAdapter: JsonAdapter<BringSectionLeadsResponse.ExternalTrackersResponse?> = moshi.adapter(BringSectionLeadsResponse.ExternalTrackersResponse::class.java, emptySet(), "trackers")

    private val nullableTrackingConfigurationResponseAdapter: JsonAdapter<TrackingConfigurationResponse?> = moshi.adapter(TrackingConfigurationResponse::class.java, emptySet(), "tracking")

    override fun toString(): String = "GeneratedJsonAdapter(BringSectionLeadsResponse.SectionLead)"

    override fun fromJson(reader: JsonReader): BringSectionLeadsResponse.SectionLead {
        var convertedClass: BringSectionLeadsResponse.SectionLead? = null
        var id: String? = null
        var campaign: String? = null
        var sectionId: String? = null
        var activeFrom: String? = null
        var activeTo: String? = null
        var isInsideSection: Boolean? = null
        var leadText: String? = null
        var imageUrl: String? = null
        var linkoutUrl: String? = null
        var trackers: BringSectionLeadsResponse.ExternalTrackersResponse? = null
        var tracking: TrackingConfigurationResponse? = null
        // The mask starts with all 32 bits set, and each defaulted field that is read clears the
        // bit at its options index.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // An id that is present but null fails here with unexpectedNull, while an id
                    // that is missing is reported after the loop with missingProperty.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    campaign = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    sectionId = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    activeFrom = nullableStringAdapter.fromJson(reader)
                    // This clears bit 3, since activeFrom is index 3. An explicit JSON null still
                    // clears the bit, so null is passed instead of the default.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    activeTo = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    isInsideSection = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    leadText = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    linkoutUrl = nullableStringAdapter.fromJson(reader)
                }
                9 -> {
                    trackers = nullableExternalTrackersResponseAdapter.fromJson(reader)
                    // Bits 9 and 10 belong to trackers and tracking; campaign, sectionId,
                    // leadText, imageUrl and linkoutUrl clear no bit.
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    tracking = nullableTrackingConfigurationResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
            }
        }
        reader.endObject()
        // All defaulted properties were present, so the primary constructor can be used directly
        if (mask0 == 0xfffff9c7.toInt()) {
            convertedClass = BringSectionLeadsResponse.SectionLead(
                    id = id ?: throw Util.missingProperty("id", "id", reader),
                    campaign = campaign,
                    sectionId = sectionId,
                    activeFrom = activeFrom,
                    activeTo = activeTo,
                    isInsideSection = isInsideSection,
                    leadText = leadText,
                    imageUrl = imageUrl,
                    linkoutUrl = linkoutUrl,
                    trackers = trackers,
                    tracking = tracking
            )
        } else {
            // Example: a lead with only id and activeFrom leaves mask0 at 0xfffffff7. That differs
            // from 0xfffff9c7, whose clear bits are exactly 3, 4, 5, 9 and 10, so this branch
            // runs, and the still-set bits 4, 5, 9 and 10 make the constructor use defaults for
            // activeTo, isInsideSection, trackers and tracking.
            if (constructorRef == null) {
                // The parameter types must match the SectionLead properties in order, followed by
                // the Int mask and the marker class, or getDeclaredConstructor throws
                // NoSuchMethodException.
                constructorRef = BringSectionLeadsResponse.SectionLead::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType, String::class.java, String::class.java, String::class.java, BringSectionLeadsResponse.ExternalTrackersResponse::class.java, TrackingConfigurationResponse::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            }
            // The final null fills the marker parameter. The id check runs before newInstance, so
            // a missing id fails before reflection is used.
            convertedClass = constructorRef!!.newInstance(id ?: throw Util.missingProperty("id", "id", reader), campaign, sectionId, activeFrom, activeTo, isInsideSection, leadText, imageUrl, linkoutUrl, trackers, tracking, mask0, null)
        }
        // Both branches assign convertedClass, so the !! here only unwraps a value already set.
        return convertedClass!!
    }

    /**
     * Each property is written under its key in options order, and the nested objects go through
     * their own adapters.
     */
    override fun toJson(writer: JsonWriter, value: BringSectionLeadsResponse.SectionLead?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("campaign")
        nullableStringAdapter.toJson(writer, value.campaign)
        writer.name("sectionId")
        nullableStringAdapter.toJson(writer, value.sectionId)
        writer.name("activeFrom")
        nullableStringAdapter.toJson(writer, value.activeFrom)
        writer.name("activeTo")
        nullableStringAdapter.toJson(writer, value.activeTo)
        writer.name("isInsideSection")
        nullableBooleanAdapter.toJson(writer, value.isInsideSection)
        writer.name("leadText")
        nullableStringAdapter.toJson(writer, value.leadText)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("linkoutUrl")
        nullableStringAdapter.toJson(writer, value.linkoutUrl)
        writer.name("trackers")
        nullableExternalTrackersResponseAdapter.toJson(writer, value.trackers)
        writer.name("tracking")
        nullableTrackingConfigurationResponseAdapter.toJson(writer, value.tracking)
        writer.endObject()
    }
}
