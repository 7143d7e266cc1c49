package ch.evtevex.bring.templates.ui.templateapply

import ch.evtevex.bring.R
import ch.evtevex.bring.listchooser.ui.BringListChooserActivity

import io.reactivex.rxjava3.functions.Consumer

// Shared handler: opens the list chooser, and loads the item specifications data
/** Opens the list chooser to pick the list the template is applied to (result code 1). */
internal class OpenListChooserHandler(private val interactor: BringTemplateApplyInteractor) : Consumer<Unit> {
    override fun accept(t: Unit) {
        val activity = interactor.templateApplyNavigator.activity
        activity.startActivityForResult(
            BringListChooserActivity.intent(activity, R.string.LIST_CHOOSER_LISTVIEW_HEADLINE, R.string.LIST_CHOOSER_LISTVIEW_COPY, true),
            1
        )
    }
}
