/*
 * Shows one template item row in a selectable grid. render hands the name and spec to the base
 * holder, then reloads the icon and recolours the background. A non-empty payload Bundle limits
 * this to the parts named by its keys, so a partial update can skip the icon load. The background
 * colour depends on the selection flag and on whether the holder was built for the main section.
 */
package ch.evtevex.bring.activities.templates.templatecreate;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import ch.evtevex.bring.R;
import ch.evtevex.bring.activities.templates.common.TemplateItemViewHolder;
import ch.evtevex.bring.activities.templates.common.TemplateItemViewModel;
import ch.evtevex.bring.core.icons.BringIconLoader;

public class TemplateSelectItemViewHolder extends TemplateItemViewHolder {

	private final BringIconLoader iconLoader;
	@BindView(R.id.ivBringItemIcon)
	ImageView bringItemImage;
	@BindView(R.id.tvBringItemName)
	TextView tvBringItemName;
	@BindView(R.id.bringItemRipple)
	View bringItemRipple;
	/**
	 * Fixed per holder, so one instance always colours selections as either main or stock items.
	 */
	private final boolean mainItemMode;
	/**
	 * Last value passed to render; isInSelectedItems reports it back to callers.
	 */
	private boolean inSelectedItems;

	/**
	 * The divider is passed on as the base constructor's second argument, so the order differs
	 * from this signature.
	 */
	public TemplateSelectItemViewHolder(final View itemView, final boolean hasStateBackground, final boolean secureOnClickListener, final TemplateItemViewHolder.TemplateItemClickedListener templateItemClickListener, final BringIconLoader bringIconLoader, final boolean mainItemMode, View divider) {
		super(itemView, divider, hasStateBackground, secureOnClickListener, templateItemClickListener);
		iconLoader = bringIconLoader;
		this.mainItemMode = mainItemMode;
	}

	/**
	 * The payload must not be null, because isEmpty is called on it. Passing an empty Bundle means
	 * a full bind.
	 */
	public void render(int position, TemplateItemViewModel item, boolean inSelectedIngredient, boolean needCheck, boolean itemsOnStockEmpty, Bundle payload) {
		super.render(position, item, item.getName(), item.getSpec(), !itemsOnStockEmpty, payload);
		this.inSelectedItems = inSelectedIngredient;
		// The icon is reloaded only on a full bind or when the payload carries "ICON".
		if (payload.isEmpty() || payload.containsKey("ICON")) {
			iconLoader.loadIconWithAlternativeOrUserIconInto(item.getKey(), item.getAltIcon(), getIconView());
		}
		// The selection colour is re-applied only on a full bind or when the payload carries
		// "SELECTION".
		if (payload.isEmpty() || payload.containsKey("SELECTION")) {
			setSelected(item.isSelected(), mainItemMode);
		}
		// Clearing the ripple view's background removes its touch feedback. It is not restored
		// when a later render passes false.
		if (needCheck) {
			bringItemRipple.setBackground(null);
		}
	}

	public boolean isInSelectedItems() {
		return inSelectedItems;
	}

	/**
	 * Selected main items get red, selected stock items a light grey, and every unselected item
	 * the darker grey.
	 */
	private void setSelected(boolean selected, boolean mainsection) {
		if (selected) {
			if (mainsection) {
				setBackground(ch.evtevex.bring.offers.R.color.bring_red);
			} else {
				setBackground(ch.evtevex.bring.base.R.color.bring_black_light_light);
			}
		} else {
			setBackground(ch.evtevex.bring.base.R.color.bring_black_light);
		}
	}
}
