/*
 * Saves the consents of a view state as type and version pairs through the gdprManager of the
 * activity's presenter, with an empty second list. Once the save succeeds, it runs
 * PrimaryConsentClickedConsumer with the view state and presenter. The presenter is read again on
 * every invoke.
 */
package ch.evtevex.bring.discounts.rest

import ch.evtevex.bring.activators.gdpr.ui.BringGdprViewState
import ch.evtevex.bring.activators.gdpr.ui.consent.BringGdprConsentActivity
import ch.evtevex.bring.activators.gdpr.ui.consent.PrimaryConsentClickedConsumer
import io.reactivex.rxjava3.core.Single

internal class GdprConsentSaveFunction(private val activity: BringGdprConsentActivity) : Function1<BringGdprViewState, Single<Boolean>> {

    override fun invoke(viewState: BringGdprViewState): Single<Boolean> {
        val presenter = activity.presenter
        return presenter.gdprManager.saveConsent(viewState.consents.map { it.type to it.version }, emptyList())
                .doOnSuccess(PrimaryConsentClickedConsumer(viewState, presenter))
    }

}
