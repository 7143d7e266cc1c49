/*
 * Declares the view that renders the kiosk presenter's bundle states.
 */
package ch.evtevex.bring.bundles.settings

import ch.evtevex.bring.base.mvi.BringMviView

interface BringBundleKioskView : BringMviView<BringBundleKioskPresenter.BundleViewState>
