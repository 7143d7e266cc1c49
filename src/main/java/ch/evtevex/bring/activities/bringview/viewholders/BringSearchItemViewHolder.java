/*
 * A cell for one search result. It works like the item holder but uses search-item state and the
 * adapter's search callbacks. Taps and long presses arrive through RxView streams, throttled to
 * one per 500 ms and closed when the parent detaches. They reach the adapter through a wrapper
 * that also recolours the cell. Drawing goes through the shared renderer with the christmas icon
 * off.
 */
package ch.evtevex.bring.activities.bringview.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ch.evtevex.bring.activities.bringview.BringViewAdapter;
import ch.evtevex.bring.activities.bringview.BringViewSearchItemState;
import ch.evtevex.bring.ad.nativeAds.BringAdManager;
import ch.evtevex.bring.helpers.BringItemDecorationsProvider;
import ch.evtevex.bring.core.icons.BringIconLoader;

import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

public class BringSearchItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

	public interface BringSearchItemViewHolderClicks {
		void onBringItemClicked(View itemView, BringViewSearchItemState item);

		void onBringItemLongClicked(View itemView, BringViewSearchItemState item);
	}

	public BringViewSearchItemState item;

	private final BringSearchItemViewHolderClicks viewHolderListener;
	private final BringItemViewHolderRenderer itemViewHolderRenderer;

	public BringSearchItemViewHolder(View itemView, BringViewAdapter.BringViewAdapterListener listener, View parentView,
			BringItemDecorationsProvider bringItemDecorationsProvider, BringIconLoader bringIconLoader, BringAdManager bringAdManager) {
		super(itemView);

		// Forwards to the adapter's search-specific callbacks, not the plain item ones. After a
		// tap it recolours the cell from the selected flag that the callback may have changed.
		this.viewHolderListener = new BringSearchItemViewHolderClicks() {
			@Override
			public void onBringItemClicked(View itemView, BringViewSearchItemState item) {
				if (listener != null) listener.onBringSearchItemClicked(itemView, item);
				BringItemViewHolderRenderer.setItemSelectedBackground(itemView, item.isSelected());
			}

			@Override
			public void onBringItemLongClicked(View itemView, BringViewSearchItemState item) {
				if (listener != null) listener.onBringSearchItemLongClicked(itemView, item);
			}
		};

		itemViewHolderRenderer = new BringItemViewHolderRenderer(itemView, bringItemDecorationsProvider, bringIconLoader, bringAdManager);

		// Only the first tap in each 500 ms window is handled, which guards against double taps.
		// The subscription ends when parentView detaches.
		RxView.clicks(itemView).takeUntil(RxView.detaches(parentView)).throttleFirst(500, TimeUnit.MILLISECONDS).doOnNext(ignored -> {
			onClick(itemView);
		}).subscribe();

		RxView.longClicks(itemView).takeUntil(RxView.detaches(parentView)).throttleFirst(500, TimeUnit.MILLISECONDS).doOnNext(ignored -> {
			onLongClick(itemView);
		}).subscribe();

	}

	/**
	 * columnIndex is accepted for a call signature matching the item holder but is not stored,
	 * since this holder provides no span index.
	 */
	public void render(BringViewSearchItemState item, String listUuid, int columnIndex) {
		this.item = item;

		itemViewHolderRenderer.render(
				item.getKey(),
				item.getName(),
				item.getSpecification(),
				item.isSelected(),
				listUuid,
				item.getItem(),
				false);
	}

	@Override
	public void onClick(View view) {
		if (viewHolderListener != null) {
			viewHolderListener.onBringItemClicked(view, item);
		}
	}

	@Override
	public boolean onLongClick(View view) {
		if (viewHolderListener != null) {
			viewHolderListener.onBringItemLongClicked(view, item);
			// Consuming the long press stops a normal click from also firing.
			return true;
		}
		return false;
	}
}
