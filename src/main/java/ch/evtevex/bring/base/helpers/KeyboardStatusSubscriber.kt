/*
 * Sets up one keyboard-status stream per subscription. A global layout listener on the activity's
 * content view emits OPEN or CLOSED on each layout pass, and it is removed when the subscription
 * is cancelled.
 */
package ch.evtevex.bring.base.helpers

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

class KeyboardStatusSubscriber(private val manager: KeyboardManager) : ObservableOnSubscribe<KeyboardStatus> {
	override fun subscribe(emitter: ObservableEmitter<KeyboardStatus>) {
		// Fraction of the content height; for example, a height of 2000 and a visible bottom of
		// 1600 give 400 > 300, so OPEN.
		val keyboardPercentageHeightThreshold = .15

		val activityRootView: View = manager.activity.findViewById(android.R.id.content)
		val listener = ViewTreeObserver.OnGlobalLayoutListener {
			val rect = Rect()
			activityRootView.getWindowVisibleDisplayFrame(rect)
			val screenHeight = activityRootView.height
			val keyboardHeight = screenHeight - rect.bottom

			emitter.onNext(if (keyboardHeight > screenHeight * keyboardPercentageHeightThreshold) KeyboardStatus.OPEN else KeyboardStatus.CLOSED)
		}

		activityRootView.viewTreeObserver.addOnGlobalLayoutListener(listener)

		emitter.setCancellable { activityRootView.viewTreeObserver.removeOnGlobalLayoutListener(listener) }
	}
}
