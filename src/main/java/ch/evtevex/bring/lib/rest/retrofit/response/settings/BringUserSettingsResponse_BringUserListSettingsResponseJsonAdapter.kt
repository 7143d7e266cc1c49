/*
 * Reads and writes the JSON form of BringUserListSettingsResponse with Moshi. The name table, the
 * two delegate adapters and the field order work together: fromJson matches each name against the
 * table by index and hands the value to the matching adapter, while toJson writes the same two
 * names in the same order. Both properties are nullable, so a missing or null entry leaves the
 * property null, and any other name is skipped. The JSON name "usersettings" is all lowercase
 * while the property is userSettings.
 */
package ch.evtevex.bring.lib.rest.retrofit.response.settings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BringUserSettingsResponse_BringUserListSettingsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BringUserSettingsResponse.BringUserListSettingsResponse>() {
    override fun toString(): String = "GeneratedJsonAdapter(BringUserSettingsResponse.BringUserListSettingsResponse)"

    /**
     * The order here fixes the indices that selectName returns in fromJson: "listUuid" is 0 and
     * "usersettings" is 1, so adding or reordering names means changing the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "listUuid",
            "usersettings")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "listUuid")

    /**
     * Decodes a JSON array into a List of BringUserSettingResponse, resolving the element adapter
     * through the same Moshi instance.
     */
    private val nullableListOfBringUserSettingResponseAdapter: JsonAdapter<List<BringUserSettingsResponse
            .BringUserSettingResponse>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            BringUserSettingsResponse.BringUserSettingResponse::class.java), emptySet(), "userSettings")

    override fun fromJson(reader: JsonReader): BringUserSettingsResponse.BringUserListSettingsResponse {
        var listUuid: String? = null
        var userSettings: List<BringUserSettingsResponse.BringUserSettingResponse>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> listUuid = nullableStringAdapter.fromJson(reader)
                // The match is on the exact lowercase name "usersettings", so an entry spelled
                // "userSettings" in the JSON falls into the skip branch and leaves this property
                // null.
                1 -> userSettings = nullableListOfBringUserSettingResponseAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent entries keep their initial null, so {"listUuid":"a"} yields listUuid "a" and
        // userSettings null rather than an error.
        return BringUserSettingsResponse.BringUserListSettingsResponse(
                listUuid = listUuid,
                userSettings = userSettings
        )
    }

    override fun toJson(writer: JsonWriter, value_: BringUserSettingsResponse.BringUserListSettingsResponse?) {
        // A null value is rejected here, so callers that may pass null need the nullSafe() wrapper
        // named in the message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("listUuid")
        nullableStringAdapter.toJson(writer, value_.listUuid)
        writer.name("usersettings")
        nullableListOfBringUserSettingResponseAdapter.toJson(writer, value_.userSettings)
        writer.endObject()
    }
}
