/*
 * Shows one template item in a list row and passes its taps on. The constructor binds the name,
 * specification and icon views and subscribes to clicks and long clicks on the row until the
 * detacher view detaches. render stores the item and its position, and each tap hands both to the
 * listener. The model the listener returns replaces the stored one, so the next tap sees it.
 */
package ch.evtevex.bring.activities.templates.common;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ch.evtevex.bring.R;
import ch.evtevex.bring.ui.BringEmojiCompat;

import com.jakewharton.rxbinding2.view.RxView;

import org.apache.commons.lang3.StringUtils;

public abstract class TemplateItemViewHolder extends RecyclerView.ViewHolder {

	public static interface TemplateItemClickedListener {
		public TemplateItemViewModel onTemplateItemClicked(TemplateItemViewModel templateItemViewModel, int position,
				View viewContainer);

		public TemplateItemViewModel onTemplateItemLongClicked(TemplateItemViewModel templateItemViewModel, int position,
				View viewContainer);
	}

	@BindView(R.id.tvBringItemName)
	TextView tvBringItemName;

	@BindView(R.id.tvBringItemSpecification)
	TextView tvBringItemSpecification;

	@BindView(R.id.ivBringItemIcon)
	ImageView ivBringItemIcon;

	public TemplateItemViewModel templateItemViewModel;
	private int globalPosition;

	/**
	 * Clicks are subscribed only when isClickable is true, while long clicks are always subscribed
	 * and then dropped by the filter unless isLongClickable is true; with a null listener every
	 * tap is ignored.
	 */
	public TemplateItemViewHolder(View parent, View detacher, boolean isClickable, boolean isLongClickable, TemplateItemClickedListener templateItemClickedListener) {
		super(parent);
		ButterKnife.bind(this, parent);
		if (isClickable) {
			RxView.clicks(parent)
			      .takeUntil(RxView.detaches(detacher))
			      .map(v -> true)
			      .subscribe(v -> {
				      if (templateItemClickedListener != null) {
					      // Whatever the listener returns, null included, becomes the model passed
					      // on the next tap until render runs again.
					      templateItemViewModel = templateItemClickedListener.onTemplateItemClicked(templateItemViewModel, globalPosition, parent);
				      }
			      });
		}

		RxView.longClicks(parent)
		      .takeUntil(RxView.detaches(detacher))
		      .map(o -> true)
		      .filter(o -> isLongClickable)
		      .subscribe(o -> {
			      if (templateItemClickedListener != null) {
				      templateItemViewModel = templateItemClickedListener.onTemplateItemLongClicked(templateItemViewModel, globalPosition, parent);
			      }
		      });
	}

	/**
	 * Until this runs, taps pass a null model and position 0. A blank spec hides its view, yet the
	 * text is still set.
	 */
	protected void render(int globalPosition, TemplateItemViewModel item, String name, String spec, boolean added, Bundle partialChangeBundle) {
		this.globalPosition = globalPosition;
		this.templateItemViewModel = item;
		this.tvBringItemName.setText(BringEmojiCompat.INSTANCE.emojify(name));
		this.tvBringItemSpecification.setVisibility(StringUtils.isBlank(spec) ? View.GONE : View.VISIBLE);
		this.tvBringItemSpecification.setText(BringEmojiCompat.INSTANCE.emojify(spec));
	}

	/**
	 * colorRes is a color resource id, resolved with the row's own context.
	 */
	protected void setBackground(int colorRes) {
		itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), colorRes));
	}

	protected ImageView getIconView() {
		return this.ivBringItemIcon;
	}
}
