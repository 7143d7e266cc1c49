/*
 * Feeds a RecyclerView grid of template images from the current view state: position 0 is a
 * custom-image row and every later position is a stock drawable. Rows push their clicks into two
 * subjects that the owner reads through the intent accessors. render swaps in a new state and
 * redraws all rows. Each holder's click subscription ends when the parent RecyclerView is
 * detached.
 */
package ch.evtevex.bring.activities.templates.templatecreate.selectimage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import ch.evtevex.bring.R;
import ch.evtevex.bring.views.recyclerview.BringViewHolder;

import com.jakewharton.rxbinding2.view.RxView;
import com.squareup.picasso.Picasso;

import io.reactivex.subjects.PublishSubject;

public class BringTemplateSelectImageAdapter extends RecyclerView.Adapter<BringTemplateSelectImageAdapter.SelectImageViewHolder> {

	private final Context context;
	private final Picasso picasso;
	private BringTemplateSelectImageViewState viewState;

	/**
	 * Emits the drawable resource id of a tapped stock row; it is created once per adapter, so
	 * every holder writes to the same subject.
	 */
	private final PublishSubject<Integer> stockImageClick$;
	private final PublishSubject<Boolean> customImageClick$;

	BringTemplateSelectImageAdapter(Context context, Picasso picasso) {
		this.context = context;
		this.picasso = picasso;
		stockImageClick$ = PublishSubject.create();
		customImageClick$ = PublishSubject.create();
		viewState = ImmutableBringTemplateSelectImageViewState.builder().build();
	}

	@Override
	public SelectImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The type comes from the view state: 0 for position 0, 1 for the rest. Any other value
		// means the state and this switch disagree.
		switch (viewType) {
		case 0:
			return new SelectCustomImageViewHolder(LayoutInflater.from(context).inflate(R.layout.view_bring_template_select_image_row_custom, parent, false), parent, customImageClick$);
		case 1:
			return new SelectStockImageViewHolder(LayoutInflater.from(context).inflate(R.layout.view_bring_template_select_image_row_stock, parent, false), parent, stockImageClick$, picasso);
		default:
			throw new IllegalArgumentException("don't know how to create a viewholder for type " + viewType);
		}
	}

	@Override
	public void onBindViewHolder(SelectImageViewHolder holder, int position) {
		int viewType = getItemViewType(position);
		switch (viewType) {
		// Only stock rows take data; the custom row is static. For example, position 3 renders the
		// third stock drawable, which is index 2 in the list.
		case 1:
			((SelectStockImageViewHolder) holder).render(viewState.getSelectImageViewAt(position));
		}
	}

	@Override
	public int getItemViewType(int position) {
		return viewState.getViewType(position);
	}

	@Override
	public int getItemCount() {
		return viewState.getItemCount();
	}

	PublishSubject<Integer> stockImageClickIntent$() {
		return stockImageClick$;
	}

	PublishSubject<Boolean> customImageClickIntent$() {
		return customImageClick$;
	}

	void render(BringTemplateSelectImageViewState viewState) {
		this.viewState = viewState;
		// The whole list is redrawn because a new state may change both the count and the content
		// at once.
		notifyDataSetChanged();
	}

	static class SelectImageViewHolder extends BringViewHolder {
		SelectImageViewHolder(View v) {
			super(v);
		}
	}

	static class SelectCustomImageViewHolder extends SelectImageViewHolder {

		SelectCustomImageViewHolder(View v, ViewGroup parent, PublishSubject<Boolean> clickSubject) {
			super(v);
			RxView.clicks(v)
					.takeUntil(RxView.detaches(parent))
					.map(wfc -> true)
					.subscribe(clickSubject::onNext);
		}
	}

	static class SelectStockImageViewHolder extends SelectImageViewHolder {

		@BindView(R.id.ivTemplateImage)
		ImageView ivTemplateImage;

		private final Picasso picasso;
		/**
		 * Holds -1 until render stores a real resource id, so a click before render would emit -1.
		 */
		int stockImageDrawable = -1;

		SelectStockImageViewHolder(View v, ViewGroup parent, PublishSubject<Integer> clickSubject, Picasso picasso) {
			super(v);
			this.picasso = picasso;
			SelectStockImageViewHolder self = this;

			RxView.clicks(v)
					.takeUntil(RxView.detaches(parent))
					.map(wfc -> self.stockImageDrawable)
					.subscribe(clickSubject::onNext);
		}

		void render(int stockImageId) {
			picasso.load(stockImageId).into(ivTemplateImage);
			stockImageDrawable = stockImageId;
		}
	}


}
