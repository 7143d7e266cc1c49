/*
 * Reads and writes BringUserSettingsResponse as a JSON object with the keys "userlistsettings" and
 * "usersettings". fromJson walks the object's names once and hands each recognized value to a list
 * adapter taken from the Moshi instance in the constructor. It builds the response only after
 * endObject, and fails if either list was null or absent. toJson writes both keys in a fixed order
 * through the same two adapters.
 */
package ch.evtevex.common.lib.rest.retrofit.response.settings

import ch.evtevex.common.lib.rest.retrofit.response.settings.BringUserSettingsResponse.BringUserListSettingsResponse
import ch.evtevex.common.lib.rest.retrofit.response.settings.BringUserSettingsResponse.BringUserSettingResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BringUserSettingsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<BringUserSettingsResponse>() {

    /**
     * Index order matters: selectName returns 0 for "userlistsettings" and 1 for "usersettings",
     * matching the when branches below, and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userlistsettings", "usersettings")

    private val listOfBringUserListSettingsResponseAdapter: JsonAdapter<List<BringUserListSettingsResponse>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                BringUserListSettingsResponse::class.java
            ),
            emptySet(),
            "userListSettings"
        )

    private val listOfBringUserSettingResponseAdapter: JsonAdapter<List<BringUserSettingResponse>> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            BringUserSettingResponse::class.java
        ),
        emptySet(),
        "userSettings"
    )

    override fun fromJson(reader: JsonReader): BringUserSettingsResponse {
        var userListSettings: List<BringUserListSettingsResponse>? = null
        var userSettings: List<BringUserSettingResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws here, while a missing key is caught after the loop;
                // a repeated key overwrites the earlier value.
                0 -> {
                    userListSettings = listOfBringUserListSettingsResponseAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "userListSettings",
                            "userlistsettings",
                            reader)
                }
                1 -> {
                    userSettings = listOfBringUserSettingResponseAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("userSettings", "usersettings", reader)
                }
                -1 -> {
                    // Unknown keys are consumed together with their whole value so the loop stays
                    // aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"usersettings": []} leaves userListSettings null and throws missingProperty
        // here; both keys present with arrays, even empty ones, build the response.
        return BringUserSettingsResponse(
            userListSettings ?: throw Util.missingProperty(
                "userListSettings",
                "userlistsettings",
                reader
            ),
            userSettings ?: throw Util.missingProperty("userSettings", "usersettings", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BringUserSettingsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userlistsettings")
        listOfBringUserListSettingsResponseAdapter.toJson(writer, value.userListSettings)
        writer.name("usersettings")
        listOfBringUserSettingResponseAdapter.toJson(writer, value.userSettings)
        writer.endObject()
    }

    override fun toString(): String =
        ("GeneratedJsonAdapter(" + "BringUserSettingsResponse" + ")")
}
