package ch.evtevex.bring.networking.gson

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapterFactory

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

import org.joda.time.DateTime
import org.joda.time.LocalDateTime
import org.joda.time.LocalTime

/**
 * The Gson instances of the Bring APIs, each qualified by name:
 * - "bringApiGson": the base setup plus the additional type adapter factories;
 * - "baseGson": the base setup, date times written in UTC;
 * - "baseGsonKeepTimeZone": the base setup, date times written with their own offset.
 * The base setup writes null fields, uses the joda and String adapters and the ISO date format.
 */
@Module
object BringGsonModule {

    @Provides
    @Singleton
    @JvmStatic
    @Named("bringApiGson")
    fun providesApiGson(additionalTypeAdapterFactories: List<@JvmSuppressWildcards TypeAdapterFactory>): Gson {
        var builder = baseGsonBuilder()
            .registerTypeAdapter(DateTime::class.java, DateTimeToISOWithUTCTimeZoneTypeAdapter())
        additionalTypeAdapterFactories.forEach { typeAdapterFactory ->
            builder = builder.registerTypeAdapterFactory(typeAdapterFactory)
        }
        return builder.create()
    }

    @Provides
    @Singleton
    @JvmStatic
    @Named("baseGson")
    fun providesBaseGson(): Gson {
        return baseGsonBuilder()
            .registerTypeAdapter(DateTime::class.java, DateTimeToISOWithUTCTimeZoneTypeAdapter())
            .create()
    }

    @Provides
    @Singleton
    @JvmStatic
    @Named("baseGsonKeepTimeZone")
    fun providesBaseGsonKeepTimeZone(): Gson {
        return baseGsonBuilder()
            .registerTypeAdapter(DateTime::class.java, DateTimeToISOWithKeepTimeZoneTypeAdapter())
            .create()
    }

    private fun baseGsonBuilder(): GsonBuilder = GsonBuilder()
        .registerTypeAdapter(LocalDateTime::class.java, LocalDateTimeTypeAdapter())
        .registerTypeAdapter(LocalTime::class.java, LocalTimeTypeAdapter())
        .registerTypeAdapter(String::class.java, StringTypeAdapter())
        .serializeNulls()
        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
}
