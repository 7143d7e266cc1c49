/*
 * Supplies the ad feature's singletons to a Dagger 1 graph: a stream of ad-store sync results
 * seeded with the stored ads, a Retrofit-generated ad service on the non-secure core instance, and
 * an ad tracking manager. The tracker is built from a disk-backed event queue in the cache
 * directory, a single-thread scheduler and an HTTP client that neither redirects nor caches. If
 * the queue file or the package version cannot be read, a no-op tracker is returned instead.
 * Context, the qualified Gson, OkHttpClient and Retrofit, and the helper services must be bound by
 * other modules.
 */
package ch.evtevex.bring.ad;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import ch.evtevex.bring.ad.nativeAds.AdStoreSyncResult;
import ch.evtevex.bring.ad.nativeAds.AdStoreSyncResult.AdStoreSyncResultStream;
import ch.evtevex.bring.ad.nativeAds.BringAd;
import ch.evtevex.bring.ad.nativeAds.ImmutableAdStoreSyncResult;
import ch.evtevex.bring.ad.rest.retrofit.service.RetrofitBringAdService;
import ch.evtevex.bring.ad.rest.service.BringLocalAdStore;
import ch.evtevex.bring.ad.tracking.BringAdTrackerJob;
import ch.evtevex.bring.ad.tracking.BringAdTrackerUrlHandler;
import ch.evtevex.bring.ad.tracking.BringAdTrackingEvent;
import ch.evtevex.bring.ad.tracking.BringAdTrackingManager;
import ch.evtevex.bring.ad.tracking.BringNoopAdTrackingManager;
import ch.evtevex.bring.ad.tracking.BringQueuedAdTrackingManager;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.lib.helpers.BringAdvertisingIdProvider;
import ch.evtevex.bring.lib.helpers.BringGoogleAnalyticsTracker;
import ch.evtevex.bring.lib.helpers.BringNetworkUtil;
import ch.evtevex.bring.lib.rest.gson.BringBaseGson;
import ch.evtevex.bring.lib.rest.okhttp.BringHttpLoggingInterceptor;
import ch.evtevex.bring.lib.rest.okhttp.OkHttpBasic;
import ch.evtevex.bring.lib.rest.retrofit.RetrofitBringCoreNonSecure;
import ch.evtevex.bring.lib.services.tasks.BringJobScheduler;
import ch.evtevex.bring.tracking.GsonObjectQueueConverter;
import ch.evtevex.bring.tracking.bringtracking.rest.service.BringTrackingService;

import com.google.common.collect.Sets;
import com.google.gson.Gson;
import com.jakewharton.rxrelay2.BehaviorRelay;
import com.squareup.tape2.ObjectQueue;
import com.squareup.tape2.QueueFile;

import dagger.Module;
import dagger.Provides;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import org.apache.commons.io.FileUtils;

import retrofit2.Retrofit;

/**
 * complete = false because several parameters, such as Context, are bound elsewhere; injects lets
 * the graph fill BringAdTrackerJob's fields.
 */
@Module(injects = {
		BringAdTrackerJob.class
}, complete = false, library = true)
public class BringAdModule {

	@Provides
	@Singleton
	AdStoreSyncResultStream providesAdStoreSyncResultObservable(BringLocalAdStore localAdStore) {
		// Reuses the store's own relay rather than a new one, so whatever the store later pushes
		// to it flows through the returned stream too.
		BehaviorRelay<AdStoreSyncResult> adStoreSyncObservable = localAdStore.getAdStoreSyncObservable();

		Set<BringAd> allAds = localAdStore.getAllAds();
		// Seeds the relay with the ads currently stored, passed as the first two sets, and an
		// empty third set. Because a BehaviorRelay replays its latest value, a subscriber that
		// arrives before any sync still receives the stored ads.
		adStoreSyncObservable.accept(ImmutableAdStoreSyncResult.of(allAds, allAds, Sets.<BringAd> newHashSet()));

		return new AdStoreSyncResultStream(adStoreSyncObservable);
	}

	@Provides
	@Singleton
	RetrofitBringAdService providesRetrofitBringAdService(@RetrofitBringCoreNonSecure Retrofit retrofit) {
		// Retrofit builds the implementation from the interface's annotations, using the base URL
		// and converters of the qualified instance.
		return retrofit.create(RetrofitBringAdService.class);
	}

	@Provides
	@Singleton
	BringAdTrackingManager providesAdTracker(Context context, @BringBaseGson Gson gson, @OkHttpBasic OkHttpClient okHttpClient,
			BringHttpLoggingInterceptor loggingInterceptor,
			BringJobScheduler jobScheduler, BringNetworkUtil networkUtil,
			BringGoogleAnalyticsTracker googleAnalyticsTracker, BringCrashReporting crashReporting,
			BringTrackingService trackingService, BringAdvertisingIdProvider advertisingIdProvider) {
		try {
			/*
			 * prepare variables
			 */
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			// For a versionName of 3.2.1 this yields bring/3.2.1, which is handed to the URL
			// handler below.
			String userAgent = "bring/" + packageInfo.versionName;

			File cacheDir = context.getCacheDir();
			// The queue lives in the cache directory, so pending events survive process restarts
			// but are lost if the system clears the cache.
			File adTrackingQueueFile = FileUtils.getFile(cacheDir, "adTrackingQueue.tape");
			// Opening the file can throw IOException, which sends control to the first catch and
			// yields the no-op tracker.
			QueueFile queueFile = new QueueFile.Builder(adTrackingQueueFile).build();
			GsonObjectQueueConverter<BringAdTrackingEvent> queueParser = new GsonObjectQueueConverter<>(gson,
					BringAdTrackingEvent.class);
			// Entries written by earlier runs are read back through the same converter, so
			// BringAdTrackingEvent must stay compatible with what is already in the file.
			ObjectQueue<BringAdTrackingEvent> adTrackingEventOjectQueue = ObjectQueue.create(queueFile, queueParser);

			// Created only after the queue has opened, so the failure paths leave no idle thread;
			// wrapped by Schedulers.from, the work runs one task at a time on that single thread.
			ExecutorService executorService = Executors.newSingleThreadExecutor();

			/*
			 * tracking requests follow no redirects and skip the cache
			 */
			OkHttpClient ohc = okHttpClient.newBuilder()
					.addInterceptor(loggingInterceptor)
					.followRedirects(false)
					.followSslRedirects(false)
					.cache(null)
					.build();
			// ohc is derived from the shared OkHttpBasic client through newBuilder, so the logging
			// interceptor and the redirect and cache settings apply only to tracking requests.
			BringAdTrackerUrlHandler urlHandler = new BringAdTrackerUrlHandler(ohc, userAgent);

			/*
			 * create real ad tracker
			 */
			return new BringQueuedAdTrackingManager(
					adTrackingEventOjectQueue,
					Schedulers.from(executorService),
					urlHandler,
					jobScheduler,
					googleAnalyticsTracker,
					crashReporting,
					trackingService,
					advertisingIdProvider);
		}
		catch (IOException e) {
			// Both failures are reported and answered with a no-op tracker, so for these two
			// exceptions injecting BringAdTrackingManager does not fail and callers get a usable
			// object.
			crashReporting.logAndReport(e, "failed to create adTrackingEventObjectQueue");
			return new BringNoopAdTrackingManager();
		}
		catch (PackageManager.NameNotFoundException e) {
			// Reached when getPackageInfo cannot find the app's own package name; package info is
			// read first, so no file or thread has been opened yet.
			crashReporting.logAndReport(e, "failed to create get package version code");
			return new BringNoopAdTrackingManager();
		}
	}
}
