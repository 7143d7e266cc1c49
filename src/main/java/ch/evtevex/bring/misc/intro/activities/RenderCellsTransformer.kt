/*
 * Turns a Single of local cells into a rendered view state. The source is subscribed on the
 * computation scheduler, the state is built by RenderCellsMapper, and the result is delivered to
 * the main thread for rendering.
 */
package ch.evtevex.bring.misc.intro.activities

import android.content.Intent

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.SingleTransformer
import io.reactivex.rxjava3.schedulers.Schedulers

internal class RenderCellsTransformer(
        private val config: CommonConfig,
        private val intent: Intent?,
        private val presenter: BringIntroPresenter
) : SingleTransformer<List<IntroCell>, BringIntroViewState> {

    /**
     * onErrorReturnItem comes first, so an upstream failure renders an intro with zero cells
     * instead of closing. doOnError therefore sees only later failures, such as a throw from the
     * mapper or from render.
     */
    override fun apply(emitter: Single<List<IntroCell>>)
            : SingleSource<BringIntroViewState> =
            emitter.onErrorReturnItem(emptyList())
                    .map(RenderCellsMapper(config, intent))
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess(RenderCellsOnSuccess(presenter))
                    .doOnError(RenderCellsOnError(presenter))
}
