/*
 * Forwards each wallet event to the fragment and marks the wallet-card task completed on a scan
 * result, which the pager handler tracks on leaving that page.
 */
package ch.evtevex.bring.onboarding.tasks

fun walletEventHandler(fragment: BringOnboardingTasksFragment): (WalletEvent) -> Unit =
    {
        fragment.walletEvent.accept(it)
        if (it is WalletEvent.ScanResultEvent) {
            fragment.taskCompletedMap[BringOnboardingTasksFragment.OnboardingScreenType.WalletCard] = true
        }
    }
