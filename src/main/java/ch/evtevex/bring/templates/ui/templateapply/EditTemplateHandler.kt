package ch.evtevex.bring.templates.ui.templateapply

import android.content.Intent

import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.itemdetails.ui.bottomsheet.BottomSheetStateChangedFunction
import ch.evtevex.bring.itemdetails.ui.bottomsheet.BringItemDetailsInteractor
import ch.evtevex.bring.itemdetails.ui.bottomsheet.PremiumConfigLoadedConsumer
import ch.evtevex.bring.networking.BringNetworkUtil
import ch.evtevex.bring.premium.activator.ui.rewarded.BringPremiumRewardedInteractor
import ch.evtevex.bring.premium.activator.ui.rewarded.PremiumConfigurationPredicate
import ch.evtevex.bring.premium.activator.ui.rewarded.PremiumRewardMode
import ch.evtevex.bring.templates.ui.common.BringTemplateIntentData
import ch.evtevex.bring.templates.ui.templatecreate.create.BringTemplateCreateActivity
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.bring.utils.extensions.trimToEmpty

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.maybe.MaybeMap

/**
 * The two roles differ. accept always handles an edit and needs a BringTemplateApplyInteractor
 * owner. apply switches on id and casts owner to match.
 */
class EditTemplateHandler(id: Int, @JvmField val owner: Any?) : Consumer<Any?>, Function<Any?, Any?> {
    override fun accept(viewState: Any?) {
        val interactor: BringTemplateApplyInteractor
        val t: BringTemplateApplyViewState
        t = viewState as BringTemplateApplyViewState
        interactor = owner as BringTemplateApplyInteractor
        val bringNetworkUtil: BringNetworkUtil
        bringNetworkUtil = interactor.bringNetworkUtil
        val activity: BringTemplateApplyActivity
        activity = interactor.templateApplyNavigator.activity
        // When offline, show the toast and stop, so neither the tracking event nor the editor
        // launch happens.
        if (bringNetworkUtil.isOffline) {
            activity.showToastDialog(ToastDialogType.GENERIC_OFFLINE)
            return
        }
        val contentOrigin = t.template.contentOrigin
        // A null attribution becomes empty, so the label drops its suffix. For example, promoted
        // campaign "X" with attribution "Y" gives Edit_P_X_Y, and without attribution gives
        // Edit_P_X.
        val attribution = t.templateContent.attribution ?: ""
        // Event label: Edit_[P_]<campaign>[_<attribution>]
        interactor.templateTracker.firebaseAnalyticsTracker.trackGAEvent("TemplateStream",
                String.format("%s_%s%s%s", "Edit", if (contentOrigin.isPromotedTemplate) "P_" else "", t.campaign.trimToEmpty(),
                        if (attribution.isNotNullOrBlank()) "_" + attribution.trimToEmpty() else ""),
                null)
        val intent: Intent
        intent = Intent(activity, BringTemplateCreateActivity::class.java)
        intent.putExtra("bringTemplateEditIntentData", BringTemplateIntentData(t.template, t.templateContent, t.type, t.launchOrigin))
        activity.startActivityForResult(intent, 2)
    }

    override fun apply(p0: Any?): Any {
        when (id) {
            1 -> {
                // With id 1, p0 must be an Int state, and the mapping runs on the list content
                // snapshot.
                val newState = p0 as Int
                val interactor = owner as BringItemDetailsInteractor
                return interactor.listContentManager.getListContentSnapshotAsync()
                        .map(BottomSheetStateChangedFunction(newState, 0, interactor))
            }
            else -> {
                val rewardMode = p0 as PremiumRewardMode
                val interactor = owner as BringPremiumRewardedInteractor
                // The loaded config is handled on the main thread, where a missing confirmation
                // shows an error. The predicate filter can leave the Maybe empty, so the map may
                // never run.
                val single = interactor.premiumManager.loadConfiguration()
                        .doOnSuccess(PremiumConfigLoadedConsumer(interactor))
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess(TemplateApplyResultConsumer(1, interactor))
                        .filter(PremiumConfigurationPredicate)
                return MaybeMap(single, BottomSheetStateChangedFunction(interactor, 1, rewardMode))
            }
        }
    }

    val id: Int

    init {
        this.id = id
    }
}
