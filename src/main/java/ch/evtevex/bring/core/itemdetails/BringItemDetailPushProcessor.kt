/*
 * Handles item-detail-changed pushes by reporting that the push arrived and starting a sync of one
 * list item detail. canProcessPush decides from the interval-push flag and the push type alone.
 * processPush reads two uuids from the push data, logs them through crash reporting, then fires
 * the sync and only logs its outcome.
 */
package ch.evtevex.bring.core.itemdetails

import android.annotation.SuppressLint
import ch.evtevex.bring.core.notifications.model.BringPushType
import ch.evtevex.bring.core.push.BringPushWorker
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.utils.extensions.orDefaultIfBlank
import java.util.LinkedHashMap
import javax.inject.Inject
import timber.log.Timber

/**
 * Handles [BringPushType.ITEM_DETAIL_CHANGED] pushes by syncing the referenced list item detail.
 */
class BringItemDetailPushProcessor @Inject constructor(
    private val listItemDetailManager: BringListItemDetailManager,
    private val crashReporting: BringCrashReporting,
) : BringPushWorker {

    /**
     * The data map is not inspected, so a push of the right type is accepted even when it has no
     * listItemDetailUuid.
     */
    override fun canProcessPush(intervalPushEnabled: Boolean, data: LinkedHashMap<String, String>, pushType: BringPushType) = intervalPushEnabled && pushType == BringPushType.ITEM_DETAIL_CHANGED

    @SuppressLint("CheckResult")
    override fun processPush(data: LinkedHashMap<String, String>) {
        // A missing uuid becomes an empty string rather than null, and the sync below is still
        // started with it.
        val listItemDetailUuid: String = (data["listItemDetailUuid"] as String?).orEmpty()
        // listUuid stays nullable because it is used only in the report message, never for the
        // sync.
        val listUuid: String? = data["listUuid"] as String?

        crashReporting.logAndReport(
            ItemDetailPushReceived("ItemDetail loaded for $listItemDetailUuid"),
            "received ITEM_DETAIL_CHANGED push for list ${listUuid.orDefaultIfBlank("<empty>")} and item detail uuid $listItemDetailUuid"
        )

        // The synced detail is written to ITEM_DETAILS, whose observers then see it. The
        // subscription is not kept, so this returns before the sync completes.
        listItemDetailManager.listItemDetailStore
            .syncItemDetailsForItemDetailUuid(listItemDetailUuid)
            .subscribe(
                {
                    // A result that is not present completes silently, with no log line.
                    if (it.isPresent) {
                        Timber.i("successfully processed bring list item detail push")
                    }
                },
                {
                    // Errors end here: they are logged but not rethrown or sent to crash
                    // reporting.
                    Timber.e(it, "failed to process bring list item detail push")
                },
            )
    }

    /**
     * Only carries a message into logAndReport; it is never thrown here.
     */
    class ItemDetailPushReceived(string: String) : RuntimeException(string)
}
