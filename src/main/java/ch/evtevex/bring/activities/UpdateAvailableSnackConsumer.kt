/*
 * Reacts to in-app update status changes by offering installation or by showing a short error
 * snackbar.
 */
package ch.evtevex.bring.activities

import ch.evtevex.bring.R
import ch.evtevex.bring.play.iau.BringInAppUpdateManager
import com.google.android.material.snackbar.Snackbar
import io.reactivex.rxjava3.functions.Consumer

class UpdateAvailableSnackConsumer(
	private val mainActivity: BringMainViewActivity,
	private val bringInAppUpdateManager: BringInAppUpdateManager
) : Consumer<BringInAppUpdateManager.BringInAppUpdateInformation> {

	@Throws(Exception::class)
	override fun accept(information: BringInAppUpdateManager.BringInAppUpdateInformation) {
		// 4: update ready to install, 5: update failed; other states are ignored
		when (information.status.ordinal) {
			// Matching on ordinal ties behaviour to the enum's declaration order, so reordering
			// its constants or inserting new ones ahead of these changes which states act.
			4 -> {
				mainActivity.showInstallUpdateSnack(bringInAppUpdateManager)
			}
			5 -> {
				// Anchored to the view-pager wrapper coordinator layout, using the generic ERROR
				// string.
				Snackbar.make(
					mainActivity.viewBinding.coordinatorLayoutViewPagerWrapper,
					mainActivity.getString(R.string.ERROR),
					Snackbar.LENGTH_SHORT
				).show()
			}
			else -> {
			}
		}
	}

}
