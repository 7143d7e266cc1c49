package ch.evtevex.bring.appindexing

import android.content.Intent

import androidx.core.app.JobIntentService

import ch.evtevex.bring.firebase.appindexing.BringIndexingManager
import ch.evtevex.bring.lib.preferences.BringUserSettings

import dagger.android.AndroidInjection

import javax.inject.Inject

class BringIndexingUpdateService : JobIntentService() {

    @Inject
    lateinit var bringIndexingManager: BringIndexingManager

    @Inject
    lateinit var bringUserSettings: BringUserSettings

    override fun onCreate() {
        // Inject before super.onCreate() so the lateinit fields are set before the service begins
        // processing work.
        AndroidInjection.inject(this)
        super.onCreate()
    }

    /**
     * The work body did not survive: the Firebase App Indexing library that took the indexables
     * is no longer part of the app, so there is no index to update here.
     */
    override fun onHandleWork(intent: Intent) {
    }
}
