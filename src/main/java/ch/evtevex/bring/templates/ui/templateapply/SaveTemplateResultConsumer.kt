/*
 * Side effect for a finished save: a successful store is tracked with the campaign, attribution,
 * origin and tracking data of the shown template, and any other result closes the progress dialog
 * and shows an error toast.
 */
package ch.evtevex.bring.templates.ui.templateapply

import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.templates.common.model.BringUserTemplate

import io.reactivex.rxjava3.functions.Consumer

internal class SaveTemplateResultConsumer(private val interactor: BringTemplateApplyInteractor, private val viewState: BringTemplateApplyViewState) : Consumer<NetworkResult<BringUserTemplate>> {
    override fun accept(result: NetworkResult<BringUserTemplate>) {
        if (result is NetworkResult.Success) {
            interactor.templateTracker.trackSaveTemplate(viewState.campaign, viewState.templateContent.attribution, viewState.template.contentOrigin, viewState.template.tracking)
        } else {
            // Only this failure branch dismisses the progress dialog.
            with(interactor.templateApplyNavigator) {
                dismissProgressDialog()
                activity.showToastDialog(ToastDialogType.RADISH_ERROR)
            }
        }
    }
}
