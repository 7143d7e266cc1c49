/*
 * Country codes that let identifyUser configure Braze without the persisted flag.
 */
@file:JvmName("BringBrazeManagerKt")

package ch.evtevex.bring.core.braze

val BRAZE_ENABLED_COUNTRIES: Set<String> = setOf("CH", "DE", "AT")
