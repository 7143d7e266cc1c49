/*
 * Closed set of outcomes for a user existence check, each a singleton object matched by identity.
 */
package ch.evtevex.common.lib.model

sealed class UserExistenceResult {
   object ExistingUser : UserExistenceResult()
   object UnknownUser : UserExistenceResult()
   object InvalidEmail : UserExistenceResult()
   object NoInternet : UserExistenceResult()
   object Failure : UserExistenceResult()
}
