/*
 * Drives the template item picker in MVI style. Each view intent becomes a partial state change,
 * and the merged changes are folded into a SelectItemViewState on a computation thread and
 * rendered on the main thread. After every reduction the row list is rebuilt from the new state,
 * and selection or item-detail changes are written into the shared TemplateStateStore as main or
 * stock ingredients. Edits to the store are bracketed: init opens a transaction with
 * startTransaction, and cancel undoes it with rollback before its change is reduced.
 */
package ch.evtevex.bring.activities.templates.templatecreate.selectitem;

import ch.evtevex.bring.activities.templates.common.ImmutableTemplateItemViewModel;
import ch.evtevex.bring.activities.templates.common.TemplateItemViewModel;
import ch.evtevex.bring.activities.templates.common.TemplateSectionViewModel;
import ch.evtevex.bring.activities.templates.templatecreate.ItemsViewModel;
import ch.evtevex.bring.activities.templates.templatecreate.TemplateStateReducer;
import ch.evtevex.bring.activities.templates.templatecreate.TemplateStateStore;
import ch.evtevex.bring.ad.nativeAds.BringAdManager;
import ch.evtevex.bring.base.activities.base.BringMviBasePresenter;
import ch.evtevex.bring.base.activities.base.BringMvpView;
import ch.evtevex.bring.core.itemsearch.BringItemSearchManager;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.lib.model.BringItem;
import ch.evtevex.bring.lib.model.BringModel;
import ch.evtevex.bring.ui.recyclerview.BringRecyclerViewCell;

import com.google.common.collect.Lists;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class BringTemplateSelectItemPresenter extends BringMviBasePresenter<BringTemplateSelectItemView, SelectItemViewState, SelectPartialStateChanges> {

    private final BringModel bringModel;
    private final TemplateStateStore templateStateStore;
    private final BringAdManager adManager;
    private final boolean isPersonalizedSearchEnabled;
    private final BringItemSearchManager itemSearchManager;
    /**
     * Grid width that gives each item cell its column index; it must be positive, because getCells
     * takes positions modulo it.
     */
    private final int columnCount;

    public BringTemplateSelectItemPresenter(
        TemplateStateStore templateStateStore,
        BringModel bringModel,
        BringAdManager adManager,
        BringItemSearchManager itemSearchManager,
        boolean isPersonalizedSearchEnabled,
        BringCrashReporting crashReporting,
        int columnCount,
        Gson gson
    ) {
        super(gson, crashReporting, true);
        this.templateStateStore = templateStateStore;
        this.bringModel = bringModel;
        this.adManager = adManager;
        this.isPersonalizedSearchEnabled = isPersonalizedSearchEnabled;
        this.columnCount = columnCount;
        this.itemSearchManager = itemSearchManager;
    }

    @Override
    public SelectItemViewState viewStateReducer(SelectItemViewState previousState, SelectPartialStateChanges reduce) {
        // The base reducer applies the partial change; the cells are then rebuilt from scratch so
        // they always match the new sections, selection and search flag.
        SelectItemViewState newState = super.viewStateReducer(previousState, reduce);
        List<BringRecyclerViewCell> newCells = getCells(newState);
        newState = ImmutableSelectItemViewState.builder()
                .from(newState)
                .cells(newCells)
                .build();
        // Only selection and detail edits touch the store, and both pass the whole selected list
        // rather than just the changed item.
        if (reduce instanceof SelectPartialStateChanges.ItemSelected || reduce instanceof SelectPartialStateChanges.ItemDetailUpdated) {
            List<TemplateItemViewModel> selectedBringItems = newState.getSelectedBringItems().asList();
            // The state's main-item mode decides whether the list goes in as main or as stock
            // ingredients.
            TemplateStateReducer stateReducer = newState.isMainItemMode() ?
                    new TemplateStateReducer.AddMainIngredient(selectedBringItems) :
                    new TemplateStateReducer.AddStockIngredient(selectedBringItems);
            // This runs inside the reducer on the computation thread, so the store is updated
            // before the new state reaches the view.
            templateStateStore.apply(stateReducer);
        }

        return newState;
    }

    @Override
    protected void bindIntents() {
        super.bindIntents();

        // Seed for scan, which emits it first and folds every later change onto it.
        SelectItemViewState initialState = SelectItemViewStateProcessor.buildInitialState(bringModel, adManager);

        // startTransaction runs after map, so initWithSelected reads the store's items before the
        // transaction begins.
        Observable<SelectPartialStateChanges> init$ = intent(BringTemplateSelectItemView::initWithIngredientMode$)
            .doOnNext(isMainItemIngredient -> Timber.d("SelectItem: init intent"))
            .map(initWithSelected())
            .doOnNext(selectPartialStateChanges -> templateStateStore.startTransaction());

        // Restore builds the same selection as init but opens no new transaction.
        Observable<SelectPartialStateChanges> restore$ = intent(BringTemplateSelectItemView::restoreWithIngredientMode$)
            .doOnNext(logIntent("SelectItem: restore intent"))
            .map(initWithSelected());

        final Observable<SelectPartialStateChanges> sectionOpenClose$ = intent(BringTemplateSelectItemView::sectionOpenCloseIntent$)
            .doOnNext(logIntent("SelectItem: section open close intent"))
            .map(section -> new SelectPartialStateChanges.SectionOpenClose(section, !section.isOpen()));

        final Observable<SelectPartialStateChanges> selectItem$ = intent(BringTemplateSelectItemView::itemSelectedIntent$)
            .doOnNext(logIntent("SelectItem: select item intent"))
            .map(item -> new SelectPartialStateChanges.ItemSelected(item, !item.isSelected()))
            .cast(SelectPartialStateChanges.class);

        final Observable<SelectPartialStateChanges> searchEnter$ = intent(BringTemplateSelectItemView::searchItemEnterIntent$)
            .doOnNext(logIntent("SelectItem: search enter intent"))
            .map(b -> new SelectPartialStateChanges.SearchEnter());

        final Observable<SelectPartialStateChanges> search$ = intent(BringTemplateSelectItemView::searchItemIntent$)
            .doOnNext(logIntent("SelectItem: search intent"))
            .map(query -> new SelectPartialStateChanges.Search(query, itemSearchManager, isPersonalizedSearchEnabled));

        final Observable<SelectPartialStateChanges> clearSearch$ = intent(BringTemplateSelectItemView::clearSearchIntent$)
            .doOnNext(logIntent("SelectItem: clear search intent"))
            .map(clear -> new SelectPartialStateChanges.Search("", itemSearchManager, isPersonalizedSearchEnabled));

        final Observable<SelectPartialStateChanges> updateItem$ = intent(BringTemplateSelectItemView::itemDetailsUpdated$)
            .doOnNext(logIntent("SelectItem: item details updated intent"))
            .map(SelectPartialStateChanges.ItemDetailUpdated::new);

        final Observable<SelectPartialStateChanges> done$ = intent(BringTemplateSelectItemView::doneIntent$)
            .doOnNext(logIntent("SelectItem: done intent"))
            .map(SelectPartialStateChanges.Done::new);

        final Observable<SelectPartialStateChanges> cancel$ = intent(BringTemplateSelectItemView::cancelIntent$)
            .doOnNext(logIntent("SelectItem: cancel intent"))
            .map(SelectPartialStateChanges.Done::new)
            .doOnNext(doneChange -> templateStateStore.rollback())
            .cast(SelectPartialStateChanges.class);

        Observable<SelectItemViewState> viewState$ = Observable
            .merge(Lists.newArrayList(init$, restore$, sectionOpenClose$, selectItem$, searchEnter$, search$, clearSearch$,
                updateItem$, done$, cancel$))
            .observeOn(Schedulers.computation())
            .scan(initialState, this::viewStateReducer)
            .compose(logViewState("SelectItem view state"))
            .observeOn(AndroidSchedulers.mainThread());
        subscribeViewState(viewState$, BringMvpView::render);
    }

    private List<BringRecyclerViewCell> getCells(SelectItemViewState newState) {
        List<BringRecyclerViewCell> newCells = new ArrayList<>();
        // Outside search the list holds the selected group (or a nothing-selected row), then a
        // header for every section; an open section adds its items, an empty-section row when it
        // has none, and a footer.
        if (!newState.isSearching()) {
            if (newState.getSelectedBringItems().isEmpty()) {
                newCells.add(new SelectTemplateNothingSelectedCell());
            } else {
                // Column indexes restart for each group; with columnCount 3, five selected items
                // get columns 0, 1, 2, 0, 1.
                int currentPos = 0;
                for (TemplateItemViewModel selectedItem : newState.getSelectedBringItems()) {
                    newCells.add(new SelectTemplateItemCell(
                        selectedItem,
                        currentPos % columnCount,
                        false,
                        true
                    ));
                    currentPos++;
                }
            }
            for (TemplateSectionViewModel section : newState.getSections()) {
                newCells.add(new SelectTemplateItemSectionCell(section));
                if (section.isOpen()) {
                    if (section.getItems().isEmpty()) {
                        newCells.add(new SelectTemplateItemEmptySectionCell((section)));
                    }
                    int currentPos = 0;
                    for (TemplateItemViewModel item : section.getItems()) {
                        newCells.add(new SelectTemplateItemCell(
                            item,
                            currentPos % columnCount,
                            false,
                            false
                        ));
                        currentPos++;
                    }
                    newCells.add(new SelectTemplateItemSectionFooterCell((section)));
                }
            }
        } else {
            // Search mode shows only the filtered items, with no headers, selected group or
            // footers; this is the only branch where the third flag is true.
            int currentPos = 0;
            for (TemplateItemViewModel item : newState.getFilteredItems()) {
                newCells.add(new SelectTemplateItemCell(
                    item,
                    currentPos % columnCount,
                    true,
                    false
                ));
                currentPos++;
            }
        }
        return newCells;
    }

    // region item list processing

    private Function<Boolean, SelectPartialStateChanges> initWithSelected() {
        return isMainIngredient -> {
            ItemsViewModel itemsViewModel = templateStateStore.getCurrentState().getItemsViewModel();
            // The boolean picks the mandatory list for main ingredients and the stock list
            // otherwise.
            List<TemplateItemViewModel> items = isMainIngredient ? itemsViewModel.getMandatory() : itemsViewModel.getStock();
            List<TemplateItemViewModel> selectedItems = Lists.newArrayList();
            for (TemplateItemViewModel item : items) {
                // Each stored item is looked up by its key; items the model does not know get a
                // fixed fallback section key instead of their catalog section.
                BringItem bringItem = this.bringModel.getItemByKeyOrName(item.getKey());
                String itemSectionKey = bringItem != null ? bringItem.getSection().getKey() : "Eigene Artikel";
                // The copies keep their other fields and are flagged selected with the resolved
                // section key.
                selectedItems.add(ImmutableTemplateItemViewModel.builder()
                        .from(item)
                        .sectionKey(itemSectionKey)
                        .isSelected(true)
                        .build());
            }
            return new SelectPartialStateChanges.InitWithSelected(isMainIngredient, selectedItems);
        };
    }

    // endregion
}
