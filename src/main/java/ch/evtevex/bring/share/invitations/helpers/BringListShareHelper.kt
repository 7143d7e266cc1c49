/*
 * Registers a start-activity-for-result launcher under the given key and forwards the returned
 * result into a single-value subject that callers subscribe to.
 */
package ch.evtevex.bring.share.invitations.helpers

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts

import io.reactivex.rxjava3.subjects.SingleSubject

class BringListShareHelper(registry: ActivityResultRegistry, key: String) {

    /**
     * A SingleSubject keeps only its first result, so later launches from the same helper deliver
     * nothing new.
     */
    val result = SingleSubject.create<ActivityResult>()

    val launcher: ActivityResultLauncher<Intent> = registry.register(key, ActivityResultContracts.StartActivityForResult()) { activityResult: ActivityResult ->
        result.onSuccess(activityResult)
    }
}
