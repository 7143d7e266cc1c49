/*
 * Supplies the default tracking configuration by reading a bundled raw JSON resource and parsing
 * it with the injected Gson. If opening, reading or parsing throws, a default-constructed response
 * is returned instead.
 */
package ch.evtevex.bring.ad.dagger

import android.content.Context

import ch.evtevex.bring.R
import ch.evtevex.bring.networking.gson.BringGsonModule_ProvidesApiGsonFactory
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse

import com.google.gson.Gson

import dagger.internal.Factory
import dagger.internal.Provider

import java.io.BufferedReader
import java.io.InputStreamReader

import kotlin.text.Charsets

public class BringAdModule_ProvidesDefaultTrackingConfigurationFactory(
	@JvmField public val contextProvider: Provider<Context>,
	gsonProvider: BringGsonModule_ProvidesApiGsonFactory,
) : Factory<@JvmSuppressWildcards TrackingConfigurationResponse> {
	/**
	 * The passed factory is stored as a plain Provider<Gson>.
	 */
	@JvmField public val gsonProvider: Provider<Gson> = gsonProvider

	// Reads the bundled default configuration; falls back to an empty one if it can't be read or parsed
	override fun get(): TrackingConfigurationResponse {
		val context = contextProvider.get()
		val gson = gsonProvider.get()
		return try {
			val stream = context.resources
				.openRawResource(R.raw.sponsored_products_default_tracking_configuration)
			// use closes the reader, and the resource stream with it, even when readText throws.
			val reader = BufferedReader(InputStreamReader(stream, Charsets.UTF_8), DEFAULT_BUFFER_SIZE)
			val json = reader.use { it.readText() }
			// A null result from Gson becomes an exception here. The catch below handles it, so
			// null is never returned.
			gson.fromJson(json, TrackingConfigurationResponse::class.java)!!
		} catch (e: Exception) {
			TrackingConfigurationResponse()
		}
	}
}
