/*
 * Runtime-retained Moshi qualifier that routes String values through RawJsonAdapter.
 */
package ch.evtevex.bring.networking.moshi

import com.squareup.moshi.JsonQualifier

@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class RawJson
