/*
 * A Runnable that makes the provider list recompute its item decorations after each render.
 */
package ch.evtevex.bring.discounts.ui.providerchooser

internal class ItemDecorationInvalidator(private val activity: BringDiscountProviderChooserActivity) :
    Runnable {
    override fun run() {
        activity.viewBinding.rvProviderChooser.invalidateItemDecorations()
    }
}
