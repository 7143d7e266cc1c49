/*
 * Builds ExoPlayer instances that stream a video through a supplied OkHttp client, with a shared
 * on-disk cache in front of the network. providesSimpleCache creates that cache, sized by
 * calculateMemoryCacheSize from the app's memory class. prepareExoplayer takes the cache, picks a
 * progressive or DASH source for the video type, and returns a prepared, paused player positioned
 * at the start. Both source builders read bytes already stored in the cache from disk before
 * asking OkHttp.
 */
package ch.evtevex.bring.inspirations.views.exoplayer

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.net.Uri

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Util

import java.io.File

import okhttp3.OkHttpClient

import org.apache.commons.io.FileUtils

fun prepareExoplayer(
	context: Context,
	videoUrl: String,
	videoType: ExoPlayerVideoType,
	listener: Player.Listener?,
	simpleCache: SimpleCache,
	okHttpClient: OkHttpClient
): SimpleExoPlayer {

	// The last argument makes adaptive selection treat three quarters of the estimated bandwidth
	// as usable.
	val trackSelectionFactory = AdaptiveTrackSelection.Factory(2, 2, 25000, 0.75f)
	val player = SimpleExoPlayer.Builder(context).setTrackSelector(DefaultTrackSelector(context, trackSelectionFactory)).build()
	// Util builds a user agent from "Bring!", the app version name and the Android release, and
	// the OkHttp factory sends it with each request.
	val userAgent = Util.getUserAgent(context, "Bring!")
	val okHttpDataSourceFactory = OkHttpDataSource.Factory(okHttpClient).setUserAgent(userAgent)
	val extractorsFactory = DefaultExtractorsFactory()

	val preparedMediaSource = when (videoType) {
		ExoPlayerVideoType.STANDARD -> getNormalMediaSource(videoUrl, okHttpDataSourceFactory, extractorsFactory, simpleCache)
		ExoPlayerVideoType.DASH -> getDASHMediasource(videoUrl, okHttpDataSourceFactory, simpleCache)
		// NONE is rejected with IllegalStateException, so callers must pass STANDARD or DASH.
		ExoPlayerVideoType.NONE -> {
			throw IllegalStateException("videoType need to be != NONE")
		}
	}

	// The source is set before prepare so that preparation loads it. playWhenReady false keeps the
	// player paused after buffering, and seekTo(0) starts it at the beginning.
	player.setMediaSource(preparedMediaSource)
	player.prepare()
	player.playWhenReady = false
	player.seekTo(0)

	if (listener != null) {
		player.addListener(listener)
	}
	return player
}

/**
 * SimpleCache allows only one live instance per directory, so this is meant to be called once for
 * the "exoplayer" folder. forceMkdir throws if the folder cannot be created.
 */
fun providesSimpleCache(context: Context): SimpleCache {
	val dir = File(context.cacheDir, "exoplayer")
	FileUtils.forceMkdir(dir)
	val exoplayerCacheSize = calculateMemoryCacheSize(context)
	val leastRecentlyUsedCacheEvictor = LeastRecentlyUsedCacheEvictor(exoplayerCacheSize.toLong())
	return SimpleCache(dir, leastRecentlyUsedCacheEvictor, StandaloneDatabaseProvider(context))
}

fun getNormalMediaSource(videoUrl: String, dataSourceFactory: OkHttpDataSource.Factory, extractorsFactory: DefaultExtractorsFactory, simpleCache: SimpleCache): ProgressiveMediaSource {
	val cacheDataSourceFactory = CacheDataSource.Factory().setCache(simpleCache).setUpstreamDataSourceFactory(dataSourceFactory)
	return ProgressiveMediaSource.Factory(cacheDataSourceFactory, extractorsFactory)
		.createMediaSource(MediaItem.fromUri(Uri.parse(videoUrl)))
}

fun getDASHMediasource(videoUrl: String, dataSourceFactory: OkHttpDataSource.Factory, simpleCache: SimpleCache): DashMediaSource {
	val cacheDataSourceFactory = CacheDataSource.Factory().setCache(simpleCache).setUpstreamDataSourceFactory(dataSourceFactory)
	val mediaSource = DashMediaSource.Factory(cacheDataSourceFactory)
	return mediaSource.createMediaSource(MediaItem.fromUri(Uri.parse(videoUrl)))
}

/**
 * The cast is unchecked, so a type argument that does not match the service only fails where the
 * result is used.
 */
@Suppress("UNCHECKED_CAST")
fun <T> getService(context: Context, service: String): T {
	return context.getSystemService(service) as T
}

// Cache size is a tenth of the app's (large) memory class, in bytes.
fun calculateMemoryCacheSize(context: Context): Int {

	val activityManager = getService<ActivityManager>(context, Context.ACTIVITY_SERVICE)
	// Kotlin evaluates `and` before `!=`, so this tests the FLAG_LARGE_HEAP bit that
	// android:largeHeap in the manifest sets.
	val largeHeap = context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP != 0
	val memoryClass = activityManager.memoryClass
	val cacheMemoryClass = if (largeHeap) {
		ActivityManagerHoneycomb.getLargeMemoryClass(activityManager)
	} else {
		memoryClass
	}
	// Memory classes are in megabytes. For example, 256 gives 1048576 * 256 / 10 = 26843545 bytes.
	// The Int product stays in range only for classes below 2048.
	return 1024 * 1024 * cacheMemoryClass / 10
}
