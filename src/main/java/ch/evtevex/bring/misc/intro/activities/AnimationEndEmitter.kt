/*
 * Bridges an Animator listener to an RxJava emitter, pushing true onto it each time the observed
 * animation ends.
 */
package ch.evtevex.bring.misc.intro.activities

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

import io.reactivex.rxjava3.core.ObservableEmitter

internal class AnimationEndEmitter(private val emitter: ObservableEmitter<Boolean>) : AnimatorListenerAdapter() {
	override fun onAnimationEnd(animation: Animator) {
		emitter.onNext(true)
	}
}
