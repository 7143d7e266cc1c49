package ch.evtevex.bring.appindexing

import androidx.core.app.JobIntentService

import ch.evtevex.bring.firebase.appindexing.BringIndexingManager
import ch.evtevex.bring.lib.preferences.BringUserSettings

import com.google.android.play.core.appupdate.u

import javax.inject.Inject

class BringIndexingUpdateService : JobIntentService() {

    @Inject
    lateinit var bringIndexingManager: BringIndexingManager

    @Inject
    lateinit var bringUserSettings: BringUserSettings



    override fun onCreate() {
        // Inject before super.onCreate() so the lateinit fields are set before the service begins
        // processing work.
        u.inject(this)
        super.onCreate()
    }

}
