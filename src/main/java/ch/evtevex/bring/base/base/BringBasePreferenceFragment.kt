/*
 * Preference screen base that is injected on attach and serves as the injector for its children,
 * records a screen view with no name on each start, and pads its list for the bottom system inset.
 * A fresh disposable container is made in onStart and disposed in onStop, and before the first
 * start addDisposable ignores what it is given.
 */
package ch.evtevex.bring.base.base

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.preference.PreferenceFragmentCompat
import ch.evtevex.common.presentation.InsetApplyMode
import ch.evtevex.common.presentation.applySystemInsetsAsPadding
import ch.evtevex.common.tracking.tracker.ScreenTracker
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject

abstract class BringBasePreferenceFragment : PreferenceFragmentCompat(), HasAndroidInjector {

	@Inject
	lateinit var androidInjector: DispatchingAndroidInjector<Any>

	@Inject
	lateinit var screenTracker: ScreenTracker

	private var disposables: CompositeDisposable? = null

	fun addDisposable(disposable: Disposable) {
		disposables?.add(disposable)
	}

	final override fun androidInjector(): DispatchingAndroidInjector<Any> {
		return androidInjector
	}

	final override fun onAttach(context: Context) {
		// Injection runs before super.onAttach, so injected fields are set before the base class's
		// attach work.
		AndroidSupportInjection.inject(this)
		super.onAttach(context)
	}

	final override fun onStart() {
		super.onStart()
		disposables = CompositeDisposable()
		addDisposable(screenTracker.trackScreen(requireActivity(), null))
	}

	final override fun onStop() {
		super.onStop()
		disposables!!.dispose()
	}

	final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		listView.applySystemInsetsAsPadding(InsetApplyMode.BOTTOM)
	}

}
