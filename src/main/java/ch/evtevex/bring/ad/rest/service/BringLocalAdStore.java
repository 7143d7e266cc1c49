/*
 * Keeps a local database copy of the currently active ads in step with the remote ad service.
 * syncObserver reads the stored ads and fetches the remote ones on separate paths, keeps only
 * remote ads active now, replaces the stored set with them, and publishes a result with all ads
 * plus the added and removed ones to the relay. sync starts that pipeline and only logs the
 * outcome, while getAllAds reads the stored ads directly.
 */
package ch.evtevex.bring.ad.rest.service;

import android.annotation.SuppressLint;

import ch.evtevex.bring.ad.nativeAds.AdStoreSyncResult;
import ch.evtevex.bring.ad.nativeAds.BringAd;
import ch.evtevex.bring.ad.nativeAds.ImmutableAdStoreSyncResult;
import ch.evtevex.bring.ad.persistence.dao.BringAdDao;
import ch.evtevex.bring.ad.rest.retrofit.service.RetrofitBringAdService;
import ch.evtevex.bring.utils.TemporalUtilsKt;

import com.google.common.collect.Sets;
import com.jakewharton.rxrelay2.BehaviorRelay;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class BringLocalAdStore
{
	private final RetrofitBringAdService retrofitBringAdService;
	private final BringAdDao adDao;
	/**
	 * BehaviorRelay replays the latest sync result to new subscribers and never terminates, so a
	 * failed sync just publishes nothing.
	 */
	private final BehaviorRelay<AdStoreSyncResult> adStoreSyncObservable = BehaviorRelay.create();

	@Inject
	public BringLocalAdStore(final RetrofitBringAdService retrofitBringAdService, final BringAdDao adDao)
	{
		this.adDao = adDao;
		this.retrofitBringAdService = retrofitBringAdService;
	}

	public BehaviorRelay<AdStoreSyncResult> getAdStoreSyncObservable()
	{
		return this.adStoreSyncObservable;
	}

	@SuppressLint("CheckResult")
	public void sync()
	{
		syncObserver().subscribe(ads -> Timber.i("ad fullSync done"),
				throwable -> Timber.e(throwable, "failed to fullSync ads"));
	}

	public Single<Set<BringAd>> syncObserver()
	{
		return Single
				.zip(Single
						.fromCallable(this.adDao::getAll)
						.subscribeOn(Schedulers.io()),

						retrofitBringAdService
								.getAllAds()
								.toObservable()
								.flatMap(response -> Observable.fromIterable(response.getAds()))
								.filter(this::isAdActiveNow)
								.toList()
								.flatMap(ads -> Single.just(Sets.newHashSet(ads))),

						(localAds, remoteAds) -> {

							// This runs inside the zip function, which is called only after both
							// the local read and the remote fetch succeed, so a failed fetch
							// leaves the stored ads untouched. Added means remote minus local and
							// removed means local minus remote: with local {A,B} and remote {B,C},
							// added is {C} and removed is {A}.
							this.adDao.deleteAll();

							remoteAds
									.forEach(this.adDao::create);

							return ImmutableAdStoreSyncResult.of(
									remoteAds,
									Sets.difference(remoteAds, localAds),
									Sets.difference(localAds, remoteAds));
						})
				.doOnSuccess(ads -> {
					Timber.i("Ad sync: haveAdsChanged() %s", ads.haveAdsChanged());
					this.adStoreSyncObservable.accept(ads);
				})
				.doOnSubscribe(subscription -> Timber.i("SYNCING Ads..."))
				.doOnSuccess(ads -> {
					for (final BringAd ad : ads.allAds())
					{
						Timber.i("ad: %s", ad);
					}
					Timber.i("...SYNCING Ads DONE");
				})
				.flatMap(adStoreSyncResult -> Single.just(adStoreSyncResult.allAds()));
	}

	public Set<BringAd> getAllAds()
	{
		return this.adDao.getAll();
	}

	private boolean isAdActiveNow(final BringAd ad)
	{
		return TemporalUtilsKt.isActiveNow(ad.getActiveFrom(), ad.getActiveTo());
	}

}
