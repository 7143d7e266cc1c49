/*
 * Extends the common activator view with relays emitting the product option chosen for purchase
 * and restore requests.
 */
package ch.evtevex.bring.premium.activator.ui.upselling

import ch.evtevex.bring.premium.activator.ui.common.BringPremiumActivatorView
import ch.evtevex.bring.premium.activator.ui.common.ProductOptionConfig

import com.jakewharton.rxrelay3.PublishRelay

interface BringUpsellingView : BringPremiumActivatorView {
    fun getPurchaseProductIntent(): PublishRelay<ProductOptionConfig>
    fun getRestoreIntent(): PublishRelay<Boolean>
}
