/*
 * Starts a Picasso load of one drawable when subscribed. The StockImageSaver target reports the
 * saved file's Uri or an error to the emitter.
 */
package ch.evtevex.bring.templates.ui.templatecreate.selectimage

import android.net.Uri
import androidx.annotation.DrawableRes
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

class StockImageSaveOnSubscribe(private val presenter: BringTemplateSelectImagePresenter, @DrawableRes private val imageResId: Int)
    : ObservableOnSubscribe<Uri> {

    override fun subscribe(fileObservableEmitter: ObservableEmitter<Uri>) {
        val saver = BringTemplateSelectImagePresenter.StockImageSaver(presenter.fileProvider, fileObservableEmitter)

        presenter.picasso
                .load(imageResId)
                .into(saver)
        // On dispose, the Picasso request for this saver is cancelled, so a late load no longer
        // saves or emits.
        fileObservableEmitter.setCancellable { presenter.picasso.cancelRequest(saver) }
    }
}
