package ch.evtevex.bring.base.helpers

import ch.evtevex.bring.activities.BringMainViewActivity
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

/**
 * Watches whether the soft keyboard covers the content of the main activity.
 */
class KeyboardManager @Inject constructor(val activity: BringMainViewActivity) {

	/**
	 * Emits on every layout pass of the content view, so equal states can follow each other; the
	 * layout listener is removed on dispose.
	 */
	fun observeKeyboardStatus(): Observable<KeyboardStatus> = Observable.create(KeyboardStatusSubscriber(this))
}
