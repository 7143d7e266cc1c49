package ch.evtevex.bring.templates.ui.templateapply

import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.premium.activator.model.BringPremiumActivatorConfig
import ch.evtevex.bring.premium.activator.ui.rewarded.BringPremiumRewardedInteractor

import io.reactivex.rxjava3.functions.Consumer

import java.util.Optional

/**
 * The id picks the branch. With 0, owner must be a BringTemplateApplyInteractor; with any other
 * id, a BringPremiumRewardedInteractor. A mismatch throws ClassCastException.
 */
class TemplateApplyResultConsumer(id: Int, @JvmField val owner: Any?) : Consumer<Any?> {
    public override fun accept(p0: Any?) {
        when (id) {
            0 -> {
                val navigator: BringTemplateApplyNavigator
                navigator = (owner as BringTemplateApplyInteractor).templateApplyNavigator
                navigator.dismissProgressDialog()
                navigator.activity.showToastDialog(ToastDialogType.GENERIC_SUCCESS)
                return
            }
            else -> {
                val config: Optional<*>
                config = p0 as Optional<*>
                // p0 must be an Optional. An absent config, or one with an empty confirmation,
                // shows an error and goes back.
                if (!config.isPresent || (config.get() as BringPremiumActivatorConfig).confirmation.isEmpty()) {
                    (owner as BringPremiumRewardedInteractor).navigator.showAnErrorOccurredAndGoBack()
                }
                return
            }
        }
    }

    val id: Int

    init {
        this.id = id
    }
}
