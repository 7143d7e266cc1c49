/*
 * Hands the presenter the view's relay of deeplink Uris from which items are added, passing each
 * Uri unchanged.
 */
package ch.evtevex.bring.homeview.home

import ch.evtevex.bring.base.mvi.MviPresenter
import android.net.Uri
import io.reactivex.rxjava3.core.Observable

class BringHomePresenterAddItemFromDeeplinkIntent : MviPresenter.ViewIntentBinder<BringHomeView, Uri> {
    override fun bind(view: BringHomeView): Observable<Uri> = view.addItemFromDeeplink
}
