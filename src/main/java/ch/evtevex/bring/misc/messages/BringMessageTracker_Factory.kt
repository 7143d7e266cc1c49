/*
 * Builds one of three unrelated objects from the one provider's value, casting that value to
 * TrackingManager, Context or SQLiteDatabase to match the object being built.
 */
package ch.evtevex.bring.misc.messages

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import ch.evtevex.bring.R
import ch.evtevex.bring.wallet.common.persistence.BringVoucherDao
import ch.evtevex.common.tracking.manger.TrackingManager
import dagger.internal.Factory
import dagger.internal.Provider

// classId selects which object this factory provides from the given provider's value.
class BringMessageTracker_Factory(
			val bringTrackingManagerProvider: Provider<*>,
			val classId: Int
		) : Factory<Any> {
	/**
	 * A new object is built on each call, and a provider value of the wrong type throws
	 * ClassCastException at the cast; any classId other than 0 or 1, including negatives, yields
	 * the voucher DAO.
	 */
	override fun get(): Any = when (classId) {
		0 -> BringMessageTracker(
				bringTrackingManagerProvider.get() as TrackingManager
		)
		1 -> {
			val context = bringTrackingManagerProvider.get() as Context
			context.resources.getInteger(R.integer.offers_browse_column)
		}
		else -> BringVoucherDao(
				bringTrackingManagerProvider.get() as SQLiteDatabase
		)
	}
}
