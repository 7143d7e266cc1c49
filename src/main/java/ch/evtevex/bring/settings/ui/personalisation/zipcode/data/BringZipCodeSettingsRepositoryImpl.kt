/*
 * Holds a pending zip code change in memory and submits it to the location backend.
 * cacheZipCodeChange and saveInitialAddress only assign mutable fields. saveZipCodeChange sends
 * the cached zip and country as a PostalOverride and passes the optional response to
 * ZipCodeChangeFunction. That function reads these same fields back, together with the stored
 * address, to work out the old and new location.
 */
package ch.evtevex.bring.settings.ui.personalisation.zipcode.data

import ch.evtevex.bring.location.rest.response.BringChangeZipCodeResponse
import ch.evtevex.bring.location.rest.retrofit.request.PostalOverride
import ch.evtevex.bring.location.rest.service.BringLocationService
import ch.evtevex.bring.preferences.changezipcode.ChangeZipCodePreferences
import ch.evtevex.bring.settings.ui.personalisation.zipcode.ZipCodeChangeSource
import ch.evtevex.bring.settings.ui.personalisation.zipcode.domain.model.BringZipCodeChangeResult
import ch.evtevex.bring.settings.ui.personalisation.zipcode.domain.model.ZipCurrentAddress
import ch.evtevex.bring.tracking.tracker.BringUserBehaviourTracking
import ch.evtevex.common.offers.manager.OffersConfigurationManager
import ch.evtevex.common.offers.manager.OffersManager
import io.reactivex.rxjava3.core.Single
import java.util.Optional
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BringZipCodeSettingsRepositoryImpl @Inject constructor(
    val bringLocationService: BringLocationService,
    val changeZipCodePreferences: ChangeZipCodePreferences,
    val userBehaviourTracker: BringUserBehaviourTracking,
    val offersConfigurationManager: OffersConfigurationManager,
    val offersManager: OffersManager,
) : BringZipCodeSettingsRepository {

    /**
     * Read later as the new zip by ZipCodeChangeFunction. It stays null if cacheZipCodeChange was
     * never called, and then a null zip is sent.
     */
    var zipCode: String? = null
    var countryCode: String? = null
    /**
     * Used as the old zip and country only when preferences hold no overwritten values.
     */
    var address: ZipCurrentAddress? = null

    override fun cacheZipCodeChange(zipCode: String?, countryCode: String?) {
        this.zipCode = zipCode
        this.countryCode = countryCode
    }

    override fun saveZipCodeChange(userUuid: String): Single<BringZipCodeChangeResult> =
        bringLocationService.changeZipCode(
                userUuid,
                PostalOverride(zipCode, countryCode)
            ).flatMap(ZipCodeChangeFunction(
                repository = this,
                userBehaviourTracker = userBehaviourTracker,
                changeSource = ZipCodeChangeSource.MANUAL,
            )
        )

    override fun saveInitialAddress(address: ZipCurrentAddress) {
        this.address = address
    }
}
