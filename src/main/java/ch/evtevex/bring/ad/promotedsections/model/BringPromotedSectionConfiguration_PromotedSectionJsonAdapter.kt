/*
 * Converts one promoted section to and from a JSON object with thirteen keys. Decoding fills
 * nullable locals in a single pass over the object, matching names against a fixed options table
 * and delegating each value to a shared nested adapter. Nine keys are required and reject null.
 * `activeFrom`, `activeTo`, `activator` and `tracking` may be absent or null. After the object is
 * closed, the required fields are checked in declaration order before the section is built.
 * Encoding writes every key in the same order, including the null optional ones.
 */
package ch.evtevex.bring.ad.promotedsections.model

import ch.evtevex.common.tracking.response.TrackingConfigurationResponse

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BringPromotedSectionConfiguration_PromotedSectionJsonAdapter(moshi: Moshi) :
        JsonAdapter<BringPromotedSectionConfiguration.PromotedSection>() {
    /**
     * The index of each name is the branch number in `fromJson`: `id` is 0 and `tracking` is 12.
     * Inserting or reordering a name here without renumbering the branches would route values to
     * the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "id",
            "campaign",
            "sectionId",
            "activeFrom",
            "activeTo",
            "restrictToThemes",
            "openState",
            "order",
            "position",
            "name",
            "itemIds",
            "activator",
            "tracking")

    /**
     * This adapter is shared by the four required string fields `id`, `campaign`, `sectionId` and
     * `name`. The lookup name `id` only labels the lookup.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * `activeFrom` and `activeTo` are kept as raw strings. No date parsing or range check happens
     * in this adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "activeFrom")

    /**
     * This adapter is shared by `restrictToThemes` and `itemIds`. Both must be present and
     * non-null, but an empty JSON array is accepted and yields an empty list.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
            Types.newParameterizedType(
                    List::class.java,
                    String::class.java
            ), emptySet(), "restrictToThemes"
    )

    private val openStateAdapter: JsonAdapter<BringPromotedSectionConfiguration.OpenState> =
            moshi.adapter(
                    BringPromotedSectionConfiguration.OpenState::class.java,
                    emptySet(),
                    "openState"
            )

    /**
     * This adapter reads the primitive `int`, and is used for both `order` and `position`. Their
     * locals are declared as `Int?` so that null can mark "not yet seen".
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
            Int::class.javaPrimitiveType!!, emptySet(),
            "order"
    )

    /**
     * This adapter is used without a post-read check, so an absent or null `activator` simply
     * stays null.
     */
    private val nullableActivatorAdapter: JsonAdapter<BringPromotedSectionConfiguration.Activator?> =
            moshi.adapter(
                    BringPromotedSectionConfiguration.Activator::class.java, emptySet(),
                    "activator"
            )

    private val nullableTrackingConfigurationResponseAdapter:
            JsonAdapter<TrackingConfigurationResponse?> =
            moshi.adapter(
                    TrackingConfigurationResponse::class.java, emptySet(),
                    "tracking"
            )

    /**
     * Every local starts as null. A duplicated key keeps only its last value, because each branch
     * assigns unconditionally.
     */
    override fun fromJson(reader: JsonReader): BringPromotedSectionConfiguration.PromotedSection? {
        var id: String? = null
        var campaign: String? = null
        var sectionId: String? = null
        var activeFrom: String? = null
        var activeTo: String? = null
        var restrictToThemes: List<String>? = null
        var openState: BringPromotedSectionConfiguration.OpenState? = null
        var order: Int? = null
        var position: Int? = null
        var name: String? = null
        var itemIds: List<String>? = null
        var activator: BringPromotedSectionConfiguration.Activator? = null
        var tracking: TrackingConfigurationResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // A present key whose value reads as null fails immediately and names the
                    // field. The same pattern repeats for each required field below.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    campaign = stringAdapter.fromJson(reader)
                    if (campaign == null) {
                        throw Util.unexpectedNull("campaign", "campaign", reader)
                    }
                }
                2 -> {
                    sectionId = stringAdapter.fromJson(reader)
                    if (sectionId == null) {
                        throw Util.unexpectedNull("sectionId", "sectionId", reader)
                    }
                }
                // Optional string branches have no null check, so `"activeFrom": null` and a
                // missing `activeFrom` both end as null.
                3 -> activeFrom = nullableStringAdapter.fromJson(reader)
                4 -> activeTo = nullableStringAdapter.fromJson(reader)
                5 -> {
                    restrictToThemes = listOfStringAdapter.fromJson(reader)
                    if (restrictToThemes == null) {
                        throw Util.unexpectedNull(
                                "restrictToThemes", "restrictToThemes", reader)
                    }
                }
                6 -> {
                    // `OpenState` values come entirely from the nested adapter. This adapter
                    // rejects only a null result.
                    openState = openStateAdapter.fromJson(reader)
                    if (openState == null) {
                        throw Util.unexpectedNull("openState", "openState", reader)
                    }
                }
                7 -> {
                    // `order` and `position` are independent integers. No relation between them,
                    // or bound on them, is checked here.
                    order = intAdapter.fromJson(reader)
                    if (order == null) {
                        throw Util.unexpectedNull("order", "order", reader)
                    }
                }
                8 -> {
                    position = intAdapter.fromJson(reader)
                    if (position == null) {
                        throw Util.unexpectedNull("position", "position", reader)
                    }
                }
                9 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                10 -> {
                    itemIds = listOfStringAdapter.fromJson(reader)
                    if (itemIds == null) {
                        throw Util.unexpectedNull("itemIds", "itemIds", reader)
                    }
                }
                11 -> activator = nullableActivatorAdapter.fromJson(reader)
                // `tracking` is optional and may be null, just like `activator`.
                12 -> tracking = nullableTrackingConfigurationResponseAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The required fields are checked in declaration order, so only the first missing one is
        // reported. For example, an object lacking both `id` and `name` fails naming `id`.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (campaign == null) {
            throw Util.missingProperty("campaign", "campaign", reader)
        }
        if (sectionId == null) {
            throw Util.missingProperty("sectionId", "sectionId", reader)
        }
        if (restrictToThemes == null) {
            throw Util.missingProperty("restrictToThemes", "restrictToThemes", reader)
        }
        if (openState == null) {
            throw Util.missingProperty("openState", "openState", reader)
        }
        if (order == null) {
            throw Util.missingProperty("order", "order", reader)
        }
        if (position == null) {
            throw Util.missingProperty("position", "position", reader)
        }
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }
        if (itemIds == null) {
            throw Util.missingProperty("itemIds", "itemIds", reader)
        }
        // By this point every required local has passed a null check, so Kotlin smart casts let
        // them go to the non-null parameters.
        return BringPromotedSectionConfiguration.PromotedSection(
                id = id,
                campaign = campaign,
                sectionId = sectionId,
                activeFrom = activeFrom,
                activeTo = activeTo,
                restrictToThemes = restrictToThemes,
                openState = openState,
                order = order,
                position = position,
                name = name,
                itemIds = itemIds,
                activator = activator,
                tracking = tracking
        )
    }

    override fun toJson(
            writer: JsonWriter,
            value: BringPromotedSectionConfiguration.PromotedSection?
    ) {
        // Writing a null section throws unless the adapter is wrapped with `nullSafe()`.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All thirteen names are written in the order of `options`. Null `activeFrom`, `activeTo`,
        // `activator` and `tracking` are still handed to their adapters.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("campaign")
        stringAdapter.toJson(writer, value.campaign)
        writer.name("sectionId")
        stringAdapter.toJson(writer, value.sectionId)
        writer.name("activeFrom")
        nullableStringAdapter.toJson(writer, value.activeFrom)
        writer.name("activeTo")
        nullableStringAdapter.toJson(writer, value.activeTo)
        writer.name("restrictToThemes")
        listOfStringAdapter.toJson(writer, value.restrictToThemes)
        writer.name("openState")
        openStateAdapter.toJson(writer, value.openState)
        writer.name("order")
        intAdapter.toJson(writer, value.order)
        writer.name("position")
        intAdapter.toJson(writer, value.position)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("itemIds")
        listOfStringAdapter.toJson(writer, value.itemIds)
        writer.name("activator")
        nullableActivatorAdapter.toJson(writer, value.activator)
        writer.name("tracking")
        nullableTrackingConfigurationResponseAdapter.toJson(writer, value.tracking)
        writer.endObject()
    }

    override fun toString(): String =
            buildString(71) {
                append("GeneratedJsonAdapter(").append("BringPromotedSectionConfiguration.PromotedSection")
                append(')')
            }
}
