/*
 * Decides whether an item key may be put on a purchase list by combining the user's stored age
 * flag with a remotely configured list of restricted keys, and saves the user's age confirmation.
 */
package ch.evtevex.bring.services

import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore

import io.reactivex.Single

import javax.inject.Inject

import timber.log.Timber

class BringItemRestrictionManager @Inject constructor(
    private val userSettings: BringUserSettings,
    private val remoteConfiguration: BringRemoteConfiguration,
    private val localUserSettingsStore: BringLocalUserSettingsStore
) {

    /**
     * Read on first use only, so later remote changes are not seen by this instance.
     */
    val restrictedItems: List<String> by lazy { remoteConfiguration.getStringListFromRemoteConfig("items_under_18_not_allowed") }

    fun canPutItemToPurchase(itemKey: String): Boolean {
        // The list is not read for adult users; otherwise any case-insensitive match blocks the
        // item, so "Beer" is blocked by "beer". An empty list allows everything.
        return userSettings.is18OrOlder() ||
                restrictedItems.none { restrictedItem -> restrictedItem.equals(itemKey, ignoreCase = true) }
    }

    /**
     * Logs the result and passes the emitted boolean through unchanged.
     */
    fun confirmIs18OrOlder(): Single<Boolean> =
        localUserSettingsStore.confirmIs18OrOlder().doOnSuccess { successful ->
            if (successful) Timber.d("Confirmed user is over 18") else Timber.e("Could not save user setting")
        }
}
