package ch.evtevex.bring.discounts.ui.storefinder

import ch.evtevex.bring.templates.ui.templatecreate.itemdetail.BringTemplateItemDetailInteractor
import ch.evtevex.bring.templates.ui.templatecreate.itemdetail.IconChangedReducer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

// Shared callback: the consumer serves the store finder, the function serves the template item detail
class SelectStoreCallbacks(owner: Any): Consumer<Disposable>, Function<Optional<*>, Any?> {
    val interactor = owner
    /**
     * Requires a store finder interactor as owner, or the cast throws.
     */
    override fun accept(disposable: Disposable) {
        (interactor as BringDiscountStoreFinderInteractor).navigator.activity.showProgressDialog()
    }
    /**
     * Requires a template item detail owner. An empty Optional passes a null icon.
     */
    override fun apply(optional: Optional<*>): Any? {
        return IconChangedReducer((interactor as BringTemplateItemDetailInteractor).localizationSystem, optional.orElse(null) as String?)
    }
}
