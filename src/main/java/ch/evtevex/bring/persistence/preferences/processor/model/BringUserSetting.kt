/*
 * Holds one setting value, by key, for a user with no list.
 */
package ch.evtevex.bring.persistence.preferences.processor.model

data class BringUserSetting(val userUuid: String, val key: String, val value: String)
