package ch.evtevex.bring.security.dagger

import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration

/**
 * Invalid token handling is on unless the remote kill switch is set.
 */
class ToggleInvalidTokenHandling(private val remoteConfiguration: BringRemoteConfiguration) : () -> Boolean {

	/**
	 * True while the remote kill switch is unset; setting it turns invalid-token handling off.
	 */
	override fun invoke(): Boolean {
		return remoteConfiguration.getBooleanFromRemoteConfig("logout_users_when_tokens_are_invalidated_kill_switch")
				.not()
	}

}
