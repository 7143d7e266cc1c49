/*
 * Wraps a view state as a view action whose run renders that state on the view it is given.
 */
package ch.evtevex.bring.activators.gdpr.ui.consent

import ch.evtevex.bring.activators.gdpr.ui.BringGdprView
import ch.evtevex.bring.activators.gdpr.ui.BringGdprViewState
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

class ConsentRenderAction(private val state: BringGdprViewState) : MvpBasePresenter.ViewAction<BringGdprView> {
	override fun run(view: BringGdprView) {
		view.render(state)
	}
}
