package ch.evtevex.bring.templates.ui.templateapply

import ch.evtevex.bring.R
import ch.evtevex.bring.itemdetails.ui.bottomsheet.BringItemDetailsInteractor
import ch.evtevex.bring.itemdetails.ui.bottomsheet.LoadSpecificationsForInitialDataFunction
import ch.evtevex.bring.itemdetails.ui.bottomsheet.model.ItemDetailsInitialParameters
import ch.evtevex.bring.listchooser.ui.BringListChooserActivity

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.mixed.SingleFlatMapObservable

// Shared handler: opens the list chooser, and loads the item specifications data
internal class OpenListChooserHandler(private val owner: Any) : Consumer<Unit>, Function<ItemDetailsInitialParameters, Observable<*>> {
    /**
     * In this role the owner must be a BringItemDetailsInteractor or the cast throws.
     */
    override fun apply(data: ItemDetailsInitialParameters): Observable<*> {
        val interactor = owner as BringItemDetailsInteractor
        val isAd = interactor.sponsoredProductManager.isAd(data.item.itemId)
        val itemDetailsForCurrentList = interactor.discountsManager.itemDetailsForCurrentList
        val listContentSnapshot = interactor.listContentManager.listContentSnapshotAsync
        // Specifications load only after the list content snapshot emits, and that snapshot is
        // passed into the loading function.
        return SingleFlatMapObservable(listContentSnapshot,
            LoadSpecificationsForInitialDataFunction(interactor, data, isAd, itemDetailsForCurrentList))
    }

    /**
     * In this role the owner must be a BringTemplateApplyInteractor. Request code 1 is what
     * identifies the chooser's result when it returns to the activity.
     */
    override fun accept(t: Unit) {
        val templateApplyNavigator = (owner as BringTemplateApplyInteractor).templateApplyNavigator
        val activity = templateApplyNavigator.activity
        activity.startActivityForResult(
            BringListChooserActivity.intent(activity, R.string.LIST_CHOOSER_LISTVIEW_HEADLINE, R.string.LIST_CHOOSER_LISTVIEW_COPY, true),
            1
        )
    }
}
