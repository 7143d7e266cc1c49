/*
 * Converts a specials item-module event into the Observable that carries out the click. A tap runs
 * the interactor's item click and hands its result to a UI consumer on the main thread. It then
 * switches to the computation scheduler for tracking and item prediction before mapping to a
 * label. A long click runs the long-click action and maps its result to a details label.
 */
package ch.evtevex.bring.specials.ui.specialslanding

import ch.evtevex.bring.specials.ui.event.SpecialsEvent
import ch.evtevex.bring.specials.ui.event.SpecialsItemEvent

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.observable.ObservableFromCallable
import io.reactivex.rxjava3.schedulers.Schedulers

internal class ItemEventMapper(private val interactor: BringSpecialsLandingInteractor) : Function<Any, Any> {

    override fun apply(it: Any): Any {
        // Any other input type throws a ClassCastException.
        it as SpecialsEvent.SpecialsItemModuleEvents
        return when (val clickEvent = it.itemEvent) {
            is SpecialsItemEvent.ItemClick.Item,
            is SpecialsItemEvent.ItemClick.Spotlight -> {
                val specialsId = it.specialsId
                val item = clickEvent.bringItem
                val isSpotlight = it.itemEvent is SpecialsItemEvent.ItemClick.Spotlight
                val trackingConfiguration = it.itemEvent.tracking
                // The callable runs on the thread that subscribes, and its result then passes
                // through in order: UI update, tracking, then prediction, whose Boolean is
                // replaced by the fixed label.
                ObservableFromCallable { interactor.performItemClick(item) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(
                        ItemClickedConsumer(
                            interactor = interactor,
                        ),
                    )
                    .observeOn(Schedulers.computation())
                    .doOnNext(
                        ItemClickTrackingConsumer(
                            interactor = interactor,
                            specialsId = specialsId,
                            isSpotlight = isSpotlight,
                            trackingConfig = trackingConfiguration,
                        ),
                    )
                    .flatMapSingle(
                        ItemPredictionFunction(
                            interactor = interactor,
                        ),
                    )
                    .map(ItemClickedMapper)
            }

            is SpecialsItemEvent.ItemLongClick.Item,
            is SpecialsItemEvent.ItemLongClick.Spotlight,
            -> {
                // Emits the long-click result once, then maps it to a label naming the item.
                ObservableFromCallable {
                    interactor.performItemLongClick(event = clickEvent)
                }
                    .map(
                        ItemLongClickMapper(
                            clickEvent = clickEvent,
                        ),
                    )
            }
        }
    }
}
