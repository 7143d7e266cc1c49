package ch.evtevex.bring.discounts.ui.storefinder

import ch.evtevex.bring.discounts.model.BringDiscountStoreCluster
import ch.evtevex.bring.discounts.model.BringDiscountUserStore
import ch.evtevex.bring.prediction.pantry.model.BringListItemHistory
import ch.evtevex.bring.templates.ui.templatecreate.itemdetail.BringTemplateItemDetailInteractor
import ch.evtevex.bring.templates.ui.templatecreate.itemdetail.GeneralInformationReducer
import io.reactivex.rxjava3.functions.Function
import java.util.Optional
import kotlin.jvm.internal.Ref
import org.ocpsoft.prettytime.PrettyTime

// Shared function: id 0 selects a store in the store finder, any other id builds the template item detail information
class SelectStoreFunction(val classId: Int, val owner: Any): Function<Any, Any?> {

    override fun apply(t: Any): Any? {
        when (classId) {
            // The Ref is filled by the tracking step and read by the close step. Both must share
            // this one instance.
            0 -> {
                val interactor = owner as BringDiscountStoreFinderInteractor
                return (t as BringDiscountStoreCluster).let { storeCluster ->
                    val selectedStore = Ref.ObjectRef<BringDiscountUserStore?>()

                    // Save comes first: the dialog shows on subscribe, and the chooser UI updates
                    // on success before tracking, sync and close.
                    interactor.discountsManager.saveSelectedStoreForProvider(
                            providerId = storeCluster.providerId,
                            storeUuid = storeCluster.discountStore.uuid
                    )
                            .doOnSubscribe(SelectStoreCallbacks(interactor))
                            .doOnSuccess ( interactor::updateChooserUi )
                            .toObservable()
                            .flatMap ( SelectStoreTrackingFunction(interactor, selectedStore) )
                            .flatMap(SelectStoreProviderFunction(interactor))
                            .doOnNext(SelectStoreCloseConsumer(interactor, selectedStore))
                }
            }
            else -> {
                // An empty reducer is used when there is no history or the modifying user is not
                // stored locally.
                val reducer = (t as Optional<BringListItemHistory>).let { listItemHistory ->
                    if(listItemHistory.isPresent) {
                        val user = (owner as BringTemplateItemDetailInteractor).bringLocalUserStore
                                .userDao.get(t.get().modifyingUserPublicUuid)
                        if (user == null) {
                            GeneralInformationReducer()
                        } else {
                            // PrettyTime renders the last change time as relative text.
                            GeneralInformationReducer(false, t.get().wasLastActionToPutOnList, user, PrettyTime().format(t.get().dateTimeUtc.toDate()))

                        }

                    } else {
                        GeneralInformationReducer()
                    }
                }
                return reducer
            }
        }
    }
}
