/*
 * Fills one item cell: name, icon, specification, background colour and the badges the decorations
 * provider reports for the item. The constructor finds every child view once by id. Each render
 * call sets text, icon and visibility again from its arguments, so a recycled cell keeps nothing
 * from its previous item.
 */
package ch.evtevex.bring.activities.bringview.viewholders;

import static ch.evtevex.bring.helpers.BringItemDecorationsProvider.BringItemDecoration.AD;
import static ch.evtevex.bring.helpers.BringItemDecorationsProvider.BringItemDecoration.ITEM_DETAIL_IMAGE;
import static ch.evtevex.bring.helpers.BringItemDecorationsProvider.BringItemDecoration.ITEM_MORE_DETAIL;
import static ch.evtevex.bring.helpers.BringItemDecorationsProvider.BringItemDecoration.NEW;
import static ch.evtevex.bring.helpers.BringItemDecorationsProvider.BringItemDecoration.PROMOTION;
import static ch.evtevex.bring.helpers.BringItemDecorationsProvider.BringItemDecorationContext.BROWSE;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ch.evtevex.bring.R;
import ch.evtevex.bring.ad.nativeAds.BringAdManager;
import ch.evtevex.bring.helpers.BringItemDecorationsProvider;
import ch.evtevex.bring.helpers.BringItemDecorationsProvider.BringItemDecorations;
import ch.evtevex.bring.core.icons.BringIconLoader;
import ch.evtevex.bring.lib.model.BringItem;
import ch.evtevex.bring.ui.BringEmojiCompat;

import org.apache.commons.lang3.StringUtils;

/**
 * Shared by the item and search-item holders, so a layout change here affects both.
 */
class BringItemViewHolderRenderer {

	private final View itemView;
	public final TextView itemName;
	private final TextView bringItemSpecification;
	private final ImageView itemImage;
	private final ImageView newBadge;
	private final ImageView ivDecoratorLeftPrimary;
	private final ImageView ivDecoratorLeftSecondary;
	private final ImageView ivDecoratorRightPrimary;
	private final ImageView ivDecoratorRightSecondary;
	private final BringItemDecorationsProvider bringItemDecorationsProvider;
	private final BringIconLoader bringIconLoader;
	private final BringAdManager bringAdManager;

	BringItemViewHolderRenderer(View itemView, BringItemDecorationsProvider bringItemDecorationsProvider, BringIconLoader bringIconLoader, BringAdManager bringAdManager) {
		this.itemView = itemView;

		itemName = (TextView) itemView.findViewById(R.id.tvBringItemName);
		bringItemSpecification = (TextView) itemView.findViewById(R.id.tvBringItemSpecification);
		itemImage = (ImageView) itemView.findViewById(R.id.ivBringItemIcon);
		newBadge = (ImageView) itemView.findViewById(R.id.bringItemNewBadge);
		ivDecoratorLeftPrimary = (ImageView) itemView.findViewById(R.id.ivDecoratorLeftPrimary);
		ivDecoratorLeftSecondary = (ImageView) itemView.findViewById(R.id.ivDecoratorLeftSecondary);
		ivDecoratorRightPrimary = (ImageView) itemView.findViewById(R.id.ivDecoratorRightPrimary);
		ivDecoratorRightSecondary = (ImageView) itemView.findViewById(R.id.ivDecoratorRightSecondary);

		this.bringItemDecorationsProvider = bringItemDecorationsProvider;
		this.bringIconLoader = bringIconLoader;
		this.bringAdManager = bringAdManager;
	}

	public void render(String itemKey, String itemDisplayName, String specification, boolean isItemCompleted, String listUuid, BringItem item, boolean showChristmasIcon) {

		// The name goes through the emoji compatibility helper so that emoji show on older
		// platforms.
		itemName.setText(BringEmojiCompat.INSTANCE.emojify(itemDisplayName));

		// The christmas variant loads the item's user icon id instead of the item key. With the
		// flag off, key "Milk" loads the icon for "Milk".
		String key = showChristmasIcon ? item.getUserIconItemId() : itemKey;

		bringIconLoader.loadIconInto(key, itemImage);
		setSpecification(specification);
		setItemSelectedBackground(itemView, isItemCompleted);

		// The BROWSE context is fixed, so every cell asks the provider for browse-mode decorations
		// for this list and item.
		BringItemDecorations bringItemDecorations = bringItemDecorationsProvider.getDecorationsForListAndBringItem(
				listUuid,
				item,
				BROWSE
		);

		// The ad image comes from the ad manager by item key. When that returns null, a bundled ad
		// indicator drawable is used. The image is replaced only when AD is present; otherwise the
		// hidden view keeps its old drawable.
		if (bringItemDecorations.hasDecorator(AD)) {
			Drawable adFlavourDrawable = bringAdManager.adFlavourImageForKey(itemKey);
			if (adFlavourDrawable == null) {
				adFlavourDrawable = ContextCompat.getDrawable(ivDecoratorLeftPrimary.getContext(), R.drawable.bring_ad_indicator_ch);
			}
			ivDecoratorLeftPrimary.setImageDrawable(adFlavourDrawable);
		}
		// Even with the AD decoration, the ad indicator stays hidden while the christmas icon is
		// shown.
		ivDecoratorLeftPrimary.setVisibility(bringItemDecorations.hasDecorator(AD) && !showChristmasIcon ? View.VISIBLE : View.GONE);
		ivDecoratorLeftSecondary.setVisibility(bringItemDecorations.hasDecorator(PROMOTION) ? View.VISIBLE : View.GONE);

		// Every badge is set to VISIBLE or GONE on each render, so a recycled cell drops badges
		// from its previous item.
		newBadge.setVisibility(bringItemDecorations.hasDecorator(NEW) ? View.VISIBLE : View.GONE);

		ivDecoratorRightPrimary.setVisibility(bringItemDecorations.hasDecorator(ITEM_DETAIL_IMAGE) ? View.VISIBLE : View.GONE);
		ivDecoratorRightSecondary.setVisibility(bringItemDecorations.hasDecorator(ITEM_MORE_DETAIL) ? View.VISIBLE : View.GONE);
	}

	public void setSpecification(String spez) {
		// Blank text such as null, "" or "  " hides the view, but setText still runs, so it also
		// clears any old value.
		bringItemSpecification.setVisibility(StringUtils.isBlank(spez) ? View.GONE : View.VISIBLE);
		bringItemSpecification.setText(spez);
	}

	/**
	 * Static so the click wrappers can recolour a cell without a renderer: red when the item is
	 * bought or checked off, green otherwise.
	 */
	public static void setItemSelectedBackground(View itemView, boolean isBoughtOrCheckedOff) {
		if (isBoughtOrCheckedOff) {
			itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), ch.evtevex.bring.offers.R.color.bring_red));
		} else {
			itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), ch.evtevex.bring.offers.R.color.bring_green));
		}
	}
}
