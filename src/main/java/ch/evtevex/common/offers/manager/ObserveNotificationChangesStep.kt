package ch.evtevex.common.offers.manager

import ch.evtevex.bring.onboarding.tasks.BringOnboardingTasksInteractor
import ch.evtevex.bring.onboarding.tasks.MetaDataUpdateFlatMapper
import ch.evtevex.bring.onboarding.tasks.MetaDataUpdateMapper
import ch.evtevex.bring.onboarding.tasks.ScanResultErrorFlatMapper
import ch.evtevex.bring.onboarding.tasks.ScanResultFlatMapper
import ch.evtevex.bring.onboarding.tasks.ScanResultMapper
import ch.evtevex.bring.onboarding.tasks.ScanResultSuccessCallback
import ch.evtevex.bring.onboarding.tasks.WalletCardAppearanceMapper
import ch.evtevex.bring.onboarding.tasks.WalletEvent
import ch.evtevex.bring.onboarding.tasks.WalletScanButtonMapper
import ch.evtevex.common.location.model.GeoLocation
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

/**
 * classId 0 expects an OffersManager target. Any other value expects an onboarding interactor and
 * a WalletEvent value.
 */
class ObserveNotificationChangesStep(private val classId: Int, private val target: Any) : Function<Any, Any> {
    override fun apply(value: Any): Any {
        return when (classId) {
            // Without a store, one empty location is emitted so the downstream still runs once.
            0 -> {
                (target as OffersManager).localOffersStore?.fetchOffersLocation()?.toObservable()
                    ?: Observable.just(Optional.empty<GeoLocation>())
            }
            else -> {
                val event = value as WalletEvent
                val interactor = target as BringOnboardingTasksInteractor
                // The when is used as a value, so it must cover every WalletEvent type.
                when (event) {
                    is WalletEvent.ScanButtonClickEvent -> {
                        Single.just(event).map(WalletScanButtonMapper)
                    }
                    is WalletEvent.CardMetaDataChangeEvent -> {
                        Single.just(event).flatMap(MetaDataUpdateFlatMapper(interactor)).map(MetaDataUpdateMapper)
                    }
                    is WalletEvent.CardAppearanceButtonClickEvent -> {
                        Single.just(event).map(WalletCardAppearanceMapper)
                    }
                    is WalletEvent.ScanResultEvent -> {
                        // The success callback runs before the scan result is mapped.
                        Single.just(event).doOnSuccess(ScanResultSuccessCallback(interactor))
                            .flatMap(ScanResultFlatMapper(interactor))
                            .flatMap(ScanResultErrorFlatMapper(interactor)).map(ScanResultMapper)
                    }
                }
            }
        }
    }
}
