/*
 * A grid cell for one shopping list item. It forwards taps and long presses to the adapter
 * listener and draws the cell through a shared renderer. Clicks come from RxView streams on the
 * cell, throttled and closed when the parent view detaches. A wrapper listener calls the adapter
 * first and then recolours the cell from the item's selected flag. render stores the item and
 * column, so a click must not arrive before the first render.
 */
package ch.evtevex.bring.activities.bringview.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ch.evtevex.bring.activities.bringview.BringViewAdapter;
import ch.evtevex.bring.activities.bringview.BringViewItemState;
import ch.evtevex.bring.ad.nativeAds.BringAdManager;
import ch.evtevex.bring.helpers.BringItemDecorationsProvider;
import ch.evtevex.bring.core.icons.BringIconLoader;
import ch.evtevex.bring.ui.recyclerview.SpanIndexProvider;

import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

public class BringItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener, SpanIndexProvider {

	public interface BringItemViewHolderClicks {
		void onBringItemClicked(View itemView, BringViewItemState item);

		void onBringItemLongClicked(View itemView, BringViewItemState item);
	}

	public BringViewItemState item;
	/**
	 * Stays -1 until render is first called, so getSpanIndex reports -1 for a holder that has
	 * never been drawn.
	 */
	private int columnIndex = -1;

	private final BringItemViewHolderClicks viewHolderListener;
	private final BringItemViewHolderRenderer itemViewHolderRenderer;

	public BringItemViewHolder(View itemView, BringViewAdapter.BringViewAdapterListener listener, View parentView, BringItemDecorationsProvider bringItemDecorationsProvider, BringIconLoader bringIconLoader, BringAdManager bringAdManager) {
		super(itemView);

		// The wrapper calls the adapter first and then recolours the cell from item.isSelected().
		// A listener that toggles the selection therefore shows its new state at once.
		this.viewHolderListener = new BringItemViewHolderClicks() {
			@Override
			public void onBringItemClicked(View itemView, BringViewItemState item) {
				if (listener != null) {
					listener.onBringItemClicked(itemView, item);
				}
				BringItemViewHolderRenderer.setItemSelectedBackground(itemView, item.isSelected());
			}

			@Override
			public void onBringItemLongClicked(View itemView, BringViewItemState item) {
				if (listener != null) {
					listener.onBringItemLongClicked(itemView, item);
				}
			}
		};

		itemViewHolderRenderer = new BringItemViewHolderRenderer(itemView, bringItemDecorationsProvider, bringIconLoader, bringAdManager);

		// throttleFirst keeps only the first tap in each 500 ms window; taps at 0, 300 and 600 ms
		// trigger onClick at 0 and 600. takeUntil ends the stream when parentView detaches.
		RxView.clicks(itemView).takeUntil(RxView.detaches(parentView)).throttleFirst(500, TimeUnit.MILLISECONDS).doOnNext(ignored -> {
			onClick(itemView);
		}).subscribe();

		RxView.longClicks(itemView).takeUntil(RxView.detaches(parentView)).throttleFirst(500, TimeUnit.MILLISECONDS).doOnNext(ignored -> {
			onLongClick(itemView);
		}).subscribe();

	}

	/**
	 * The item is kept for later clicks and the column for span lookups. The christmas flag
	 * decides which icon key the renderer loads.
	 */
	public void render(BringViewItemState item, String listUuid, int columnIndex) {
		this.item = item;
		this.columnIndex = columnIndex;

		itemViewHolderRenderer.render(
				item.getKey(),
				item.getName(),
				item.getSpecification(),
				item.isSelected(),
				listUuid,
				item.getItem(),
				item.getUseXmasIcon());
	}

	@Override
	public int getSpanIndex() {
		return columnIndex;
	}

	@Override
	public void onClick(View view) {
		// The wrapper is assigned in the constructor, so this check passes. The wrapper then reads
		// item, which is null until render runs.
		if (viewHolderListener != null) {
			viewHolderListener.onBringItemClicked(view, item);
		}
	}

	@Override
	public boolean onLongClick(View view) {
		if (viewHolderListener != null) {
			viewHolderListener.onBringItemLongClicked(view, item);
			// Returning true consumes the long press, so no ordinary click follows it.
			return true;
		}
		return false;
	}
}
