package ch.evtevex.common.persistence.helpers

/**
 * Resets the whole client, e.g. on logout.
 */
interface FactoryResetter {

	/**
	 * Removes every user's data and local state and starts the app anew, without a user.
	 */
	fun factoryResetClient()
}
