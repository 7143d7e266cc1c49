/*
 * Turns the select-image screen's user intents into template changes and screen states. The
 * selection and delete streams apply their change to the shared template store first and then map
 * to a reducer. The merged reducers are folded into one state, starting from an empty state, and
 * delivered to the view on the main thread. A chosen stock drawable is first loaded through
 * Picasso and written to a temporary file, so both stock and custom choices reach the store as a
 * file uri. A failing selection becomes a failed reducer instead of ending the stream.
 */
package ch.evtevex.bring.activities.templates.templatecreate.selectimage;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import ch.evtevex.bring.activities.templates.templatecreate.TemplateStateReducer;
import ch.evtevex.bring.activities.templates.templatecreate.TemplateStateStore;
import ch.evtevex.bring.base.activities.base.BringMviBasePresenter;
import ch.evtevex.bring.base.activities.base.BringMvpView;
import ch.evtevex.bring.base.dagger.BringAppGson;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.helpers.BringFileProvider;
import ch.evtevex.bring.lib.utils.BitmapHelper;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
class BringTemplateSelectImagePresenter extends BringMviBasePresenter<BringTemplateSelectImageView, BringTemplateSelectImageViewState, SelectImageStateReducer> {

	private final TemplateStateStore templateStateStore;
	private final Picasso picasso;
	private final BringFileProvider fileProvider;

	@Inject
	BringTemplateSelectImagePresenter(TemplateStateStore templateStateStore, Picasso picasso, BringFileProvider fileProvider,
			@BringAppGson Gson gson, BringCrashReporting crashReporting) {
		super(gson, crashReporting, false);
		this.templateStateStore = templateStateStore;
		this.picasso = picasso;
		this.fileProvider = fileProvider;
	}

	@Override
	protected void bindIntents() {
		super.bindIntents();

		Observable<? extends SelectImageStateReducer> init$ = intent(BringTemplateSelectImageView::initIntent$)
				.doOnNext(logIntent("SelectImage: init"))
				.map(a -> (SelectImageStateReducer) new SelectImageStateReducer.Init());

		Observable<? extends SelectImageStateReducer> stockImageSelection$ = intent(BringTemplateSelectImageView::stockImageSelectedIntent$)
				.doOnNext(logIntent("SelectImage: stock image selected"))
				.flatMap(stockImgRes -> saveImage(stockImgRes)
						.doOnNext(this::updateCurrentTemplate)
						.map(uri -> (SelectImageStateReducer) new SelectImageStateReducer.ImageSelectionSuccessful())
						.onErrorReturnItem(new SelectImageStateReducer.ImageSelectionFailed()));

		Observable<? extends SelectImageStateReducer> customImageSelection$ = intent(BringTemplateSelectImageView::customImageSelectedUriIntent$)
				.doOnNext(logIntent("SelectImage: custom image selected"))
				.flatMap(selected -> Observable.just(selected)
						.doOnNext(this::updateCurrentTemplate)
						.map(uri -> (SelectImageStateReducer) new SelectImageStateReducer.ImageSelectionSuccessful())
						.onErrorReturnItem(new SelectImageStateReducer.ImageSelectionFailed()));

		Observable<? extends SelectImageStateReducer> deleteImage$ = intent(BringTemplateSelectImageView::deleteImageIntent$)
				.doOnNext(logIntent("SelectImage: delete image "))
				.doOnNext(this::deleteImageFromCurrentTemplate)
				.map(b -> (SelectImageStateReducer) new SelectImageStateReducer.DeleteImage());

		ImmutableBringTemplateSelectImageViewState initialState = ImmutableBringTemplateSelectImageViewState.builder().build();

		// For example, after ImageSelectionSuccessful the folded state has closeView true while
		// the stock list stays the default.
		Observable<BringTemplateSelectImageViewState> viewState$ = Observable.merge(init$, stockImageSelection$, customImageSelection$, deleteImage$)
				.scan(initialState, this::viewStateReducer)
				.compose(logViewState("SelectImage view state"))
				.observeOn(AndroidSchedulers.mainThread());

		subscribeViewState(viewState$, BringMvpView::render);
	}

	private void deleteImageFromCurrentTemplate(Boolean b) {
		templateStateStore.apply(new TemplateStateReducer.ImageDeleted());
	}

	/**
	 * update the current Template with the selected image.
	 * Throws if the uri does not point to an existing file.
	 *
	 * @param selected An image uri with which the user would like the template to be created
	 */
	private void updateCurrentTemplate(Uri selected) {
		// The file is built from the uri path alone; the scheme is not checked.
		File tmpImage = new File(selected.getPath());
		if (!tmpImage.exists()) {
			throw new IllegalArgumentException(String.format("uri %s is not a file", selected));
		}

		templateStateStore.apply(new TemplateStateReducer.ImageSelected(selected, tmpImage));
	}

	/**
	 * load the stock image and save it to a temporary template image file
	 */
	private Observable<Uri> saveImage(Integer stockImgRes) {
		return Observable.create(emitter -> {
			StockImageSaver saver = new StockImageSaver(emitter);
			// Disposing the subscription cancels the Picasso request for this saver, so no bitmap
			// is written after the subscriber is gone.
			emitter.setCancellable(() -> picasso.cancelRequest(saver));
			picasso.load(stockImgRes.intValue()).into(saver);
		});
	}

	/**
	 * Bridges Picasso's callbacks to the emitter: the saver emits either the stored file uri or an
	 * error, and never completes.
	 */
	class StockImageSaver implements Target {

		private final ObservableEmitter<Uri> fileObservableEmitter;

		public StockImageSaver(ObservableEmitter<Uri> fileObservableEmitter) {
			this.fileObservableEmitter = fileObservableEmitter;
		}

		@Override
		public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
			final Uri result = fileProvider.getTemporaryTemplateImageUri();
			try {
				BitmapHelper.storeImageDefaultCompression(bitmap, result);
				Timber.i("saved temporary template image to %s", result.toString());
				fileObservableEmitter.onNext(result);
			} catch (IOException e) {
				// A write failure reaches the selection stream as an error, which that stream maps
				// to ImageSelectionFailed.
				fileObservableEmitter.onError(e);
			}
		}

		@Override
		public void onBitmapFailed(Exception e, Drawable errorDrawable) {
			// The selection stream only needs an error signal here; it maps any error to
			// ImageSelectionFailed.
			fileObservableEmitter.onError(new IllegalStateException("saving bitmap failed"));
		}

		@Override
		public void onPrepareLoad(Drawable placeHolderDrawable) {

		}
	}
}
