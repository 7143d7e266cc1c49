package ch.evtevex.bring.base.mvi

import com.hannesdorfmann.mosby3.mvp.MvpView

import io.reactivex.rxjava3.functions.Consumer

class MviPresenterSubscribeViewStateConsumerActually1(
	private val viewStateConsumer: MviPresenter.ViewStateConsumer<MvpView, Any?>,
	private val view: BringMviView<*>
) : Consumer<Any> {

	override fun accept(vs: Any) {
		viewStateConsumer.accept(view, vs)
	}
}
