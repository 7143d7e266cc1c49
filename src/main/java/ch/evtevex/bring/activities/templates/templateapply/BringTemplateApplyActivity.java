/*
 * Shows one template (name, author, tagline or info line, image, link and an ingredient grid) and
 * lets the user add its ingredients to a list, choose the target list, share, save, edit or delete
 * it. The presenter loads data and calls render; user actions emitted by the adapter's streams and
 * menu taps go back to the presenter. The current model is kept in templateApplyViewModel and
 * mirrored into the TemplateHolder singleton. That lets onStart re-render without reloading, and
 * lets results from the list chooser and edit screens pick up the latest state; closing or
 * cancelling resets the holder.
 */
package ch.evtevex.bring.activities.templates.templateapply;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import ch.evtevex.bring.R;
import ch.evtevex.bring.activities.Henson;
import ch.evtevex.bring.activities.templates.BringTemplateIntentHelper;
import ch.evtevex.bring.activities.templates.BringTemplateViewModel;
import ch.evtevex.bring.activities.templates.BringTemplateViewModelType;
import ch.evtevex.bring.activities.templates.common.TemplateItemViewModel;
import ch.evtevex.bring.activities.templates.templateapply.listchooser.BringTemplateApplyListChooserActivity;
import ch.evtevex.bring.base.activities.base.BringMvpBaseActivity;
import ch.evtevex.bring.base.helpers.BringOpenUrlHelper;
import ch.evtevex.bring.base.helpers.UiUtil;
import ch.evtevex.bring.base.views.BringDialog;
import ch.evtevex.bring.base.views.BringToastKt;
import ch.evtevex.bring.helpers.MathUtils;
import ch.evtevex.bring.core.icons.BringIconLoader;
import ch.evtevex.bring.lib.model.BringModel;
import ch.evtevex.bring.ui.BringEmojiCompat;
import ch.evtevex.bring.ui.recyclerview.GridDividerDecoration;
import ch.evtevex.bring.utils.VisibilityUtil;
import ch.evtevex.bring.utils.extensions.BringFloatExtensionsKt;
import ch.evtevex.bring.widgets.BringProgressDialog;

import com.google.android.material.appbar.AppBarLayout;
import com.google.common.base.Optional;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import timber.log.Timber;

public class BringTemplateApplyActivity extends BringMvpBaseActivity<BringTemplateApplyView, BringTemplateApplyPresenter> implements BringTemplateApplyView {

    /**
     * Injected before onCreate runs; createPresenter hands this same instance to the base class.
     */
    @Inject
    BringTemplateApplyPresenter presenter;
    @Inject
    BringIconLoader bringIconLoader;
    @Inject
    BringModel bringModel;
    @Inject
    BringTemplateIntentHelper templateIntentHelper;
    @Inject
    Picasso picasso;

    @BindView(R.id.ivRecipeImage)
    ImageView ivRecipeImage;
    @BindView(R.id.tvRecipeName)
    TextView tvRecipeName;
    @BindView(R.id.tvAuthor)
    TextView tvAuthor;
    @BindView(R.id.tvTagLine)
    TextView tvTagLine;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.btnOpenTemplateUrl)
    TextView btnOpenTemplateUrl;
    @BindView(R.id.rvIngredients)
    RecyclerView rvIngredients;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    //our external data
    BringTemplateApplyIntentData bringTemplateApplyIntentData;
    /**
     * Null until the first render or held-model restore; the closing and toolbar-scroll code
     * checks for null, the menu and cancel paths read it directly.
     */
    private BringTemplateApplyViewModel templateApplyViewModel;

    private BringTemplateApplyAdapter adapter;
    /**
     * Non-null only while a progress dialog is shown; dismissProgressDialog nulls it, so extra
     * dismiss calls do nothing.
     */
    private Dialog progressDialog;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    /**
     * Kept apart from addDisposable so onDestroy can dispose a share request that is still
     * running.
     */
    private Disposable shareDisposable;


    @Override
    public BringTemplateApplyPresenter createPresenter() {
        return presenter;
    }

    protected List<Object> getModulesForScope() {
        return Lists.newArrayList(new BringTemplateApplyModule());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, which is why this comes
        // before super.onCreate and setContentView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(android.view.Window.FEATURE_ACTIVITY_TRANSITIONS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bring_template_apply);
        setSupportActionBar(toolbar);
        setupCollapsingToolbar();

        // getSupportActionBar is non-null here only because setSupportActionBar ran above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(ch.evtevex.bring.base.R.drawable.bring_ic_close_white);

        adapter = new BringTemplateApplyAdapter(this, bringModel, bringIconLoader);
        rvIngredients.setAdapter(adapter);

        // Read from resources, so the number of grid columns can differ by device configuration.
        final int columnCount = getResources().getInteger(ch.evtevex.bring.wallet.R.integer.bring_column_count);
        rvIngredients.setLayoutManager(new LinearLayoutManager(this));

        // The divider is 1.5 converted by dip2px into pixels, and it gets the same column count as
        // the grid manager below.
        rvIngredients.addItemDecoration(new GridDividerDecoration(BringFloatExtensionsKt.dip2px(1.5f), columnCount,
                Sets.newHashSet(TemplateApplyItemViewHolder.class)));

        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, columnCount);
        rvIngredients.setLayoutManager(gridLayoutManager);

        // View types 5, 2 and 1 fill a whole row and every other type takes one column; with three
        // columns, a type 2 row takes span 3 while three other items share one row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                // Relies on the adapter's numeric view types, so changing those numbers in the
                // adapter means changing this check too.
                int type = adapter.getItemViewType(position);

                // these view types take the full row width
                return type == 5
                        || type == 2
                        || type == 1 ? columnCount : 1;
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();

        final BringTemplateApplyActivity me = this;
        // Delayed by 100 ms so the toolbar has a chance to be attached and hold a window token
        // when the keyboard is hidden.
        toolbar.postDelayed(new Runnable() {
            public void run() {
                UiUtil.hideSoftKeyboard(me, toolbar.getWindowToken());
            }
        }, 100);

        // A model held from earlier is rendered directly; only when none is held is the template
        // loaded from the intent data.
        if (TemplateHolder.getInstance().hasStoredViewModel()) {
            render(TemplateHolder.getInstance().retrieveIngredientListViewModel());
        } else {
            loadRecipeTemplate();
        }

        // These subscriptions are made on each onStart and handed to addDisposable, and every one
        // switches to the main thread before touching views or the presenter.
        addDisposable(adapter.getAddIngredients$()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {

                    @Override
                    public void accept(Object newListName) {
                        // The emitted value is ignored; the ingredient state comes from the
                        // adapter's current model, not from the copy inside
                        // templateApplyViewModel.
                        presenter.addIngredientsToList(me.templateApplyViewModel.name(), me.templateApplyViewModel.bringTemplateViewModel(),
                                me.adapter.getTemplateIngredientsViewModel());
                    }
                }));

        addDisposable(adapter.getChooseSection$()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {

                    @Override
                    public void accept(Object newListName) {
                        // Request code 1 is handled in onActivityResult, which reads the held
                        // model and the chosen list's uuid.
                        startActivityForResult(new Intent(me, BringTemplateApplyListChooserActivity.class), 1);
                        overridePendingTransition(ch.evtevex.bring.base.R.anim.anim_in, ch.evtevex.bring.base.R.anim.anim_out);
                    }
                }));

        addDisposable(adapter.getModelUpdated$()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TemplateIngredientsViewModel>() {
                    @Override
                    public void accept(TemplateIngredientsViewModel model) {
                        // The model is immutable, so a copy with the new ingredients replaces it
                        // and is stored in the holder for later onStart renders and activity
                        // results.
                        me.templateApplyViewModel = ImmutableBringTemplateApplyViewModel.builder().from(me.templateApplyViewModel)
                                .templateIngredientsViewModel(model).build();
                        TemplateHolder.getInstance().storeBringRecipeImportViewModel(me.templateApplyViewModel);
                    }
                }));

        addDisposable(adapter.itemLongPressed$()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TemplateItemViewModel>() {

                    @Override
                    public void accept(TemplateItemViewModel item) {
                        // Opens the item detail screen in mode 0 for the list uuid held in the
                        // current ingredients model.
                        me.startActivity(Henson.with(me)
                                .gotoBringTemplateItemDetailActivity()
                                .bringListUuid(me.templateApplyViewModel.templateIngredientsViewModel().getCurrentListUuid())
                                .templateItemDetailMode(0)
                                .templateItemViewModel(item)
                                .build());
                    }
                }));

        // The presenter call runs in doOnNext, and subscribe with no arguments only starts the
        // stream.
        addDisposable(adapter.getItemShown$()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<List<TemplateItemViewModel>>() {
                    @Override
                    public void accept(List<TemplateItemViewModel> templateItemViewModels) {
                        me.presenter.onTemplateItemShown(me.templateApplyViewModel.bringTemplateViewModel().getType(), templateItemViewModels);
                    }
                })
                .subscribe());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item visibility comes from the current model, and render calls invalidateOptionsMenu so
        // this runs again with each new model.
        getMenuInflater().inflate(R.menu.bring_template_apply_menu, menu);

        MenuItem saveTemplateListItem = menu.findItem(R.id.menuSaveTemplateList);
        MenuItem deleteTemplateListItem = menu.findItem(R.id.menuDeleteTemplateList);
        MenuItem editTemplateItem = menu.findItem(R.id.menuEditTemplateList);

        final BringTemplateViewModel templateViewModel = templateApplyViewModel.bringTemplateViewModel();

        saveTemplateListItem.setVisible(templateViewModel.canSave());
        deleteTemplateListItem.setVisible(templateViewModel.canDelete());
        editTemplateItem.setVisible(templateViewModel.canEdit());

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final BringTemplateViewModel templateViewModel = templateApplyViewModel.bringTemplateViewModel();

        switch (item.getItemId()) {

            // The close icon reports the cancellation to the presenter and clears the holder; the
            // activity itself is not finished here.
            case android.R.id.home:
                cancelImport();
                return true;
            case R.id.menuDeleteTemplateList:
                // Deletion runs only from the confirm button; the cast on null picks which
                // setSecondaryButton overload is called.
                new BringDialog.DialogBuilder(this).setMessage(R.string.TEMPLATE_STREAM_DELETE_TEMPLATE_CONFIRM)
                        .setAlertButton(R.string.TEMPLATE_STREAM_DELETE_TEMPLATE_YES,
                                () -> presenter.deleteTemplateList(Optional.of(templateViewModel)))
                        .setSecondaryButton(ch.evtevex.bring.base.R.string.NO_CHANGED_MIND, (kotlin.jvm.functions.Function1<com.afollestad.materialdialogs.MaterialDialog, kotlin.Unit>) null).show();

                return true;
            case R.id.menuEditTemplateList:
                presenter.editTemplate(templateViewModel);
                return true;
            case R.id.menuSaveTemplateList:
                presenter.saveTemplateList(Optional.of(templateViewModel));
                return true;
            case R.id.menuShareTemplateList:
                shareTemplate();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void render(BringTemplateApplyViewModel viewModel) {
        // Stored first so click handlers and the menu see this model.
        templateApplyViewModel = viewModel;

        // An absent author shows as empty text; all four text values pass through emojify.
        tvAuthor.setText(BringEmojiCompat.INSTANCE.emojify(viewModel.author().isPresent() ? viewModel.author().get() : ""));
        tvRecipeName.setText(BringEmojiCompat.INSTANCE.emojify(viewModel.name()));
        tvTagLine.setText(BringEmojiCompat.INSTANCE.emojify(viewModel.tagline()));
        tvInfo.setText(BringEmojiCompat.INSTANCE.emojify(viewModel.infoLine()));

        // Only one of tagline and info line is shown, chosen by hasTagLine.
        VisibilityUtil.toggleMutualExclusiveVisibilityGone(tvTagLine, tvInfo, templateApplyViewModel.hasTagLine());

        // The listener is set again on each render and reads the model at click time, so it opens
        // the newest link.
        btnOpenTemplateUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLinkoutUrl();
            }
        });

        btnOpenTemplateUrl.setVisibility(viewModel.linkOutUrl().isPresent() ? View.VISIBLE : View.GONE);

        // The adapter receives the ingredients together with the template type.
        adapter.updateModel(viewModel.templateIngredientsViewModel(), viewModel.bringTemplateViewModel().getType());

        // Held so onStart and activity results can rebuild the screen without reloading.
        TemplateHolder.getInstance().storeBringRecipeImportViewModel(viewModel);

        // Without an image URL the view is cleared, so an image from an earlier model does not
        // stay visible.
        if (viewModel.hasImageUrl()) {
            picasso.load(viewModel.imageUrl())
                    .fit()
                    .centerCrop()
                    .into(ivRecipeImage, new Callback() {
                        @Override
                        public void onSuccess() {
                            //nothing for now
                        }

                        @Override
                        public void onError(Exception e) {
                            //nothing for now
                        }
                    });
        } else {
            ivRecipeImage.setImageDrawable(null);
        }

        invalidateOptionsMenu();
    }

    @Override
    public void onError() {
        // Any presenter error shows a generic toast and leaves the screen through the normal close
        // path.
        BringToastKt.showGenericErrorToast(this);
        closeImportScreen(false);
    }

    @Override
    public void closeImportScreen(boolean shouldCloseAll) {
        dismissProgressDialog();
        // From the template stream, or with no model yet, and shouldCloseAll false, only this
        // screen finishes; a deeplink or push launch, or shouldCloseAll true, opens the main
        // screen instead.
        if ((templateApplyViewModel == null || templateApplyViewModel.launchMode() == LaunchMode.FROM_TEMPLATE_STREAM) && !shouldCloseAll) {
            finish();
        } else {
            final Intent intent = Henson.with(BringTemplateApplyActivity.this)
                    .gotoBringMainViewActivity()
                    .build();
            // NEW_TASK with CLEAR_TASK clears the back stack, so the main screen becomes the only
            // activity in the task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }

        // The holder is reset in both branches, so the next visit loads fresh data.
        TemplateHolder.getInstance().reset();
    }

    @Override
    public void closeImportScreenAndShowError() {
        showError();
        closeImportScreen(false);
    }

    @Override
    public void showGreat() {
        dismissProgressDialog();
        BringToastKt.showSuccessToast(this, getString(ch.evtevex.bring.lib.R.string.OK_GREAT));
    }

    @Override
    public void showError() {
        dismissProgressDialog();
        BringToastKt.showGenericErrorToast(this);

    }

    @Override
    public void openEditTemplate() {
        startActivityForResult(Henson.with(this).gotoBringTemplateCreateActivity().build(), 2);
    }

    /**
     * Only FROM_TEMPLATE_STREAM is tested in closeImportScreen; the other two modes lead to the
     * main screen.
     */
    public enum LaunchMode {
        FROM_DEEPLINK, FROM_PUSH, FROM_TEMPLATE_STREAM;
    }

    @Override
    public void onNoNetwork() {
        BringToastKt.showOfflineToast(this);
    }

    @Override
    public void onBackPressed() {
        // The base back handling runs first, then the cancellation is reported and the holder
        // cleared.
        super.onBackPressed();
        cancelImport();
    }

    @Override
    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void showProgressDialog() {
        // The reference is kept so dismissProgressDialog can close this dialog later.
        progressDialog = BringProgressDialog.showInstance(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than OK, whichever request code it belongs to, is reported as a
        // cancelled list choice.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    final BringTemplateApplyViewModel storedIngredientListViewModel = TemplateHolder.getInstance().retrieveIngredientListViewModel();
                    // The list chooser returns its choice in the selectedListUuid extra, passed
                    // with the held model to the presenter.
                    presenter.onListSelected(storedIngredientListViewModel, data.getStringExtra("selectedListUuid"));
                    break;
                case 2:
                    final BringTemplateApplyViewModel retrieveIngredientListViewModel = TemplateHolder.getInstance().retrieveIngredientListViewModel();
                    // After editing, the held model, which the edit flow may have updated, goes to
                    // the presenter.
                    presenter.onEditTemplateFinished(retrieveIngredientListViewModel);
                    break;
            }
        } else {
            presenter.onListChooserCancelled();
        }
    }

    private void cancelImport() {
        // Uses the current model's name, so a model must already be set.
        presenter.onImportCancelled(templateApplyViewModel.name());
        TemplateHolder.getInstance().reset();
    }

    private void shareTemplate() {
        // The dialog is shown before the request starts, and both callbacks dismiss it.
        showProgressDialog();
        // These values are captured now, so the callbacks report the template as it was when
        // sharing began even if the model changes meanwhile.
        final boolean isPromotedTemplate = templateApplyViewModel.bringTemplateViewModel().isPromotedTemplate();
        final String templateName = templateApplyViewModel.name();
        final String contentSrcUrl = templateApplyViewModel.bringTemplateViewModel().getContentSrcUrl();
        final Optional<String> author = templateApplyViewModel.author();
        final BringTemplateViewModelType type = templateApplyViewModel.bringTemplateViewModel().getType();
        final BringTemplateApplyActivity me = this;

        shareDisposable = templateIntentHelper.shareTemplate(this, contentSrcUrl, templateName, type).subscribe(new Consumer<Intent>() {
            @Override
            public void accept(Intent intent) {
                // On success the share is reported to the presenter before the returned share
                // intent is started.
                me.presenter.onShareTemplate(isPromotedTemplate, templateName, author);
                me.dismissProgressDialog();
                me.startActivity(intent);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // Any failure is logged and shown to the user as an offline toast.
                Timber.e(throwable, "failed to share");
                BringToastKt.showOfflineToast(me);
                me.dismissProgressDialog();
            }
        });

    }

    private void openLinkoutUrl() {
        Optional<String> linkOutUrl = templateApplyViewModel.linkOutUrl();
        // The presenter is told about the link and the URL is opened only when one is present;
        // render also hides the button when it is absent.
        if (linkOutUrl.isPresent()) {
            presenter.onOpenTemplateLinkOutUrl(templateApplyViewModel.bringTemplateViewModel().isPromotedTemplate(), templateApplyViewModel.name(),
                    templateApplyViewModel.author());
            BringOpenUrlHelper.openUrl(this, linkOutUrl.get());
        }
    }

    private void loadRecipeTemplate() {
        // Without intent data there is nothing to load, so the screen closes through
        // closeImportScreen.
        if (this.bringTemplateApplyIntentData != null) {
            presenter.loadRecipeTemplate(this.bringTemplateApplyIntentData);
        } else {
            closeImportScreen(false);
        }
    }

    private void setupCollapsingToolbar() {
        collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        collapsingToolbarLayout.setScrimAnimationDuration(250);
        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean isShow = false;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The scroll range is read once, on the first offset callback, and reused after
                // that.
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // The scrolled fraction is abs(offset) divided by range, passed to MathUtils.scale
                // with the ranges 0.75 to 1.0 and 0 to 255; the result is used as the title's
                // alpha.
                double backgroundVisibility = MathUtils.scale(((float) Math.abs(verticalOffset)) / scrollRange, .75, 1.0, 0.0, 255.0);
                // Example with range 400: offset -200 gives 0.5, so both title colors are
                // transparent; offset -300 gives 0.75, so the white title starts to show.
                if (((float) Math.abs(verticalOffset)) / scrollRange >= .75) {
                    collapsingToolbarLayout.setCollapsedTitleTextColor(Color.argb((int) backgroundVisibility, 255, 255, 255));
                    collapsingToolbarLayout.setExpandedTitleColor(Color.argb((int) backgroundVisibility, 255, 255, 255));
                } else {
                    collapsingToolbarLayout.setExpandedTitleColor(getResources().getColor(android.R.color.transparent));
                    collapsingToolbarLayout.setCollapsedTitleTextColor(getResources().getColor(android.R.color.transparent));
                }
                // isShow makes the title change only when the fraction crosses 0.75, not on every
                // scroll event; the title is the model's name, or stays unset if no model exists
                // yet.
                if (((float) Math.abs(verticalOffset)) / scrollRange >= .75 && !isShow) {
                    if (templateApplyViewModel != null) {
                        collapsingToolbarLayout.setTitle(templateApplyViewModel.name());
                    }
                    isShow = true;

                } else if (((float) Math.abs(verticalOffset)) / scrollRange < .75 && isShow) {
                    collapsingToolbarLayout.setTitle("");
                    isShow = false;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Disposes a share request that is still running, so its callbacks don't act on a
        // destroyed activity.
        if (shareDisposable != null) {
            shareDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected String getScreenTrackingName() {
        // Name under which this screen is tracked by the base activity.
        return "/TemplateApply";
    }
}
