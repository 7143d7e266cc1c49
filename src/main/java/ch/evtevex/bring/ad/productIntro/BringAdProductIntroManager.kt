/*
 * Selects at most one ad product intro to show. The first intro from the provider that passes
 * isAdProductIntroValid gets a name from the ad manager for the current list article language. It
 * is then returned only if user settings do not mark its identifier as shown, and
 * productIntroShown sets that mark. Each call reloads the intros and rereads the settings, so
 * nothing is cached here.
 */
package ch.evtevex.bring.ad.productIntro

import ch.evtevex.bring.ad.nativeAds.BringAdManager
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.utils.isActiveNow

import com.google.common.base.Optional

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class BringAdProductIntroManager @Inject constructor(
	private val adProductIntroProvider: BringAdProductIntroProvider,
	private val adManager : BringAdManager,
	private val userSettings: BringUserSettings) {

	/**
	 * Only the first valid intro is considered. If that intro was already shown, absent is
	 * returned even when a later intro would also pass the checks.
	 */
	fun nextAdProductIntro() : Optional<BringAdProductIntro> {
		val productIntro = nextValidAdProductIntro
		if(productIntro.isPresent) {
			if(!userSettings.isAdProductIntroShown(productIntro.get().identifier)) {
				return productIntro
			}

			return Optional.absent()
		}

		return productIntro
	}

	/**
	 * Once this is called, nextAdProductIntro returns absent for this intro for as long as the
	 * setting is kept.
	 */
	fun productIntroShown(adProductIntro: BringAdProductIntro) {
		userSettings.setAdProductIntroShown(adProductIntro.identifier)
	}

	/**
	 * The getter runs again on every access, so a change in language, ad state or use count takes
	 * effect on the next call.
	 */
	private val nextValidAdProductIntro : Optional<BringAdProductIntro>
		get() {
			val language = userSettings.currentListArticleLanguage
			for(adProductIntro in adProductIntroProvider.loadAdProductIntros()) {
				if(isAdProductIntroValid(adProductIntro)) {
					return Optional.of(adProductIntro.withNameFromAd(adManager.getAdName(adProductIntro.itemKey, language)))
				}
			}

			return Optional.absent()
		}

	/**
	 * The checks run in order (ad active, date window, use count). The first one that fails logs
	 * why and rejects the intro.
	 */
	private fun isAdProductIntroValid(adProductIntro: BringAdProductIntro): Boolean {
		if(!adManager.isAdProduct(adProductIntro.itemKey)) {
			Timber.i("Ad %s not active --> dropping product intro %s", adProductIntro.itemKey, adProductIntro.identifier)
			return false
		}

		if(!isActiveNow(adProductIntro.activeFrom, adProductIntro.activeTo)) {
			Timber.i("product intro %s not active --> dropping product intro %s", adProductIntro.identifier, adProductIntro.identifier)
			return false
		}

		val coachRuns = userSettings.coachUseCount
		// The comparison is strict. With showAfterRun 5, a count of 5 is dropped and 6 passes,
		// which is why the log reports showAfterRun + 1 as the needed count.
		if(coachRuns <= adProductIntro.showAfterRun) {
			Timber.i("not enough use counts %s of needed %s --> dropping product intro %s",
				coachRuns,
				adProductIntro.showAfterRun + 1,
				adProductIntro.identifier)
			return false
		}

		return true
	}
}
