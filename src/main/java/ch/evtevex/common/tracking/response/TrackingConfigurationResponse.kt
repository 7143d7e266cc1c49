/*
 * Holds a tracking configuration parsed from JSON by Moshi: a flat list of triggers plus named
 * groups of triggers, each trigger carrying per-channel tracking lists and extra names in
 * triggerList. Every type implements Parcelable by hand, and each CREATOR must read fields in
 * exactly the order the matching writeToParcel wrote them. Nullable lists are written as a 0/1
 * presence flag, then a size, then each element. toTrackingConfigurationsMap flattens the response
 * into a lookup keyed by trigger name and by every triggerList entry. getTrigger looks up a
 * trigger by name, and merge concatenates two responses.
 */
package ch.evtevex.common.tracking.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import ch.evtevex.bring.utils.extensions.isNotNullOrEmpty
import ch.evtevex.common.tracking.model.TrackingConfiguration
import ch.evtevex.common.tracking.parceler.ToAnyMapParceler
import com.squareup.moshi.JsonClass

/**
 * Both lists default to empty when the key is absent from the JSON, but an explicit JSON null
 * stays null, so every reader below handles null as well as empty.
 */
@JsonClass(generateAdapter = true)
@Keep
data class TrackingConfigurationResponse(val triggers: List<TrackingTriggerResponse>? = emptyList(), val triggerGroups: List<TrackingTriggerGroupResponse>? = emptyList()) : Parcelable {
    /**
     * Both properties are non-null with no default, so Moshi's generated adapter rejects JSON that
     * lacks either one.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class TrackingTriggerGroupResponse(
            val groupName: String,
            val triggers: List<TrackingTriggerResponse>
    ) : Parcelable {
        override fun describeContents() = 0
        /**
         * Layout is the name, then the trigger count, then each trigger inline; there is no
         * presence flag because triggers can never be null here.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                writeString(groupName)
                writeInt(triggers.size)
                triggers.forEach { it.writeToParcel(this, flags) }
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<TrackingTriggerGroupResponse> {
                override fun createFromParcel(source: Parcel): TrackingTriggerGroupResponse {
                    // The non-null assertion holds for parcels written by writeToParcel above,
                    // because groupName is never null.
                    val groupName = source.readString()!!
                    val triggerSize = source.readInt()
                    // The list is presized from the count just read, and exactly that many
                    // triggers are consumed, so the parcel position ends right after this group.
                    val triggers = ArrayList<TrackingTriggerResponse>(triggerSize).apply {
                        repeat(triggerSize) {
                            add(TrackingTriggerResponse.CREATOR.createFromParcel(source))
                        }
                    }
                    return TrackingTriggerGroupResponse(groupName, triggers)
                }

                override fun newArray(size: Int): Array<out TrackingTriggerGroupResponse?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * trigger is the primary name. The four tracking lists are independent channels that may each
     * be null. triggerList holds additional names under which the same tracking is registered by
     * toTrackingConfigurationsMap.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class TrackingTriggerResponse(
            val trigger: String?, val nativeTracking: List<NativeTrackingResponse>? = null,
            val externalTracking: List<ExternalTrackingResponse>? = null,
            val appsFlyerTracking: List<AppsFlyerTrackingResponse>? = null,
            val brazeTracking: List<BrazeTrackingResponse>? = null,
            val triggerList: List<String>? = null,
    ) : Parcelable {
        @JsonClass(generateAdapter = true)
        @Keep
        data class NativeTrackingResponse(
                val category: String?, val action: String?, val label: String?, val value: String?
        ) : Parcelable {
            override fun describeContents() = 0
            /**
             * All four strings may be null; Parcel.writeString records null, and readString
             * returns it, so nulls survive the round trip.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.apply {
                    writeString(category)
                    writeString(action)
                    writeString(label)
                    writeString(value)
                }
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<NativeTrackingResponse> {
                    // The arguments are evaluated left to right, so the reads match the write
                    // order category, action, label, value.
                    override fun createFromParcel(source: Parcel): NativeTrackingResponse = NativeTrackingResponse(source.readString(), source.readString(), source.readString(), source.readString())

                    override fun newArray(size: Int): Array<out NativeTrackingResponse?> = arrayOfNulls(size)
                }
            }
        }

        @JsonClass(generateAdapter = true)
        @Keep
        data class ExternalTrackingResponse(val trackerUrl: String) : Parcelable {
            override fun describeContents() = 0
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(trackerUrl)
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<ExternalTrackingResponse> {
                    // trackerUrl is non-null in the constructor, so a parcel from writeToParcel
                    // always has a string here.
                    override fun createFromParcel(source: Parcel): ExternalTrackingResponse = ExternalTrackingResponse(source.readString()!!)
                    override fun newArray(size: Int): Array<out ExternalTrackingResponse?> = arrayOfNulls(size)
                }
            }
        }

        @JsonClass(generateAdapter = true)
        @Keep
        data class AppsFlyerTrackingResponse(
                val eventName: String,
                val contentId: String?,
                val contentType: String?,
                val revenue: String?,
                val currency: String?,
                val quantity: String?
        ) : Parcelable {
            override fun describeContents(): Int = 0
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.apply {
                    writeString(eventName)
                    writeString(contentId)
                    writeString(contentType)
                    writeString(revenue)
                    writeString(currency)
                    writeString(quantity)
                }
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<AppsFlyerTrackingResponse> {
                    // eventName is the only required field and is read first, matching
                    // writeToParcel; the other five may round-trip as null.
                    override fun createFromParcel(source: Parcel): AppsFlyerTrackingResponse = AppsFlyerTrackingResponse(source.readString()!!, source.readString(), source.readString(), source.readString(), source.readString(), source.readString())
                    override fun newArray(size: Int): Array<out AppsFlyerTrackingResponse?> = arrayOfNulls(size)
                }
            }
        }

        /**
         * properties is an untyped map from JSON, so its values are parcelled with a type tag
         * written before each value.
         */
        @JsonClass(generateAdapter = true)
        @Keep
        data class BrazeTrackingResponse(
                val name: String,
                val properties: Map<String, Any?>?
        ) : Parcelable {
            override fun describeContents(): Int = 0

            // Each property value is preceded by its ToAnyMapParceler.ValueType ordinal
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.apply {
                    writeString(name)
                    // A null map writes size 0 and no entries, so after a round trip a null
                    // properties map comes back as an empty map.
                    writeInt(properties?.size ?: 0)
                    properties?.forEach { (key, value) ->
                        writeString(key)
                        // Each tag decides how many bytes follow. For example, the value 3L writes
                        // tag 2 and then a long, and createFromParcel reads tag 2 and then
                        // readLong.
                        when (value) {
                            is String -> {
                                writeInt(0)
                                writeString(value)
                            }
                            is Int -> {
                                writeInt(1)
                                writeInt(value)
                            }
                            is Long -> {
                                writeInt(2)
                                writeLong(value)
                            }
                            is Float -> {
                                writeInt(3)
                                writeFloat(value)
                            }
                            is Double -> {
                                writeInt(4)
                                writeDouble(value)
                            }
                            is Boolean -> {
                                writeInt(5)
                                writeInt(if (value) 1 else 0)
                            }
                            // Null writes only its tag and no payload, so the reader must not
                            // consume a value for tag 6.
                            null -> writeInt(6)
                            else -> {
                                // Any other type, such as a nested map or list from JSON, is
                                // written as its toString text with the String tag, so it comes
                                // back as a String, not as its original type.
                                writeInt(0)
                                writeString(value.toString())
                            }
                        }
                    }
                }
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<BrazeTrackingResponse> {
                    override fun createFromParcel(source: Parcel): BrazeTrackingResponse {
                        val name = source.readString()!!
                        // The count drives the loop, and each iteration reads a key, a tag and
                        // that tag's payload, in the same order the writer used.
                        val propertiesSize = source.readInt()
                        val properties = LinkedHashMap<String, Any?>()
                        repeat(propertiesSize) {
                            // A null key becomes an empty string.
                            val key = source.readString() ?: ""
                            // entries[i].ordinal always equals i, so this lookup only checks that
                            // the tag is inside the enum's range; an unknown tag throws
                            // IndexOutOfBoundsException before the when is reached.
                            val value: Any? = when (ToAnyMapParceler.ValueType.entries[source.readInt()].ordinal) {
                                0 -> source.readString()
                                1 -> source.readInt()
                                2 -> source.readLong()
                                3 -> source.readFloat()
                                4 -> source.readDouble()
                                5 -> source.readInt() == 1
                                6 -> null
                                else -> throw NoWhenBranchMatchedException()
                            }
                            // A null value, tag 6, is stored as an empty string, so a property
                            // written as null reads back as "".
                            properties[key] = value ?: ""
                        }
                        return BrazeTrackingResponse(name, properties)
                    }

                    override fun newArray(size: Int): Array<out BrazeTrackingResponse?> = arrayOfNulls(size)
                }
            }
        }


        override fun describeContents(): Int = 0
        /**
         * Layout is the trigger name, then four flagged lists in the order native, external,
         * AppsFlyer, Braze, then triggerList. Adding or reordering a section here requires the
         * same change in CREATOR.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                writeString(trigger)
                // Flag 0 alone stands for null. Flag 1 is followed by the size even when that size
                // is 0, so null and empty lists stay distinct.
                if (nativeTracking == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(nativeTracking.size)
                    nativeTracking.forEach { it.writeToParcel(this, flags) }
                }
                if (externalTracking == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(externalTracking.size)
                    externalTracking.forEach { it.writeToParcel(this, flags) }
                }
                if (appsFlyerTracking == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(appsFlyerTracking.size)
                    appsFlyerTracking.forEach { it.writeToParcel(this, flags) }
                }
                if (brazeTracking == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(brazeTracking.size)
                    brazeTracking.forEach { it.writeToParcel(this, flags) }
                }

                // writeStringList encodes a null list itself, so no separate presence flag is
                // needed for triggerList.
                writeStringList(triggerList)
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<TrackingTriggerResponse> {
                override fun createFromParcel(source: Parcel): TrackingTriggerResponse {
                    // The name is nullable, and readString returns null if null was written.
                    val trigger = source.readString()
                    var nativeTracking: ArrayList<NativeTrackingResponse>? = null
                    // Any non-zero flag means the list follows; this mirrors the 0/1 flag written
                    // by writeToParcel.
                    if (source.readInt() != 0) {
                        val nativeTrackingSize = source.readInt()
                        nativeTracking = ArrayList<NativeTrackingResponse>(nativeTrackingSize).apply {
                            repeat(nativeTrackingSize) {
                                add(NativeTrackingResponse.CREATOR.createFromParcel(source))
                            }
                        }
                    }
                    var externalTracking: ArrayList<ExternalTrackingResponse>? = null
                    if (source.readInt() != 0) {
                        val externalTrackingSize = source.readInt()
                        externalTracking = ArrayList<ExternalTrackingResponse>(externalTrackingSize).apply {
                            repeat(externalTrackingSize) {
                                add(ExternalTrackingResponse.CREATOR.createFromParcel(source))
                            }
                        }
                    }
                    var appsFlyerTracking: ArrayList<AppsFlyerTrackingResponse>? = null
                    if (source.readInt() != 0) {
                        val appsFlyerTrackingSize = source.readInt()
                        appsFlyerTracking = ArrayList<AppsFlyerTrackingResponse>(appsFlyerTrackingSize).apply {
                            repeat(appsFlyerTrackingSize) {
                                add(AppsFlyerTrackingResponse.CREATOR.createFromParcel(source))
                            }
                        }
                    }
                    var brazeTracking: ArrayList<BrazeTrackingResponse>? = null
                    if (source.readInt() != 0) {
                        val brazeTrackingSize = source.readInt()
                        brazeTracking = ArrayList<BrazeTrackingResponse>(brazeTrackingSize).apply {
                            repeat(brazeTrackingSize) {
                                add(BrazeTrackingResponse.CREATOR.createFromParcel(source))
                            }
                        }
                    }
                    // createStringArrayList returns null when a null list was written, so
                    // triggerList keeps its null-versus-empty state.
                    val triggerList = source.createStringArrayList()

                    return TrackingTriggerResponse(trigger, nativeTracking, externalTracking, appsFlyerTracking, brazeTracking, triggerList)
                }

                override fun newArray(size: Int): Array<out TrackingTriggerResponse?> = arrayOfNulls(size)
            }
        }
    }

    // Stores the trigger's tracking under the given name, combined with any tracking already stored there
    private fun MutableMap<String, TrackingConfiguration>.addTriggerResponseToMap(
            triggerResponse: TrackingTriggerResponse,
            alias: String?
    ) {
        // A null name is skipped, so a trigger whose trigger field is null can only be reached
        // through its triggerList entries.
        if (alias != null) {
            // The existing entry is destructured by position through TrackingConfiguration's
            // component functions. The incoming entries are placed first and the stored ones
            // after, and distinct keeps the first copy. For example, stored [A, B] plus incoming
            // [B, C] gives [B, C, A, B], which becomes [B, C, A].
            this[alias] = get(alias)
                    ?.let { (legacyNative, legacyExternal, legacyAppsFlyer, legacyBraze) ->
                        TrackingConfiguration(
                                nativeTracking = ((triggerResponse.nativeTracking ?: emptyList()) + legacyNative).distinct(),
                                externalTracking = ((triggerResponse.externalTracking ?: emptyList()) + legacyExternal).distinct(),
                                appsFlyerTracking = ((triggerResponse.appsFlyerTracking ?: emptyList<TrackingTriggerResponse.AppsFlyerTrackingResponse>()) + legacyAppsFlyer).distinct(),
                                brazeTracking = ((triggerResponse.brazeTracking ?: emptyList<TrackingTriggerResponse.BrazeTrackingResponse>()) + legacyBraze).distinct()
                        )
                    } ?: TrackingConfiguration(
                            nativeTracking = triggerResponse.nativeTracking?.distinct() ?: emptyList(),
                            externalTracking = triggerResponse.externalTracking?.distinct() ?: emptyList(),
                            appsFlyerTracking = triggerResponse.appsFlyerTracking?.distinct() ?: emptyList(),
                            brazeTracking = triggerResponse.brazeTracking?.distinct() ?: emptyList()
                    )
        }
    }

    /**
     * Each trigger is stored under its own name and under every triggerList entry. When a name
     * repeats, its tracking lists are merged rather than replaced.
     */
    fun toTrackingConfigurationsMap(): Map<String, TrackingConfiguration> {
        val trackingConfigurations = mutableMapOf<String, TrackingConfiguration>()

        // Groups are processed before flat triggers. Because each later add puts its items in
        // front, a name present in both has the flat trigger's items ahead of the group's items.
        triggerGroups?.forEach { triggerGroup ->
            triggerGroup.triggers.forEach { triggerResponse ->
                trackingConfigurations.addTriggerResponseToMap(triggerResponse, triggerResponse.trigger)

                triggerResponse.triggerList?.forEach { alias ->
                    trackingConfigurations.addTriggerResponseToMap(triggerResponse, alias)
                }
            }
        }
        triggers?.forEach { triggerResponse ->
            trackingConfigurations.addTriggerResponseToMap(triggerResponse, triggerResponse.trigger)

            triggerResponse.triggerList?.forEach { alias ->
                trackingConfigurations.addTriggerResponseToMap(triggerResponse, alias)
            }
        }

        return trackingConfigurations
    }

    companion object {
        /**
         * Only the first trigger whose trigger field equals triggerName is returned. triggerList
         * entries are not matched here, unlike in toTrackingConfigurationsMap.
         */
        fun getTrigger(
                trackingConfigurationResponse: TrackingConfigurationResponse?,
                triggerName: String
        ): TrackingTriggerResponse? {
            return when {
                // When any group exists, only the groups are searched, and flat triggers are
                // ignored even if a match exists only there. Flat triggers are searched only when
                // triggerGroups is null or empty.
                trackingConfigurationResponse?.triggerGroups.isNotNullOrEmpty() -> {
                    // The fold flattens all groups into one list in group order, so a name present
                    // in two groups resolves to the earlier group.
                    trackingConfigurationResponse?.triggerGroups?.fold(
                            mutableListOf<TrackingTriggerResponse>()
                    ) { list, triggerGroup -> list.apply { addAll(triggerGroup.triggers) } }
                            ?.firstOrNull { triggerResponse ->
                                triggerResponse.trigger == triggerName
                            }
                }

                trackingConfigurationResponse?.triggers.isNotNullOrEmpty() -> {
                    trackingConfigurationResponse?.triggers?.firstOrNull { triggerResponse ->
                        triggerResponse.trigger == triggerName
                    }
                }

                else -> {
                    null
                }
            }
        }

        /**
         * merges oldResponse and newResponse by appending the triggers and triggerGroups of newResponse
         * to those of oldResponse
         */
        fun merge(
                oldResponse: TrackingConfigurationResponse,
                newResponse: TrackingConfigurationResponse?
        ): TrackingConfigurationResponse {
            // A null newResponse returns the same oldResponse instance, not a copy.
            if (newResponse == null) {
                return oldResponse
            }

            // let runs only when the old triggers are non-null, so the result's triggers are null
            // whenever oldResponse.triggers is null, whatever newResponse holds.
            val triggers = oldResponse.triggers?.let { oldResponseTriggers ->
                val newResponseTriggers = newResponse.triggers
                // An empty old list yields the new list unchanged, which may be null. For example,
                // old [] with new null gives null, and old [] with new [T] gives [T].
                if (oldResponseTriggers.isEmpty())
                    newResponseTriggers
                else if (newResponseTriggers.isNullOrEmpty())
                    oldResponseTriggers
                else
                    oldResponseTriggers + newResponseTriggers
            }

            // Groups follow the same rules as triggers above, including a null result when the old
            // groups are null.
            val triggerGroups = oldResponse.triggerGroups?.let { oldResponseTriggerGroups ->
                val newResponseTriggerGroups = newResponse.triggerGroups
                if (oldResponseTriggerGroups.isEmpty())
                    newResponseTriggerGroups
                else if (newResponseTriggerGroups.isNullOrEmpty())
                    oldResponseTriggerGroups
                else
                    oldResponseTriggerGroups + newResponseTriggerGroups
            }

            return TrackingConfigurationResponse(triggers, triggerGroups)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<TrackingConfigurationResponse> {
            // Reads triggers then triggerGroups, the same order writeToParcel writes them; each
            // section is a presence flag, then a size, then the elements.
            override fun createFromParcel(source: Parcel): TrackingConfigurationResponse {
                var triggers: ArrayList<TrackingTriggerResponse>? = null
                // A zero flag leaves the list null, so null versus empty survives the round trip
                // at the top level too.
                if (source.readInt() != 0) {
                    val triggersSize = source.readInt()
                    triggers = ArrayList<TrackingTriggerResponse>(triggersSize)
                            .apply {
                                repeat(triggersSize) {
                                    add(TrackingTriggerResponse.CREATOR.createFromParcel(source))
                                }
                            }
                }
                var triggerGroups: ArrayList<TrackingTriggerGroupResponse>? = null
                if (source.readInt() != 0) {
                    val triggerGroupsSize = source.readInt()
                    triggerGroups = ArrayList<TrackingTriggerGroupResponse>(triggerGroupsSize)
                            .apply {
                                repeat(triggerGroupsSize) {
                                    add(TrackingTriggerGroupResponse.CREATOR.createFromParcel(source))
                                }
                            }
                }
                return TrackingConfigurationResponse(triggers, triggerGroups)
            }

            override fun newArray(size: Int): Array<out TrackingConfigurationResponse?> =
                    arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0
    /**
     * Both lists use the flag-size-elements layout, with triggers written first. Nested triggers
     * write their own full layout inline, so the parcel is one continuous stream that CREATOR
     * consumes in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            if (triggers == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(triggers.size)
                triggers.forEach { it.writeToParcel(this, flags) }
            }

            // triggerGroups is written after triggers; swapping these two blocks would make
            // CREATOR read group data as triggers.
            if (triggerGroups == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(triggerGroups.size)
                triggerGroups.forEach { it.writeToParcel(this, flags) }
            }
        }
    }
}
