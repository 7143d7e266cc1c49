package ch.evtevex.bring.activators.gdpr.ui.intro

import ch.evtevex.bring.activators.gdpr.BringGdprConfig
import ch.evtevex.bring.activators.gdpr.BringGdprManager
import ch.evtevex.bring.activators.gdpr.ui.BringGdprView
import ch.evtevex.bring.activators.gdpr.ui.BringGdprViewState
import ch.evtevex.bring.activators.gdpr.ui.BringGdprViewType
import ch.evtevex.bring.base.mvp.BringMvpBasePresenter
import ch.evtevex.bring.base.recyclerview.cells.TextCell
import ch.evtevex.bring.tracking.bringtracking.BringTrackingManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

/**
 * Presenter for the BringGdprIntroActivity, loading and mapping the data for the view
 *
 * @see BringGdprIntroActivity
 * @property gdprManager, for providing GDPR data
 */
class BringGdprIntroPresenter @Inject constructor(

      internal val trackingManager: BringTrackingManager,
      internal val gdprManager: BringGdprManager

) : BringMvpBasePresenter<BringGdprView>() {

   /**
    * loads the GDPR config and renders it on the attached view
    */
   fun loadIntroConfig(showAllConsents: Boolean): Single<BringGdprViewState> =
         gdprManager.gdprService.loadGdprConfig(gdprManager.userSettings.userIdentifier, showAllConsents)
               .map {
                  // Cells come in the order title, description, primary button, each using its
                  // view type's ordinal as cell type. Null texts are dropped, so a config without
                  // a description gives two cells. The result is rendered on the main thread, and
                  // only while a view is attached.
                  BringGdprViewState(mapConfigToIntroCells(it), it.consents, null, null)
               }
               .observeOn(AndroidSchedulers.mainThread())
               .doOnSuccess { viewState ->
                  ifViewAttached { it.render(viewState) }
               }

   /**
    * All intro events share the category "DataConsentExperiment" and the action "intro"; only the
    * label varies, for example "view" on create and "next" on the primary button.
    */
   fun trackEvent(label: String) {
      trackingManager.enqueueSampleDBBringTracking("DataConsentExperiment", "intro", label, "")
   }

   /**
    * transform ui relevant information to cells
    */
   private fun mapConfigToIntroCells(config: BringGdprConfig): List<TextCell> = listOfNotNull(
         getTextCell(BringGdprViewType.TITLE, config.contentIntroTitle),
         getTextCell(BringGdprViewType.DESCRIPTION, config.contentIntroDescription),
         getTextCell(BringGdprViewType.BUTTON_PRIMARY, config.consentIntroNextButtonTitle))

   /**
    * map text information to cells
    * @param type type of the view, indicating for different possibilities for styling
    * @param text text to be placed in the cell, null if none
    */
   fun getTextCell(type: BringGdprViewType, text: String?): TextCell? = if (text == null) null else TextCell(type.ordinal, text)
}
