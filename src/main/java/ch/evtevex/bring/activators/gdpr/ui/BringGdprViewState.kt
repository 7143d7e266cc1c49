/*
 * Snapshot of the consent screen: the rows for the adapter, the consents they describe, and
 * optional labels for the two buttons.
 */
package ch.evtevex.bring.activators.gdpr.ui

import ch.evtevex.bring.activators.gdpr.BringGdprConfig
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

data class BringGdprViewState(
    val cells: List<BringRecyclerViewCell>,
    val consents: List<BringGdprConfig.Consent>,
    val consentPrimaryButtonText: String?,
    val consentSecondaryButtonText: String?
)
