/*
 * Shows a dialog that introduces an advertised product tied to one shopping item, and lets the
 * user add that item to the list or skip. The intro travels in the arguments Bundle from
 * newInstance to onCreate. onCreateView then fills the title, text and promotion image from it for
 * the default locale. Showing the view records an impression and marks the intro as shown. Adding
 * records the add and possibly an order, while close, maybe-later and cancel each record a skip.
 */
package ch.evtevex.bring.activities.ads;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import ch.evtevex.bring.R;
import ch.evtevex.bring.ad.nativeAds.BringAdManager;
import ch.evtevex.bring.ad.productIntro.BringAdProductIntro;
import ch.evtevex.bring.ad.productIntro.BringAdProductIntroManager;
import ch.evtevex.bring.base.activities.base.BringDialogFragment;
import ch.evtevex.bring.core.BringModelManager;
import ch.evtevex.bring.core.icons.BringIconLoader;
import ch.evtevex.bring.lib.model.BringItem;
import ch.evtevex.bring.lib.model.BringModel;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.Locale;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

public class BringAdProductIntroDialogFragment extends BringDialogFragment {

	/**
	 * Filled by the inject adapter. The view fields below are set by the view binding.
	 */
	@Inject BringIconLoader bringIconLoader;
	@Inject Picasso picasso;
	@Inject BringModel bringModel;
	@Inject BringAdManager adManager;
	@Inject BringAdProductIntroManager adProductIntroManager;
	@Inject BringModelManager bringModelManager;

	@BindView(R.id.itemName) TextView tvItemName;
	@BindView(R.id.icon) ImageView ivIcon;
	@BindView(R.id.progressAdProductImage) ProgressBar progressAdProductImage;
	@BindView(R.id.ivAdProductImage) ImageView ivAdProductImage;
	@BindView(R.id.tvAdProductIntroTitle) TextView tvAdProductIntroTitle;
	@BindView(R.id.tvAdProductIntroText) TextView tvAdProductIntroText;

	/**
	 * Read from the arguments in onCreate, and dereferenced by every handler below, so the
	 * fragment must be built through newInstance.
	 */
	private BringAdProductIntro adProductIntro;

	public static BringAdProductIntroDialogFragment newInstance(BringAdProductIntro adProductIntro) {
		BringAdProductIntroDialogFragment fragment = new BringAdProductIntroDialogFragment();
		Bundle args = new Bundle();
		// This key must match the one onCreate reads back.
		args.putParcelable("adProductIntro", adProductIntro);
		fragment.setArguments(args);
		return fragment;
	}

	@OnClick({R.id.btnClose, R.id.btnMaybeLater})
	public void btnMaybeLater() {
		// Close and maybe-later share this handler, so both record a skip before dismissing.
		// onCancel records the same skip when the dialog is cancelled instead, for example by back
		// press.
		trackSkip();
		dismiss();
	}

	@OnClick(R.id.btnAddProductToList)
	public void addProductToList() {
		String itemKey = adProductIntro.getItemKey();

		BringItem item = bringModel.getItemByKey(itemKey);

		// Nothing is added or tracked when the key has no matching item or the item is already on
		// the to-be-purchased list, but the dialog still closes.
		if (item != null && !bringModel.isInToBePurchased(item)) {
			bringModelManager.selectBringItem(item);
			// Checked again after selecting, so an order is tracked only if the selection really
			// put the item on the list. For example, an item absent before and present after
			// yields both trackOrder and the add event.
			if (bringModel.isInToBePurchased(item)) {
				adManager.trackOrder(item.getKey());
			}
			adManager.trackAddItemAdIntroScreen(item);
		}
		dismiss();
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		trackSkip();
		super.onCancel(dialog);
	}

	public void trackSkip() {
		adManager.trackSkipAdIntroScreen(adProductIntro.getItemKey());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adProductIntro = getArguments().getParcelable("adProductIntro");
	}

	@Override
	public void onStop() {
		// Cancelling the request here stops a pending image load from calling back into the view
		// after the fragment stops.
		picasso.cancelRequest(ivAdProductImage);
		super.onStop();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// layout resource of the product intro dialog
		View view = setContentViewAndBindViews(inflater, container, R.layout.fragment_bring_ad_product_intro);

		tvItemName.setText(adProductIntro.getItemName());
		ivIcon.setImageDrawable(bringIconLoader.loadIcon(adProductIntro.getItemKey()));

		String title = adProductIntro.title(Locale.getDefault());
		// A blank value leaves whatever text the layout already holds.
		if (StringUtils.isNotBlank(title)) {
			tvAdProductIntroTitle.setText(title);
		}
		String description = adProductIntro.description(Locale.getDefault());
		if (StringUtils.isNotBlank(description)) {
			tvAdProductIntroText.setText(description);
		}
		String image = adProductIntro.promotionImageUrl(Locale.getDefault());
		if (StringUtils.isNotBlank(image)) {
			// The spinner is hidden only on success; onError leaves it visible. The null check
			// covers a callback that arrives after the view fields were cleared.
			progressAdProductImage.setVisibility(View.VISIBLE);
			picasso.load(image).into(ivAdProductImage, new Callback() {
				@Override
				public void onSuccess() {
					if (progressAdProductImage != null) {
						progressAdProductImage.setVisibility(View.GONE);
					}
				}

				@Override
				public void onError(Exception e) {

				}
			});
		}
		// These calls run each time the view is created, so a recreated view reports another
		// impression.
		adManager.trackImpressionAdIntroScreen(adProductIntro.getItemKey());
		adProductIntroManager.productIntroShown(adProductIntro);
		return view;
	}

	@Override
	protected String getScreenTrackingName() {
		return "/AdProductIntro";
	}

}
