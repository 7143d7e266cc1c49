/*
 * Adds images and expanded styles to notification builders, choosing by API level. Both enrich
 * methods wrap their work in Single.fromCallable, so nothing runs until subscription, and the work
 * runs on whichever scheduler the caller subscribes on. Each mutates and returns the builder it
 * was given. The picture or text styles are used on API 16–23, and from API 24 the launcher
 * notification icon is paired with decorated custom views. The two show methods fill an ImageView
 * inside RemoteViews from a URL or from a bitmap.
 */
package ch.evtevex.bring.helpers;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import ch.evtevex.bring.R;
import ch.evtevex.bring.lib.utils.BitmapScaler;

import com.google.common.base.Optional;
import com.squareup.picasso.Picasso;

import io.reactivex.Single;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

public class BringSystemNotificationHelper {

	public static Single<NotificationCompat.Builder> enrichNotificationsWithImages(final Picasso picasso, final Context
			context, final NotificationCompat.Builder notificationBuilder, final CharSequence title, final CharSequence message, final
																				   Optional<String> optionalImageUrl, final
																				   Optional<RemoteViews> customContentView, final
																				   Optional<RemoteViews>
																						   customBigContentView) {

		return Single.fromCallable(() -> {
			// && binds tighter than ||. The picture or text styles therefore apply on API 16–23,
			// or at any level when neither custom view is present. Otherwise custom views apply
			// only from API 24, and below API 16 with custom views the builder is returned
			// unchanged.
			if (bigViewsSupported() || !customContentView.isPresent() && !customBigContentView
					.isPresent()) {
				if (optionalImageUrl.isPresent()) {
					final NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
					// Any failure loading either image is caught and logged. The builder may then
					// already carry the large icon but has no big picture style.
					try {
						// fetch large icon dimensions
						final int largeIconHeight = (int) context.getResources().getDimension(android.R.dimen.notification_large_icon_height);
						final int largeIconWidth = (int) context.getResources().getDimension(android.R.dimen.notification_large_icon_width);

						// Picasso get() loads synchronously and throws on the main thread, so this
						// Single must be subscribed on a background scheduler.
						final Bitmap bitmap = picasso
								.load(optionalImageUrl.get())
								.resize(largeIconWidth, largeIconHeight)
								.centerCrop()
								.get();

						notificationBuilder.setLargeIcon(bitmap);

						// Loaded again without resize, so the big picture keeps the image's own
						// dimensions instead of the large-icon crop.
						final Bitmap bigPicture = picasso.load(optionalImageUrl.get()).get();

						bigPictureStyle.bigPicture(bigPicture)
								.setBigContentTitle(title)
								.setSummaryText(message);

						notificationBuilder.setStyle(bigPictureStyle);
					} catch (final Throwable t) {
						Timber.e(t, "failed to load image --> not setting big picture style");
					}
				} else {
					final NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();

					bigTextStyle.setBigContentTitle(title)
							.bigText(message);

					notificationBuilder.setStyle(bigTextStyle);
				}

			} else if (canHaveCustomBigContentView()) {
				// In the custom-view path the large icon is always the launcher notification
				// mipmap; no remote image is loaded.
				final Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_notifications);
				notificationBuilder.setLargeIcon(largeIcon);

				if (customContentView.isPresent()) {
					notificationBuilder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
					notificationBuilder.setCustomContentView(customContentView.get());
				}

				if (customBigContentView.isPresent()) {
					// When both views are present the style is set twice with the same type, and
					// the builder ends up holding both content views.
					notificationBuilder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
					notificationBuilder.setCustomBigContentView(customBigContentView.get());
				}
			}
			return notificationBuilder;
		});

	}

	public static Single<NotificationCompat.Builder> enrichNotificationsWithBitmapCompactOnly(final Context context,
																							  final NotificationCompat
																										  .Builder
																										  notificationBuilder,
																							  final Bitmap bitmap,
																							  final RemoteViews
																									  contentView) {

		return Single.fromCallable(() -> {
			// Only API 16–23 gets the bitmap as the large icon. From API 24 the bitmap is not used
			// and the custom content view is shown instead. Below API 16 the builder is returned
			// unchanged.
			if (bigViewsSupported()) {
				// fetch large icon dimensions
				final int largeIconHeight = (int) context.getResources().getDimension(android.R.dimen.notification_large_icon_height);
				final int largeIconWidth = (int) context.getResources()
						.getDimension(android.R.dimen.notification_large_icon_width);

				notificationBuilder.setLargeIcon(BitmapScaler.scaleToFill(bitmap, largeIconWidth, largeIconHeight));
			} else if (canHaveCustomBigContentView()) {
				final Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_notifications);
				notificationBuilder.setLargeIcon(largeIcon);
				notificationBuilder.setStyle(new NotificationCompat.DecoratedCustomViewStyle())
						.setCustomContentView(contentView);
			}
			return notificationBuilder;
		});
	}

	private static boolean bigViewsSupported() {
		// True for API 16 through 23. It excludes Nougat and later, where
		// canHaveCustomBigContentView is true, so the two are never true together.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT < Build.VERSION_CODES.N;
	}

	public static boolean canHaveCustomBigContentView() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
	}

	/**
	 * Loads the image from the given URL with Picasso into an ImageView of a RemoteView of a notification.
	 *
	 * @param source         ImageUrl that you want to show in notification with imageView.
	 * @param notificationId Id of the notification to update.
	 * @param remoteView     RemoteView that have imageview.
	 * @param notification   Notification that contains the RemoteView.
	 * @param viewId         Id of the ImageView.
	 */
	public static void showImageUrlInRemoteView(final Picasso picasso, final String source, final int notificationId,
												final RemoteViews remoteView,
												final Notification notification, final int
														viewId) {
		// A null or blank URL returns without touching the view.
		if (StringUtils.isBlank(source)) {
			return;
		}

		// Picasso loads asynchronously and, once the image arrives, posts the notification again
		// under the given id with the updated view.
		picasso
				.load(source)
				.into(remoteView, viewId, notificationId, notification);
	}

	/**
	 * Show Bitmap into ImageView in RemoteView.
	 *
	 * @param bitmap     Bitmap that want to show into ImageView in RemoteView.
	 * @param remoteView RemoteView that have ImageView.
	 * @param viewId     Id of the ImageView.
	 */
	public static void showBitmapInRemoteView(final Bitmap bitmap, final RemoteViews remoteView, final int viewId) {
		// A null bitmap leaves the ImageView as it was.
		if (bitmap == null) {
			return;
		}
		remoteView.setImageViewBitmap(viewId, bitmap);
	}

}
