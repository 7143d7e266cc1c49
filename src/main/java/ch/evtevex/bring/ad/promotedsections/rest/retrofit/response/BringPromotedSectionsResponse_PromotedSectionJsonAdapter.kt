/*
 * Reads and writes a PromotedSection as a JSON object with seventeen keys. fromJson collects each
 * value into a local variable and tracks in an integer bit mask which constructor parameters were
 * read. It then calls the constructor with named arguments, or, if some keys were absent, calls
 * Kotlin's default-argument constructor by reflection and passes the mask so those parameters take
 * their declared defaults. That reflective constructor is looked up once and cached in
 * constructorRef. toJson writes every key in options order, and openState is the only property
 * whose JSON null is rejected on read.
 */
package ch.evtevex.bring.ad.promotedsections.rest.retrofit.response

import ch.evtevex.bring.ad.promotedsections.rest.retrofit.response.BringPromotedSectionsResponse.OpenState
import ch.evtevex.bring.ad.promotedsections.rest.retrofit.response.BringPromotedSectionsResponse.PromotedSection
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class BringPromotedSectionsResponse_PromotedSectionJsonAdapter(moshi: Moshi) : JsonAdapter<PromotedSection>() {
    /**
     * selectName returns indices in the order of these names, and both the when branches and the
     * mask bit positions in fromJson depend on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
      "id", "campaign", "sectionId", "activeFrom", "activeTo", "restrictToThemes", "openState",
      "activatorTitle", "activatorSubtitle", "activatorButtonText", "activatorButtonImage",
      "activatorButtonLink", "order", "position", "name", "itemIds", "tracking",
    )

    /**
     * One nullable string delegate serves all eleven string-valued keys; the "id" name only labels
     * it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
      String::class.java, emptySet(), "id",
    )

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
      Types.newParameterizedType(
        List::class.java, String::class.java,
      ), emptySet(), "restrictToThemes",
    )

    /**
     * This delegate has a non-nullable type, so fromJson checks its result for null itself and
     * fails with unexpectedNull.
     */
    private val openStateAdapter: JsonAdapter<OpenState> = moshi.adapter(
      OpenState::class.java, emptySet(), "openState",
    )

    /**
     * javaObjectType (java.lang.Integer) lets the adapter return null for a JSON null, which a
     * primitive int could not hold.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
      Int::class.javaObjectType, emptySet(), "order",
    )

    private val nullableTrackingConfigurationResponseAdapter: JsonAdapter<TrackingConfigurationResponse?> = moshi.adapter(
      TrackingConfigurationResponse::class.java, emptySet(), "tracking",
    )

    @Volatile
    private var constructorRef: Constructor<PromotedSection>? = null

    override fun fromJson(reader: JsonReader): PromotedSection {
        reader.beginObject()
        // Bit i stands for constructor parameter i, and a set bit means the value was not read and
        // the default applies. For example, after reading only "id" and "openState", bits 0 and 6
        // are cleared and the mask is 0xffffffbe.
        var mask = 0xffffffff.toInt() // Initialize with all bits set to true
        var id: String? = null
        var campaign: String? = null
        var sectionId: String? = null
        var activeFrom: String? = null
        var activeTo: String? = null
        var restrictToThemes: List<String>? = null
        var openState: OpenState? = null
        var activatorTitle: String? = null
        var activatorSubtitle: String? = null
        var activatorButtonText: String? = null
        var activatorButtonImage: String? = null
        var activatorButtonLink: String? = null
        var order: Int? = null
        var position: Int? = null
        var name: String? = null
        var itemIds: List<String>? = null
        var tracking: TrackingConfigurationResponse? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null
                    // counts as supplied and replaces any default.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    campaign = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    sectionId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    activeFrom = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    activeTo = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    restrictToThemes = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    openState = openStateAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("openState", "openState", reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    // The five activator keys clear no mask bit, so whether they appear has no
                    // effect on which constructor path is taken.
                    activatorTitle = nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    activatorSubtitle = nullableStringAdapter.fromJson(reader)
                }
                9 -> {
                    activatorButtonText = nullableStringAdapter.fromJson(reader)
                }
                10 -> {
                    activatorButtonImage = nullableStringAdapter.fromJson(reader)
                }
                11 -> {
                    activatorButtonLink = nullableStringAdapter.fromJson(reader)
                }
                12 -> {
                    order = nullableIntAdapter.fromJson(reader)
                    // order is parameter 12, so bit 12 (0x1000) is cleared. The bits jump from 6
                    // to 12 because bits 7 to 11 are never cleared.
                    mask = mask and 0xffffefff.toInt()
                }
                13 -> {
                    position = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xffffdfff.toInt()
                }
                14 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffbfff.toInt()
                }
                15 -> {
                    itemIds = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0xffff7fff.toInt()
                }
                16 -> {
                    tracking = nullableTrackingConfigurationResponseAdapter.fromJson(reader)
                    mask = mask and 0xfffeffff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are consumed whole, value included, and leave the mask
                    // unchanged.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xfffe0f80 is all ones except bits 0–6 and 12–16, so it is reached only when every key
        // that clears a bit has appeared. If any such key is missing, its bit stays set and
        // control goes to the reflective branch; for example, 0xffffffbe leads there.
        return if (mask == 0xfffe0f80.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            PromotedSection(
              id = id,
              campaign = campaign,
              sectionId = sectionId,
              activeFrom = activeFrom,
              activeTo = activeTo,
              restrictToThemes = restrictToThemes,
              openState = openState!!,
              activatorTitle = activatorTitle,
              activatorSubtitle = activatorSubtitle,
              activatorButtonText = activatorButtonText,
              activatorButtonImage = activatorButtonImage,
              activatorButtonLink = activatorButtonLink,
              order = order,
              position = position,
              name = name,
              itemIds = itemIds,
              tracking = tracking,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (includes DefaultConstructorMarker)
            val localConstructor = constructorRef ?: PromotedSection::class.java.getDeclaredConstructor(
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              List::class.java,
              OpenState::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              Int::class.javaObjectType,
              Int::class.javaObjectType,
              String::class.java,
              List::class.java,
              TrackingConfigurationResponse::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
            // Arguments for absent keys are still null at this point. The constructor replaces the
            // parameters whose bits are set in mask with their defaults, and the trailing null
            // fills the marker slot.
            localConstructor.newInstance(
              id,
              campaign,
              sectionId,
              activeFrom,
              activeTo,
              restrictToThemes,
              openState,
              activatorTitle,
              activatorSubtitle,
              activatorButtonText,
              activatorButtonImage,
              activatorButtonLink,
              order,
              position,
              name,
              itemIds,
              tracking,
              mask,
              /*DefaultConstructorMarker*/null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PromotedSection?) {
        if (value == null) {
            // A null value is rejected here, not written as JSON null; wrapping the adapter with
            // nullSafe() writes null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All seventeen keys are always written, with null properties written as JSON null.
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("campaign")
        nullableStringAdapter.toJson(writer, value.campaign)
        writer.name("sectionId")
        nullableStringAdapter.toJson(writer, value.sectionId)
        writer.name("activeFrom")
        nullableStringAdapter.toJson(writer, value.activeFrom)
        writer.name("activeTo")
        nullableStringAdapter.toJson(writer, value.activeTo)
        writer.name("restrictToThemes")
        nullableListOfStringAdapter.toJson(writer, value.restrictToThemes)
        writer.name("openState")
        // openState is non-null in the model, so this adapter always receives a value to write.
        openStateAdapter.toJson(writer, value.openState)
        writer.name("activatorTitle")
        nullableStringAdapter.toJson(writer, value.activatorTitle)
        writer.name("activatorSubtitle")
        nullableStringAdapter.toJson(writer, value.activatorSubtitle)
        writer.name("activatorButtonText")
        nullableStringAdapter.toJson(writer, value.activatorButtonText)
        writer.name("activatorButtonImage")
        nullableStringAdapter.toJson(writer, value.activatorButtonImage)
        writer.name("activatorButtonLink")
        nullableStringAdapter.toJson(writer, value.activatorButtonLink)
        writer.name("order")
        nullableIntAdapter.toJson(writer, value.order)
        writer.name("position")
        nullableIntAdapter.toJson(writer, value.position)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("itemIds")
        nullableListOfStringAdapter.toJson(writer, value.itemIds)
        writer.name("tracking")
        nullableTrackingConfigurationResponseAdapter.toJson(writer, value.tracking)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(BringPromotedSectionsResponse.PromotedSection)"
}
