/*
 * Converts BringSectionLeadsResponse to and from JSON with Moshi. fromJson matches keys against a
 * fixed option list, hands each value to a list or tracking sub-adapter taken from the Moshi
 * instance, and records which keys were seen in a bit mask. When both keys appear it calls the
 * primary constructor; otherwise it passes the mask to the Kotlin defaults constructor, which is
 * found by reflection once and then cached. toJson always writes both keys through the same
 * sub-adapters.
 */
package ch.evtevex.bring.ad.sectionlead.rest

import ch.evtevex.common.tracking.response.TrackingConfigurationResponse

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class BringSectionLeadsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<BringSectionLeadsResponse>() {
    /**
     * selectName returns 0 for sectionLeads, 1 for tracking and -1 for any other key.
     */
    val options: JsonReader.Options = JsonReader.Options.of("sectionLeads", "tracking")

    val listOfSectionLeadAdapter: JsonAdapter<List<BringSectionLeadsResponse.SectionLead>> = moshi.adapter(Types.newParameterizedType(List::class.java, BringSectionLeadsResponse.SectionLead::class.java), emptySet(), "sectionLeads")

    val nullableTrackingConfigurationResponseAdapter: JsonAdapter<TrackingConfigurationResponse?> = moshi.adapter(TrackingConfigurationResponse::class.java, emptySet(), "tracking")

    /**
     * Holds the cached defaults constructor, so reflection runs only for the first object that
     * lacks a key.
     */
    @Volatile
    var constructorRef: Constructor<BringSectionLeadsResponse>? = null
    override fun fromJson(reader: JsonReader): BringSectionLeadsResponse {
        var sectionLeads: List<BringSectionLeadsResponse.SectionLead>? = null
        var tracking: TrackingConfigurationResponse? = null
        // All bits start set; bit 0 is cleared when sectionLeads is read and bit 1 when tracking
        // is read, so any bit still set marks a parameter that takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for sectionLeads throws instead of falling back to the
                    // empty default.
                    sectionLeads = listOfSectionLeadAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sectionLeads", "sectionLeads", reader)
                    mask0 = mask0 and 0x01.inv()
                }
                1 -> {
                    tracking = nullableTrackingConfigurationResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0x02.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both bits cleared gives -4. With only sectionLeads present, mask0 is -2, so the
        // reflective path defaults tracking to null.
        return if (mask0 == (0x01.inv() and 0x02.inv())) {
            // All parameters with defaults are set, invoke the constructor directly
            BringSectionLeadsResponse(
              sectionLeads = sectionLeads!!,
              tracking = tracking
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("RemoveExplicitTypeArguments")
            val localConstructor: Constructor<BringSectionLeadsResponse> = this.constructorRef ?:
                BringSectionLeadsResponse::class.java.getDeclaredConstructor(List::class.java,
                    TrackingConfigurationResponse::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
              sectionLeads,
              tracking,
              mask0,
              /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: BringSectionLeadsResponse?) {
        // A null value throws rather than being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("sectionLeads")
        listOfSectionLeadAdapter.toJson(writer, value_.sectionLeads)
        writer.name("tracking")
        nullableTrackingConfigurationResponseAdapter.toJson(writer, value_.tracking)
        writer.endObject()
    }

    /**
     * 47 is the exact length of GeneratedJsonAdapter(BringSectionLeadsResponse).
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("BringSectionLeadsResponse")
        append(')')
    }
}
