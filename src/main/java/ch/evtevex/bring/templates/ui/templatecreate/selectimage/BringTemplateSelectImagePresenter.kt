package ch.evtevex.bring.templates.ui.templatecreate.selectimage

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.annotation.DrawableRes
import ch.evtevex.bring.base.helpers.BringFileProvider
import ch.evtevex.bring.base.mvp.BringMvpBasePresenter
import ch.evtevex.bring.utils.BitmapHelper
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import java.io.File
import java.util.UUID
import javax.inject.Inject
import timber.log.Timber

/**
 * picasso and fileProvider are public because StockImageSaveOnSubscribe reads them to build and
 * start the save.
 */
class BringTemplateSelectImagePresenter @Inject constructor(val picasso: Picasso, val fileProvider: BringFileProvider) : BringMvpBasePresenter<BringTemplateSelectImageView>() {

    /**
     * Builds the cells (custom image row, then the stock images) and renders them on the attached
     * view.
     */
    fun init(): Observable<BringTemplateSelectImageViewState> =
        Observable.fromCallable(StockImageListCallable())
            .doOnNext(RenderStateConsumer(this))

    /**
     * Loads the stock image with the given drawable id and saves it as a temporary template image;
     * emits the Uri of the saved file.
     */
    fun downloadImageAtIndex(@DrawableRes imageResId: Int): Observable<Uri> =
        Observable.create(StockImageSaveOnSubscribe(this, imageResId))

    // Stores the loaded stock image in the template image cache and emits the Uri of the stored file.
    class StockImageSaver(val fileProvider: BringFileProvider, val fileObservableEmitter: ObservableEmitter<Uri>) : Target {
        override fun onBitmapLoaded(bitmap: Bitmap, loadedFrom: Picasso.LoadedFrom) {
            // A random UUID name gives each save a new file, so earlier saved images are never
            // overwritten.
            val fileUri = Uri.fromFile(File(fileProvider.templateImageCache, "${UUID.randomUUID()}.jpg"))
            try {
                fileUri.path?.also {
                    BitmapHelper.storeImageDefaultCompression(bitmap, File(it), 85)
                }
                Timber.i("saved temporary template image to $fileUri")
                // Only onNext is called, so the stream stays open after emitting the Uri.
                fileObservableEmitter.onNext(fileUri)
            } catch (t: Throwable) {
                // Any failure while storing the bitmap ends the stream with that error.
                fileObservableEmitter.onError(t)
            }
        }

        /**
         * A failed load ends the stream with a fixed IllegalStateException rather than e.
         */
        override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) {
            fileObservableEmitter.onError(IllegalStateException("saving bitmap failed"))
        }

        override fun onPrepareLoad(drawable: Drawable?) = Unit
    }
}
