package ch.evtevex.bring.persistence.preferences

/**
 * Earlier name of [BringPreferenceKey]; both name the same stored keys.
 */
typealias PreferenceKey = BringPreferenceKey
