package ch.evtevex.common.offers.manager

import ch.evtevex.bring.bringoffers.ui.viewer.add2list.AddToListEvent
import ch.evtevex.bring.bringoffers.ui.viewer.add2list.ListActionType
import ch.evtevex.bring.bringoffers.ui.viewer.add2list.formatDiscountSpecification
import ch.evtevex.bring.bringoffers.ui.viewer.offerista.AddActionFlatMap
import ch.evtevex.bring.bringoffers.ui.viewer.offerista.AddToListEachCallback
import ch.evtevex.bring.bringoffers.ui.viewer.offerista.AddToListErrorFallback
import ch.evtevex.bring.bringoffers.ui.viewer.offerista.BringBrochureGalleryInteractor
import ch.evtevex.bring.bringoffers.ui.viewer.offerista.RemoveActionFlatMap
import ch.evtevex.bring.homeview.listchooser.BringHomeListChooserInteractor
import ch.evtevex.bring.homeview.listchooser.SaveListOrderMapper
import ch.evtevex.bring.imports.BringListItemImporter
import ch.evtevex.bring.imports.model.BringImportItem
import ch.evtevex.bring.onboarding.tasks.AddToListResultMapper
import ch.evtevex.common.offers.model.OffersConfiguration
import ch.evtevex.common.offers.rest.service.OffersService
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * classId 0 handles configuration syncs for OffersManager. Other values handle AddToListEvent for
 * the gallery interactor. accept only receives throwables from the list chooser.
 */
class ProviderSyncCompletionStep(private val classId: Int, private val target: Any) : Function<Any, Any>, Consumer<Any> {
    override fun apply(value: Any): Any {
        when (classId) {
            0 -> {
                val configuration = value as OffersConfiguration
                val manager = target as OffersManager
                val providerId = configuration.providerId
                // Without a provider everything returns to Noop or null, so callers take their
                // fallback branches.
                if (providerId == null) {
                    manager.offersService = OffersService.Noop
                    manager.offersThirdPartyTrackingManager = OffersThirdPartyTrackingManager.Noop
                    manager.offersNotificationManager = null
                    manager.localOffersStore = null
                } else {
                    val offersServiceFactory = manager.offersServiceFactory
                    // offersService must be assigned before the notification manager is built,
                    // because that constructor reads it.
                    manager.offersService = offersServiceFactory.getOffersPartnerService(providerId)
                    manager.offersThirdPartyTrackingManager = offersServiceFactory.getOffersTrackingHandler(providerId)

                    // A new store is created on every sync with a provider.
                    manager.localOffersStore = manager.offersStoreFactory.create(providerId)
                    manager.offersNotificationManager = OffersNotificationManger(manager.offersService, manager.offersSettings, manager.notificationCheckInterval)
                }
                // The configuration is returned unchanged for the follow-up steps.
                return configuration
            }
            else -> {
                val event = value as AddToListEvent
                val interactor = target as BringBrochureGalleryInteractor
                val discount = event.discount
                val single = if (event.actionType == ListActionType.REMOVE) {
                    val existingItemUuid = event.existingItemUuid
                    // A removal without an existing item UUID becomes an error, which
                    // onErrorReturn turns into the fallback result.
                    if (existingItemUuid == null) {
                        Single.error(IllegalStateException("Add2List: Remove requested without existing item UUID for '${discount.name}'"))
                    } else {
                        interactor.listContentManager.getListContentSnapshotAsync()
                            .flatMap(RemoveActionFlatMap(interactor, event, existingItemUuid))
                    }
                } else {
                    val info = discount.formatDiscountSpecification(event.brochure.companyName, event.quantity)
                    val item = BringImportItem(discount.newItemId, info, discount.newItemIcon, discount.newItemSection, null)

                    // REPLACE merge strategy for an item that already exists on the list.
                    interactor.listItemImporter.importItemToCurrentList(item, BringListItemImporter.MergeStrategy.REPLACE)
                        .flatMap(AddActionFlatMap(interactor, event, info))
                        .map(SaveListOrderMapper(1, event))
                }
                // Work runs on the io scheduler and results arrive on the main thread. Errors
                // become a fallback value, so the observable does not terminate with an error.
                return single
                    .subscribeOn(Schedulers.io())
                    .toObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(AddToListEachCallback(interactor, event))
                    .map(AddToListResultMapper(event))
                    .onErrorReturn(AddToListErrorFallback(event))
            }
        }
    }

    /**
     * Only throwables are expected here. The cast fails for any other value.
     */
    override fun accept(throwable: Any) {
        (target as BringHomeListChooserInteractor).crashReporting.logAndReport(throwable as Throwable, "failed to sync lists")
    }
}
