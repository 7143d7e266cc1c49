/*
 * Caches a fragment's view binding per view. getValue creates it lazily from requireView.
 * Observers on the fragment's lifecycle and on each view lifecycle clear it when that view is
 * destroyed.
 */
package ch.evtevex.bring.utils

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Binds the fragment's view with [viewBindingFactory] on first access and drops the binding when
 * the view is destroyed, so a new view gets a new binding.
 */
class FragmentViewBindingDelegate<T : ViewBinding>(
	val fragment: Fragment,
	val viewBindingFactory: (View) -> T
) : ReadOnlyProperty<Fragment, T> {

	private var binding: T? = null

	init {
		fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
			override fun onCreate(owner: LifecycleOwner) {
				// Observing with the fragment as owner registers a destroy observer on every new
				// view lifecycle, so each recreated view resets the cache.
				fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewLifecycleOwner ->
					viewLifecycleOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
						override fun onDestroy(owner: LifecycleOwner) {
							binding = null
						}
					})
				}
			}
		})
	}

	override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
		binding?.let { return it }

		val lifecycle = fragment.viewLifecycleOwner.lifecycle
		// INITIALIZED is the lowest state a live lifecycle reports, so this throws only once the
		// view lifecycle is DESTROYED.
		if (!lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
			throw IllegalStateException("Should not attempt to get bindings when Fragment views are destroyed.")
		}

		return viewBindingFactory(thisRef.requireView()).also { binding = it }
	}
}

fun <T : ViewBinding> Fragment.viewBinding(viewBindingFactory: (View) -> T) =
	FragmentViewBindingDelegate(this, viewBindingFactory)
