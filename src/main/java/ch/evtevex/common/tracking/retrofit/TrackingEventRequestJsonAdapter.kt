/*
 * Converts TrackingEventRequest to and from a JSON object whose six keys match its property names.
 * fromJson reads keys in any order into nullable locals, then checks that each was set before
 * building the instance. toJson writes all six keys in a fixed order. Both directions pass every
 * value through one String adapter obtained from Moshi.
 */
package ch.evtevex.common.tracking.retrofit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TrackingEventRequestJsonAdapter(moshi: Moshi) : JsonAdapter<TrackingEventRequest>() {
	/**
	 * The position of each name here is the index selectName returns, so the when branches 0 to 5
	 * depend on this exact order.
	 */
	@JvmField
	val options: JsonReader.Options =
		JsonReader.Options.of("t", "mt", "c", "a", "l", "v")

	@JvmField
	val stringAdapter: JsonAdapter<String> =
		moshi.adapter(String::class.java, emptySet(), "t")

	override fun fromJson(reader: JsonReader): TrackingEventRequest {
		var type: String? = null
		var messageType: String? = null
		var category: String? = null
		var action: String? = null
		var label: String? = null
		var value: String? = null

		reader.beginObject()
		while (reader.hasNext()) {
			// A key that appears twice keeps its last value, and selectName returns -1 for any
			// name not listed in options.
			when (reader.selectName(options)) {
				0 -> {
					// An explicit JSON null is rejected here, separately from an absent key, which
					// is only caught after the loop.
					type = stringAdapter.fromJson(reader)
						?: throw Util.unexpectedNull("t", "t", reader)
				}
				1 -> {
					messageType = stringAdapter.fromJson(reader)
						?: throw Util.unexpectedNull("mt", "mt", reader)
				}
				2 -> {
					category = stringAdapter.fromJson(reader)
						?: throw Util.unexpectedNull("c", "c", reader)
				}
				3 -> {
					action = stringAdapter.fromJson(reader)
						?: throw Util.unexpectedNull("a", "a", reader)
				}
				4 -> {
					label = stringAdapter.fromJson(reader)
						?: throw Util.unexpectedNull("l", "l", reader)
				}
				5 -> {
					value = stringAdapter.fromJson(reader)
						?: throw Util.unexpectedNull("v", "v", reader)
				}
				-1 -> {
					// Unknown name, skip.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()

		// Checks run in property order, so if both t and c are absent, only t is reported.
		if (type == null) {
			throw Util.missingProperty("t", "t", reader)
		}
		if (messageType == null) {
			throw Util.missingProperty("mt", "mt", reader)
		}
		if (category == null) {
			throw Util.missingProperty("c", "c", reader)
		}
		if (action == null) {
			throw Util.missingProperty("a", "a", reader)
		}
		if (label == null) {
			throw Util.missingProperty("l", "l", reader)
		}
		if (value == null) {
			throw Util.missingProperty("v", "v", reader)
		}

		return TrackingEventRequest(
				type, messageType, category, action, label, value
		)
	}

	override fun toJson(writer: JsonWriter, value: TrackingEventRequest?) {
		// Null is refused rather than written; wrapping this adapter with nullSafe() lets a JSON
		// null through instead.
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}

		writer.beginObject()
		writer.name("t")
		stringAdapter.toJson(writer, value.t)
		writer.name("mt")
		stringAdapter.toJson(writer, value.mt)
		writer.name("c")
		stringAdapter.toJson(writer, value.c)
		writer.name("a")
		stringAdapter.toJson(writer, value.a)
		writer.name("l")
		stringAdapter.toJson(writer, value.l)
		writer.name("v")
		stringAdapter.toJson(writer, value.v)
		writer.endObject()
	}

	override fun toString(): String = "GeneratedJsonAdapter(TrackingEventRequest)"
}
