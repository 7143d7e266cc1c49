/*
 * Wraps the injected BringDiscountProviderLandingActivity as a public property and declares no
 * methods.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

import javax.inject.Inject

class BringDiscountProviderLandingNavigator @Inject constructor(val activity: BringDiscountProviderLandingActivity)
