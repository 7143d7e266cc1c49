/*
 * Passes each emitted state to the presenter's view, but only while one is attached.
 */
package ch.evtevex.bring.templates.ui.templatecreate.selectimage

import io.reactivex.rxjava3.functions.Consumer

class RenderStateConsumer(private val presenter: BringTemplateSelectImagePresenter) : Consumer<Any> {
    override fun accept(viewState: Any) {
        // Any emitted value that is not a BringTemplateSelectImageViewState throws
        // ClassCastException here.
        val state = viewState as BringTemplateSelectImageViewState
        presenter.ifViewAttached { view ->
            view.render(state)
        }
    }
}
