package ch.evtevex.bring.settings.ui.personalisation

import com.hannesdorfmann.mosby3.mvp.MvpView

/**
 * Marker interface; it adds nothing beyond MvpView.
 */
interface BringPersonalisationWizardView : MvpView
