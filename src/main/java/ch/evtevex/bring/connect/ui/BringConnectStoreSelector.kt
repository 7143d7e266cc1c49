/*
 * Turns clicks on two city buttons into one stream of delivery areas, each carrying a fixed postal
 * code and city name.
 */
package ch.evtevex.bring.connect.ui

import android.view.View
import ch.evtevex.bring.connect.model.BringConnectDeliveryArea
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable

fun storeSelectorObservable(btnBerlin: View, btnMunich: View) : Observable<BringConnectDeliveryArea> {
    // Merge keeps both click streams live, so areas arrive in tap order.
    return Observable.merge(
      btnBerlin.clicks().map { BringConnectDeliveryArea("10115", "Berlin")},
      btnMunich.clicks().map { BringConnectDeliveryArea("80333", "Munich")}
    )
}
