/*
 * Builds a SimpleExoPlayer for one video URL and picks a standard, DASH or HLS media source by
 * type. Each source reads through a disk cache in the exoplayer subfolder of the app cache dir.
 * Caches are kept per folder in a process-wide map, so every source type shares one SimpleCache.
 * That cache evicts least recently used data once it exceeds a byte limit of a tenth of the app's
 * memory class. prepareExoplayer creates the player, builds the source, prepares it, pauses it at
 * position zero and only then attaches the listener.
 */
package ch.evtevex.bring.views.exoplayer

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.net.Uri

import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Util

import java.io.File
import java.io.IOException

import org.apache.commons.io.FileUtils

/**
 * Create an ExoPlayer for the given video url and type, backed by a cache sized from the memory class
 *
 * @return the prepared ExoPlayer, paused at the start
 */
fun prepareExoplayer(context: Context, videoUrl: String, videoType: ExoPlayerVideoType, listener: Player.EventListener?): SimpleExoPlayer {
	//1. Create a default TrackSelector
	val bandwidthMeter = DefaultBandwidthMeter()
	// The same bandwidthMeter is handed to the data source factory below, so measured downloads
	// feed the estimate this adaptive selection works from.
	val videoTrackSelectionFactory = AdaptiveTrackSelection.Factory(bandwidthMeter, 800000, 2, 2, 25000, 0.75f)
	val trackSelector = DefaultTrackSelector(videoTrackSelectionFactory)

	//2. Create the player
	val player = ExoPlayerFactory.newSimpleInstance(context, trackSelector)

	val dataSourceFactory = DefaultDataSourceFactory(context, Util.getUserAgent(context, "Bring!"), bandwidthMeter)
	val extractorsFactory = DefaultExtractorsFactory()

	// Each branch builds its own CacheDataSourceFactory around dataSourceFactory, and all of them
	// resolve to the same SimpleCache.
	val videoSource = when (videoType) {
		ExoPlayerVideoType.STANDARD -> getBelbelioNormalMediaSource(context, videoUrl, dataSourceFactory, extractorsFactory)
		ExoPlayerVideoType.DASH -> getBelbelioDASHMediasource(context, videoUrl, dataSourceFactory)
		ExoPlayerVideoType.HLS -> getBelbelioHLSMediasource(context, videoUrl, dataSourceFactory)
		// NONE has no media source; the player has already been created when this throws.
		ExoPlayerVideoType.NONE -> throw IllegalStateException("videoType need to be != NONE")
	}

	// Prepare the player with the source.
	player.prepare(videoSource)
	// The player stays paused at the start; the caller must set playWhenReady to begin playback.
	player.playWhenReady = false
	player.seekTo(0)
	// The listener is attached after prepare, so it only sees events raised from this point on.
	listener?.let { player.addListener(listener) }
	return player
}

@Throws(IOException::class)
fun getBelbelioNormalMediaSource(context: Context,
								 videoUrl: String,
								 dataSourceFactory: DefaultDataSourceFactory,
								 extractorsFactory: DefaultExtractorsFactory): ExtractorMediaSource {
	val exoCacheDir = File(context.cacheDir, "exoplayer")
	// Creates the folder if needed and throws IOException if it cannot, hence the @Throws.
	FileUtils.forceMkdir(exoCacheDir)
	val cache = getExoCache(context, exoCacheDir)
	val cacheDataSource = CacheDataSourceFactory(cache, dataSourceFactory)

	// No event handler or listener is passed, so source events reach only listeners added to the
	// player.
	return ExtractorMediaSource(Uri.parse(videoUrl), cacheDataSource, extractorsFactory, null, null, null)
}

@Throws(IOException::class)
fun getBelbelioDASHMediasource(context: Context, videoUrl: String, dataSourceFactory: DefaultDataSourceFactory): DashMediaSource {
	val exoCacheDir = File(context.cacheDir, "exoplayer")
	FileUtils.forceMkdir(exoCacheDir)
	val cache = getExoCache(context, exoCacheDir)
	val cacheDataSource = CacheDataSourceFactory(cache, dataSourceFactory)

	// cacheDataSource is used for both the manifest and the chunks, so both are fetched through
	// the cache.
	return DashMediaSource(Uri.parse(videoUrl), cacheDataSource, DefaultDashChunkSource.Factory(cacheDataSource), null, null)
}

fun getBelbelioHLSMediasource(context: Context, videoUrl: String, dataSourceFactory: DefaultDataSourceFactory): HlsMediaSource {
	// The same cache as the other video types, in the exoplayer subdirectory of cacheDir.
	val cache = getExoCache(context, File(context.cacheDir, "exoplayer"))
	// Unlike the other two builders, this one does not create the folder first.
	val cacheDataSource = CacheDataSourceFactory(cache, dataSourceFactory)

	return HlsMediaSource(Uri.parse(videoUrl), cacheDataSource, null, null)
}

// One cache per folder for the whole process: SimpleCache refuses a second instance on a folder in use
private val exoCaches = HashMap<File, SimpleCache>()

/**
 * File compares by path, so every new File(cacheDir, "exoplayer") maps to the same entry. The size
 * is read only when the first cache for a folder is created; later calls ignore context and return
 * that instance.
 */
private fun getExoCache(context: Context, cacheDir: File): SimpleCache = synchronized(exoCaches) {
	exoCaches.getOrPut(cacheDir) { SimpleCache(cacheDir, LeastRecentlyUsedCacheEvictor(calculateMemoryCacheSize(context).toLong())) }
}

@Suppress("UNCHECKED_CAST")
fun <T> getService(context: Context, service: String): T {
	// The cast is unchecked because T is erased, so a wrong type argument fails where the result
	// is used, not here.
	return context.getSystemService(service) as T
}

fun calculateMemoryCacheSize(context: Context): Int {
	val activityManager = getService<ActivityManager>(context, Context.ACTIVITY_SERVICE)

	// The infix and binds tighter than !=, so this tests the masked flag bit.
	val largeHeap = context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP != 0
	var memoryClass = activityManager.memoryClass
	if (largeHeap) {
		memoryClass = ActivityManagerHoneycomb.getLargeMemoryClass(activityManager)
	}

	// Example: a memory class of 256 gives 256 * 1048576 / 10 = 26843545 bytes. Integer division
	// drops the remainder.
	return memoryClass * 1048576 / 10 // Decrease the cache size to 1/10 memory class.
}
