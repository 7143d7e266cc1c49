/*
 * Adds the reflective Kotlin adapter factory last, so adapters added before it take precedence,
 * then builds.
 */
@file:JvmName("BringMoshiExtensionsKt")

package ch.evtevex.bring.networking.moshi

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

internal fun Moshi.Builder.buildWithBaseAdapters(): Moshi {
    return add(KotlinJsonAdapterFactory()).build()
}
