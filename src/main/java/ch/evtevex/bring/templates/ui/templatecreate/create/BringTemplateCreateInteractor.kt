package ch.evtevex.bring.templates.ui.templatecreate.create

import ch.evtevex.bring.base.personalisation.BringPersonalisationManager
import ch.evtevex.bring.catalog.BringLocalizationSystem
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.networking.BringNetworkUtil
import ch.evtevex.bring.templates.BringTemplateTracker
import ch.evtevex.bring.templates.common.rest.service.BringLocalTemplateStore
import com.squareup.picasso.Picasso
import javax.inject.Inject

/**
 * Shared dependencies for the create-template stream functions; each function takes this
 * interactor and reads only the members it needs, such as navigator or crashReporting.
 */
class BringTemplateCreateInteractor @Inject constructor(
	val templateStateStore: TemplateStateStore,
	val localTemplateStore: BringLocalTemplateStore,
    val templateTracker: BringTemplateTracker,
	val networkUtil: BringNetworkUtil,
	val localizationSystem: BringLocalizationSystem,
	val crashReporting: BringCrashReporting,
	val navigator: BringTemplateCreateNavigator,
	val personalisationManager: BringPersonalisationManager,
    val columnCount: Int,
    val picasso: Picasso
)
