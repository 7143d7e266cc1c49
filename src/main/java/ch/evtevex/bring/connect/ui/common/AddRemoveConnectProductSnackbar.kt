/*
 * Turns a stream of add or remove counts into snackbar feedback inside snackbarLayout.
 * observeEvents debounces the counts and switches to the main thread. A positive value shows an
 * added snackbar, a negative one a removed snackbar, and zero shows none; both snackbars have an
 * action button that runs the supplied action. showingSnackBar holds at most one snackbar, and
 * each new value dismisses the previous one. While subscribed, a scroll listener on the optional
 * recyclerView dismisses the current snackbar.
 */
package ch.evtevex.bring.connect.ui.common

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.connect.R
import ch.evtevex.bring.ui.recyclerview.scrolllisteners.DelayedTriggeringVerticalScrollListener
import ch.evtevex.bring.utils.extensions.dip2px

import com.google.android.material.snackbar.Snackbar

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

class AddRemoveConnectProductSnackbar(
    private val snackbarLayout: ViewGroup,
    private val recyclerView: RecyclerView?,
    private val action: () -> Unit
) {

    private var showingSnackBar: Snackbar? = null

    /**
     * The second argument is 150 dp converted to pixels by dip2px.
     */
    private val delayedTriggeringScrollListener = DelayedTriggeringVerticalScrollListener(
        {
            showingSnackBar?.dismiss()
        },
        150.dip2px()
    )

    /**
     * Example: if 1, -1 and 1 arrive less than 600 ms apart, only the last 1 passes, so a single
     * added snackbar is shown.
     */
    fun observeEvents(addRemoveEvents: Observable<Int>): Observable<Int> =
        addRemoveEvents.debounce(600, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                showingSnackBar?.dismiss()

                showingSnackBar = when {
                    it > 0 ->
                        Snackbar.make(
                            snackbarLayout,
                            snackbarLayout.context.getString(R.string.CONNECT_PRODUCT_DETAILS_SNACK_ADDED),
                            Snackbar.LENGTH_SHORT
                        )
                            .also {
                                it.setAction(R.string.CONNECT_BASKET_TITLE_TOOLBAR) {
                                    action()
                                }
                            }
                    it < 0 ->
                        Snackbar.make(
                            snackbarLayout,
                            snackbarLayout.context.getString(R.string.CONNECT_PRODUCT_DETAILS_SNACK_REMOVED),
                            Snackbar.LENGTH_SHORT
                        )
                            .also {
                                it.setAction(R.string.CONNECT_BASKET_TITLE_TOOLBAR) {
                                    action()
                                }
                            }
                    else -> null
                }
                showingSnackBar?.show()
            }
            .doOnSubscribe {
                recyclerView?.addOnScrollListener(delayedTriggeringScrollListener)
            }
            .doOnDispose {
                // Clears the reference without dismissing; removing the listener stops scrolling
                // from reaching this snackbar.
                showingSnackBar = null

                recyclerView?.removeOnScrollListener(delayedTriggeringScrollListener)
            }
}
