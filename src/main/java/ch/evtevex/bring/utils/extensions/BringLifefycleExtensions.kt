/*
 * Runs a block once, when a fragment or activity reaches the started state, and then detaches, and
 * checks the state of a fragment's host activity.
 */
package ch.evtevex.bring.utils.extensions

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner


/**
 * addObserver brings a new observer up to the current state, so if the owner is already started,
 * the block runs at once.
 */
inline fun Fragment.requireLifecycleAtLeastStarted(crossinline doOnStart: () -> Unit) {
	lifecycle.addObserver(object : DefaultLifecycleObserver {
		override fun onStart(owner: LifecycleOwner) {
			doOnStart()
			// Removing the observer here means a later stop and start will not run the block
			// again.
			lifecycle.removeObserver(this)
		}
	})
}

inline fun AppCompatActivity.requireLifecycleAtLeastStarted(crossinline doOnStart: () -> Unit) {
	lifecycle.addObserver(object : DefaultLifecycleObserver {
		override fun onStart(owner: LifecycleOwner) {
			doOnStart()
			lifecycle.removeObserver(this)
		}
	})
}

/**
 * False when the fragment has no activity attached.
 */
fun Fragment.isActivityAtLeast(state: Lifecycle.State): Boolean = activity?.lifecycle?.currentState?.isAtLeast(state) == true
