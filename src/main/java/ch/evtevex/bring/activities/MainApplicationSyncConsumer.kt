/*
 * Runs the main app sync each time an Rx source emits, and starts two long-lived watchers that
 * react to article-language and list changes. Inside the sync manager's scope, it schedules the
 * instance-id registration work first. It then combines four sync groups into one single, and that
 * single's success goes to MainSyncSuccessHandler. All three subscriptions are added to the
 * activity's mainApplicationSyncDisposable, so disposing that container stops them.
 */
package ch.evtevex.bring.activities

import ch.evtevex.bring.common.sync.ArticleLanguageChangeWatcher
import ch.evtevex.bring.common.sync.ListChangedWatcher
import ch.evtevex.bring.networking.sync.buildSyncGroupForBringSyncables
import ch.evtevex.bring.networking.sync.concatAndMergeSyncSingles
import ch.evtevex.bring.pantry.ui.MainSyncSuccessHandler
import ch.evtevex.bring.work.BringInstanceIdRegistrationWorker
import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

class MainApplicationSyncConsumer(private val mainActivity: BringMainViewActivity) : Consumer<Long> {

	@Throws(Throwable::class)
	override fun accept(aLong: Long) {
		Timber.d("Doing the main sync")
		val mainApplicationSyncDisposable = mainActivity.mainApplicationSyncDisposable
		val disposable = mainActivity.bringMainSyncManager.run {
			val syncerConfiguration = this.syncerConfiguration
			workManager.scheduleImmediateNetworkWork(
				"bring-job-instance-id-registration-job",
				BringInstanceIdRegistrationWorker::class.java,
				emptyMap()
			)
			concatAndMergeSyncSingles(
				"MainApplicationSync",
				listOf(
					buildSyncGroupForBringSyncables("Core", syncerConfiguration.coreSyncers, 1),
					syncCurrentListContentInternal(1),
					buildSyncGroupForBringSyncables("Ads", syncerConfiguration.adSyncers, 1),
					buildSyncGroupForBringSyncables("Features", syncerConfiguration.featureSyncers, 1)
				),
				0
			)
				.doOnSuccess(MainSyncSuccessHandler(this))
				.subscribe()
		}

		val disposable1 = mainActivity.bringMainSyncManager.run {
			// distinctUntilChanged keeps a repeated, unchanged language value from running
			// ArticleLanguageChangeWatcher again.
			bringLocalUserSettingsStore.anyListArticleLanguageChangedObservable
				.distinctUntilChanged()
				.flatMapSingle(ArticleLanguageChangeWatcher(this))
				.subscribe()
		}

		val disposable2 = mainActivity.bringMainSyncManager.run {
			bringUserSettings.listChangedObservable.flatMapSingle(ListChangedWatcher(this))
				.subscribe()
		}

		mainApplicationSyncDisposable.addAll(disposable, disposable1, disposable2)
	}
}
