/*
 * Passes its view, fragment and wallet config unchanged to OnboardingTasksContent and composes it
 * inside BringTheme, so the onboarding screens pick up the app theme.
 */
package ch.evtevex.bring.onboarding.tasks

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import ch.evtevex.bring.onboarding.composables.WalletConfig
import ch.evtevex.bring.styleguide.composables.theme.BringTheme

class ThemedOnboardingTasksContent(
    private val view: ComposeView,
    private val fragment: BringOnboardingTasksFragment,
    private val config: WalletConfig,
) {
    /**
     * Wraps the onboarding tasks content in the Bring theme.
     */
    @Composable
    fun Content() {
        BringTheme {
            // A fresh wrapper is built on each recomposition; its state survives because it lives
            // in remember calls inside Content.
            OnboardingTasksContent(
                view = view,
                fragment = fragment,
                config = config,
            ).Content()
        }
    }
}
