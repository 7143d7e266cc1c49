/*
 * Shows one template card in the inspiration stream. render fills the views from a
 * BringTemplateViewModel, and click streams set up once in the constructor turn taps into
 * InspirationStreamTemplateEvent values on relays the caller supplies. Card and add-ingredients
 * taps go to templateClick$, and the link button goes to templateUrlClick$. The actions button
 * opens a popup whose items feed the share, remove, save and edit relays. Events carry the model
 * from the latest render, and each subscription ends when the parent view detaches.
 */
package ch.evtevex.bring.activities.inspirationstream;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ch.evtevex.bring.R;
import ch.evtevex.bring.activities.templates.BringTemplateViewModel;
import ch.evtevex.bring.ui.BringEmojiCompat;
import ch.evtevex.bring.utils.VisibilityUtil;

import com.jakewharton.rxbinding2.support.v7.widget.RxPopupMenu;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxrelay2.PublishRelay;
import com.squareup.picasso.Picasso;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

class TemplateCardViewHolder extends RecyclerView.ViewHolder
{
	private final Picasso picasso;

	@BindView(R.id.ivTemplateImage)
	ImageView image;

	@BindView(R.id.tvTemplateListAuthor)
	TextView author;

	@BindView(R.id.tvTemplateListName)
	TextView name;

	@BindView(R.id.tvPromotionAttribution)
	TextView tvPromotionAttribution;

	@BindView(R.id.btnTemplateActions)
	ImageButton btnTemplateActions;

	@BindView(R.id.btnOpenTemplateUrl)
	TextView btnOpenTemplateUrl;

	@BindView(R.id.btnAddIngredients)
	TextView btnAddIngredients;

	BringTemplateViewModel bringTemplateViewModel;

	/**
	 * These are kept as fields because shopPopup subscribes to them later, each time the menu
	 * opens.
	 */
	private final PublishRelay<InspirationStreamTemplateEvent> shareTemplate$;
	private final PublishRelay<InspirationStreamTemplateEvent> removeTemplate$;
	private final PublishRelay<InspirationStreamTemplateEvent> saveTemplate$;
	private final PublishRelay<InspirationStreamTemplateEvent> editTemplate$;
	private final View parent;

	TemplateCardViewHolder(View itemView, final View parent, Picasso picasso, final PublishRelay<InspirationStreamTemplateEvent> templateClick$,
			final PublishRelay<InspirationStreamTemplateEvent> templateUrlClick$,  PublishRelay<InspirationStreamTemplateEvent> shareTemplate$,
			PublishRelay<InspirationStreamTemplateEvent> removeTemplate$, PublishRelay<InspirationStreamTemplateEvent> saveTemplate$,
			PublishRelay<InspirationStreamTemplateEvent> editTemplate$)
	{
		super(itemView);
		this.parent = parent;
		this.picasso = picasso;
		this.shareTemplate$ = shareTemplate$;
		this.removeTemplate$ = removeTemplate$;
		this.saveTemplate$ = saveTemplate$;
		this.editTemplate$ = editTemplate$;

		ButterKnife.bind(this, itemView);

		final TemplateCardViewHolder self = this;
		// Taps less than 100 ms apart collapse into the last one. The lambda reads
		// bringTemplateViewModel when it emits, so a recycled holder reports its latest model.
		RxView.clicks(itemView)
				.debounce(100, TimeUnit.MILLISECONDS)
				.takeUntil(RxView.detaches(parent))
				.map(o -> new InspirationStreamTemplateEvent(itemView, self.bringTemplateViewModel))
				.subscribe(templateClick$);

		// There is no debounce here, so each add-ingredients tap emits its own event onto the same
		// relay as a card tap.
		RxView.clicks(btnAddIngredients)
				.takeUntil(RxView.detaches(parent))
				.map(o -> new InspirationStreamTemplateEvent(itemView, self.bringTemplateViewModel))
				.subscribe(templateClick$);

		// debounce emits on RxJava's computation scheduler by default, so observeOn returns to the
		// main thread before the popup is built.
		RxView.clicks(btnTemplateActions)
				.debounce(100, TimeUnit.MILLISECONDS)
				.takeUntil(RxView.detaches(parent))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(v -> self.shopPopup(self.btnTemplateActions));

		RxView.clicks(btnOpenTemplateUrl)
				.takeUntil(RxView.detaches(parent))
				.map(o -> new InspirationStreamTemplateEvent(self.btnOpenTemplateUrl, self.bringTemplateViewModel))
				.subscribe(templateUrlClick$);
	}

	/**
	 * Stores the model for later events and refreshes every view. A null author becomes empty
	 * text, and a null attribution hides its line.
	 */
	void render(BringTemplateViewModel bringTemplateViewModel)
	{
		this.bringTemplateViewModel = bringTemplateViewModel;

		name.setText(BringEmojiCompat.INSTANCE.emojify(bringTemplateViewModel.getName()));
		author.setText(BringEmojiCompat.INSTANCE.emojify(bringTemplateViewModel.getAuthor() == null ? "" : bringTemplateViewModel.getAuthor()));
		VisibilityUtil.toggleVisibilityGone(tvPromotionAttribution, bringTemplateViewModel.getAttribution() != null);
		tvPromotionAttribution.setText(BringEmojiCompat.INSTANCE.emojify(bringTemplateViewModel.getAttribution()));

		String imageUrl = bringTemplateViewModel.getImageUrl();
		// With a URL, Picasso loads the image fitted to the view and center-cropped. Without one,
		// a bundled fallback drawable is set at once.
		if (imageUrl != null)
		{
			picasso
					.load(imageUrl)
					.fit()
					.centerCrop()
					.into(image);
		}
		else
		{
			image.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.template_bring_fallback));
		}

		// The link button shows only when a link-out URL exists, but both button labels always
		// come from the template type.
		VisibilityUtil.toggleVisibilityGone(btnOpenTemplateUrl, bringTemplateViewModel.getLinkOutUrl() != null);
		btnOpenTemplateUrl.setText(bringTemplateViewModel.getType().linkout);
		btnAddIngredients.setText(bringTemplateViewModel.getType().addIngredientsButtonTemplate);
	}

	/**
	 * Builds a popup anchored at the given view and shows delete, save and edit only when the
	 * model allows them.
	 */
	private void shopPopup(View anchor)
	{
		PopupMenu popupMenu = new PopupMenu(anchor.getContext(), anchor);
		popupMenu.getMenuInflater().inflate(R.menu.bring_template_stream_menu, popupMenu.getMenu());
		popupMenu.getMenu().findItem(R.id.menuDeleteTemplateList).setVisible(bringTemplateViewModel.canDelete());
		popupMenu.getMenu().findItem(R.id.menuSaveTemplateList).setVisible(bringTemplateViewModel.canSave());
		popupMenu.getMenu().findItem(R.id.menuEditTemplateList).setVisible(bringTemplateViewModel.canEdit());

		final TemplateCardViewHolder self = this;
		// Each time the menu opens it starts a new subscription, which lasts until the menu is
		// dismissed or the parent detaches.
		RxPopupMenu.itemClicks(popupMenu)
				.takeUntil(RxPopupMenu.dismisses(popupMenu))
				.debounce(10, TimeUnit.MILLISECONDS)
				.takeUntil(RxView.detaches(parent))
				.subscribe(menuItem -> {
					switch (menuItem.getItemId())
					{
						case R.id.menuDeleteTemplateList:
							self.removeTemplate$.accept(new InspirationStreamTemplateEvent(self.itemView, self.bringTemplateViewModel));
							break;
						case R.id.menuEditTemplateList:
							self.editTemplate$.accept(new InspirationStreamTemplateEvent(self.itemView, self.bringTemplateViewModel));
							break;
						case R.id.menuSaveTemplateList:
							self.saveTemplate$.accept(new InspirationStreamTemplateEvent(self.itemView, self.bringTemplateViewModel));
							break;
						case R.id.menuShareTemplateList:
							self.shareTemplate$.accept(new InspirationStreamTemplateEvent(self.itemView, self.bringTemplateViewModel));
							break;
						default:
							break;
					}
				});

		// Shown after subscribing, so the first item click is already observed.
		popupMenu.show();
	}
}
