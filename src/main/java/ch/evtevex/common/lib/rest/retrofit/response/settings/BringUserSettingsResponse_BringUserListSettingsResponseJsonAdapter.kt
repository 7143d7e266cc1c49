/*
 * Reads and writes a single per-list settings entry as a JSON object with "listUuid" and
 * "usersettings". Unlike the top-level adapter, neither field is required: an absent key and an
 * explicit null both leave the property null, and unknown keys are skipped. toJson writes both
 * properties in a fixed order through the same adapters used for reading.
 */
package ch.evtevex.common.lib.rest.retrofit.response.settings

import ch.evtevex.common.lib.rest.retrofit.response.settings.BringUserSettingsResponse.BringUserSettingResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BringUserSettingsResponse_BringUserListSettingsResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<BringUserSettingsResponse.BringUserListSettingsResponse>() {

    /**
     * selectName returns 0 for "listUuid" and 1 for "usersettings", matching the when branches;
     * the wire key is lowercase while the Kotlin property is userSettings.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("listUuid", "usersettings")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
            "listUuid")

    private val nullableListOfBringUserSettingResponseAdapter: JsonAdapter<List<BringUserSettingResponse>?> =
            moshi.adapter<List<BringUserSettingResponse>?>(
            Types.newParameterizedType(List::class.java, BringUserSettingResponse::class.java), emptySet(),
            "userSettings")

    override fun fromJson(reader: JsonReader): BringUserSettingsResponse.BringUserListSettingsResponse {
        var listUuid: String? = null
        var userSettings: List<BringUserSettingResponse>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> listUuid = nullableStringAdapter.fromJson(reader)
                // The result is stored without a null check, so a JSON null here leaves
                // userSettings null.
                1 -> userSettings = nullableListOfBringUserSettingResponseAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"listUuid": "a"} returns an entry with listUuid "a" and userSettings null; {}
        // returns both null.
        return BringUserSettingsResponse.BringUserListSettingsResponse(
                listUuid = listUuid,
                userSettings = userSettings
        )
    }

    /**
     * A null entry is rejected outright; the message points to nullSafe() for writing nullable
     * values.
     */
    override fun toJson(writer: JsonWriter, value: BringUserSettingsResponse.BringUserListSettingsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("listUuid")
        nullableStringAdapter.toJson(writer, value.listUuid)
        writer.name("usersettings")
        nullableListOfBringUserSettingResponseAdapter.toJson(writer, value.userSettings)
        writer.endObject()
    }

    override fun toString(): String = ("GeneratedJsonAdapter(" + "BringUserSettingsResponse.BringUserListSettingsResponse" + ")")
}
