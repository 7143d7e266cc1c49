/*
 * Returns the String body unchanged; changePassword maps its response with it.
 */
package ch.evtevex.bring.core.user.rest.service

class ChangePasswordIdentity : (String) -> String {

    override operator fun invoke(password: String) = password
}
