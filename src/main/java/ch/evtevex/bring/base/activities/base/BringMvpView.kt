package ch.evtevex.bring.base.activities.base

import com.hannesdorfmann.mosby3.mvp.MvpView

@Suppress("unused")
interface BringMvpView<in VS> : MvpView {
	/**
	 * Receives each distinct view state on the main thread.
	 */
	fun render(viewState: VS)
}
