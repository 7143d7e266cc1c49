package ch.evtevex.bring.activities

import android.content.Intent

import androidx.core.content.contentValuesOf

import ch.evtevex.bring.R
import ch.evtevex.bring.activators.gdpr.ui.consent.BringGdprConsentActivity
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.core.itemdetails.BringListItemDetail
import ch.evtevex.bring.core.itemdetails.BringLocalListItemDetailStore
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank


import io.reactivex.rxjava3.functions.Consumer

import java.util.Optional

/**
 * Two roles behind one class, picked by classId in accept: 0 shows the GDPR consent screen when the
 * value is true (BringMainStartCoordinator), any other value removes the image of the Optional item
 * detail it receives (activity is then the BringLocalListItemDetailStore).
 */
class GdprDialogCallback(val classId: Int, val activity: Any) : Consumer<Any> {

	override fun accept(o: Any) {
		when(classId){
			// Any classId other than 0 expects an Optional item detail; another payload type
			// throws ClassCastException.
			0 -> showDialog(o as Boolean, activity)
			else -> removeImage(o as Optional<BringListItemDetail>, activity)
		}
	}

	private fun showDialog(show: Boolean, activity: Any) {
		if (show) {
			activity as BringBaseActivity
			activity.startActivity(Intent(activity, BringGdprConsentActivity::class.java))
			activity.overridePendingTransition(R.anim.anim_slide_up, R.anim.anim_fade_out)
		}
	}

	private fun removeImage(it: Optional<BringListItemDetail>, activity: Any) {
		// An empty Optional does nothing.
		if(it.isPresent) {
			val listItemDetail = it.get()

			val itemDetailImageStorage = (activity as BringLocalListItemDetailStore).itemDetailImageStorage

			val listUuid = listItemDetail.listUuid
			val itemId = listItemDetail.itemId

			val s3ImageUrl = listItemDetail.imageUrl
			// Nothing is cleared or deleted when the detail has no image URL.
			if (s3ImageUrl.isNotNullOrBlank()) {
				// clear the stored image references of the item detail before deleting the image
				itemDetailImageStorage.bringListItemDetailDao.briteDatabase.update(
						"ITEM_DETAILS",
						contentValuesOf("s3ImageUrl" to null, "localRelativeImageUri" to null),
						"listUuid=? AND itemId=?",
						listUuid, itemId
				)
				// Runs only after the row's image columns have been set to null.
				itemDetailImageStorage.removeImage(listUuid, itemId, s3ImageUrl)
			}
		}
	}

}
