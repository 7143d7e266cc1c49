package ch.evtevex.bring.search.front.ui

import ch.evtevex.bring.core.listcontent.model.BringItem
import io.reactivex.rxjava3.functions.Function

/** New pantry predictions of the list become the sheet's predictions. */
class PantryListChangesHandler(private val interactor: BringItemSearchInteractor) : Function<List<BringItem>, BringItemSearchReducer> {
	override fun apply(pantryPredictions: List<BringItem>): BringItemSearchReducer {
		return UpdatePantryPredictionsReducer(pantryPredictions, interactor.itemPurchaseConditionsToggle)
	}
}
