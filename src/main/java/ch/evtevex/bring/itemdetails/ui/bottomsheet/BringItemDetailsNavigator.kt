/*
 * Holds the item details bottom sheet fragment and three activity-result launchers for the icon,
 * section and list chooser screens.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

class BringItemDetailsNavigator(
  val fragment: BringItemDetailsBottomFragment,
  val assignIconForActivityResult: ActivityResultLauncher<Intent>,
  val assignSectionForActivityResult: ActivityResultLauncher<Intent>,
  val listChooserForActivityResult: ActivityResultLauncher<Intent>,
)
