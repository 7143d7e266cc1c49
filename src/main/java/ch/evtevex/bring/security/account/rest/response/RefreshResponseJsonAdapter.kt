/*
 * Converts between the JSON object holding "access_token" and "refresh_token" and RefreshResponse.
 * One shared String adapter reads and writes both fields. fromJson walks the object once and then
 * requires both values to be present, and toJson writes both names in a fixed order.
 */
package ch.evtevex.bring.security.account.rest.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```kotlin
 * @Json(name = "access_token") val accessToken: String,
 * @Json(name = "refresh_token") val refreshToken: String
 * ```
 */
internal class RefreshResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RefreshResponse>() {

	/**
	 * The position of each name here is the index that selectName returns, so reordering this list
	 * means reordering the when branches in fromJson to match.
	 */
	private val options: JsonReader.Options =
		JsonReader.Options.of("access_token", "refresh_token")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
		String::class.java,
		emptySet(),
		"accessToken"
	)

	override fun toString(): String = buildString(37) {
		append("GeneratedJsonAdapter(").append("RefreshResponse").append(')')
	}

	override fun fromJson(reader: JsonReader): RefreshResponse {
		var accessToken: String? = null
		var refreshToken: String? = null

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// A key that is present with a JSON null value fails at once with unexpectedNull,
				// and a repeated key overwrites the earlier value.
				0 -> accessToken =
			stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken", "access_token", reader)
				1 -> refreshToken =
			stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refreshToken", "refresh_token", reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()

		// These checks run after endObject, so an absent key is reported only once the whole
		// object has been consumed.
		accessToken
			?: throw Util.missingProperty(
			"accessToken",
			"access_token",
			reader
		)
		refreshToken
			?: throw Util.missingProperty(
			"refreshToken",
			"refresh_token",
			reader
		)
		return RefreshResponse(accessToken, refreshToken)
	}

	override fun toJson(writer: JsonWriter, value_: RefreshResponse?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("access_token")
	stringAdapter.toJson(writer, value_.accessToken)
		writer.name("refresh_token")
	stringAdapter.toJson(writer, value_.refreshToken)
		writer.endObject()
	}
}
