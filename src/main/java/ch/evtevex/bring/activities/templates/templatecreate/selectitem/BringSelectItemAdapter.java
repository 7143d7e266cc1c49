/*
 * Turns a SelectItemViewState's cell list into RecyclerView rows for picking template items, and
 * turns user taps into Rx streams. render either swaps the cells outright or hands them to an
 * updater, whose diff results replace the cells and are dispatched to this adapter. View types 0
 * to 4 map to the nothing-to-purchase row, item tiles, section headers, empty sections and section
 * footers. getSpanSize lets a grid make every type except item tiles full width. Clicks, long
 * presses and section toggles go into PublishSubjects that the screen reads through the
 * package-level accessors.
 */
package ch.evtevex.bring.activities.templates.templatecreate.selectitem;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ch.evtevex.bring.R;
import ch.evtevex.bring.activities.bringview.BringViewState;
import ch.evtevex.bring.activities.templates.common.TemplateItemViewHolder;
import ch.evtevex.bring.activities.templates.common.TemplateItemViewModel;
import ch.evtevex.bring.activities.templates.common.TemplateSectionViewModel;
import ch.evtevex.bring.activities.templates.templatecreate.TemplateSelectItemViewHolder;
import ch.evtevex.bring.ad.sectionLead.BringAdSectionLead;
import ch.evtevex.bring.core.icons.BringIconLoader;
import ch.evtevex.bring.ui.recyclerview.BringRecyclerViewCell;
import ch.evtevex.bring.ui.recyclerview.BringRecyclerViewUpdater;
import ch.evtevex.bring.views.recyclerview.BringSectionViewFooterHolder;
import ch.evtevex.bring.views.recyclerview.BringSectionViewHolder;
import ch.evtevex.bring.views.recyclerview.EmptySectionViewHolder;
import ch.evtevex.bring.views.recyclerview.NothingToPurchaseViewHolder;

import com.google.common.base.Optional;
import com.google.common.collect.Lists;
import com.squareup.picasso.Picasso;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

class BringSelectItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private final BringIconLoader bringIconLoader;
	private final Picasso picasso;
	private final PublishSubject<TemplateItemViewModel> bringItemClicked$ = PublishSubject.create();
	private final PublishSubject<TemplateItemViewModel> bringItemLongPressed$ = PublishSubject.create();
	private final PublishSubject<TemplateSectionViewModel> sectionOpenCloseIntent$ = PublishSubject.create();
	private final PublishSubject<Boolean> renderingDone$ = PublishSubject.create();
	/**
	 * Latest rendered state, read when item holders are created and on every long press; it holds
	 * the constructor default until the first render.
	 */
	private SelectItemViewState viewState;
	/**
	 * Current rows; only ever reassigned as a whole, by a search render or by the updater's diff
	 * callback.
	 */
	private List<BringRecyclerViewCell> cells = Lists.newArrayList();
	private final BringRecyclerViewUpdater<BringViewState> updater;

	BringSelectItemAdapter(BringIconLoader bringIconLoader, Picasso picasso) {
		this.bringIconLoader = bringIconLoader;
		this.picasso = picasso;
		// Starts in main-item mode, so holders created before the first render use that mode.
		viewState = ImmutableSelectItemViewState.builder()
			.isMainItemMode(true)
			.build();
		updater = new BringRecyclerViewUpdater<>();
		// Each update carries the new cell list and its diff; the list is swapped in first so
		// getItemCount and binding already see it when RecyclerView reacts to the dispatched
		// notifications.
		updater.cellsStream(cells).subscribe(updates -> {
			cells = updates.currentCells;
			updates.diffResult.dispatchUpdatesTo(this);
		});
	}

	@Override
	public int getItemViewType(int position) {
		// Positions past the list yield -1, which onCreateViewHolder rejects by throwing.
		if (position >= cells.size()) {
			return -1;
		}
		return cells.get(position).getViewType();
	}

	@SuppressLint("DefaultLocale")
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v;
		switch (viewType) {
		case 0:
			v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_bring_nothing_to_purchase, parent, false);
			return new NothingToPurchaseViewHolder(v);
		case 1:
			return createBringItemViewHolder(parent);
		case 2:
			v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_bring_section, parent, false);
			return createBringSectionViewHolder(v, parent);
		case 3:
			v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_bring_empty_section, parent, false);
			return new EmptySectionViewHolder(v);
		case 4:
			v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_bring_section_footer, parent, false);
			// The footer's close action feeds the same open/close stream as tapping the section
			// header.
			return new BringSectionViewFooterHolder<>(v, new BringSectionViewFooterHolder.BringSectionViewFooterHolderClicks<TemplateSectionViewModel>() {
				@Override
				public void onCloseClicked(TemplateSectionViewModel item) {
					sectionOpenCloseIntent$.onNext(item);
				}
			});
		default:
			throw new IllegalStateException(String.format("Uhh oh...invalid viewtype %d", viewType));
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		int viewType = getItemViewType(position);
		BringRecyclerViewCell viewModel = cells.get(position);

		// Types 0 and 3 carry no per-position data, so nothing is bound for them.
		switch (viewType) {
		case 1:
			// A full bind has no payloads, so the item holder gets an empty Bundle.
			configureBringItemViewHolder(position, (TemplateSelectItemViewHolder) holder, (SelectTemplateItemCell) viewModel, null);
			break;
		case 2:
			configureBringSectionViewHolder((BringSectionViewHolder) holder, position, (SelectTemplateItemSectionCell) viewModel);
			break;
		case 4:
			((BringSectionViewFooterHolder) holder).setSection(((SelectTemplateItemSectionFooterCell) viewModel).getCellItem());
			break;
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
		int viewType = getItemViewType(position);
		BringRecyclerViewCell viewModel = cells.get(position);

		switch (viewType) {
		case 1:
			// Only item tiles use payloads for partial updates; every other type falls back to the
			// full bind.
			configureBringItemViewHolder(position, (TemplateSelectItemViewHolder) holder, (SelectTemplateItemCell) viewModel, payloads);
			break;
		default:
			onBindViewHolder(holder, position);
		}
	}

	@Override
	public int getItemCount() {
		return cells.size();
	}

	PublishSubject<Boolean> getRenderingDone$() {
		return renderingDone$;
	}

	/**
	 * Long presses feed this stream, while plain clicks feed selectBringItemIntent$.
	 */
	PublishSubject<TemplateItemViewModel> openItemDetailsIntent$() {
		return bringItemLongPressed$;
	}

	PublishSubject<TemplateItemViewModel> selectBringItemIntent$() {
		return bringItemClicked$;
	}

	PublishSubject<TemplateSectionViewModel> getSectionOpenCloseIntent$() {
		return sectionOpenCloseIntent$;
	}

	// region View State rendering

	void render(SelectItemViewState newViewState) {
		// While searching the cells are replaced directly instead of being diffed.
		if (newViewState.isSearching() || newViewState.isSelectionFromSearch()) {
			// Selections made from search results also take this path, so no diff is computed for
			// them either.
			cells = newViewState.cells();
			viewState = newViewState;
			// With no diff available, a full refresh rebinds every visible row.
			notifyDataSetChanged();
		} else {
			viewState = newViewState;
			// Here the cells field changes only later, when the updater's subscriber receives the
			// computed diff.
			updater.newCells(viewState.cells());
		}
	}

	// endregion

	// region Span support

	int getSpanSize(int position, int spanCountTotal) {
		// Example with spanCountTotal 4: a section header returns 4 and fills its row, while item
		// tiles return 1 each, so four share a row; the -1 of an out-of-range position also gets
		// 1.
		int viewType = getItemViewType(position);
		switch (viewType) {
		case 0:
		case 2:
		case 3:
		case 4:
			return spanCountTotal;
		default:
			return 1;
		}
	}

	// endregion

	// region ViewHolder configuration and creation

	private void configureBringItemViewHolder(int position, TemplateSelectItemViewHolder holder, SelectTemplateItemCell viewModel, List<Object> changes) {
		TemplateItemViewModel cellItem = viewModel.getCellItem();
		// Only the first payload is used and it must be a Bundle; with no payloads an empty Bundle
		// is passed instead.
		if (changes == null || changes.isEmpty()) {
			holder.render(position, cellItem, viewModel.isInSelectedSection(), viewModel.isSearching(), false, new Bundle());
		} else {
			holder.render(position, cellItem, viewModel.isInSelectedSection(), viewModel.isSearching(), false, (Bundle) changes.get(0));
		}
	}

	private void configureBringSectionViewHolder(BringSectionViewHolder<TemplateSectionViewModel> holder, int position, SelectTemplateItemSectionCell viewModel) {
		holder.render(viewModel.getCellItem(), Optional.absent(), "");
	}

	private RecyclerView.ViewHolder createBringSectionViewHolder(View view, View parent) {
		return new BringSectionViewHolder<>(view, new BringSectionViewHolder.BringSectionViewHolderClicks<TemplateSectionViewModel>() {
			@Override
			public void onClickedBringSection(TemplateSectionViewModel cellItem) {
				sectionOpenCloseIntent$.onNext(cellItem);
			}

			@Override
			public void onSectionLeadClicked(BringAdSectionLead bringAdSectionLead) {
				// not implemented
			}
		}, picasso);
	}

	private RecyclerView.ViewHolder createBringItemViewHolder(ViewGroup parent) {
		View v;
		v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_stock, parent, false);
		// Main-item mode is read from the state at creation time, so a recycled holder keeps the
		// mode it was created with.
		return new TemplateSelectItemViewHolder(
			v,
			true,
			true,
			new TemplateItemViewHolder.TemplateItemClickedListener() {
				@Override
				public TemplateItemViewModel onTemplateItemClicked(TemplateItemViewModel cellItem, int position, View view) {
					// The click is only forwarded and the item is returned unchanged; the adapter
					// changes no state itself.
					bringItemClicked$.onNext(cellItem);
					return cellItem;
				}

				@Override
				public TemplateItemViewModel onTemplateItemLongClicked(TemplateItemViewModel cellItem, int position, View view) {
					// Long presses are ignored during search, so item details cannot be opened
					// from search results.
					if (!viewState.isSearching()) {
						bringItemLongPressed$.onNext(cellItem);
					}
					return cellItem;
				}
			},
			bringIconLoader,
			viewState.isMainItemMode(),
			parent);
	}

	// endregion
}
