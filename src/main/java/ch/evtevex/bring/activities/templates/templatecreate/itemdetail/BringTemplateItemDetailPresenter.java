/*
 * Presents the template item detail screen in an MVI style. Each intent stream from the view is
 * mapped to a state-reducer object. All these streams are merged and folded by scan into one
 * TemplateItemDetailViewState, and each resulting state is passed to the view's render method.
 * Every reduced state is also saved to app settings under the TEMPLATE_ITEM_DETAILS key; the
 * initial-load intent clears that key and the restore intent reads it back. bindIntents must run
 * before getCurrentViewState, which reads the replayed latest state.
 */
package ch.evtevex.bring.activities.templates.templatecreate.itemdetail;

import ch.evtevex.bring.activities.templates.common.ImmutableTemplateItemViewModel;
import ch.evtevex.bring.base.activities.base.BringMviBasePresenter;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.lib.helpers.BringAppSettings;
import ch.evtevex.bring.lib.model.BringUser;
import ch.evtevex.bring.lib.rest.service.BringLocalUserStore;
import ch.evtevex.bring.suggestions.model.BringListItemHistory;
import ch.evtevex.bring.suggestions.rest.service.BringStatisticsService;

import com.google.common.collect.Lists;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observables.ConnectableObservable;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.ocpsoft.prettytime.PrettyTime;

import timber.log.Timber;

@Singleton
class BringTemplateItemDetailPresenter extends BringMviBasePresenter<BringTemplateItemDetailView, TemplateItemDetailViewState, TemplateItemDetailStateReducer> {

    private final BringStatisticsService bringStatisticsService;
    private final BringLocalUserStore bringLocalUserStore;
    private final BringAppSettings bringAppSettings;
    private final Gson gson;


    /**
     * Set in bindIntents, and replays the most recent view state once it is connected.
     */
    private ConnectableObservable<TemplateItemDetailViewState> lastViewState;
    /**
     * This is the seed for scan: a loading state with an empty item, a loading general view model
     * and an empty list uuid, so render has values before any intent arrives.
     */
    private TemplateItemDetailViewState initialValue = ImmutableTemplateItemDetailViewState.builder()
            .loading(true)
            .templateItemViewModel(ImmutableTemplateItemViewModel.builder()
                    .sectionKey("")
                    .itemId("")
                    .name("")
                    .nameNormalized("")
                    .spec("")
                    .altIcon("")
                    .altSection("")
                    .isSelected(false)
                    .isUserItem(false)
                    .build())
            .itemDetailGeneralViewModel(ImmutableItemDetailGeneralViewModel.forLoading())
            .currentListUuid("")
            .build();

    @Inject
    BringTemplateItemDetailPresenter(BringStatisticsService bringStatisticsService, BringLocalUserStore bringLocalUserStore, BringAppSettings bringAppSettings, Gson gson, BringCrashReporting bringCrashReporting) {
        super(gson, bringCrashReporting, false);
        this.bringStatisticsService = bringStatisticsService;
        this.bringLocalUserStore = bringLocalUserStore;
        this.bringAppSettings = bringAppSettings;
        this.gson = gson;
    }

    @Override
    public TemplateItemDetailViewState viewStateReducer(TemplateItemDetailViewState previousState, TemplateItemDetailStateReducer changes) {
        // Reduction is delegated to the base class. This override only adds persistence, so every
        // state that scan produces is written to settings before it is emitted.
        TemplateItemDetailViewState viewState = super.viewStateReducer(previousState, changes);
        bringAppSettings.storeViewState("TEMPLATE_ITEM_DETAILS", viewState, gson);
        return viewState;
    }

    @Override
    protected void bindIntents() {
        super.bindIntents();

        Observable<TemplateItemDetailStateReducer> initialLoad = intent(BringTemplateItemDetailView::initialLoadIntent$)
                .doOnNext(logIntent("TemplateItemDetail: initial load"))
                .doOnNext(state -> bringAppSettings.clear("TEMPLATE_ITEM_DETAILS"))
                .map(TemplateItemDetailStateReducer.Init::new);

        Observable<TemplateItemDetailStateReducer> restoreViewState = intent(BringTemplateItemDetailView::restoreViewStateIntent$)
                .doOnNext(logIntent("TemplateItemDetail: restore view state"))
                .map(bool -> new TemplateItemDetailStateReducer.Init(bringAppSettings.retrieveViewState("TEMPLATE_ITEM_DETAILS", ImmutableTemplateItemDetailViewState.class, this.gson).get()));

        Observable<TemplateItemDetailStateReducer> loadGeneralInformation = intent(BringTemplateItemDetailView::loadGeneraInformation$)
                .doOnNext(logIntent("TemplateItemDetail: load general"))
                .flatMap(o -> {
                    // The list uuid and item id come from the latest state, taken with a blocking
                    // read, so this intent is meaningful only after Init has set them.
                    TemplateItemDetailViewState currentState = getViewStateObservable().blockingFirst();
                    return bringStatisticsService.getLastHistoryEntry(currentState.currentListUuid(), currentState.templateItemViewModel().getItemId())
                            .map(bringLastHistoryEntry -> {
                                BringListItemHistory bringListItemHistory = bringLastHistoryEntry.get();
                                BringUser modifyingUser = this.bringLocalUserStore.getUserByPublicUuid(bringListItemHistory.getModifyingUserPublicUuid());
                                // The third argument is true only when the last history action is
                                // PURCHASE; every other action gives false.
                                return (TemplateItemDetailStateReducer.GeneralInformation) new TemplateItemDetailStateReducer.GeneralInformation(false, false, bringListItemHistory.getAction() == BringListItemHistory.BringListItemHistoryAction.PURCHASE, modifyingUser, getHumanReadableModificationDate(bringListItemHistory));
                            })
                            .onErrorReturn(throwable -> {
                                Timber.e(throwable, "failure loading statistics");
                                return new TemplateItemDetailStateReducer.GeneralInformation(false, true);
                            }).toObservable();
                }).observeOn(AndroidSchedulers.mainThread())
                .cast(TemplateItemDetailStateReducer.class);

        Observable<TemplateItemDetailStateReducer> changeSpecification = intent(BringTemplateItemDetailView::specificationIntent$)
                .doOnNext(logIntent("TemplateItemDetail: specification"))
                .map(TemplateItemDetailStateReducer.Specification::new);

        Observable<TemplateItemDetailStateReducer> clearSpecification = intent(BringTemplateItemDetailView::clearSpecificationIntent$)
                .doOnNext(logIntent("TemplateItemDetail: clear specification"))
                .map(bool -> new TemplateItemDetailStateReducer.ClearSpecification());

        Observable<TemplateItemDetailStateReducer> updateAssignedIconIntent = intent(BringTemplateItemDetailView::assignedIconIntent$)
                .doOnNext(logIntent("TemplateItemDetail: assigned icon"))
                .map(TemplateItemDetailStateReducer.AssignedIcon::new);

        Observable<TemplateItemDetailStateReducer> updateAssignedSectionIntent = intent(BringTemplateItemDetailView::assignedSectionIntent$)
                .doOnNext(logIntent("TemplateItemDetail: assigned section"))
                .map(TemplateItemDetailStateReducer.AssignedSection::new);

        subscribeViewState(
                Observable.merge(Lists.newArrayList(initialLoad, restoreViewState, loadGeneralInformation, changeSpecification, clearSpecification, updateAssignedIconIntent, updateAssignedSectionIntent))
                        .scan(initialValue, this::viewStateReducer)
                        .compose(logViewState("TemplateItemDetail view state")),
                BringTemplateItemDetailView::render);

        // replay(1) returns a connectable observable that is not connected here; it connects when
        // getCurrentViewState first calls autoConnect.
        lastViewState = getViewStateObservable().replay(1);
    }

    TemplateItemDetailViewState getCurrentViewState() {
        // Blocks the caller until the replayed observable yields a state, and needs bindIntents to
        // have set lastViewState first.
        return lastViewState.autoConnect().blockingFirst();
    }

    private String getHumanReadableModificationDate(BringListItemHistory bringListItemHistory) {
        // PrettyTime formats the UTC modification time relative to the current moment, in the
        // default locale.
        return new PrettyTime().format(bringListItemHistory.getDateTimeUtc().toDate());
    }

}
