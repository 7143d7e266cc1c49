/*
 * Contract for the account name, optional email, user identifier and registration state.
 */
package ch.evtevex.common.lib.preferences

interface UserSettings {

   var userAccountName: String

   val email: String?

   val userIdentifier: String

   val isUserRegistered: Boolean
}
