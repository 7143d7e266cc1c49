/*
 * Shows a template's ingredients as a RecyclerView list of section headers, selectable ingredient
 * rows and a footer holding a list chooser and an add button. The adapter owns a
 * TemplateIngredientsViewModel that decides the item count and the view type of each position.
 * Tapping a row toggles its selection, replaces that model, rebinds the footer and emits the new
 * model. Clicks, long presses and rows scrolling into view are pushed out through PublishSubjects
 * for an outside caller to observe. updateModel replaces the whole model and display type and
 * redraws every row.
 */
package ch.evtevex.bring.activities.templates.templateapply;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ch.evtevex.bring.activities.templates.BringTemplateViewModelType;
import ch.evtevex.bring.activities.templates.common.ImmutableTemplateItemViewModel;
import ch.evtevex.bring.activities.templates.common.TemplateItemViewHolder;
import ch.evtevex.bring.activities.templates.common.TemplateItemViewModel;
import ch.evtevex.bring.core.icons.BringIconLoader;
import ch.evtevex.bring.lib.model.BringModel;
import ch.evtevex.bring.offers.R;
import ch.evtevex.bring.utils.VisibilityUtil;

import com.google.common.collect.Lists;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

class BringTemplateApplyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final BringModel bringModel;
    private final BringIconLoader bringIconLoader;

    /**
     * PublishSubjects keep no history, so a subscriber sees only the events emitted after it
     * subscribes.
     */
    private final PublishSubject<Boolean> addIngredients$ = PublishSubject.create();
    private final PublishSubject<Boolean> chooseSection$ = PublishSubject.create();
    private final PublishSubject<TemplateIngredientsViewModel> modelUpdated$ = PublishSubject.create();
    private final PublishSubject<TemplateItemViewModel> itemLongPressed$ = PublishSubject.create();
    private final PublishSubject<TemplateItemViewModel> itemShown$ = PublishSubject.create();

    /**
     * Starts with a model built from empty strings and empty lists, so the adapter can be queried
     * before updateModel supplies real data.
     */
    private TemplateIngredientsViewModel templateIngredientsViewModel = ImmutableTemplateIngredientsViewModel.of("", "", false, Lists.newArrayList(), Lists.newArrayList(), 0);
    /**
     * Selects the string resources used for section titles and the add-button text. It defaults to
     * RECIPE until updateModel supplies a type.
     */
    private BringTemplateViewModelType type = BringTemplateViewModelType.RECIPE;

    BringTemplateApplyAdapter(Context context, BringModel bringModel, BringIconLoader bringIconLoader) {
        this.context = context;
        this.bringModel = bringModel;
        this.bringIconLoader = bringIconLoader;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view-type numbers come from the model's getViewType. Any number not handled here
        // reaches the default branch and throws.
        switch (viewType) {
            // section headers (mandatory items, stock items)
            case 1:
            case 2:
                return new TemplateItemsSectionViewHolder(LayoutInflater.from(context).inflate(R.layout.view_bring_import_section, parent, false));

            // selectable ingredient items (mandatory items, stock items)
            case 3:
            case 4:
                return new TemplateApplyItemViewHolder(LayoutInflater.from(context).inflate(R.layout.view_bring_item, parent, false), parent, bringModel, bringIconLoader, new TemplateItemViewHolder.TemplateItemClickedListener() {
                    @Override
                    public TemplateItemViewModel onTemplateItemClicked(TemplateItemViewModel templateItemViewModel, int position, View itemView) {

                        ImmutableTemplateItemViewModel updatedViewModel;

                        // The row's current state is flipped: a selected item gets a deselected
                        // copy and a deselected item gets a selected copy. The background is
                        // recoloured at once, without waiting for a rebind.
                        if (templateItemViewModel.isSelected()) {
                            updatedViewModel = ImmutableTemplateItemViewModel.copyOf(templateItemViewModel).withIsSelected(false);

                            // Both branches pass the updated copy to selectIngredient, whose
                            // return value replaces the adapter's model, so later binds read the
                            // new selection.
                            templateIngredientsViewModel = TemplateIngredientsViewModel.selectIngredient(templateIngredientsViewModel, updatedViewModel);
                            setBackground(itemView, false);

                        } else {
                            updatedViewModel = ImmutableTemplateItemViewModel.copyOf(templateItemViewModel).withIsSelected(true);
                            templateIngredientsViewModel = TemplateIngredientsViewModel.selectIngredient(templateIngredientsViewModel, updatedViewModel);
                            setBackground(itemView, true);
                        }

                        // Rebinds the last row, which is the one position always refreshed after a
                        // toggle. bindFooterViewHolder writes the selection count into the add
                        // button.
                        notifyItemChanged(getItemCount() - 1);
                        modelUpdated$.onNext(templateIngredientsViewModel);

                        // The updated copy, not the original, is handed back to the listener's
                        // caller.
                        return updatedViewModel;
                    }

                    @Override
                    public TemplateItemViewModel onTemplateItemLongClicked(TemplateItemViewModel templateItemViewModel, int position, View itemView) {
                        // A long press only reports the item. Selection is left unchanged and the
                        // same model is returned.
                        itemLongPressed$.onNext(templateItemViewModel);
                        return templateItemViewModel;
                    }
                });

            // footer with list chooser and add button
            case 5:
                return new FooterViewHolder(LayoutInflater.from(context).inflate(R.layout.view_bring_import_footer, parent, false), parent);

            default:
                throw new IllegalStateException("unknown viewType " + viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 1:
                bindMandatoryItemsSection((TemplateItemsSectionViewHolder) holder);
                break;
            case 2:
                bindStockItemsSection((TemplateItemsSectionViewHolder) holder);
                break;
            case 5:
                bindFooterViewHolder((FooterViewHolder) holder);
                break;
            case 3:
                // The raw adapter position is passed in, so the model is responsible for mapping
                // it to the right ingredient entry.
                bindItemViewHolder((TemplateApplyItemViewHolder) holder, templateIngredientsViewModel.getMainIngredientViewModel(position), position);
                break;
            case 4:
                bindItemViewHolder((TemplateApplyItemViewHolder) holder, templateIngredientsViewModel.getMaybeOnStockViewModel(position), position);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Item count and view types are both read from the current model. They stay consistent
        // only when the model is replaced through updateModel, which calls notifyDataSetChanged.
        return templateIngredientsViewModel.getViewType(position);
    }

    @Override
    public int getItemCount() {
        return templateIngredientsViewModel.getItemCount();
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof TemplateApplyItemViewHolder) {
            // Fires each time an ingredient row is attached to the window, so scrolling an item
            // out of view and back emits it again.
            itemShown$.onNext(((TemplateApplyItemViewHolder) holder).templateItemViewModel);
        }
    }

    TemplateIngredientsViewModel getTemplateIngredientsViewModel() {
        return templateIngredientsViewModel;
    }

    PublishSubject<TemplateIngredientsViewModel> getModelUpdated$() {
        return modelUpdated$;
    }

    void updateModel(TemplateIngredientsViewModel ingredientsViewModel, BringTemplateViewModelType type) {
        this.templateIngredientsViewModel = ingredientsViewModel;
        this.type = type;
        // Uses a full refresh because the new model can change both the row count and the row
        // types.
        this.notifyDataSetChanged();
    }

    Observable<TemplateItemViewModel> itemLongPressed$() {
        return itemLongPressed$;
    }

    Observable<Boolean> getAddIngredients$() {
        return addIngredients$;
    }

    Observable<Boolean> getChooseSection$() {
        return chooseSection$;
    }

    Observable<TemplateItemViewModel> getItemShown$() {
        return itemShown$;
    }

    /**
     * Selected rows turn bring_red and deselected rows turn bring_black_light_light. The two
     * colours come from two different R classes.
     */
    private void setBackground(View itemView, boolean selected) {
        if (selected) {
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.bring_red));
        } else {
            itemView
                    .setBackgroundColor(ContextCompat
                            .getColor(itemView.getContext(), ch.evtevex.bring.base.R.color.bring_black_light_light));
        }
    }

    static class TemplateItemsSectionViewHolder extends RecyclerView.ViewHolder {

        @BindView(ch.evtevex.bring.R.id.tvImportSection)
        TextView tvImportSection;

        TemplateItemsSectionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private void bindMandatoryItemsSection(TemplateItemsSectionViewHolder sectionViewHolder) {
        // The header text comes from the current type, so updateModel with a different type
        // changes the titles at the next bind.
        sectionViewHolder.tvImportSection.setText(context.getText(type.applyMandatoryItemsSectionTitle));
    }

    private void bindStockItemsSection(TemplateItemsSectionViewHolder sectionViewHolder) {
        sectionViewHolder.tvImportSection.setText(context.getText(type.applyStockItemsSectionTitle));
    }

    /**
     * Not static, because its click subscriptions push into the enclosing adapter's subjects.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(ch.evtevex.bring.R.id.lChooseSection)
        ViewGroup lChooseSection;
        @BindView(ch.evtevex.bring.R.id.btnChooseSection)
        View btnChooseSection;
        @BindView(ch.evtevex.bring.R.id.tvCurrentListName)
        TextView tvCurrentListName;
        @BindView(ch.evtevex.bring.R.id.btnAddItemsToList)
        Button btnAddItemsToList;

        FooterViewHolder(View itemView, View parentView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Each click is mapped to true and forwarded. takeUntil ends the subscription once the
            // parent view detaches, so a holder does not keep emitting after its RecyclerView is
            // gone.
            RxView.clicks(btnChooseSection).takeUntil(RxView.detaches(parentView)).map(o -> true).subscribe(chooseSection$::onNext);
            RxView.clicks(btnAddItemsToList).takeUntil(RxView.detaches(parentView)).map(o -> true).subscribe(addIngredients$::onNext);
        }

        void showListChooser(boolean show) {
            VisibilityUtil.toggleVisibilityGone(lChooseSection, show);
        }
    }

    private void bindFooterViewHolder(FooterViewHolder footerViewHolder) {
        // The selection count is passed twice: once to choose the plural form and once as the
        // format argument. For example, a count of 1 picks the singular string with 1 filled in.
        String buttonText = context.getResources()
                .getQuantityString(type.importAddNIngredientsButton, templateIngredientsViewModel.getSelectionCount(), templateIngredientsViewModel.getSelectionCount());

        footerViewHolder.btnAddItemsToList.setText(buttonText);
        // The list chooser is hidden with GONE when the model reports fewer than multiple lists.
        footerViewHolder.showListChooser(templateIngredientsViewModel.hasUserMultipleLists());
        footerViewHolder.tvCurrentListName.setText(templateIngredientsViewModel.getCurrentListName());
    }

    private void bindItemViewHolder(TemplateApplyItemViewHolder ingredientItemViewHolder, TemplateItemViewModel templateItemViewModel, int position) {
        // The holder receives the item's name and spec separately, plus a null final argument.
        ingredientItemViewHolder.render(position, templateItemViewModel, templateItemViewModel.getName(), templateItemViewModel.getSpec(), null);
    }
}
