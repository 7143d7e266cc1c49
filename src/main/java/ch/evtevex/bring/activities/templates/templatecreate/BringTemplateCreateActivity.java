/*
 * Screen for composing a template from a name, a description, an optional link, an optional image
 * and a grid of items. User actions leave as observables that the presenter subscribes to:
 * subjects for load, save, link and transient-state clearing, and focus-based text streams for the
 * two fields. The presenter answers with view states passed to render, which redraws the form.
 * onCreate must build the adapter before render or onStart use it. onStart emits the load request
 * and wires the click streams through addDisposable. The link dialog prefills from the last fully
 * rendered state.
 */
package ch.evtevex.bring.activities.templates.templatecreate;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import butterknife.BindView;

import ch.evtevex.bring.R;
import ch.evtevex.bring.activities.Henson;
import ch.evtevex.bring.base.activities.base.BringMviBaseActivity;
import ch.evtevex.bring.base.helpers.RxUiUtils;
import ch.evtevex.bring.base.helpers.UiUtil;
import ch.evtevex.bring.base.views.BringDialog;
import ch.evtevex.bring.base.views.BringToastKt;
import ch.evtevex.bring.core.icons.BringIconLoader;
import ch.evtevex.bring.ui.recyclerview.GridDividerDecoration;
import ch.evtevex.bring.utils.VisibilityUtil;
import ch.evtevex.bring.utils.extensions.BringFloatExtensionsKt;
import ch.evtevex.bring.widgets.BringProgressDialog;

import com.afollestad.materialdialogs.DialogAction;
import com.google.android.material.appbar.AppBarLayout;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.jakewharton.rxbinding2.view.RxView;
import com.squareup.picasso.Picasso;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

public class BringTemplateCreateActivity extends BringMviBaseActivity<BringTemplateCreateView, BringTemplateCreatePresenter> implements BringTemplateCreateView {

	@BindView(R.id.appbar) AppBarLayout appBarLayout;
	@BindView(R.id.toolbar) Toolbar toolbar;
	@BindView(R.id.btnAddImage) ImageButton btnAddImage;
	@BindView(R.id.btnAddLink) ImageButton btnAddLink;
	@BindView(R.id.ivRecipeImage) ImageView ivRecipeImage;
	@BindView(R.id.ivRecipeImageBtn) View ivRecipeImageBtn;
	@BindView(R.id.etTemplateName) EditText etTemplateName;
	@BindView(R.id.etTemplateDescription) EditText etTemplateDescription;
	@BindView(R.id.rvTemplateItems) RecyclerView rvTemplateItems;

	/**
	 * Created in onCreate and shared by render, the span lookup and the click streams in onStart.
	 */
	private BringTemplateCreateAdapter adapter;

	@Inject BringTemplateCreatePresenter presenter;
	@Inject BringIconLoader bringIconLoader;
	@Inject Picasso picasso;

	/**
	 * Updated only when render reaches its end, so success and error states never replace it. It
	 * stays null until the first full render, and the link dialog dereferences it.
	 */
	private BringTemplateCreateViewState previousViewState;

	/**
	 * A PublishSubject delivers only to current subscribers, so a value emitted before the
	 * presenter subscribes is dropped.
	 */
	private final PublishSubject<Boolean> loadTemplateIntent$ = PublishSubject.create();
	private final PublishSubject<Boolean> saveMenuIntent$ = PublishSubject.create();
	private final PublishSubject<String> addLinkIntent$ = PublishSubject.create();
	private final PublishSubject<Boolean> clearTransientState$ = PublishSubject.create();

	private Dialog dialog;

	@Override
	public void render(BringTemplateCreateViewState state) {
		Timber.d("render(): %s", state);

		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}

		if (state.pleaseWait()) {
			dialog = BringProgressDialog.showInstance(this);
		}
		if (state.saveTemplateSuccessful()) {
			BringToastKt.showGenericSuccessToast(this);
			setResult(Activity.RESULT_OK);
			finish();
			return;
		}
		if (state.saveTemplateError().isPresent()) {
			switch (state.saveTemplateError().get()) {
				case NO_NAME:
					BringToastKt.showErrorToast(this, R.string.TEMPLATE_CREATE_VALIDATION_NO_TITLE);
					break;
				case NO_ITEMS:
					BringToastKt.showErrorToast(this, R.string.TEMPLATE_CREATE_VALIDATION_NO_ITEMS);
					break;
				case OFFLINE:
					BringToastKt.showErrorToast(this, ch.evtevex.bring.lib.R.string.ERROR_NETWORK);
					break;
				default:
					BringToastKt.showGenericErrorToast(this);
					break;
			}
			// Returning here leaves the user's typed text and previousViewState as they were.
			return;
		}

		TemplateState templateState = state.templateState();

		// Each full render overwrites both fields with the state's text.
		etTemplateName.setText(templateState.getTemplateName());
		etTemplateDescription.setText(templateState.getTemplateDescription());
		// link button icon depends on whether a link is already set
		if (StringUtils.isBlank(templateState.getTemplateLink())) {
			btnAddLink.setImageDrawable(VectorDrawableCompat.create(getResources(), R.drawable.ic_template_add_link, null));
		} else {
			btnAddLink.setImageDrawable(VectorDrawableCompat.create(getResources(), R.drawable.ic_template_edit_link, null));
		}
		String tempImageUri = templateState.getTemplateImageUri();
		VisibilityUtil.toggleMutualExclusiveVisibilityGone(this.ivRecipeImage, btnAddImage, templateState.hasTemplateImage());
		// The image URI is parsed and loaded only when hasTemplateImage is true, so a template
		// without an image never reaches Uri.parse.
		if (templateState.hasTemplateImage()) {
			picasso.load(Uri.parse(tempImageUri)).into(this.ivRecipeImage);
		}
		adapter.render(templateState.getItemsViewModel());

		previousViewState = state;
	}

	@Override
	public Observable<Boolean> loadTemplateIntent$() {
		return loadTemplateIntent$;
	}

	@Override
	public Observable<Boolean> saveTemplateIntent$() {
		// share() wraps the subject, so every subscriber to the returned observable uses a single
		// upstream subscription.
		return saveMenuIntent$.share();
	}

	@Override
	public Observable<String> templateNameIntent$() {
		// distinctUntilChanged drops an emission equal to the previous one. For example, leaving
		// the field twice without editing yields one value.
		return RxUiUtils
			.watchEdittextFocusAndDone(etTemplateName)
			.distinctUntilChanged();
	}

	@Override
	public Observable<String> templateDescriptionIntent$() {
		return RxUiUtils
			.watchEdittextFocusAndDone(etTemplateDescription)
			.distinctUntilChanged();
	}

	@Override
	public Observable<String> addLinkIntent$() {
		return addLinkIntent$.share();
	}

	@Override
	public Observable<Boolean> clearTransientStateIntent$() {
		return clearTransientState$.share();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.bring_template_create_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				return true;

			case R.id.saveTemplate:
				// Focus is cleared before save is emitted, so the focus-based name and description
				// streams can react to focus loss ahead of the save request.
				clearEdittextFocus();
				saveMenuIntent$.onNext(true);
				return true;

			default:
				return false;
		}
	}

	@Override
	public void onBackPressed() {
		clearEdittextFocus();

		if (presenter.isDirty()) {
			final BringTemplateCreateActivity activity = this;
			new BringDialog.DialogBuilder(this)
				.setTitle(getString(R.string.DIALOG_UNSAVED_CHANGES_TITLE))
				.setPrimaryButton(R.string.DIALOG_UNSAVED_CHANGES_OPTION_SAVE, () -> {
					activity.clearEdittextFocus();
					activity.saveMenuIntent$.onNext(true);
				})
				.setAlertButton(R.string.DIALOG_UNSAVED_CHANGES_OPTION_DISCARD, () -> {
					activity.setResult(Activity.RESULT_OK);
					activity.finish();
				})
				.show();
		} else {
			setResult(Activity.RESULT_CANCELED);
			finish();
		}
	}

	protected List<Object> getModulesForScope() {
		// Returns a list with just the empty module, whose adapter declares the activity and the
		// presenter as injectable.
		return Lists.newArrayList(new BringTemplateCreateModule());
	}

	@Override
	public BringTemplateCreatePresenter createPresenter() {
		// Returns the injected field, so injection must already have happened when the base class
		// calls this.
		return presenter;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bring_template_create);
		setSupportActionBar(toolbar);
		toolbar.setTitle("");
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
		// The close icon replaces the up arrow. Its click arrives as android.R.id.home, which
		// onOptionsItemSelected routes to onBackPressed.
		actionBar.setHomeAsUpIndicator(ch.evtevex.bring.base.R.drawable.bring_ic_close_white);

		adapter = new BringTemplateCreateAdapter(this, bringIconLoader);
		rvTemplateItems.setAdapter(adapter);
		// The column count comes from resources, so it can differ by device configuration. The
		// divider decoration and the span lookup both use it.
		int columnCount = getResources().getInteger(ch.evtevex.bring.wallet.R.integer.bring_column_count);
		RecyclerView.LayoutManager initialGridLayoutManager = new LinearLayoutManager(this);
		rvTemplateItems.setLayoutManager(initialGridLayoutManager);
		rvTemplateItems.addItemDecoration(new GridDividerDecoration(BringFloatExtensionsKt.dip2px(1.5f), columnCount, Sets.newHashSet(
			TemplateSelectItemViewHolder.class)));
		GridLayoutManager gridLayoutManager = new GridLayoutManager(this, columnCount);
		// This grid manager replaces the LinearLayoutManager set a few steps above, while the
		// decoration added in between stays on the RecyclerView.
		rvTemplateItems.setLayoutManager(gridLayoutManager);
		gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				// The adapter chooses each position's span out of columnCount, so a row can occupy
				// one column or several.
				return adapter.getSpanSize(position, columnCount);
			}
		});

		// hide the keyboard once the app bar is scrolled more than halfway out
		appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
			// -1 means not yet measured. The range is read on the first callback and then reused.
			int scrollRange = -1;

			@Override
			public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
				if (scrollRange == -1) {
					scrollRange = appBarLayout.getTotalScrollRange();
				}

				// verticalOffset is zero or negative while collapsing. With a range of 200, an
				// offset of -120 gives 0.6 and hides the keyboard, while -100 gives exactly 0.5
				// and does not.
				float scrollPercent = (float) Math.abs(verticalOffset) / scrollRange;

				if (scrollPercent > 0.5) {
					UiUtil.hideSoftKeyboard(BringTemplateCreateActivity.this, appBarLayout.getWindowToken());
				}
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Emitted on every start, so the presenter receives a load request each time the screen
		// returns to the foreground.
		loadTemplateIntent$.onNext(true);

		final BringTemplateCreateActivity activity = this;
		// request code 2: template image selection
		addDisposable(Observable
			.merge(RxView.clicks(ivRecipeImageBtn), RxView.clicks(btnAddImage))
			.doOnNext(ignore -> activity.clearEdittextFocus())
			.doOnNext(ignore -> activity.clearTransientState$.onNext(true))
			.subscribe(ignore -> activity.startActivityForResult(Henson
				.with(activity)
				.gotoBringTemplateSelectImageActivity()
				.build(), 2)));

		// request code 1: ingredient selection
		addDisposable(adapter.getMainIngredientsClick()
			.doOnNext(ignore -> activity.clearEdittextFocus())
			.doOnNext(ignore -> activity.clearTransientState$.onNext(true))
			.subscribe(ignore -> startActivityForResult(Henson
				.with(activity)
				.gotoBringTemplateSelectItemActivity()
				.forMainIngredient(true)
				.build(), 1)));

		addDisposable(adapter.getStockIngredientsClick()
			.doOnNext(ignore -> activity.clearEdittextFocus())
			.doOnNext(ignore -> activity.clearTransientState$.onNext(true))
			.subscribe(ignore -> startActivityForResult(Henson
				.with(activity)
				.gotoBringTemplateSelectItemActivity()
				.forMainIngredient(false)
				.build(), 1)));

		addDisposable(RxView
			.clicks(btnAddLink)
			.subscribe(ignore -> {
				// The dialog prefills the input with the link from previousViewState.
				// alwaysCallInputCallback re-runs the validator on every change, including the
				// first, to enable or disable OK.
				clearEdittextFocus();
				new BringDialog.DialogBuilder(activity)
					.setTitle(R.string.TEMPLATE_CREATE_ADD_LINK_DIALOG_TITLE)
					.getMaterialBuilder()
					.input("https://", activity.previousViewState.templateState().getTemplateLink(), true, (dialog, input) -> {
						String strInput = input.toString();
						// an empty input is allowed
						if (StringUtils.isBlank(strInput)) {
							dialog.getActionButton(DialogAction.POSITIVE).setEnabled(true);
							return;
						}
						if (!(URLUtil.isHttpUrl(strInput) || URLUtil.isHttpsUrl(strInput))) {
							strInput = "http://" + strInput;
						}
						if (Patterns.WEB_URL.matcher(strInput).matches()) {
							dialog.getActionButton(DialogAction.POSITIVE).setEnabled(true);
						} else {
							dialog.getActionButton(DialogAction.POSITIVE).setEnabled(false);
						}
					})
					.positiveText(android.R.string.ok)
					.neutralText(ch.evtevex.bring.ui.R.string.CANCEL)
					.alwaysCallInputCallback()
					.onPositive((dialog, which) -> {
						String strInput = dialog.getInputEditText().getText().toString();
						// The scheme is added the same way as during validation, so a non-empty
						// emitted link carries an http or https scheme.
						if (!StringUtils.isBlank(strInput) && !(URLUtil.isHttpUrl(strInput) || URLUtil.isHttpsUrl(strInput))) {
							strInput = "http://" + strInput;
						}
						// Blank input is emitted unchanged.
						activity.addLinkIntent$.onNext(strInput);
					})
					.onNeutral((dialog, which) -> {
					})
					.show();
			}));
	}

	private void clearEdittextFocus() {
		// Clearing focus on both fields lets their focus-based streams react before any
		// navigation, dialog or save.
		etTemplateName.clearFocus();
		etTemplateDescription.clearFocus();
	}

	@dagger.Module
	static class BringTemplateCreateModule {
	}

	@Override
	protected String getScreenTrackingName() {
		// Returns a fixed screen name, the same on every call.
		return "/TemplateCreate";
	}
}
