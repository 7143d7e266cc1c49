/*
 * A closed set of singleton outcomes for a user-existence check, so a `when` over them needs no
 * else branch.
 */
package ch.evtevex.bring.lib.model

sealed class UserExistenceResult {
    object ExistingUser : UserExistenceResult()
    object UnknownUser : UserExistenceResult()
    object InvalidEmail : UserExistenceResult()
    object NoInternet : UserExistenceResult()
    object Failure : UserExistenceResult()
}
