package ch.evtevex.bring.base.mvi

import com.hannesdorfmann.mosby3.mvp.MvpView

/**
 * View of an MVI screen: the presenter hands it each reduced view state to draw.
 */
interface BringMviView<in VS> : MvpView {
	/**
	 * Receives each distinct view state on the main thread.
	 */
	fun render(viewState: VS)
}
