/*
 * Turns the template editor's intent streams into reducer streams and runs the save flow. Each
 * edit intent (name, description, link, mandatory items, on-stock items, image) maps one-to-one to
 * a reducer, with a debug log alongside. Loading turns optional intent data into an initial-state
 * reducer. Saving runs in a fixed order: track the tap, take the TemplateState, then show either
 * the first validation error or the progress dialog. Invalid states are then dropped, and
 * SaveIntentMergedFunction builds the content, calls saveTemplate and closes the screen. The
 * helper function objects reach the collaborators through this class's public properties.
 */
package ch.evtevex.bring.templates.ui.templatecreate.create

import ch.evtevex.bring.base.personalisation.BringPersonalisationManager
import ch.evtevex.bring.catalog.BringLocalizationSystem
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.networking.BringNetworkUtil
import ch.evtevex.bring.templates.BringTemplateTracker
import ch.evtevex.bring.templates.common.rest.service.BringLocalTemplateStore
import com.squareup.picasso.Picasso
import android.net.Uri
import ch.evtevex.bring.templates.common.model.BringTemplateContent
import ch.evtevex.bring.templates.ui.common.BringTemplateIntentData
import ch.evtevex.bring.templates.ui.common.TemplateItemViewModel
import ch.evtevex.bring.templates.ui.templatecreate.TemplateState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.Optional
import javax.inject.Inject

/**
 * Properties are public because the helper function objects read networkUtil, navigator,
 * crashReporting, localizationSystem and templateTracker through the interactor instance passed to
 * them.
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
) {

	/** The template to edit (from the intent), or an empty one to create. */
	fun loadTemplate(intent: Observable<Optional<BringTemplateIntentData>>): Observable<CreateTemplateStateReducer> =
		intent.map(LoadTemplateIntentDataMapFunction)
			.doOnNext(LoadTemplateLogConsumer)
			.map(InitStateCreateMapFunction(this))

	/**
	 * String intents log before mapping because their log consumers take the raw String; nothing
	 * is trimmed or validated here, since blank names are only rejected at save time.
	 */
	fun changeTemplateName(intent: Observable<String>): Observable<CreateTemplateStateReducer> =
		intent.doOnNext(ChangeTemplateNameLogConsumer).map(ChangeTemplateNameMapFunction)

	fun changeTemplateDescription(intent: Observable<String>): Observable<CreateTemplateStateReducer> =
		intent.doOnNext(ChangeTemplateDescriptionLogConsumer).map(ChangeTemplateDescriptionMapFunction)

	fun changeTemplateLink(intent: Observable<String>): Observable<CreateTemplateStateReducer> =
		intent.doOnNext(ChangeTemplateLinkLogConsumer).map(ChangeTemplateLinkMapFunction)

	/**
	 * The log consumer is typed on AddMainIngredientReducer, so it runs before the cast widens the
	 * stream to CreateTemplateStateReducer; the on-stock and image streams keep the same order.
	 */
	fun changeMandatoryIngredients(intent: Observable<List<TemplateItemViewModel>>): Observable<CreateTemplateStateReducer> =
		intent.map(ChangeMandatoryIngredientsMapFunction).doOnNext(ChangeMandatoryIngredientsLogConsumer).cast(CreateTemplateStateReducer::class.java)

	fun changeOnStockIngredients(intent: Observable<List<TemplateItemViewModel>>): Observable<CreateTemplateStateReducer> =
		intent.map(ChangeOnStockIngredientsMapFunction).doOnNext(ChangeOnStockIngredientsLogConsumer).cast(CreateTemplateStateReducer::class.java)

	fun changeImage(intent: Observable<Optional<Uri>>): Observable<CreateTemplateStateReducer> =
		intent.map(ChangeImageMapFunction).doOnNext(ChangeImageLogConsumer).cast(CreateTemplateStateReducer::class.java)

	/**
	 * Saving: a template needs a name and at least one mandatory item and can only be saved online;
	 * otherwise the reason is shown and nothing is sent.
	 */
	fun saveIntent(intent: Observable<BringTemplateCreateViewState>): Observable<String> =
		intent.doOnNext(SaveIntentTrackConsumer(this))
			.map(SaveIntentTemplateStateMapFunction)
			.doOnNext(SaveIntentValidationConsumer(this))
			.filter(SaveIntentValidityPredicate(this))
			.flatMap(SaveIntentMergedFunction(this))
			.doOnNext(SaveIntentLogConsumer)

	/**
	 * Stores the content as a new user template, or replaces the edited one ([TemplateState.templateUuid]);
	 * a newly chosen image is sent along.
	 */
	fun saveTemplate(state: TemplateState, content: BringTemplateContent): Single<Boolean> {
		// The service and the user identifier are read from the local template store on each call.
		val service = localTemplateStore.bringTemplateService
		val userUuid = localTemplateStore.bringUserSettings.userIdentifier
		// The new image file is read fully into memory when saveTemplate is called, before the
		// returned Single is subscribed; with no new file the image is null.
		val image = state.newTemplateImageFile.orElse(null)?.readBytes()
		val templateUuid = state.templateUuid
		// A null uuid chooses a store call, a present one an update call, and a non-null image
		// picks the variant that sends it; for example, editing uuid "t1" with no new image goes
		// to updateTemplateContentOnly.
		return when {
			templateUuid == null && image != null -> service.storeTemplateWithImage(userUuid, content, image)
			templateUuid == null -> service.storeNewTemplate(userUuid, content)
			image != null -> service.updateTemplateWithImage(userUuid, templateUuid, content, image)
			else -> service.updateTemplateContentOnly(userUuid, templateUuid, content)
		}
	}
}
