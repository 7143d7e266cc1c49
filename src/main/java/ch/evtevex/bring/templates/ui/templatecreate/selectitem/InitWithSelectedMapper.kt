/*
 * Builds the init reducer from the intent data, a list content snapshot and the interactor's
 * column count, all gathered on each emission.
 */
package ch.evtevex.bring.templates.ui.templatecreate.selectitem

import io.reactivex.rxjava3.functions.Function

internal class InitWithSelectedMapper(private val interactor: BringTemplateSelectItemInteractor) :
    Function<TemplateIngredientsIntentData, InitWithSelectedReducer> {

    override fun apply(intentData: TemplateIngredientsIntentData): InitWithSelectedReducer {
        return InitWithSelectedReducer(
            intentData,
            interactor.listContentManager.listContentSnapshotBlocking,
            interactor.columnCount
        )
    }
}
