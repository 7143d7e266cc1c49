/*
 * Turns a backend consent config into the screen's view state. The rows are a header, optional
 * text rows, one toggle row per shown consent, and a bottom padding row; the button labels depend
 * on the number of consents.
 */
package ch.evtevex.bring.activators.gdpr.ui.consent

import ch.evtevex.bring.activators.gdpr.BringGdprConfig
import ch.evtevex.bring.activators.gdpr.ui.BOTTOM_PADDING_CELL
import ch.evtevex.bring.activators.gdpr.ui.BringGdprViewState
import ch.evtevex.bring.activators.gdpr.ui.ConsentCell
import ch.evtevex.bring.activators.gdpr.ui.HeaderCell
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.cells.TextCell
import io.reactivex.rxjava3.functions.Function

class ConsentConfigMapper(
    presenter: BringGdprConsentPresenter,
    private val showAllConsents: Boolean,
) : Function<BringGdprConfig, BringGdprViewState> {
    override fun apply(it: BringGdprConfig): BringGdprViewState {
        // This counts all consents before filtering. With two consents, one missing, and
        // showAllConsents false, only one row shows, but its toggle stays visible.
        val isSingleConsent = it.consents.size == 1
        // Without showAllConsents, only MISSING consents get a row, so accepted and other
        // non-missing consents are hidden.
        val cells = it.consents.filter { c: BringGdprConfig.Consent -> showAllConsents || c.state == BringGdprConfig.State.MISSING }
            .map { consent: BringGdprConfig.Consent ->
                listOf(
                    ConsentCell(
                        id = consent.type,
                        title = consent.title,
                        text = consent.description,
                        accepted = consent.state == BringGdprConfig.State.ACCEPTED,
                        version = consent.version,
                        hideToggle = isSingleConsent,
                    ),
                )
            }.flatten()

        // Null optional texts are dropped, so the header always comes first and the consent rows
        // follow whichever texts exist.
        val fixedCells = listOf<BringRecyclerViewCell?>(
            HeaderCell,
            it.consentsTitle?.let { text -> TextCell(1, text) },
            it.consentsDescription?.let { text1 -> TextCell(2, text1) },
            it.consentsChangedText?.let { text2 -> TextCell(2, text2) },
        )
            .filterNotNull() + cells + BOTTOM_PADDING_CELL

        return BringGdprViewState(
            cells = fixedCells,
            consentPrimaryButtonText = if (it.consents.size == 1) {
                it.singleConsentAcceptButtonTitle
            } else {
                it.multipleConsentsAllAcceptButtonTitle
            },
            consents = it.consents,
            consentSecondaryButtonText = if (it.consents.size == 1) {
                it.singleConsentDeclineButtonTitle
            } else {
                it.multipleConsentPartialAcceptButtonTitle
            },
        )
    }
}
