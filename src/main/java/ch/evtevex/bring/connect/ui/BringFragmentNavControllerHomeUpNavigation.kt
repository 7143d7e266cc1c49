package ch.evtevex.bring.connect.ui

import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import ch.evtevex.bring.base.R
import ch.evtevex.bring.base.activities.OnHomeUpCallback
import ch.evtevex.bring.base.activities.base.BringBaseActivity
import ch.evtevex.bring.base.activities.base.BringBaseFragment

/**
 * This allows for custom homescreen up navigation by checking the hierarchy that {@param toolbar} is in in
 * order to navigate up. If it is in a BringConnectNavigationActivity, that Activity navigates up. Otherwise
 * it checks to see if the toolbar container fragment is a NavHost and navigates up with its NavController.
 * Failing that, if the Activity is a OnHomeUpCallback, it will call the callback inside of that Activity.
 *
 * @param toolbar    Toolbar to set up
 * @param titleRes   Text resource to set
 * @param drawableId Navigation icon source
 */
fun BringBaseFragment.setToolbarWithNavController(
  toolbar: Toolbar?,
  @StringRes titleRes: Int,
  drawableId: Int = R.drawable.ic_navigation_up_icon,
  onHomeUpCallback: (() -> Unit)? = null
) {
  // The string is resolved here, so the fragment must be attached when this is called.
  this.setToolbarWithNavController(
    toolbar,
    getString(titleRes),
    drawableId,
    onHomeUpCallback
  )
}

/**
 * This allows for custom homescreen up navigation by checking the hierarchy that {@param toolbar} is in in
 * order to navigate up. If it is in a BringConnectNavigationActivity, that Activity navigates up. Otherwise
 * it checks to see if the toolbar container fragment is a NavHost and navigates up with its NavController.
 * Failing that, if the Activity is a OnHomeUpCallback, it will call the callback inside of that Activity.
 *
 * @param toolbar    Toolbar to set up
 * @param title      Text to set
 * @param drawableId Navigation icon source
 */
fun BringBaseFragment.setToolbarWithNavController(
  toolbar: Toolbar?,
  title: String,
  drawableId: Int = R.drawable.ic_navigation_up_icon,
  onHomeUpCallback: (() -> Unit)? = null
) {
  // A null toolbar leaves nothing set and installs no listener.
  if (toolbar != null) {
    // requireContext throws if the fragment is not attached.
    toolbar.navigationIcon = ContextCompat.getDrawable(
      requireContext(),
      drawableId
    )
    toolbar.title = title

    toolbar.setNavigationOnClickListener {
      // The caller's callback runs first and does not replace the up navigation below; both always
      // happen.
      onHomeUpCallback?.let { it() }

      // The cast gives null when the activity is missing or not a BringBaseActivity. That leads to
      // the else branch, where the final safe call then does nothing.
      when (val activity = activity as? BringBaseActivity) {
        is BringConnectNavigationActivity ->  {
          activity.onSupportNavigateUp()
        }
        else -> {
          // The NavController is used only when the direct parent is a NavHostFragment.
          if (parentFragment is NavHostFragment) findNavController().navigateUp()
          else {
            // The activity's own callback takes precedence over the platform onNavigateUp.
            if (activity is OnHomeUpCallback) activity.onHomeUp()
            else activity?.onNavigateUp()
          }
        }
      }

    }
  }
}
