/*
 * Builds the landing load pipeline for a uuid: sponsored products sync first, the progress dialog
 * shows on the main thread, the front loads on the io scheduler, and the dialog is dismissed on
 * completion.
 */
package ch.evtevex.bring.specials.ui.specialslanding

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

class SyncThenLoadSpecialsFrontMapper(
  private val interactor: BringSpecialsLandingInteractor
) : io.reactivex.rxjava3.functions.Function<String, Observable<Any>> {

  override fun apply(uuid: String): Observable<Any> {
    return interactor.sponsoredProductManager
      .sync()
      .toObservable()
      .observeOn(AndroidSchedulers.mainThread())
      .doOnNext(ShowProgressDialogConsumer(interactor))
      .observeOn(Schedulers.io())
      .flatMap(LoadSpecialsFrontFlatMapper(interactor, uuid))
      .doOnComplete(DismissProgressDialogAction(interactor))
  }
}
