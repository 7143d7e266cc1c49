/*
 * Clears Connect partner state, both on a factory reset and when a single partner is unlinked.
 * reset() is the BringFactoryResetWorker entry point: it wipes the Connect settings and the
 * delivery-area zip code, then unlinks the injected partner. unlinkPartner works for any partner.
 * For BRACK only, it first sends a logout request with the stored third-party access token. It
 * then clears the zip codes and the delivery address, and nulls both the access token and the
 * temporary token in the token store.
 */
package ch.evtevex.bring.connect

import ch.evtevex.bring.connect.model.BringConnectPartner
import ch.evtevex.bring.connect.persistence.BringConnectSettings
import ch.evtevex.bring.connect.rest.okhttp.BringConnectAuthorizationInterceptor
import ch.evtevex.bring.connect.rest.service.BringConnectBrackService
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.lib.rest.service.BringLocalApiTokenStore
import ch.evtevex.bring.persistence.helpers.BringFactoryResetWorker
import ch.evtevex.bring.utils.extensions.Optional
import timber.log.Timber

class BringConnectResetManager(private val connectBrackService: BringConnectBrackService,
	private val connectSettings: BringConnectSettings,
	private val localApiTokenStore: BringLocalApiTokenStore,
	private val crashReporting: BringCrashReporting,
	private val userSettings: BringUserSettings,
	private val connectPartner: BringConnectPartner) : BringFactoryResetWorker {

	override fun reset() {
		Timber.i("resetConnect")
		connectSettings.resetSettings()
		userSettings.deliveryAreaZipCode = null
		// Uses the partner injected into this manager, so a reset only unlinks that one partner.
		unlinkPartner(connectPartner)
	}

	/**
	 * Unlinks the given partner and clears its stored tokens and delivery data.
	 */
	fun unlinkPartner(partner: BringConnectPartner = connectPartner) {
		// The same id is the key for the access token and the base for the temporary-token key
		// below.
		val partnerId = partner.partnerId

		// tell BRACK that we logged out the user
		if (partner == BringConnectPartner.BRACK) {
			// only log out if there is a partner access token
			val thirdPartyAccessToken: Optional<String> = localApiTokenStore.getThirdPartyAccessToken(partnerId)
			// The token is read here, before the store is cleared at the end of this method; if
			// the order were reversed, there would be no token left to send.
			if (thirdPartyAccessToken.isPresent()) {
				// The logout starts when subscribed and is not awaited: the local cleanup below
				// runs whatever the outcome, and a failure is only logged and reported.
				connectBrackService.brackLogout(thirdPartyAccessToken.get())
						.subscribe({ Timber.i("successfully logged out user from BRACK.CH") }, { e -> crashReporting.logAndReport(e, "logout from BRACK.CH failed") })
			}
		}

		userSettings.deliveryAreaZipCode = null
		userSettings.userZipCode = null
		connectSettings.storeDeliveryAddress(null)
		Timber.i("unlinked $partnerId")

		// clear partner access and temp token
		localApiTokenStore.storeThirdPartyAccessToken(partnerId, null)
		// The temporary token has its own key, derived from partnerId, so it has to be cleared
		// separately from the access token.
		localApiTokenStore.storeThirdPartyAccessToken(BringConnectAuthorizationInterceptor.getTemporaryTokenKey(partnerId), null)
	}
}
