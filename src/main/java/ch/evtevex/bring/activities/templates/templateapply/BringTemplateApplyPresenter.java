/*
 * Presenter for the template apply screen. It turns launch data into a view model for rendering
 * and runs the user's actions on a template: edit, delete, save to own templates and import
 * ingredients into a list. It reports results back to the view and sends analytics events.
 * Network-bound actions check connectivity first and stop with onNoNetwork when offline.
 * Asynchronous work runs through Rx streams registered with addDisposable; editTemplate stores an
 * edit state in templateStateStore, which onEditTemplateFinished later reads back to update the
 * rendered model.
 */
package ch.evtevex.bring.activities.templates.templateapply;

import android.annotation.SuppressLint;

import ch.evtevex.bring.activities.templates.BringTemplateViewModel;
import ch.evtevex.bring.activities.templates.BringTemplateViewModelType;
import ch.evtevex.bring.activities.templates.common.TemplateItemViewModel;
import ch.evtevex.bring.activities.templates.templatecreate.TemplateStateReducer;
import ch.evtevex.bring.activities.templates.templatecreate.TemplateStateStore;
import ch.evtevex.bring.ad.nativeAds.BringAdManager;
import ch.evtevex.bring.base.activities.base.BringNullObjectMvpBasePresenter;
import ch.evtevex.bring.catalog.BringLocalizationSystem;
import ch.evtevex.bring.inspirations.model.template.BringInspirationStreamContent;
import ch.evtevex.bring.inspirations.rest.service.BringLocalTemplateStore;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;
import ch.evtevex.bring.lib.helpers.BringNetworkUtil;
import ch.evtevex.bring.lib.helpers.BringUserSettings;
import ch.evtevex.bring.lib.model.BringUserList;
import ch.evtevex.bring.lib.rest.service.BringLocalListStore;
import ch.evtevex.bring.lib.utils.rx.ApplySchedulers;

import com.google.common.base.Optional;
import com.google.common.collect.Sets;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

class BringTemplateApplyPresenter extends BringNullObjectMvpBasePresenter<BringTemplateApplyView> {

	private final BringLocalTemplateStore localTemplateStore;
	private final TemplateStateStore templateStateStore;
	private final BringLocalListStore bringLocalListStore;
	private final BringUserSettings bringUserSettings;
	private final BringListItemImporter bringListItemImporter;
	private final BringLocalizationSystem localizationSystem;
	private final BringGoogleAnalyticsTracker bringGoogleAnalyticsTracker;
	private final BringAdManager bringAdManager;
	private final BringNetworkUtil bringNetworkUtil;

	/**
	 * Built in the constructor from the localization system and the first ad manager parameter; it
	 * maps intent data and list choices into view models.
	 */
	private final BringTemplateApplyViewModelMapper templateApplyViewModelMapper;

	@Inject
	BringTemplateApplyPresenter(BringLocalTemplateStore localTemplateStore, TemplateStateStore templateStateStore, BringLocalListStore bringLocalListStore, BringUserSettings bringUserSettings, //
								BringAdManager adManager, //
								BringListItemImporter bringListItemImporter, //
								BringLocalizationSystem localizationSystem, //
								BringGoogleAnalyticsTracker bringGoogleAnalyticsTracker, //
								BringAdManager bringAdManager,//
								BringNetworkUtil bringNetworkUtil) {

		this.localTemplateStore = localTemplateStore;
		this.templateStateStore = templateStateStore;
		this.bringLocalListStore = bringLocalListStore;
		this.bringUserSettings = bringUserSettings;
		this.bringListItemImporter = bringListItemImporter;
		this.localizationSystem = localizationSystem;
		this.bringGoogleAnalyticsTracker = bringGoogleAnalyticsTracker;
		this.bringAdManager = bringAdManager;
		this.bringNetworkUtil = bringNetworkUtil;
		this.templateApplyViewModelMapper = new BringTemplateApplyViewModelMapper(localizationSystem, adManager);
	}

	/**
	 * True when value equals any of the given values, checked by building a HashSet, so equals and
	 * hashCode decide; with no values it is false. For example, FROM_DEEPLINK checked against
	 * FROM_DEEPLINK and FROM_TEMPLATE_STREAM gives true.
	 */
	@SafeVarargs
	@SuppressWarnings({ "varargs" }) // wraps the values into a new Set
	private static <T> boolean isOneOf(T value, T... values) {
		return Sets.newHashSet(values).contains(value);
	}

	/**
	 * Counts an ad impression only for items whose key the ad manager reports as an ad product;
	 * other items send nothing.
	 */
	public void onTemplateItemShown(BringTemplateViewModelType bringTemplateViewModelType, TemplateItemViewModel templateItemViewModel) {
		if (bringAdManager.isAdProduct(templateItemViewModel.getKey())) {
			bringAdManager.trackTemplateItemImpression(templateItemViewModel.getKey(), getTemplateTypeForTracking(bringTemplateViewModelType));
		}
	}

	void editTemplate(final BringTemplateViewModel template) {

		// The offline check comes first, so no load starts without a network.
		if (bringNetworkUtil.isOffline()) {
			this.getView().onNoNetwork();
			return;
		}

		// doOnSuccess writes the edit state into templateStateStore before the switch to the main
		// thread, so the store already holds it when openEditTemplate runs. A failed load or a
		// failed store write reaches the onError callback instead.
		addDisposable(this.localTemplateStore.loadTemplateFromUrl(template.getContentSrcUrl())
			.doOnSuccess(bringTemplateContent -> templateStateStore.editTemplate(new TemplateStateReducer.EditStateCreate(template, bringTemplateContent, localizationSystem)))//
			.observeOn(AndroidSchedulers.mainThread())//
			.subscribe(//
				bringTemplateContent -> {
					bringGoogleAnalyticsTracker.trackEvent("TemplateApply", BringGoogleAnalyticsTracker.TEMPLATE_APPLY
						.EDIT(template.isPromotedTemplate(), template.getName(), Optional.fromNullable(template.getAuthor())));
					getView().openEditTemplate();
				}, throwable -> getView().onError()));
	}

	void deleteTemplateList(final Optional<BringTemplateViewModel> optionalViewModel) {

		// Offline is checked before the optional, so an absent template still shows the no-network
		// message when offline. When online, an absent template returns without showing the
		// progress dialog.
		if (bringNetworkUtil.isOffline()) {
			this.getView().onNoNetwork();
			return;
		}

		if (!optionalViewModel.isPresent()) {
			return;
		}
		this.getView().showProgressDialog();

		final BringTemplateViewModel template = optionalViewModel.get();

		addDisposable(this.localTemplateStore.deleteTemplate(template.getTemplateUuid()).compose(ApplySchedulers.applySchedulersSingle2())//
			.subscribe(removed -> {
				bringGoogleAnalyticsTracker.trackEvent("TemplateApply", BringGoogleAnalyticsTracker.TEMPLATE_APPLY
					.DELETE(template.isPromotedTemplate(), template.getName(), Optional.fromNullable(template.getAuthor())));
				// false tells the view that the list did not change.
				getView().closeImportScreen(false);
			}, e -> {
				Timber.e(e, "failed to remove template");
				getView().closeImportScreenAndShowError();
			}));
	}

	void saveTemplateList(final Optional<BringTemplateViewModel> optionalViewModel) {

		if (bringNetworkUtil.isOffline()) {
			this.getView().onNoNetwork();
			return;
		}

		if (!optionalViewModel.isPresent()) {
			return;
		}
		// The current user UUID is read up front and passed with the template to the store call.
		final String currentUserUuid = bringUserSettings.nordaDexUserUUID();

		this.getView().showProgressDialog();

		final BringTemplateViewModel template = optionalViewModel.get();

		// Success tracks a save event and shows the confirmation; failure is logged and reported
		// with showError.
		addDisposable(this.storePromotedTemplateAsObservable(template, currentUserUuid)//
			.subscribe(//
				templateViewModel -> {
					bringGoogleAnalyticsTracker.trackEvent("TemplateApply", BringGoogleAnalyticsTracker.TEMPLATE_APPLY
						.SAVE(template.isPromotedTemplate(), template.getName(), Optional.fromNullable(template.getAuthor())));
					getView().showGreat();
				}, e -> {
					Timber.e(e, "failed to save template");
					getView().showError();
				}));
	}

	void onShareTemplate(boolean isPromotedTemplate, String name, Optional<String> author) {
		// An absent author is sent to the tracker as null.
		bringGoogleAnalyticsTracker.trackEvent("TemplateApply", BringGoogleAnalyticsTracker.TEMPLATE_APPLY
			.SHARE(isPromotedTemplate, name, author.orNull()));
	}

	void onOpenTemplateLinkOutUrl(boolean isPromotedTemplate, String name, Optional<String> author) {
		bringGoogleAnalyticsTracker.trackEvent("TemplateApply", BringGoogleAnalyticsTracker.TEMPLATE_APPLY
			.LINKOUT(isPromotedTemplate, name, author.orNull()));
	}

	void onEditTemplateFinished(BringTemplateApplyViewModel viewModel) {
		// Merges whatever state templateStateStore currently holds, normally the one editTemplate
		// seeded, into the given model, then renders the result.
		viewModel = BringTemplateApplyViewModelMapper.mapViewModelAfterEdit(viewModel, templateStateStore.getCurrentState());
		getView().render(viewModel);
	}

	void loadRecipeTemplate(final BringTemplateApplyIntentData intentData) {

		// The model is built from the intent data, whether the user has more than one list, the
		// list stored as current in settings, and that list's article language.
		final BringTemplateApplyViewModel viewModel = templateApplyViewModelMapper.mapViewModel(//
			intentData, //
			bringLocalListStore.hasUserMultipleLists(), //
			bringLocalListStore.getUserList(bringUserSettings.nordaDexListUUID()), //
			bringUserSettings.getListArticleLanguageOrDefault(bringUserSettings.nordaDexListUUID()));

		this.getView().render(viewModel);
		// Launches from a deeplink or the template stream count as opened from mobile; every other
		// launch mode is tracked as desktop.
		performOnOpenTrackings(isOneOf(intentData.getLaunchMode(), BringTemplateApplyActivity.LaunchMode.FROM_DEEPLINK, BringTemplateApplyActivity.LaunchMode.FROM_TEMPLATE_STREAM), viewModel);
	}

	@SuppressLint("CheckResult")
	void addIngredientsToList(final String activeListUuid, final BringTemplateViewModel templateViewModel, final TemplateIngredientsViewModel templateIngredientsViewModel) {
		addDisposable(this.bringListItemImporter.startImport(templateIngredientsViewModel)//
			.doOnComplete(() -> {
				if (templateViewModel.isPromotedTemplate()) {
					this.storePromotedTemplateAsObservable(templateViewModel, bringUserSettings.nordaDexUserUUID())//
						.blockingGet(); // waits until the template is stored before the import completes
				}
			})//
			.doOnNext(item -> {
				// Each imported item that is an ad product is tracked as an order, tagged with the
				// template type.
				if (bringAdManager.isAdProduct(item.getName())) {
					bringAdManager.trackOrderFromTemplateApply(item.getName(), getTemplateTypeForTracking(templateViewModel.getType()));
				}
			})//
			.compose(ApplySchedulers.applySchedulers2())//
			.subscribe(//
				item -> Timber.i("imported bring item %s", item.getName()), //
				e -> {
					Timber.e(e, "failed to import recipe");
					this.getView().dismissProgressDialog();
					this.getView().onError();
				}, () -> {
					Timber.i("finished import --> starting bring view");

					// Completion tracks the import against the active list, dismisses the dialog
					// and closes with listHasChanged set to true.
					bringGoogleAnalyticsTracker.trackEvent("TemplateApply", BringGoogleAnalyticsTracker.TEMPLATE_APPLY
						.IMPORT_SUCCESSFUL(activeListUuid));
					this.getView().dismissProgressDialog();
					this.getView().closeImportScreen(true);
				}));

		// The dialog is shown after subscribing; both the error and the completion callbacks
		// dismiss it.
		this.getView().showProgressDialog();
	}

	void onListSelected(final BringTemplateApplyViewModel viewModel, final String listUuid) {
		// An unknown list UUID yields null here, and the selection is ignored with no tracking and
		// no render.
		final BringUserList selectedList = this.bringLocalListStore.getUserList(listUuid);
		if (selectedList == null) {
			return;
		}
		// The article language comes from the newly selected list, not from the previously current
		// one.
		final BringTemplateApplyViewModel updatedViewModel = templateApplyViewModelMapper.updateViewModelWithSelectedList(viewModel, selectedList, bringUserSettings.getListArticleLanguageOrDefault(selectedList.getListUuid()));
		this.bringGoogleAnalyticsTracker.trackEvent("TemplateApply", "ListChooser_Select");
		this.getView().render(updatedViewModel);
	}

	void onImportCancelled(String listUuid) {
		bringGoogleAnalyticsTracker.trackEvent("TemplateApply", BringGoogleAnalyticsTracker.TEMPLATE_APPLY.IMPORT_CANCEL(listUuid));
		getView().closeImportScreen(false);
	}

	void onListChooserCancelled() {
		bringGoogleAnalyticsTracker.trackEvent("TemplateApply", "ListChooser_Cancel");
	}

	/**
	 * Lowercases the enum constant name and capitalizes its first letter, so a constant named
	 * RECIPE would be tracked as Recipe.
	 */
	private String getTemplateTypeForTracking(BringTemplateViewModelType bringTemplateViewModelType) {
		return StringUtils.capitalize(bringTemplateViewModelType.name().toLowerCase());
	}

	/**
	 * Stores the template into the user's templates, passing its UUID, the user UUID, the type's
	 * enum name and the content URL, with the project's Single schedulers applied.
	 */
	private Single<BringInspirationStreamContent.BringInspirationStreamTemplate> storePromotedTemplateAsObservable(final BringTemplateViewModel templateViewModel, final String currentUserUuid) {
		return this.localTemplateStore.storePromotedTemplateToMyTemplates(templateViewModel.getTemplateUuid(), currentUserUuid, templateViewModel.getType()
			.name(), templateViewModel.getContentSrcUrl()).compose(ApplySchedulers.applySchedulersSingle2());
	}

	private void performOnOpenTrackings(final boolean openedFromInternalDeeplink, final BringTemplateApplyViewModel viewModel) {

		// Sends OpenMobile or OpenDesktop, then the author and template name events, and a
		// link-out event only when the model has a link-out URL.
		if (openedFromInternalDeeplink) {
			this.bringGoogleAnalyticsTracker.trackEvent("TemplateApply", "OpenMobile");
		} else {
			this.bringGoogleAnalyticsTracker.trackEvent("TemplateApply", "OpenDesktop");
		}

		this.bringGoogleAnalyticsTracker.trackEvent("TemplateApply", BringGoogleAnalyticsTracker.TEMPLATE_APPLY
			.IMPORTED_AUTHOR(viewModel.author()));
		this.bringGoogleAnalyticsTracker.trackEvent("TemplateApply", BringGoogleAnalyticsTracker.TEMPLATE_APPLY
			.IMPORTED_TEMPLATENAME(viewModel.name()));
		if (viewModel.linkOutUrl().isPresent()) {
			this.bringGoogleAnalyticsTracker.trackEvent("TemplateApply", BringGoogleAnalyticsTracker.TEMPLATE_APPLY
				.IMPORTED_TEMPLATE_LINKOUT_URL(viewModel.linkOutUrl().get()));
		}
	}
}
