/*
 * Declares the zip code settings contract: a pending zip and country are cached, the starting
 * address can be recorded, and saving reports its outcome through a Single.
 */
package ch.evtevex.bring.settings.ui.personalisation.zipcode.data

import ch.evtevex.bring.location.rest.response.BringChangeZipCodeResponse
import ch.evtevex.bring.settings.ui.personalisation.zipcode.domain.model.BringZipCodeChangeResult
import ch.evtevex.bring.settings.ui.personalisation.zipcode.domain.model.ZipCurrentAddress
import io.reactivex.rxjava3.core.Single
import java.util.Optional

interface BringZipCodeSettingsRepository {

    fun cacheZipCodeChange(zipCode: String?, countryCode: String?)

    /**
     * The implementation sends whatever cacheZipCodeChange stored last, so call that first.
     */
    fun saveZipCodeChange(userUuid: String): Single<BringZipCodeChangeResult>

    fun saveInitialAddress(address: ZipCurrentAddress)
}
