/*
 * Dagger factory whose get() builds a BringLoyaltyCardDao when classId is 0, and otherwise returns
 * the company_badge_size dimension in pixels from a Context.
 */
package ch.evtevex.bring.wallet.common.persistence

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import ch.evtevex.bring.R

import dagger.internal.Factory
import dagger.internal.Provider

// classId selects which of the two merged factories get() serves
class BringLoyaltyCardDao_Factory(
  val databaseProvider: Provider<*>,
  val classId: Int
) : Factory<Any> {
  override fun `get`(): Any = when (classId) {
    // Each branch casts the provider's value, so a provider of the wrong type throws
    // ClassCastException.
    0 -> BringLoyaltyCardDao(databaseProvider.get() as SQLiteDatabase)
    else -> (databaseProvider.get() as Context).resources.getDimension(R.dimen.company_badge_size)
  }
}
