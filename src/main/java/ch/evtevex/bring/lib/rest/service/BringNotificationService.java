/*
 * Sends and fetches push notifications through the Retrofit API and reports the outcome through
 * callback interfaces rather than Rx types. Each method builds a Call, enqueues it asynchronously
 * and handles the outcome in a RetrofitHandlerSingleFailure subclass, whose success and
 * generic-failure paths each end in the matching callback method. Server NotificationResponse
 * objects are converted field by field into BringNotification models. The three request methods
 * are package-private, and BringServerAdapter is what forwards calls to them.
 */
package ch.evtevex.bring.lib.rest.service;

import ch.evtevex.bring.lib.bus.BringNotificationSentEvent;
import ch.evtevex.bring.lib.helpers.BringUserSettings;
import ch.evtevex.bring.model.BringNotification;
import ch.evtevex.bring.model.BringNotificationType;
import ch.evtevex.bring.lib.rest.retrofit.response.FindNotificationsForDeviceTokenResponse;
import ch.evtevex.bring.lib.rest.retrofit.response.NotificationResponse;
import ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringNotificationService;

import com.google.common.base.Optional;
import com.google.common.collect.Lists;
import com.squareup.otto.Bus;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

@Singleton
public class BringNotificationService
{
	private final BringUserSettings bringUserSettings;
	private final RetrofitBringNotificationService retrofitBringNotificationService;

	/**
	 * Only sendNotification uses the bus, to broadcast whether the send worked.
	 */
	private final Bus bus;

	@Inject
	public BringNotificationService(BringUserSettings bringUserSettings,
									Bus bus,
									RetrofitBringNotificationService retrofitBringNotificationService)
	{
		this.bringUserSettings = bringUserSettings;
		this.retrofitBringNotificationService = retrofitBringNotificationService;
		this.bus = bus;
	}

	void sendNotification(final BringNotificationType notification, final OnSendNotificationCallback callback)
	{
		// The request always carries the list UUID and user public UUID from settings plus the
		// enum constant's name, so a constant named FOO travels as the string "FOO"; the callers
		// cannot choose another list or sender.
		Call<Void> call = retrofitBringNotificationService.pushCall(bringUserSettings
				.nordaDexListUUID(), notification.name(), bringUserSettings.nordaDexUserPublicUUID());
		call.enqueue(new RetrofitHandlerSingleFailure<Void>()
		{
			@Override
			protected void handleSuccessful(Call<Void> call, Response<Void> response, Void webRessource)
			{
				Timber.i("successfully sent notification to server: %s", notification.getMessage());
				// The event is posted before the callback on both paths (true here, false on
				// failure), so bus subscribers learn the outcome before the caller's callback
				// runs.
				bus.post(new BringNotificationSentEvent(true));
				callback.onSuccess();
			}

			@Override
			void handleGenericFailure(String message, Optional<Throwable> throwable)
			{
				// The failure may come without a Throwable, in which case only the message is
				// logged.
				if (throwable.isPresent())
				{
					Timber.e(throwable.get(), "failed to sent notification to server: %s, (failure: %s)", notification.getMessage(), message);
				}
				else
				{
					Timber.e("failed to sent notification to server: %s, (failure: %s)", notification.getMessage(), message);
				}
				bus.post(new BringNotificationSentEvent(false));
				callback.onFailure();
			}
		});
	}

	void loadNotification(final String notUuid, final OnLoadNotificationCallback callback)
	{
		Call<NotificationResponse> call = retrofitBringNotificationService.getNotifications(notUuid);

		call.enqueue(new RetrofitHandlerSingleFailure<NotificationResponse>()
		{
			@Override
			protected void handleSuccessful(Call<NotificationResponse> call, Response<NotificationResponse> response, NotificationResponse webRessource)
			{
				// A null body is passed to onFailure without any log line.
				if (webRessource != null)
				{
					BringNotification notification = new BringNotification();
					notification.setUuid(webRessource.getUuid());
					notification.setListUuid(webRessource.getListUuid());
					// DateTime.parse expects an ISO-style timestamp, and
					// BringNotificationType.valueOf needs the exact constant name; either call
					// throws on other input.
					notification.setTimestamp(DateTime.parse(webRessource.getStamp()));
					notification.setSenderPublicUuid(webRessource.getSender());
					notification.setType(BringNotificationType.valueOf(webRessource.getType()));
					notification.setMessage(webRessource.getMessage());
					notification.setRecipientDevice(webRessource.getRecipientDevice());
					Timber.i("loaded notification %s with uuid: %s", notification, notUuid);
					callback.onSuccess(notification);
				}
				else
				{
					callback.onFailure();
				}
			}

			@Override
			void handleGenericFailure(String message, Optional<Throwable> throwable)
			{
				if (throwable.isPresent())
				{
					Timber.e(throwable.get(), "failed to load notification with uuid %s, (failure: %s)", notUuid, message);
				}
				else
				{
					Timber.e("failed to load notification with uuid %s, (failure: %s)", notUuid, message);
				}
				callback.onFailure();
			}
		});
	}

	void loadNotificationsForDeviceToken(final String deviceToken, String type, final OnNotificationsForDeviceCallback callback)
	{
		Call<FindNotificationsForDeviceTokenResponse> call = retrofitBringNotificationService.findNotificationsForDeviceToken(deviceToken, type);
		call.enqueue(new RetrofitHandlerSingleFailure<FindNotificationsForDeviceTokenResponse>()
		{
			@Override
			protected void handleSuccessful(Call<FindNotificationsForDeviceTokenResponse> call, Response<FindNotificationsForDeviceTokenResponse> response, FindNotificationsForDeviceTokenResponse webRessource)
			{
				// A null body fails, but a body with an empty notification list reaches onSuccess
				// with an empty list.
				if (webRessource == null)
				{
					callback.onFailure();
					return;
				}
				Timber.i("successfully loaded notifications for device token %s", deviceToken);
				List<BringNotification> notifications = Lists.newArrayList();
				// Each entry is converted just as in loadNotification, and the output keeps the
				// server's order.
				for (NotificationResponse not : webRessource.getNotifications())
				{
					BringNotification notification = new BringNotification();
					notification.setUuid(not.getUuid());
					notification.setListUuid(not.getListUuid());
					notification.setTimestamp(DateTime.parse(not.getStamp()));
					notification.setSenderPublicUuid(not.getSender());
					notification.setType(BringNotificationType.valueOf(not.getType()));
					notification.setMessage(not.getMessage());
					notification.setRecipientDevice(not.getRecipientDevice());
					notifications.add(notification);
					Timber.d(notification.toString());
				}
				callback.onSuccess(notifications);
			}

			@Override
			void handleGenericFailure(String message, Optional<Throwable> throwable)
			{
				if (throwable.isPresent())
				{
					Timber.e(throwable.get(), "failed to load notifications for device token %s - %s", deviceToken, message);
				}
				else
				{
					Timber.e("failed to load notifications for device token %s - %s", deviceToken, message);
				}
				callback.onFailure();
			}
		});
	}

	/**
	 * Each request ends in exactly one of these methods on every path shown in its handler.
	 */
	public interface OnSendNotificationCallback
	{
		void onSuccess();

		void onFailure();
	}

	public interface OnLoadNotificationCallback
	{
		void onSuccess(BringNotification notification);

		void onFailure();
	}

	public interface OnNotificationsForDeviceCallback
	{
		void onSuccess(List<BringNotification> notificationsForDevice);

		void onFailure();
	}
}
