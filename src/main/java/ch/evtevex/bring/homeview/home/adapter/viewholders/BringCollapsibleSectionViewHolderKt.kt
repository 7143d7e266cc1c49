@file:JvmName("BringCollapsibleSectionViewHolderKt")

package ch.evtevex.bring.homeview.home.adapter.viewholders

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.animation.OvershootInterpolator
import android.widget.ImageView

/**
 * The overshoot briefly passes the target. The end listener pins the exact value, which render's
 * `rotation == 0f` check depends on.
 */
fun ImageView.animateSectionExpandImage(rotation: Float) {
    animate()
        .rotation(rotation)
        .setDuration(180)
        .setInterpolator(OvershootInterpolator())
        .setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                setRotation(rotation)
            }
        }).start()
}
