@file:JvmName("BringCollapsibleSectionViewHolderKt")

package ch.evtevex.bring.homeview.home.adapter.viewholders

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.TextView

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

/**
 * Draws a collapsible section header: the title, and the arrow at 90° when open and 0° when
 * closed. The arrow animates only when the same section is re-rendered and still shows the old
 * state; a recycled header showing another title snaps without animation.
 */
fun renderSection(ivExpandImage: ImageView, tvTitle: TextView, title: String, isOpen: Boolean) {
    if (tvTitle.text?.toString() == title && isOpen == (ivExpandImage.rotation == 0f)) {
        ivExpandImage.animateSectionExpandImage(if (isOpen) 90f else 0f)
    } else {
        ivExpandImage.rotation = if (isOpen) 90f else 0f
    }
    tvTitle.text = title
}
