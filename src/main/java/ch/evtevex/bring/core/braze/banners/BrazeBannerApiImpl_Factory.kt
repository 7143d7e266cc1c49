/*
 * Builds one of three unrelated dependencies from a single provider. Each get() call creates a new
 * object and casts the provider's value to the type its branch needs, so a provider of the wrong
 * type fails with ClassCastException.
 */
package ch.evtevex.bring.core.braze.banners

import android.content.Context

import ch.evtevex.bring.location.BringLocationManager
import ch.evtevex.bring.location.domain.GetHasUserGrantedLocationPermissionUseCaseImpl
import ch.evtevex.bring.persistence.dao.BringDatabaseOpenHelper

import com.squareup.sqlbrite2.BriteDatabase
import com.squareup.sqlbrite2.SqlBrite

import dagger.internal.Factory
import dagger.internal.Provider

import io.reactivex.schedulers.Schedulers

import timber.log.Timber

// Shared factory: classId selects which dependency is built from the single provider
class BrazeBannerApiImpl_Factory(
    val contextProvider: Provider<*>,
    val classId: Int
) : Factory<Any> {

  override fun get(): Any = when (classId) {
    0 -> {
      val context = contextProvider.get() as Context
      BrazeBannerApiImpl(context)
    }
    1 -> {
      val bringLocationManager = contextProvider.get() as BringLocationManager
      GetHasUserGrantedLocationPermissionUseCaseImpl(bringLocationManager)
    }
    else -> {
      // Any classId other than 0 or 1 lands here and wraps the open helper in a BriteDatabase
      // whose queries run on the io scheduler.
      val databaseOpenHelper = contextProvider.get() as BringDatabaseOpenHelper
      val database: BriteDatabase = SqlBrite.Builder()
          .logger { message -> Timber.d(message) }
          .build()
          .wrapDatabaseHelper(databaseOpenHelper, Schedulers.io())
      // The builder's logger forwards to Timber, but logging is switched off here, so nothing
      // reaches it.
      database.setLoggingEnabled(false)
      database
    }
  }
}
