/*
 * Bottom-sheet base fragment that injects dependencies on attach and ties Rx subscriptions to the
 * started period. The set is created in onStart and is disposed and cleared in onStop. Its show
 * overload does nothing when a fragment tagged with this class's simple name is already present.
 */
package ch.evtevex.bring.base.activities.base

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class BringBaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

	private var disposables: CompositeDisposable? = null

	override fun onAttach(context: Context) {
		super.onAttach(context)
		AndroidSupportInjection.inject(this)
	}

	override fun onStart() {
		super.onStart()
		if (disposables == null) {
			disposables = CompositeDisposable()
		}
	}

	override fun onStop() {
		super.onStop()
		disposables?.dispose()
		disposables = null
	}

	protected fun addDisposable(disposable: Disposable) {
		// Outside onStart and onStop the set is null, so the disposable is not kept.
		disposables?.add(disposable)
	}

	fun show(fragmentManager: FragmentManager) {
		val tag = this.javaClass.simpleName
		if (fragmentManager.findFragmentByTag(tag) == null) {
			show(fragmentManager, tag)
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

}
