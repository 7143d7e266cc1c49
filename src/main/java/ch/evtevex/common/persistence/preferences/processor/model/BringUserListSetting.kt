/*
 * Holds one string key/value setting scoped to both a user and a list.
 */
package ch.evtevex.common.persistence.preferences.processor.model

data class BringUserListSetting(
  val userUuid: String,
  val listUuid: String,
  val key: String,
  val value: String
)
