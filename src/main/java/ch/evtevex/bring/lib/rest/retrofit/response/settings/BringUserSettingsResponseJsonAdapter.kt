/*
 * Reads and writes BringUserSettingsResponse as a JSON object with the keys userlistsettings and
 * usersettings, handing each list to a Moshi list adapter built once in the constructor. fromJson
 * walks the object's names and matches them against a precomputed options table. It fills two
 * nullable locals, skips unknown keys, and builds the response only after the object closes. A key
 * that is missing or explicitly null therefore fails with a JsonDataException naming both the
 * Kotlin property and the JSON key.
 */
package ch.evtevex.bring.lib.rest.retrofit.response.settings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BringUserSettingsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BringUserSettingsResponse>() {
    /**
     * Order matters: selectName returns 0 for userlistsettings and 1 for usersettings, and the
     * branches in fromJson depend on those indices.
     */
    private val options = JsonReader.Options.of("userlistsettings", "usersettings")

    private val listOfBringUserListSettingsResponseAdapter: JsonAdapter<List<BringUserSettingsResponse.BringUserListSettingsResponse>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, BringUserSettingsResponse.BringUserListSettingsResponse::class.java), emptySet(), "userListSettings")
    private val listOfBringUserSettingResponseAdapter: JsonAdapter<List<BringUserSettingsResponse.BringUserSettingResponse>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, BringUserSettingsResponse.BringUserSettingResponse::class.java), emptySet(), "userSettings")

    override fun fromJson(reader: JsonReader): BringUserSettingsResponse {
        // Null here means the key has not been seen yet; a repeated key simply overwrites the
        // earlier value.
        var listOfBringUserListSettingsResponse: List<BringUserSettingsResponse.BringUserListSettingsResponse>? = null
        var listOfBringUserSettingResponse: List<BringUserSettingsResponse.BringUserSettingResponse>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> listOfBringUserListSettingsResponse = listOfBringUserListSettingsResponseAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userListSettings", "userlistsettings", reader)
                1 -> listOfBringUserSettingResponse = listOfBringUserSettingResponseAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userSettings", "usersettings", reader)
                -1 -> {
                    // An unmatched name yields -1, and both the name and its value must be skipped
                    // to leave the reader at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return BringUserSettingsResponse(
                listOfBringUserListSettingsResponse ?: throw Util.missingProperty("userListSettings", "userlistsettings", reader),
                listOfBringUserSettingResponse ?: throw Util.missingProperty("userSettings", "usersettings", reader))
    }

    override fun toJson(writer: JsonWriter, value_: BringUserSettingsResponse?) {
        // A null response cannot be written; callers that need null output must wrap the adapter
        // with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userlistsettings")
        listOfBringUserListSettingsResponseAdapter.toJson(writer, value_.userListSettings)
        writer.name("usersettings")
        listOfBringUserSettingResponseAdapter.toJson(writer, value_.userSettings)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(BringUserSettingsResponse)"
}
