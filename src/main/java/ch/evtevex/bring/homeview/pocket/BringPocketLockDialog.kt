/*
 * Shows a full-screen black dialog without a title that blocks the UI while the device is pocket
 * locked. It builds its own Dialog with PocketLockTheme, ignores cheek presses and touches outside
 * the window, and inflates the lock layout. Calling show with a tag that is already in the manager
 * does nothing.
 */
package ch.evtevex.bring.homeview.pocket

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import ch.evtevex.bring.R

class BringPocketLockDialog : DialogFragment() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NO_TITLE, R.style.PocketLockTheme)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    var dialog =  super.onCreateDialog(savedInstanceState)

    activity?.let {
      // The default dialog is replaced only while the fragment is attached to an activity.
      // Otherwise the one from super is returned.
      dialog = Dialog(it, theme)
      dialog.window?.setBackgroundDrawable(ColorDrawable(Color.BLACK))
      dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_IGNORE_CHEEK_PRESSES)

      dialog.setCanceledOnTouchOutside(false)
    }

    return dialog
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    super.onCreateView(inflater, container, savedInstanceState)

    return inflater.inflate(R.layout.pocketlock_fragment_dialog, container, false)
  }

  override fun show(manager: FragmentManager, tag: String?) {
    // If a fragment with this tag already exists, for example "BringPocketLock", nothing happens.
    // This stops duplicate lock overlays from stacking.
    if (manager.findFragmentByTag(tag) == null) {
      super.show(manager, tag)
    }
  }
}
