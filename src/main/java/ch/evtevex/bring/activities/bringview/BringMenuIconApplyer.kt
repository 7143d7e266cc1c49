/*
 * Applies an action menu item's icon to views, either as a vector drawable or as a Lottie
 * animation. One function switches between a separate image view and a Lottie view; the other
 * draws both kinds into one Lottie view and also updates a badge text view. The old item is passed
 * along so that an unchanged Lottie URL is not loaded again.
 */
package ch.evtevex.bring.activities.bringview

import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.TextView

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import ch.evtevex.bring.base.views.BringLottieAnimationView
import ch.evtevex.bring.utils.extensions.dip2px

import com.airbnb.lottie.LottieDrawable

import timber.log.Timber

/**
 * Afterwards exactly one of the two views is visible, matching the icon kind.
 */
internal fun applyMenuIconToViews(ivLottieMenuItemIcon: BringLottieAnimationView, ivMenuItemIcon: ImageView, new: BringViewMenuItem.ActionMenuItem, oldItem: BringViewMenuItem.ActionMenuItem?) {
    when (val icon = new.visualization) {
      is BringViewMenuIcon.DrawableMenuIcon -> {
        ivMenuItemIcon.visibility = VISIBLE
        ivLottieMenuItemIcon.visibility = GONE
        ivMenuItemIcon.setIconOnImageView(icon)
      }
      is BringViewMenuIcon.LottieMenuIcon -> {
        ivMenuItemIcon.visibility = GONE
        ivLottieMenuItemIcon.visibility = VISIBLE
        ivLottieMenuItemIcon.setIconOnLottieView(oldItem, icon)
      }
    }
  }

/**
 * Both icon kinds go into the same view here, which is why the Lottie path resets the padding the
 * drawable path sets.
 */
internal fun applyMenuIcon(ivMenuItemIcon: BringLottieAnimationView, indicatorView: TextView, new: BringViewMenuItem.ActionMenuItem, oldItem: BringViewMenuItem.ActionMenuItem?) {
    when (val icon = new.visualization) {
      is BringViewMenuIcon.DrawableMenuIcon -> {
        ivMenuItemIcon.setIconOnImageView(icon)
      }
      is BringViewMenuIcon.LottieMenuIcon -> {
        ivMenuItemIcon.setIconOnLottieView(oldItem, icon)
      }
    }
    indicatorView.setIndicatorStatus(new)
  }

private fun TextView.setIndicatorStatus(item: BringViewMenuItem.ActionMenuItem) {
  val badge = item.visualization.badge
  // A positive badge shows its number, for example 3 shows "3"; zero or negative hides the view.
  if (badge > 0) {
    text = "$badge"
    visibility = VISIBLE
  } else {
    visibility = GONE
  }
}

private fun BringLottieAnimationView.setIconOnLottieView(oldItem: BringViewMenuItem.ActionMenuItem?, icon: BringViewMenuIcon.LottieMenuIcon) {
  val oldLottie = oldItem?.visualization as? BringViewMenuIcon.LottieMenuIcon
  // Clears the 12 dp padding the drawable path may have left on this view.
  setPadding(0, 0, 0, 0)
  if (icon.lottieUrl != null) {
    // Loads only when the old item was null, not a Lottie icon, or had a different URL.
    if (oldLottie?.lottieUrl?.equals(icon.lottieUrl) != true) {
      setAnimationFromUrl(icon.lottieUrl)
      Timber.i("set lottie URL ${icon.lottieUrl}")
    }
  } else {
    icon.lottieResource?.let {
      setAnimation(it)
      Timber.i("set lottie resource ${icon.lottieResource}")
    }
    icon.lottieAsset?.let {
      setAnimation(it)
      Timber.i("set lottie asset ${icon.lottieAsset}")
    }
  }

  if (icon.autoPlay) {
    // Starts only at frame 0, so rebinding does not restart an animation already past its start.
    if (frame == 0) {
      playAnimation()
    }
  } else {
    // stop and rewind to the first frame
    pauseAnimation()
    frame = 0
  }

  // A repeat count of -1 maps to endless repetition; other values pass through.
  repeatCount = if (icon.repeatCount == -1) LottieDrawable.INFINITE else icon.repeatCount
}

private fun ImageView.setIconOnImageView(icon: BringViewMenuIcon.DrawableMenuIcon) {
  // 12 dp converted to pixels for the current screen.
  val padding = 12.dip2px()
  setPadding(padding, padding, padding, padding)
  setImageDrawable(VectorDrawableCompat.create(context.resources, icon.icon, context.theme))
}
