/*
 * Reads and writes a single TrackingTriggerResponse: an optional "trigger" string plus five
 * optional lists, four of nested tracking entries and one of strings. Each value is delegated to
 * its own adapter obtained from the Moshi instance. fromJson walks the object's keys, stores each
 * value in a local and clears a bit in a mask for every list key it sees. If all five list keys
 * were present, it uses the plain constructor. Otherwise a cached, reflectively found defaults
 * constructor receives the mask, so the class supplies its defaults for the absent lists. toJson
 * writes all six keys in a fixed order.
 */
package ch.evtevex.common.tracking.response

import ch.evtevex.common.tracking.response.TrackingConfigurationResponse.TrackingTriggerResponse.AppsFlyerTrackingResponse
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse.TrackingTriggerResponse.BrazeTrackingResponse
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse.TrackingTriggerResponse.ExternalTrackingResponse
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse.TrackingTriggerResponse.NativeTrackingResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TrackingConfigurationResponse_TrackingTriggerResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<TrackingConfigurationResponse.TrackingTriggerResponse>() {
    /**
     * The position of each name is the index selectName returns, so this order must match the
     * numbered branches in fromJson; "trigger" is 0 and "triggerList" is 5.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "trigger",
            "nativeTracking",
            "externalTracking",
            "appsFlyerTracking",
            "brazeTracking",
            "triggerList",
        )
    /**
     * Used for "trigger" in both directions; it reads and writes JSON null as well as strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "trigger")
    private val nullableListOfNativeTrackingResponseAdapter:
        JsonAdapter<List<NativeTrackingResponse>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                NativeTrackingResponse::class.java,
            ),
            emptySet(),
            "nativeTracking",
        )
    private val nullableListOfExternalTrackingResponseAdapter:
        JsonAdapter<List<ExternalTrackingResponse>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ExternalTrackingResponse::class.java,
            ),
            emptySet(),
            "externalTracking",
        )
    private val nullableListOfAppsFlyerTrackingResponseAdapter:
        JsonAdapter<List<AppsFlyerTrackingResponse>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                AppsFlyerTrackingResponse::class.java,
            ),
            emptySet(),
            "appsFlyerTracking",
        )
    private val nullableListOfBrazeTrackingResponseAdapter:
        JsonAdapter<List<BrazeTrackingResponse>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                BrazeTrackingResponse::class.java,
            ),
            emptySet(),
            "brazeTracking",
        )
    /**
     * triggerList holds plain strings, unlike the other four lists, which hold nested response
     * objects.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "triggerList",
        )

    /**
     * Filled on the first fromJson call that takes the defaults path; concurrent first calls may
     * each look it up, and either stored value is the same constructor.
     */
    @Volatile
    private var constructorRef:
        Constructor<TrackingConfigurationResponse.TrackingTriggerResponse>? =
        null

    override fun fromJson(
        reader: JsonReader,
    ): TrackingConfigurationResponse.TrackingTriggerResponse {
        var trigger: String? = null
        var nativeTracking: List<NativeTrackingResponse>? = null
        var externalTracking: List<ExternalTrackingResponse>? = null
        var appsFlyerTracking: List<AppsFlyerTrackingResponse>? = null
        var brazeTracking: List<BrazeTrackingResponse>? = null
        var triggerList: List<String>? = null
        // All bits start set; branch n clears bit n (1 clears 0x02 and so on up to 5, which clears
        // 0x20), and a JSON null still clears its bit, so an explicit null is passed on instead of
        // a default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed together with their values; a repeated known key
                    // overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
                // The trigger key clears no bit, so whether the plain constructor is chosen
                // depends only on the five list keys.
                0 -> trigger = nullableStringAdapter.fromJson(reader)
                1 -> {
                    nativeTracking = nullableListOfNativeTrackingResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    externalTracking = nullableListOfExternalTrackingResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    appsFlyerTracking =
                        nullableListOfAppsFlyerTrackingResponseAdapter.fromJson(
                            reader
                        )
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    brazeTracking = nullableListOfBrazeTrackingResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    triggerList = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
            }
        }
        reader.endObject()
        // A cleared bit marks a property read from JSON; missing ones fall back to the defaults constructor
        return if (mask0 == 0x0000003e.inv()) {
            // Example: if all five list keys are present, the cleared bits sum to
            // 0x02+0x04+0x08+0x10+0x20 = 0x3e, which leaves mask0 equal to the inverse of 0x3e and
            // selects this branch.
            TrackingConfigurationResponse.TrackingTriggerResponse(
                trigger = trigger,
                nativeTracking = nativeTracking,
                externalTracking = externalTracking,
                appsFlyerTracking = appsFlyerTracking,
                brazeTracking = brazeTracking,
                triggerList = triggerList,
            )
        } else {
            // Example: with "brazeTracking" absent, bit 0x10 stays set, so mask0 differs from the
            // inverse of 0x3e and this constructor lets the class default brazeTracking. The
            // parameter types list trigger, then the five lists, then the mask and the marker, in
            // the class's parameter order.
            val localConstructor:
                Constructor<TrackingConfigurationResponse.TrackingTriggerResponse> =
                this.constructorRef ?: TrackingConfigurationResponse.TrackingTriggerResponse::class.java.getDeclaredConstructor(
                    String::class.java,
                    MutableList::class.java,
                    MutableList::class.java,
                    MutableList::class.java,
                    MutableList::class.java,
                    MutableList::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also {
                    this.constructorRef = it
                }
            // Arguments follow the same order as the parameter types above; the final null fills
            // the marker parameter.
            localConstructor.newInstance(
                trigger,
                nativeTracking,
                externalTracking,
                appsFlyerTracking,
                brazeTracking,
                triggerList,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: TrackingConfigurationResponse.TrackingTriggerResponse?,
    ) {
        // A null value is rejected here; nullable output needs the nullSafe wrapper named in the
        // message.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // Every key is written, including those whose value is null; whether null keys appear in
        // the output depends on the writer's null settings.
        writer.beginObject()
        writer.name("trigger")
        nullableStringAdapter.toJson(writer, value.trigger)
        writer.name("nativeTracking")
        nullableListOfNativeTrackingResponseAdapter.toJson(
            writer,
            value.nativeTracking,
        )
        writer.name("externalTracking")
        nullableListOfExternalTrackingResponseAdapter.toJson(
            writer,
            value.externalTracking,
        )
        writer.name("appsFlyerTracking")
        nullableListOfAppsFlyerTrackingResponseAdapter.toJson(
            writer,
            value.appsFlyerTracking,
        )
        writer.name("brazeTracking")
        nullableListOfBrazeTrackingResponseAdapter.toJson(
            writer,
            value.brazeTracking,
        )
        writer.name("triggerList")
        nullableListOfStringAdapter.toJson(writer, value.triggerList)
        writer.endObject()
    }

    /**
     * 75 is the StringBuilder's initial capacity and equals the length of the full text built
     * below.
     */
    override fun toString(): String = buildString(75) {
        append("GeneratedJsonAdapter(")
        append("TrackingConfigurationResponse.TrackingTriggerResponse")
        append(')')
    }
}
