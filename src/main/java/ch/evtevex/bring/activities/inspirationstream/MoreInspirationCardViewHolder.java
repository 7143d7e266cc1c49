/*
 * Holds the row for the "more inspiration" card. It binds its views, forwards taps on the
 * show-more button and on the whole card into one shared relay, and shows or hides three views on
 * each render. Both click streams stop once the given observer view detaches.
 */
package ch.evtevex.bring.activities.inspirationstream;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.ViewCollections;

import ch.evtevex.bring.R;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxrelay2.PublishRelay;

import java.util.List;

class MoreInspirationCardViewHolder extends RecyclerView.ViewHolder {
	@BindView(R.id.btnShowMoreRecipes)
	Button btnShowMoreRecipes;
	@BindViews({R.id.tvMoreInformation, R.id.tvVisit, R.id.btnShowMoreRecipes})
	List<View> moreInspirationViews;

	MoreInspirationCardViewHolder(View itemView, View bindDetachObserver, final PublishRelay<View> sourceViewPublisher) {
		super(itemView);
		ButterKnife.bind(this, itemView);
		// Each stream emits the tapped view itself, so the relay's subscriber can tell a button
		// tap from a card tap.
		RxView.clicks(btnShowMoreRecipes)
				.takeUntil(RxView.detaches(bindDetachObserver))
				.map(ignored -> btnShowMoreRecipes)
				.subscribe(sourceViewPublisher);
		RxView.clicks(itemView)
				.takeUntil(RxView.detaches(bindDetachObserver))
				.map(ignored -> itemView)
				.subscribe(sourceViewPublisher);
	}

	void render(final boolean extendedInspirationCardVisible) {
		itemView.setTag(true);
		ViewCollections.run(moreInspirationViews, new butterknife.Action<View>() {
			@Override
			public void apply(View view, int index) {
				// GONE rather than INVISIBLE, so hidden views take no layout space when the card
				// is collapsed.
				view.setVisibility(extendedInspirationCardVisible ? View.VISIBLE : View.GONE);
			}
		});
	}
}
