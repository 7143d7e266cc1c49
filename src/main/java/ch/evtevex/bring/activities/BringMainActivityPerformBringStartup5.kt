package ch.evtevex.bring.activities

import ch.evtevex.bring.base.base.BringToastDialogHandler
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.discounts.ui.BringDiscountDetailsDialog
import ch.evtevex.bring.discounts.ui.BringDiscountDetailsDialogListenForItemDetailChanges1
import ch.evtevex.bring.utils.BringTicToc
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Optional

/*
Shared callback: id 0 reports a failed startup of a BringMainActivity,
any other id loads the item details of a BringDiscountDetailsDialog.
*/
class BringMainActivityPerformBringStartup5(private val target: Any, private val classId: Int, private val extra: Any) : Consumer<Any> {
  /**
   * classId fixes the types. 0 expects a BringMainActivity target and a BringTicToc extra. Any
   * other id expects a BringDiscountDetailsDialog target and a String list uuid extra.
   */
  override fun accept(value: Any) {
      when (this.classId) {
      0 ->  {
          val activity = this.target as BringMainActivity
          // The value here is the startup error. toc closes the timing begun in
          // performBringStartup.
          activity.crashReporting.logAndReport(value as Throwable, "failed to load remote config from firebase")
          (this.extra as BringTicToc).toc()

      }
      else ->  {
          val dialog = this.target as BringDiscountDetailsDialog
          // An empty Optional means there is no item. A generic error toast is then shown, but
          // only if the host activity handles toasts.
          if ((value as Optional<*>).isPresent)  {
              val disposable = dialog.listItemDetailsManager.observeItemDetailForList(this.extra as String, (value.get() as BringItem).itemId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(BringDiscountDetailsDialogListenForItemDetailChanges1(dialog)).subscribe()
              // Added to the dialog's disposables so the subscription is disposed together with
              // them.
              dialog.disposables?.add(disposable)

          } else {
              (dialog.activity as? BringToastDialogHandler)?.showToastDialog(ToastDialogType.GENERIC_ERROR)

          }

      }
      }

  }
}
