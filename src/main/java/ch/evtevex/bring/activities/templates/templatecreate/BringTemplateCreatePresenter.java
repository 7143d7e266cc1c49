/*
 * Runs the create-or-edit template screen as an MVI presenter. View intents become
 * CreateTemplateStateReducer values, which scan folds into a BringTemplateCreateViewState,
 * starting from the store's current TemplateState, and each state is rendered on the view. Name,
 * description and link edits are also applied to the shared TemplateStateStore inside
 * viewStateReducer, so later reads of the store see them. Saving reads the store and validates it.
 * It then updates an existing template by uuid or stores a new one through
 * BringLocalTemplateStore, and emits wait, success or error reducers.
 */
package ch.evtevex.bring.activities.templates.templatecreate;

import ch.evtevex.bring.activities.templates.common.TemplateItemViewModel;
import ch.evtevex.bring.base.activities.base.BringMviBasePresenter;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.inspirations.model.template.BringInspirationStreamContent;
import ch.evtevex.bring.inspirations.model.template.BringTemplateContent;
import ch.evtevex.bring.inspirations.model.template.Item;
import ch.evtevex.bring.inspirations.model.template.Nutrition;
import ch.evtevex.bring.inspirations.rest.service.BringLocalTemplateStore;
import ch.evtevex.bring.lib.helpers.BringNetworkUtil;

import com.google.common.base.Optional;
import com.google.common.collect.Lists;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

class BringTemplateCreatePresenter extends BringMviBasePresenter<BringTemplateCreateView, BringTemplateCreateViewState, CreateTemplateStateReducer> {

	/**
	 * Shared holder of the template being edited. Intents read it for load and save, and
	 * viewStateReducer writes field changes into it.
	 */
	private final TemplateStateStore templateStateStore;
	private final BringLocalTemplateStore localTemplateStore;
	private final BringNetworkUtil networkUtil;
	private final BringCrashReporting crashReporting;

	@Inject BringTemplateCreatePresenter(TemplateStateStore templateStateStore,
			BringLocalTemplateStore localTemplateStore,
			BringNetworkUtil networkUtil,
			Gson gson,
			BringCrashReporting bringCrashReporting) {
		super(gson, bringCrashReporting, false);
		this.templateStateStore = templateStateStore;
		this.localTemplateStore = localTemplateStore;
		this.networkUtil = networkUtil;
		this.crashReporting = bringCrashReporting;
	}

	@Override public BringTemplateCreateViewState viewStateReducer(BringTemplateCreateViewState previousState, CreateTemplateStateReducer reducer) {
		// A TemplateChange mutates the store before the base reducer builds the next view state,
		// so a save that follows reads the edited name, description or link.
		if (reducer instanceof CreateTemplateStateReducer.TemplateChange) {
			templateStateStore.apply(((CreateTemplateStateReducer.TemplateChange) reducer).templateStateReducer);
		}
		return super.viewStateReducer(previousState, reducer);
	}

	@Override protected void bindIntents() {
		super.bindIntents();
		final BringTemplateCreatePresenter presenter = this;

		final Observable<CreateTemplateStateReducer> mutatingIntents = Observable.merge(Lists.newArrayList(
				intent(BringTemplateCreateView::loadTemplateIntent$)
						.doOnNext(logIntent("CreateTemplate: load template"))
						.map(b -> new CreateTemplateStateReducer.InitStateCreate(presenter.templateStateStore.getCurrentState())),

				intent(BringTemplateCreateView::templateNameIntent$)
						.doOnNext(logIntent("CreateTemplate: name changed"))
						.map(s -> new CreateTemplateStateReducer.TemplateChange(new TemplateStateReducer.NameChange(s))),

				intent(BringTemplateCreateView::templateDescriptionIntent$)
						.doOnNext(logIntent("CreateTemplate: description changed"))
						.map(s -> new CreateTemplateStateReducer.TemplateChange(new TemplateStateReducer.DescriptionChange(s))),

				intent(BringTemplateCreateView::addLinkIntent$)
						.doOnNext(logIntent("CreateTemplate: link changed"))
						.map(s -> new CreateTemplateStateReducer.TemplateChange(new TemplateStateReducer.LinkChange(s))),

				bindSaveIntent()
						.doOnNext(logIntent("CreateTemplate: save"))
						.observeOn(AndroidSchedulers.mainThread()), // save results are observed on the main thread

				intent(BringTemplateCreateView::clearTransientStateIntent$)
						.doOnNext(logIntent("CreateTemplate: clear transient state"))
						.map(b -> new CreateTemplateStateReducer.ClearState())
		));

		// Read once when intents are bound. The first rendered state shows the store's template as
		// it is at that moment, with no save error.
		final TemplateState currentState = templateStateStore.getCurrentState();
		subscribeViewState(
				mutatingIntents
						.scan(ImmutableBringTemplateCreateViewState
										.builder()
										.templateState(currentState)
										.saveTemplateError(Optional.absent())
										.build(),
								this::viewStateReducer)
						.compose(logViewState("CreateTemplate view state")),

				BringTemplateCreateView::render);
	}

	/**
	 * Compares object identity, not contents. The result is true as soon as the current and
	 * initial states are different instances, even if every field matches.
	 */
	boolean isDirty() {
		return templateStateStore.getCurrentState() != templateStateStore.getInitialState();
	}

	private Observable<CreateTemplateStateReducer> bindSaveIntent() {
		final BringTemplateCreatePresenter presenter = this;
		// Saving reads the store rather than the view state, so it uses whatever the last
		// TemplateChange left there. The checks below run on the computation scheduler.
		return intent(BringTemplateCreateView::saveTemplateIntent$)
				.map(b -> presenter.templateStateStore.getCurrentState())
				.observeOn(Schedulers.computation())
				.flatMap(viewState -> {
					// Checks run in a fixed order: offline, then blank name, then no mandatory
					// items. The first failure is reported and returned as a SaveError without
					// touching storage.
					if (presenter.networkUtil.isOffline()) {
						presenter.crashReporting.report(new IllegalStateException("CreateTemplate: user offline"));
						return Observable.just(new CreateTemplateStateReducer.SaveError(BringTemplateCreateViewState.SaveTemplateError.OFFLINE));
					} else if (StringUtils.isBlank(viewState.getTemplateName())) {
						presenter.crashReporting.report(new IllegalStateException("CreateTemplate: no template name"));
						return Observable.just(new CreateTemplateStateReducer.SaveError(BringTemplateCreateViewState.SaveTemplateError.NO_NAME));
					} else if (viewState.getItemsViewModel().getMandatory().isEmpty()) {
						presenter.crashReporting.report(new IllegalStateException("CreateTemplate: no mandatory items"));
						return Observable.just(new CreateTemplateStateReducer.SaveError(BringTemplateCreateViewState.SaveTemplateError.NO_ITEMS));
					} else {
						// For a valid state, the template is mapped to content, then updated if a
						// uuid exists or stored as new. Either result becomes SaveSuccess.
						// startWith emits PleaseWait before any storage work, so the view can show
						// progress first.
						return Observable
								.just(viewState)
								.map(presenter::mapViewStateToTemplateContent)
								.flatMap(bringTemplateContent -> {
									Optional<String> templateUuid = viewState.templateUuid();
									if (templateUuid.isPresent()) {
										return presenter.updateUserTemplate(viewState, bringTemplateContent, templateUuid.get());
									}
									return presenter.saveNewUserTemplate(viewState, bringTemplateContent);
								})
								.map(o -> new CreateTemplateStateReducer.SaveSuccess())
								.cast(CreateTemplateStateReducer.class)
								.doOnError(e -> {
									Timber.e(e, "failed to save template");
									presenter.crashReporting.report(e);
								})
								.onErrorReturnItem(
										new CreateTemplateStateReducer.SaveError(BringTemplateCreateViewState.SaveTemplateError.GENERIC_ERROR)
								)
								.startWith(new CreateTemplateStateReducer.PleaseWait())
								.observeOn(Schedulers.io());
					}
				});
	}

	private ObservableSource<BringInspirationStreamContent.BringInspirationStreamTemplate> saveNewUserTemplate(TemplateState viewState, BringTemplateContent bringTemplateContent) {
		// The optional image file is handed to the store along with the content; absent means no
		// new picture was chosen.
		Optional<File> newTemplateImageFilePath = viewState.getNewTemplateImageFilePath();
		return localTemplateStore.storeNewUserTemplate(bringTemplateContent, newTemplateImageFilePath).toObservable();
	}

	private ObservableSource<Boolean> updateUserTemplate(TemplateState viewState, BringTemplateContent bringTemplateContent, String templateUuid) {
		// When nothing differs from the initial state, storage is skipped and true is emitted,
		// which still produces SaveSuccess.
		if(!isDirty()) {
			return Observable.just(true);
		}
		Optional<File> newTemplateImageFilePath = viewState.getNewTemplateImageFilePath();
		// Both the initial and the current image URIs are passed on, so the store can compare the
		// template's old picture with its new one.
		String oldTemplateImageUri = templateStateStore.getInitialState().getTemplateImageUri();
		String newTemplateImageUri = viewState.getTemplateImageUri();
		return localTemplateStore.updateUserTemplate(templateUuid, bringTemplateContent, oldTemplateImageUri, newTemplateImageUri, newTemplateImageFilePath);
	}

	/**
	 * Builds the item list with mandatory items first, each with false as the last Item argument,
	 * and then stock items with true.
	 */
	private BringTemplateContent mapViewStateToTemplateContent(TemplateState state) {
		List<Item> bringItemSpecs = Lists.newArrayList();
		for (TemplateItemViewModel itemViewModel : state.getItemsViewModel().getMandatory()) {
			bringItemSpecs.add(new Item(itemViewModel.getItemId(), itemViewModel.getSpec(), itemViewModel.getAltIcon(), itemViewModel.getAltSection(), false));
		}
		for (TemplateItemViewModel itemViewModel : state.getItemsViewModel().getStock()) {
			bringItemSpecs.add(new Item(itemViewModel.getItemId(), itemViewModel.getSpec(), itemViewModel.getAltIcon(), itemViewModel.getAltSection(), true));
		}

		// A template without an image is saved with an empty URI instead of whatever
		// getTemplateImageUri would return.
		String imageUri = state.hasTemplateImage() ? state.getTemplateImageUri() : "";
		// Fields this screen does not edit are filled with empty strings, and Nutrition gets two
		// empty values.
		return new BringTemplateContent(state.getTemplateName(),
				bringItemSpecs,
				state.getTemplateAuthor(),
				state.getTemplateLink(),
				"",
				imageUri,
				state.getTemplateDescription(),
				"",
				"",
				new Nutrition("", ""));
	}

}
