/*
 * Holds one setting value, by key, for a user and a list.
 */
package ch.evtevex.bring.persistence.preferences.processor.model

data class BringUserListSetting(val userUuid: String, val listUuid: String, val key: String, val value: String)
