/*
 * Dagger factory that builds the API Gson instance. It registers fixed adapters for the Joda date
 * types and for String, then adds each factory from the injected list before calling create.
 */
package ch.evtevex.bring.networking.gson

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapterFactory

import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider

import org.joda.time.DateTime
import org.joda.time.LocalDateTime
import org.joda.time.LocalTime

class BringGsonModule_ProvidesApiGsonFactory(private val additionalTypeAdapterFactoriesProvider: Provider<List<TypeAdapterFactory>>) :
    Factory<Gson> {
    override fun get(): Gson {
        // serializeNulls writes null fields as JSON null instead of dropping them. The date
        // pattern applies to java.util.Date values, not to the Joda types, which use their own
        // adapters.
        var builder = GsonBuilder()
            .registerTypeAdapter(LocalDateTime::class.java, LocalDateTimeTypeAdapter())
            .registerTypeAdapter(LocalTime::class.java, LocalTimeTypeAdapter())
            .registerTypeAdapter(String::class.java, StringTypeAdapter())
            .serializeNulls()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            .registerTypeAdapter(DateTime::class.java, DateTimeToISOWithUTCTimeZoneTypeAdapter())

        // Gson consults factories registered later before earlier ones, so an injected factory can
        // take over a type handled by the fixed adapters above.
        additionalTypeAdapterFactoriesProvider.get()
            .forEach { typeAdapterFactory: TypeAdapterFactory ->
                builder = builder.registerTypeAdapterFactory(typeAdapterFactory)
            }
        return Preconditions.checkNotNullFromProvides(builder.create())
    }
}
