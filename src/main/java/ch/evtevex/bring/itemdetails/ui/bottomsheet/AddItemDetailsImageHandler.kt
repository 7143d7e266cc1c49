package ch.evtevex.bring.itemdetails.ui.bottomsheet

import android.graphics.Bitmap

import ch.evtevex.bring.premium.activator.ui.rewarded.BringPremiumRewardedInteractor
import ch.evtevex.bring.utils.BitmapHelper

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

import kotlin.Pair

/**
 * The owner type depends on the entry point. accept expects a BringPremiumRewardedInteractor, and
 * apply expects a BringItemDetailsInteractor. The wrong owner fails with ClassCastException.
 */
internal class AddItemDetailsImageHandler(private val owner: Any) : Function<Any, Any>, Consumer<Any> {
    override fun accept(o: Any) {
        (owner as BringPremiumRewardedInteractor).apply {
            trackEvent("rewardConfirmationView", trackingReplacements)
        }
    }

    override fun apply(o: Any): Any {
        val pair = o as Pair<BringItemDetailsViewState, Bitmap>
        // The bitmap is compressed once, at level 85, before either stream subscribes.
        val byteArray = BitmapHelper.compressToByteArray(pair.second, 85)
        val listUuid = pair.first.listUuid
        val bringItem = pair.first.item
        val interactor = owner as BringItemDetailsInteractor
        // merge, not concat: removing the old image and uploading the new one run together, so
        // their reducers may interleave.
        return Observable.merge(
                interactor.removeItemDetailsImage(bringItem.itemId, listUuid),
                interactor.listContentManager
                        .listContentSnapshotAsync
                        .flatMapObservable(AddItemDetailsImageContentFunction(interactor, listUuid, bringItem, byteArray))
        )
    }
}
