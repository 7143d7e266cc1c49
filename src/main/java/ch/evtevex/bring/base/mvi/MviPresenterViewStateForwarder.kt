/*
 * Adapts an MviPresenter.ViewStateConsumer to an RxJava Consumer: each emitted view state is
 * handed to it with one fixed view.
 */
package ch.evtevex.bring.base.mvi

import com.hannesdorfmann.mosby3.mvp.MvpView

import io.reactivex.rxjava3.functions.Consumer

class MviPresenterViewStateForwarder(
	private val viewStateConsumer: MviPresenter.ViewStateConsumer<MvpView, Any?>,
	private val view: BringMviView<*>
) : Consumer<Any> {

	override fun accept(viewState: Any) {
		viewStateConsumer.accept(view, viewState)
	}
}
