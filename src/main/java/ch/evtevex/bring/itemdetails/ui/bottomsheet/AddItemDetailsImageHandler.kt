package ch.evtevex.bring.itemdetails.ui.bottomsheet

import android.graphics.Bitmap
import ch.evtevex.bring.utils.BitmapHelper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * A new photo of the item: the old image is removed and the new one (JPEG, quality 85) stored as
 * the item detail's image.
 */
internal class AddItemDetailsImageHandler(private val interactor: BringItemDetailsInteractor) :
    Function<Pair<BringItemDetailsViewState, Bitmap>, Observable<BringItemDetailsReducer>> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(pair: Pair<BringItemDetailsViewState, Bitmap>): Observable<BringItemDetailsReducer> {
        val byteArray = BitmapHelper.compressToByteArray(pair.second, 85)
        val listUuid = pair.first.listUuid
        val bringItem = pair.first.item
        return Observable.merge(
                interactor.removeItemDetailsImage(bringItem.itemId, listUuid),
                interactor.listContentManager
                        .listContentSnapshotAsync
                        .flatMapObservable(AddItemDetailsImageContentFunction(interactor, listUuid, bringItem, byteArray))
                        .map { it as BringItemDetailsReducer }
        )
    }
}
