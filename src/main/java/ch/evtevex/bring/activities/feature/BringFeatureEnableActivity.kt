/*
 * Enables the feature named by the launching intent's "featureId" extra, then either closes or
 * opens the rewarded premium screen. onCreate shows a progress dialog, and onStart reads the
 * extras and drops out early for invalid input. Otherwise it builds a Single that purchases the
 * feature from the local feature store only when it is not already enabled. For one specific id, a
 * successful purchase also reloads cached content before the result is handled on the main thread.
 * DeeplinkIntents supplies the task stack and intent used to reach this activity by deep link.
 */
package ch.evtevex.bring.activities.feature

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.TaskStackBuilder
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.common.sync.BringMainSyncManager
import ch.evtevex.bring.featuretoggles.BringFeatureManager
import ch.evtevex.bring.featuretoggles.model.BringFeatureType
import ch.evtevex.bring.premium.activator.ui.rewarded.BringPremiumRewardedActivity
import ch.evtevex.bring.utils.extensions.nullIfBlank
import ch.evtevex.common.deeplink.annotation.Deeplink
import ch.evtevex.common.deeplink.annotation.InternalDeeplink
import ch.evtevex.common.deeplink.helpers.buildTaskStackForDeeplink
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import java.util.UUID
import javax.inject.Inject
import timber.log.Timber

class BringFeatureEnableActivity : BringBaseActivity() {

    @Inject
    lateinit var featureManager: BringFeatureManager
    @Inject
    lateinit var mainSyncManager: BringMainSyncManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog stays visible until a branch in onStart's result handling dismisses it.
        showProgressDialog()
    }

    /**
     * All the work lives in onStart, so it runs again on every start of this activity, not only on
     * creation.
     */
    override fun onStart() {
        super.onStart()
        val featureId = intent.getStringExtra("featureId")
        // After nullIfBlank, this is both the premium check's guard and the last argument passed
        // to purchase.
        val invitationGuard = intent.getStringExtra("appInvitationLinkUuid")?.nullIfBlank()
        // This is read only to choose the wording of the debug log below.
        val isDeepLink = intent.getStringExtra("deep_link_uri")?.contains("activate") == true
        // This is a prefix match, so any id beginning with the premium type's featureId counts. A
        // null id gives false.
        val isPremiumRelatedFeature = featureId?.startsWith(BringFeatureType.BRING_FEATURE_PREMIUM.featureId) ?: false

        val mode = intent.getStringExtra("mode")

        Timber.d("Trying to enable feature $featureId with invitation guard ${if (invitationGuard == null) "disabled" else "enabled"} (${if (isDeepLink) "silent" else "dialog"})")
        // Because && binds tighter than ||, the activity finishes for a missing id, or for a
        // premium id with no guard. A non-premium id without a guard still proceeds.
        if (featureId == null || isPremiumRelatedFeature && invitationGuard == null) {
            dismissProgressDialog()
            finish()
            return
        }

        // An already enabled feature skips the purchase and counts as success, so the toast, cache
        // eviction and premium redirect still happen.
        val singleEnableFeature: Single<Boolean> = if (!featureManager.isFeatureEnabled(featureId)) {
            // Each call passes a fresh random UUID along with the user identifier, fixed source
            // strings and the guard.
            featureManager.bringLocalFeatureStore
                .purchase(featureId, featureManager.userSettings.userIdentifier, UUID.randomUUID().toString(), "direct-feature-enable", "BRING", invitationGuard)
        } else {
            Single.just(true)
        }

        val disposable = singleEnableFeature
            .flatMap { productPurchaseSuccessful ->
                if (featureId == "ch.evtevex.bring.override_no_ads_for_new_user" && productPurchaseSuccessful) {
                    // The reload's own result is discarded by map, so the purchase boolean flows
                    // on unchanged.
                    mainSyncManager.reloadCachedContent().map { productPurchaseSuccessful }
                } else {
                    Single.just(productPurchaseSuccessful)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { productPurchaseSuccessful ->
                if (productPurchaseSuccessful) {
                    showToastDialog(ToastDialogType.GENERIC_SUCCESS)
                    featureManager.evictCache()
                    Timber.d("Enabled feature $featureId")

                    // In this branch the activity neither dismisses the dialog nor finishes; it
                    // only forwards mode to the rewarded screen.
                    if (isPremiumRelatedFeature && mode != null) {
                        val intent = Intent(this, BringPremiumRewardedActivity::class.java)
                        intent.putExtra("mode", mode)
                        startActivity(intent)
                    } else {
                        dismissProgressDialog()
                        finish()
                    }
                } else {
                    Timber.e("Could not enable feature $featureId")
                    showToastDialog(ToastDialogType.GENERIC_ERROR)
                    dismissProgressDialog()
                    finish()
                }
            }
            .subscribe({ }, { throwable -> Timber.e(throwable, "Could not enable feature $featureId") })

        // Handing the subscription to the base activity via addDisposable keeps it from being held
        // only locally.
        addDisposable(disposable)
    }

    override val screenTrackingName: String? = null

    object DeeplinkIntents {
        @Deeplink
        @JvmStatic
        fun taskStackForDeepLinkMethod(context: Context): TaskStackBuilder =
            buildTaskStackForDeeplink(context, BringFeatureEnableActivity::class.java)

        @InternalDeeplink
        @JvmStatic
        fun intentForDeepLinkMethod(context: Context): Intent = Intent(context, BringFeatureEnableActivity::class.java)
    }
}
