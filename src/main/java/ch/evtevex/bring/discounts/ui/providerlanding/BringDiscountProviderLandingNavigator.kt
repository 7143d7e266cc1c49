package ch.evtevex.bring.discounts.ui.providerlanding

/**
 * Keeps only the landing activity reference and declares no members of its own.
 */
class BringDiscountProviderLandingNavigator(val activity: BringDiscountProviderLandingActivity)
