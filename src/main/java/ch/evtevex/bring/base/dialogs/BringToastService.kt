/*
 * Keeps at most one pending toast and shows it as an auto-dismissing dialog in an activity. Each
 * request builds a BringToast, stores it in pendingToast and pushes it to pendingToastStream. An
 * activity calls subscribeForPendingToast, which first replays the stored toast and then follows
 * new requests. Each item is delayed 200 ms on the computation scheduler and shown on the main
 * thread. The dialog's auto-dismiss callback clears pendingToast, and the subscription lasts until
 * the returned Disposable is disposed.
 */
package ch.evtevex.bring.base.dialogs

import android.content.Context
import ch.evtevex.bring.base.views.dialog.BringDialogBuilder
import dagger.android.support.DaggerAppCompatActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import timber.log.Timber
import java.util.Optional
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BringToastService @Inject constructor(private val context: Context) {

    /**
     * Last requested toast; it stays set until its dialog auto-dismisses, so an activity
     * subscribing meanwhile shows it again.
     */
    var pendingToast: BringToast? = null
    /**
     * A PublishSubject does not replay, so late subscribers see earlier requests only through
     * pendingToast.
     */
    val pendingToastStream: PublishSubject<Optional<BringToast>> = PublishSubject.create()

    /**
     * Message and optional title both come from the type's string resources.
     */
    fun requestToastDialog(type: ToastDialogType) {
        pendingToast = BringToast(
            type = type,
            message = context.getString(type.message),
            title = type.title?.let { context.getString(it) }
        )
        pendingToastStream.onNext(Optional.ofNullable(pendingToast))
    }

    /**
     * Uses the caller's message; only the title is read from resources.
     */
    fun requestToastDialog(type: ToastDialogType, message: String) {
        pendingToast = BringToast(
            type = type,
            message = message,
            title = type.title?.let { context.getString(it) }
        )
        pendingToastStream.onNext(Optional.ofNullable(pendingToast))
    }

    fun subscribeForPendingToast(activity: DaggerAppCompatActivity): Disposable {

        val publisher = pendingToastStream.share()

        // The stored toast, or Optional.empty when none, is emitted first; the subject is followed
        // only after that single item completes.
        return Observable.concatArray(
            Observable.just(Optional.ofNullable(pendingToast)),
            publisher
        )
            .delay(200, TimeUnit.MILLISECONDS, Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { b ->

                    // if no toast is pending: just skip
                    if (b.isPresent) {
                        Timber.d("Show Pending toast: " + b.get()?.type?.name)

                        b.get()?.let { bringToast ->
                            val title = bringToast.title
                            val message = bringToast.message
                            val type = bringToast.type

                            BringDialogBuilder(activity, type.drawable, null).apply {
                                autoDismissAfter = 3
                                // Clearing here stops the same toast from being replayed to later
                                // subscribers.
                                autoDismissCallback = { pendingToast = null }
                                title?.let { titleText = it }
                                message?.let { contentText = it }
                            }.show()
                        }
                    }
                },
                { Timber.e("BringToast Error: $it") }
            )
    }
}
