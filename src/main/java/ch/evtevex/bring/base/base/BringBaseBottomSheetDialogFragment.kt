/*
 * Bottom sheet base that injects dependencies on attach, holds a disposable container from onStart
 * until onStop disposes and clears it, and shows itself only once per tag.
 */
package ch.evtevex.bring.base.base

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.android.support.AndroidSupportInjection
import io.reactivex.rxjava3.disposables.CompositeDisposable

open class BringBaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

	protected var disposables: CompositeDisposable? = null

	final override fun onAttach(context: Context) {
		super.onAttach(context)
		AndroidSupportInjection.inject(this)
	}

	override fun onStart() {
		super.onStart()
		if (disposables == null) disposables = CompositeDisposable()
	}

	final override fun onStop() {
		super.onStop()
		disposables?.dispose()
		disposables = null
	}

	fun show(fragmentManager: FragmentManager) {
		val tag = javaClass.simpleName
		// The tag is the class's simple name, so calling show again while one such sheet is added
		// does nothing.
		val fragment = fragmentManager.findFragmentByTag(tag)
		if (fragment == null) {
			show(fragmentManager, tag)
		}
	}
}
