package ch.evtevex.bring.templates.ui.templateapply


import io.reactivex.rxjava3.functions.Consumer


// Shared handler: finishes the template screen on error, and loads the item details data
/** A template that cannot be loaded closes the screen. */
internal class LoadTemplateHandler(private val interactor: BringTemplateApplyInteractor) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        interactor.templateApplyNavigator.activity.finish()
    }
}
