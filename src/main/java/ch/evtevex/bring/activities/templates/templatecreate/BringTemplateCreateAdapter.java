/*
 * Shows the template-creation list from an ItemsViewModel in a RecyclerView. The view model
 * decides each position's view type, the item count and the grid span. The adapter maps type codes
 * 1 to 6 to main and stock section headers, main and stock item rows, and main and stock empty
 * placeholders. Taps on a header's edit button or on an empty placeholder are pushed as true into
 * a main or a stock subject, which callers read through the getters. render must supply a view
 * model before the RecyclerView asks for counts or types.
 */
package ch.evtevex.bring.activities.templates.templatecreate;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ch.evtevex.bring.R;
import ch.evtevex.bring.activities.templates.common.TemplateItemViewHolder;
import ch.evtevex.bring.activities.templates.common.TemplateItemViewModel;
import ch.evtevex.bring.core.icons.BringIconLoader;
import ch.evtevex.bring.utils.extensions.BringIntExtensionsKt;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observer;
import io.reactivex.subjects.PublishSubject;

class BringTemplateCreateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * The main subject receives clicks from holders of types 1 and 5, and the stock subject
	 * receives clicks from types 2 and 6. Both subjects are shared by every holder this adapter
	 * creates.
	 */
	private final PublishSubject<Boolean> mainIngredientsClick = PublishSubject.create();
	private final PublishSubject<Boolean> stockIngredientsClick = PublishSubject.create();

	private final Context context;
	private final BringIconLoader bringIconLoader;

	/**
	 * Null until render is first called; getItemViewType, getItemCount, getSpanSize and binding
	 * all read it.
	 */
	private ItemsViewModel itemsViewModel;

	BringTemplateCreateAdapter(Context context, BringIconLoader bringIconLoader) {
		this.context = context;
		this.bringIconLoader = bringIconLoader;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Types 1 and 2 share the header layout and differ only in which subject receives their
		// clicks. Types 5 and 6 use different layouts and different vertical padding.
		switch (viewType) {
			case 1:
				return new TemplateCreateSectionViewHolder(LayoutInflater.from(context)
						.inflate(R.layout.view_bring_template_create_section, parent, false), mainIngredientsClick, parent);
			case 2:
				return new TemplateCreateSectionViewHolder(LayoutInflater.from(context)
						.inflate(R.layout.view_bring_template_create_section, parent, false), stockIngredientsClick, parent);
			case 3:
				return new TemplateSelectItemViewHolder(
						LayoutInflater.from(context).inflate(R.layout.view_bring_item, parent, false),
						false, false, new TemplateItemViewHolder.TemplateItemClickedListener() {
					// Item rows are built with a listener that ignores clicks and long clicks and
					// returns null.
					@Override
					public TemplateItemViewModel onTemplateItemClicked(TemplateItemViewModel item, int adapterPosition, View view) {
						return null;
					}

					@Override
					public TemplateItemViewModel onTemplateItemLongClicked(TemplateItemViewModel item, int adapterPosition, View view) {
						return null;
					}
				},
						bringIconLoader,
						true, parent);
			case 4:
				return new TemplateSelectItemViewHolder(
						LayoutInflater.from(context).inflate(R.layout.view_item_stock, parent, false),
						false, false, new TemplateItemViewHolder.TemplateItemClickedListener() {
					@Override
					public TemplateItemViewModel onTemplateItemClicked(TemplateItemViewModel item, int adapterPosition, View view) {
						return null;
					}

					@Override
					public TemplateItemViewModel onTemplateItemLongClicked(TemplateItemViewModel item, int adapterPosition, View view) {
						return null;
					}
				},
						bringIconLoader,
						false, parent);
			case 5:
				return new EmptySectionViewHolder(LayoutInflater.from(context).inflate(R.layout.view_bring_template_no_items, parent, false),
						parent,
						mainIngredientsClick,
						36);
			case 6:
				return new EmptySectionViewHolder(LayoutInflater.from(context).inflate(R.layout.view_bring_template_no_items_stock, parent, false),
						parent,
						stockIngredientsClick, 24);
			// Any type code outside 1 to 6 makes this method return null rather than a holder.
			default:
				return null;
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The type is read again from the view model, so the cast below matches the holder that
		// onCreateViewHolder built for the same code.
		final int viewType = getItemViewType(position);
		switch (viewType) {
			case 1:
				bindMainIngredientsSection((TemplateCreateSectionViewHolder) holder);
				break;
			case 2:
				bindStockIngredientsSection((TemplateCreateSectionViewHolder) holder);
				break;
			case 3:
				// The raw adapter position is passed on, so any offset for headers or placeholders
				// is left to ItemsViewModel.
				bindIngredientViewHolder(position, (TemplateSelectItemViewHolder) holder, itemsViewModel.getMainIngredientViewModel(position), true);
				break;
			case 4:
				bindIngredientViewHolder(position, (TemplateSelectItemViewHolder) holder, itemsViewModel.getStockViewModel(position), false);
				break;
			case 5:
				bindNoMainIngredients(((EmptySectionViewHolder) holder));
				break;
			case 6:
				bindNoStockIngredients(((EmptySectionViewHolder) holder));
				break;
			default:
				break;
		}
	}

	@Override public int getItemViewType(int position) {
		return itemsViewModel.getViewType(position);
	}

	@Override
	public int getItemCount() {
		return itemsViewModel.getItemCount();
	}

	/**
	 * Lets a grid layout's span lookup ask how many of spanCount columns a position covers; the
	 * answer comes entirely from the view model.
	 */
	int getSpanSize(int position, int spanCount) {
		return itemsViewModel.getSpanSize(position, spanCount);
	}

	PublishSubject<Boolean> getMainIngredientsClick() {
		return mainIngredientsClick;
	}

	PublishSubject<Boolean> getStockIngredientsClick() {
		return stockIngredientsClick;
	}

	/**
	 * Replaces the whole model and redraws every row. There is no diffing, so any change triggers
	 * a full rebind.
	 */
	void render(ItemsViewModel itemsViewModel) {
		this.itemsViewModel = itemsViewModel;
		notifyDataSetChanged();
	}

	private void bindIngredientViewHolder(int position, TemplateSelectItemViewHolder holder, TemplateItemViewModel itemViewModel, boolean mainIngredient) {
		// A new empty Bundle is passed on each bind, so the holder never receives extra arguments
		// from this adapter.
		holder.render(position, itemViewModel, mainIngredient, true, false, new Bundle());
	}

	private void bindNoStockIngredients(EmptySectionViewHolder holder) {
		holder.tvNoItems.setText(R.string.TEMPLATE_CREATE_ADD_STOCK_ITEMS);
	}

	private void bindNoMainIngredients(EmptySectionViewHolder holder) {
		holder.tvNoItems.setText(R.string.TEMPLATE_CREATE_ADD_MANDATORY_ITEMS);
	}

	private void bindMainIngredientsSection(TemplateCreateSectionViewHolder holder) {
		holder.tvImportSection.setText(context.getText(R.string.TEMPLATE_CREATE_MANDATORY_ITEMS_TITLE));
		// The subtitle is cleared as well as hidden, because header holders are recycled between
		// the main and stock sections. Otherwise the stock subtitle text could stay on a reused
		// view.
		holder.tvImportSectionSubTitle.setText("");
		holder.tvImportSectionSubTitle.setVisibility(View.GONE);
		// The edit button appears only when the section has items; an empty section relies on its
		// placeholder row to take the click instead.
		holder.btnEditTemplateItems.setVisibility(itemsViewModel.getMandatory().isEmpty() ? View.GONE : View.VISIBLE);
	}

	private void bindStockIngredientsSection(TemplateCreateSectionViewHolder holder) {
		holder.tvImportSection.setText(context.getText(R.string.TEMPLATE_CREATE_STOCK_ITEMS_TITLE));
		holder.tvImportSectionSubTitle.setText(context.getText(R.string.TEMPLATE_CREATE_STOCK_ITEMS_SUBTITLE));
		holder.tvImportSectionSubTitle.setVisibility(View.VISIBLE);
		holder.btnEditTemplateItems.setVisibility(itemsViewModel.getStock().isEmpty() ? View.GONE : View.VISIBLE);
	}

	/**
	 * A static holder, so it keeps no reference to the adapter. Clicks reach the adapter only
	 * through the subject passed in.
	 */
	static class TemplateCreateSectionViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.tvImportSection) TextView tvImportSection;
		@BindView(R.id.tvImportSectionSubTitle) TextView tvImportSectionSubTitle;
		@BindView(R.id.btnEditTemplateItems) TextView btnEditTemplateItems;

		TemplateCreateSectionViewHolder(View itemView, Observer<Boolean> clickSubject, View parent) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			// Each tap on the edit button becomes true on the given subject. The subscription ends
			// when the parent RecyclerView detaches, so holders do not keep emitting after the
			// list leaves the window.
			RxView.clicks(btnEditTemplateItems).takeUntil(RxView.detaches(parent)).map(o -> true).subscribe(clickSubject::onNext);
		}
	}

	class EmptySectionViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.tvNoItems) TextView tvNoItems;

		EmptySectionViewHolder(View itemView, View parent, Observer<Boolean> clickSubject, int paddingDp) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			// paddingDp comes from onCreateViewHolder (36 for main, 24 for stock). dip2px turns it
			// into pixels, which are applied equally to the top and bottom with no side padding.
			int paddingPx = BringIntExtensionsKt.dip2px(paddingDp);
			itemView.setPadding(0, paddingPx, 0, paddingPx);
			// The whole placeholder row is clickable and emits true until the parent detaches, the
			// same way as the header's edit button.
			RxView.clicks(itemView).takeUntil(RxView.detaches(parent)).map(o -> true).subscribe(clickSubject::onNext);
		}
	}
}
