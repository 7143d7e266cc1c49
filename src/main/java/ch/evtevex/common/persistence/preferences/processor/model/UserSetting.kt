/*
 * Holds one string key/value setting scoped to a user.
 */
package ch.evtevex.common.persistence.preferences.processor.model

data class UserSetting(
  val userUuid: String,
  val key: String,
  val value: String
)
