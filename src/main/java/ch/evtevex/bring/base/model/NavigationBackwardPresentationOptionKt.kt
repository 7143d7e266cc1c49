/*
 * Extension functions that hand an option's enter or exit animation pair to
 * overridePendingTransition on a BringBaseActivity.
 */
@file:JvmName("NavigationBackwardPresentationOptionKt")

package ch.evtevex.bring.base.model

import ch.evtevex.bring.base.base.BringBaseActivity

fun BringBaseActivity.overrideEnterPendingTransition(navigationBackwardPresentationOption: NavigationBackwardPresentationOption) {
    overridePendingTransition(navigationBackwardPresentationOption.enterAnimation.first, navigationBackwardPresentationOption.enterAnimation.second)
}

/**
 * overridePendingTransition only takes effect when called right after startActivity or finish.
 */
fun BringBaseActivity.overrideExitPendingTransition(navigationBackwardPresentationOption: NavigationBackwardPresentationOption) {
    overridePendingTransition(navigationBackwardPresentationOption.exitAnimation.first, navigationBackwardPresentationOption.exitAnimation.second)
}
