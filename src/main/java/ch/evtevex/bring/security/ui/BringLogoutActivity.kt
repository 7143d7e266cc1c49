/*
 * Runs a full client factory reset when the activity is created and logs the outcome, catching any
 * exception so that onCreate still returns normally.
 */
package ch.evtevex.bring.security.ui

import android.os.Bundle

import ch.evtevex.common.persistence.helpers.FactoryResetter

import dagger.android.DaggerActivity

import javax.inject.Inject

import timber.log.Timber

class BringLogoutActivity : DaggerActivity() {

	@Inject
	lateinit var factoryResetter: FactoryResetter

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		runCatching {
			factoryResetter.factoryResetClient()
		}.onSuccess { Timber.d("Reset was successful: true") }
			.onFailure {
				Timber.e(it, "Something went wrong while trying to reset everything")
				Timber.d("Reset was successful: false")
			}
	}
}
