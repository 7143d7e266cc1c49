/*
 * Screen that imports a recipe template and then opens the apply screen. On failure, or when there
 * is nothing to import, it opens the main view instead. The parameters arrive as an intent extra
 * that Dart copies in onCreate. Each onStart shows a progress dialog and picks one of three import
 * paths based on the parameters' import type. Each path is an Rx Single whose result or error is
 * handled on the main thread, and its disposable is registered through addDisposable. The URL and
 * deeplink paths store the template through the local template store before showing it, while the
 * push path loads two sources together.
 */
package ch.evtevex.bring.activities.templates.templateimport;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import ch.evtevex.bring.R;
import ch.evtevex.bring.activities.BringMainViewActivity;
import ch.evtevex.bring.activities.Henson;
import ch.evtevex.bring.activities.templates.BringTemplateViewModelMapper;
import ch.evtevex.bring.activities.templates.BringTemplateViewModelType;
import ch.evtevex.bring.activities.templates.templateapply.BringTemplateApplyActivity;
import ch.evtevex.bring.activities.templates.templateapply.BringTemplateApplyIntentData;
import ch.evtevex.bring.base.activities.base.BringBaseActivity;
import ch.evtevex.bring.base.views.BringToastKt;
import ch.evtevex.bring.inspirations.model.template.BringInspirationStreamContent.BringInspirationStreamTemplate;
import ch.evtevex.bring.inspirations.model.template.BringTemplateContent;
import ch.evtevex.bring.inspirations.rest.service.BringLocalTemplateStore;
import ch.evtevex.bring.inspirations.rest.service.BringTemplateService;
import ch.evtevex.bring.inspirations.rest.service.BringTemplateService.TemplateLoadException;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;
import ch.evtevex.bring.lib.helpers.BringUserSettings;
import ch.evtevex.bring.widgets.BringProgressDialog;

import com.f2prateek.dart.Dart;

import io.reactivex.Single;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

import timber.log.Timber;

public class BringTemplateImportActivity extends BringBaseActivity {

	@Inject BringTemplateService bringTemplateService;

	@Inject BringLocalTemplateStore bringLocalTemplateStore;

	@Inject BringUserSettings bringUserSettings;

	/**
	 * Filled by Dart.inject from the required intent extra; it is package-private so the generated
	 * injector can assign it.
	 */
	BringTemplateImportParameters templateImportParameters;

	/**
	 * The progress dialog currently shown, or null; closeImportProgressDialog clears it so at most
	 * one is held.
	 */
	private Dialog importProgressDialog;

	@Override
	protected String getScreenTrackingName() {
		return null;
	}

	@Override
	protected boolean locationTrackingEnabled() {
		return true;
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_bring_template_import);
		// Must run before onStart reads templateImportParameters; it throws IllegalStateException
		// when the extra is missing.
		Dart.inject(this);
	}

	@Override
	protected void onStart() {
		super.onStart();

		// The dialog is shown before the import starts, and its text comes from the template type.
		showRecipeImportProgress(this.templateImportParameters.getTemplateType());

		// Checks run in the order deeplink, push, share. The import type is a single int, so at
		// most one matches, and an unknown type falls through to the main view.
		if (this.templateImportParameters.isDeeplinkImport()) {
			this.importTemplateFromDeeplink(this.templateImportParameters.getTemplateType(), this.templateImportParameters.getContentSrcUrl());
		}
		else
			if (this.templateImportParameters.isTemplatePushImport()) {
			this.importTemplateFromPush(this.templateImportParameters.getTemplateUuid(), this.templateImportParameters.getContentSrcUrl());
		}
			else
				if (this.templateImportParameters.isShareImport()) {
					this.importTemplateFromUrl(this.templateImportParameters.getTemplateType(), this.templateImportParameters.getContentSrcUrl());
		}
			else {
			Timber.e("nothing to import, starting Bring! normally");
			this.nothingToImport();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();

		// Dismissed on every stop; onStart shows a new dialog when the screen returns.
		this.closeImportProgressDialog();
	}

	private void nothingToImport() {
		this.startBringViewActivity();
	}

	private void importRecipeFailed(int errorMessage) {
		// getText turns the resource id, for example R.string.ERROR_NETWORK, into the toast text
		// before the main view replaces this screen.
		BringToastKt.showErrorToast(this, this.getText(errorMessage));
		this.startBringViewActivity();
	}

	private void startBringViewActivity() {
		Intent mainViewIntent = new Intent(this, BringMainViewActivity.class);
		// NEW_TASK with CLEAR_TASK clears the current task, so the main view becomes its root and
		// back does not return to this import screen.
		mainViewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		this.startActivity(mainViewIntent);
	}

	private void showRecipeImportProgress(BringTemplateViewModelType templateType) {
		// Posting to the main looper keeps dialog creation on the UI thread. The previous dialog
		// is closed first so that only one is referenced.
		new Handler(Looper.getMainLooper()).post(() -> {
			this.closeImportProgressDialog();
			this.importProgressDialog = BringProgressDialog.showInstance(BringTemplateImportActivity.this, templateType.pleaseWait);
		});
	}

	private void closeImportProgressDialog() {
		if (this.importProgressDialog != null) {
			this.importProgressDialog.dismiss();
			this.importProgressDialog = null;
		}
	}

	private void importTemplateFromPush(String templateUuid, String contentSrcUrl) {


		// Both loads run as one zipped Single. It succeeds only when both the template by UUID and
		// the content from the URL arrive, and it fails with the first error otherwise.
		this.addDisposable(Single.zip(
				this.bringTemplateService.loadTemplateByTemplateUuid(templateUuid),
				this.bringTemplateService.loadTemplateFromUrl(contentSrcUrl),
				(pushTemplate, templateContent) -> Pair.create(pushTemplate, templateContent))
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSuccess(templateContentPair -> {
					// The pair's first element is the stream template from the UUID load; the
					// second is the content from the URL load.
					BringInspirationStreamTemplate pushTemplate = templateContentPair.first;
					BringTemplateContent templateContent = templateContentPair.second;

					// Content that fails isValidTemplate is reported as an invalid recipe and does
					// not open the apply screen.
					if (!templateContent.isValidTemplate()) {
						Timber.w("no name or ingredients -> invalid recipe");
						this.handleInvalidRecipe(contentSrcUrl);
					}
					else {
						Timber.i("imported recipe template from %s", contentSrcUrl);
						this.startRecipeImportActivity(pushTemplate, templateContent, BringTemplateApplyActivity.LaunchMode.FROM_PUSH);
					}
				})
				.doOnError(exception -> {
					// Only network failures get the network error text; any other exception is
					// reported as an unavailable recipe.
					if (exception instanceof TemplateLoadException.TemplateLoadNetworkException) {

						Timber.e(exception, "loading recipe from %s failed due to no network, starting Bring! normally", this.templateImportParameters.getContentSrcUrl());
						this.importRecipeFailed(R.string.ERROR_NETWORK);
					}
					else {

						Timber.e(exception, "loading recipe from %s failed, starting Bring! normally", this.templateImportParameters.getContentSrcUrl());
						this.importRecipeFailed(R.string.IMPORT_RECIPE_UNAVAILABLE);
					}
				})
				.subscribe(templateContentPair -> {}, exception -> {}));
	}

	private void importTemplateFromUrl(BringTemplateViewModelType templateType, String contentSrcUrl) {


		// Parses the shared URL and stores the result through checkAndCreateTemplateOnBackend, so
		// the apply screen receives the stored template together with its content.
		this.addDisposable(this.bringTemplateService.parseTemplateFromUrl(contentSrcUrl)
	                                                .compose(this.checkAndCreateTemplateOnBackend(templateType))
	                                                .observeOn(AndroidSchedulers.mainThread())
	                                                .doOnSuccess(templateContentPair -> {
		                                                BringInspirationStreamTemplate pushTemplate = templateContentPair.first;
		                                                BringTemplateContent templateContent = templateContentPair.second;

		                                                if (!templateContent.isValidTemplate()) {
			                                                Timber.w("no name or ingredients -> invalid recipe");
			                                                this.handleInvalidRecipe(contentSrcUrl);
		                                                }
		                                                else {
			                                                Timber.i("imported recipe template from %s", contentSrcUrl);
			                                                this.startRecipeImportActivity(pushTemplate, templateContent, BringTemplateApplyActivity.LaunchMode.FROM_PUSH);
		                                                }
	                                                })
	                                                .doOnError(exception -> {
		                                                if (exception instanceof TemplateLoadException.TemplateLoadNetworkException) {

			                                                Timber.e(exception, "loading recipe from %s failed due to no network, starting Bring! normally", this.templateImportParameters.getContentSrcUrl());
			                                                this.importRecipeFailed(R.string.ERROR_NETWORK);
		                                                }
		                                                else {

			                                                Timber.e(exception, "loading recipe from %s failed, starting Bring! normally", this.templateImportParameters.getContentSrcUrl());
			                                                this.importRecipeFailed(R.string.IMPORT_RECIPE_NOT_VALID);
		                                                }
	                                                })
	                                                .subscribe(templateContentPair -> {}, exception -> {}));
	}

	private void importTemplateFromDeeplink(final BringTemplateViewModelType templateType, final String contentSrcUrl) {

		// Same flow as the share path, except that content is loaded from the deeplink URL with
		// the parameters' jsonVersion, and non-network failures show the unavailable text.
		this.addDisposable(this.bringTemplateService.loadTemplateFromDeeplinkUrl(contentSrcUrl, this.templateImportParameters.getJsonVersion())
				.compose(this.checkAndCreateTemplateOnBackend(templateType))
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSuccess(templateContentPair -> {
					BringInspirationStreamTemplate pushTemplate = templateContentPair.first;
					BringTemplateContent templateContent = templateContentPair.second;

					if (!templateContent.isValidTemplate()) {
						Timber.w("no name or ingredients -> invalid recipe");
						this.handleInvalidRecipe(contentSrcUrl);
					}
					else {
						Timber.i("imported recipe template from %s", contentSrcUrl);
						this.startRecipeImportActivity(pushTemplate, templateContent, BringTemplateApplyActivity.LaunchMode.FROM_PUSH);
					}
				})
				.doOnError(exception -> {
					if (exception instanceof TemplateLoadException.TemplateLoadNetworkException) {

						Timber.e(exception, "loading recipe from %s failed due to no network, starting Bring! normally", this.templateImportParameters.getContentSrcUrl());
						this.importRecipeFailed(R.string.ERROR_NETWORK);
					}
					else {

						Timber.e(exception, "loading recipe from %s failed, starting Bring! normally", this.templateImportParameters.getContentSrcUrl());
						this.importRecipeFailed(R.string.IMPORT_RECIPE_UNAVAILABLE);
					}
				})
				.subscribe(templateContentPair -> {}, exception -> {}));
	}

	/**
	 * Turns a content Single into a pair of stored template and content. Invalid content fails the
	 * Single with IllegalArgumentException before anything is stored; callers then see it as a
	 * non-network error. Valid content is stored for the current user under the template type's
	 * enum name and then paired with the content it came from.
	 */
	private SingleTransformer<BringTemplateContent, Pair<BringInspirationStreamTemplate, BringTemplateContent>> checkAndCreateTemplateOnBackend(final BringTemplateViewModelType templateType) {
		return recipeContentSingle -> recipeContentSingle.doOnSuccess(recipeContent -> {
			if (!recipeContent.isValidTemplate()) {
				throw new IllegalArgumentException(String.format("invalid template: %s", recipeContent.toString()));
			}
		}).flatMap(recipeContent -> BringTemplateImportActivity.this.bringLocalTemplateStore
				.storeImportedTemplate(BringTemplateImportActivity.this.bringUserSettings.nordaDexUserUUID(), recipeContent, templateType.name())
				.map(inspirationTemplate -> Pair.create(inspirationTemplate, recipeContent)));
	}

	private void handleInvalidRecipe(final String recipeUrl) {
		// The error toast and navigation run first, then the analytics event records the URL of
		// the rejected content.
		this.importRecipeFailed(R.string.IMPORT_RECIPE_UNAVAILABLE);

		BringGoogleAnalyticsTracker.sTrackEvent("TemplateApply", BringGoogleAnalyticsTracker.TEMPLATE_APPLY.INVALID_TEMPLATE_FORMAT(recipeUrl));
	}

	private void startRecipeImportActivity(BringInspirationStreamTemplate template, BringTemplateContent recipeContent, BringTemplateApplyActivity.LaunchMode launchMode) {

		// Henson builds the apply screen intent from the stream template, mapped to a view model,
		// plus the content and the launch mode.
		Intent recipeImportIntent = Henson.with(this)
				.gotoBringTemplateApplyActivity()
				.bringTemplateApplyIntentData(BringTemplateApplyIntentData.Companion.forNewBringTemplate(BringTemplateViewModelMapper.Companion.mapBringTemplateViewModel(template), recipeContent, launchMode))
				.build();

		// Uses the same task-clearing flags as the main view launch, so back from the apply screen
		// does not lead here.
		recipeImportIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

		this.startActivity(recipeImportIntent);
	}
}
