/*
 * Forwards list, notification and user requests unchanged to three injected services and keeps no
 * state beyond those delegates. Only doesUserExist returns a Single; every other method reports
 * its result through the delegate's callback interface.
 */
package ch.evtevex.bring.lib.rest.service;

import ch.evtevex.bring.lib.model.BringNotificationType;
import ch.evtevex.bring.lib.model.UserExistenceResult;

import io.reactivex.Single;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class BringServerAdapter
{
	private final BringListService bringListServiceDelegate;
	private final BringNotificationService bringNotificationServiceDelegate;
	private final BringUserService bringUserServiceDelegate;

	/**
	 * The constructor parameters are stored under names ending in Delegate, and each public method
	 * below calls exactly one of them.
	 */
	@Inject
	public BringServerAdapter(BringListService bringListService,
			BringNotificationService bringNotificationService,
			BringUserService bringUserService)
	{
		this.bringListServiceDelegate = bringListService;
		this.bringNotificationServiceDelegate = bringNotificationService;
		this.bringUserServiceDelegate = bringUserService;
	}

	public void updateBringList(String listUuid, String field, String value, BringListService.OnUpdateBringListCallback onUpdateBringListCallback)
	{
		bringListServiceDelegate.updateBringList(listUuid, field, value, onUpdateBringListCallback);
	}

	/**
	 * This public wrapper is how code outside the package reaches
	 * BringNotificationService.sendNotification, which is package-private.
	 */
	public void sendNotification(BringNotificationType notification, BringNotificationService.OnSendNotificationCallback onSendNotificationCallback)
	{
		bringNotificationServiceDelegate.sendNotification(notification, onSendNotificationCallback);
	}

	public void loadNotification(String notUuid, BringNotificationService.OnLoadNotificationCallback onLoadNotificationCallback)
	{
		// Also public over a package-private delegate method, so this is the outside route to
		// loadNotification.
		bringNotificationServiceDelegate.loadNotification(notUuid, onLoadNotificationCallback);
	}

	public void changePassword(String password, BringUserService.OnPasswordChangedCallback onPasswordChangedCallback)
	{
		bringUserServiceDelegate.changePassword(password, onPasswordChangedCallback);
	}

	public void anonymousLogin(String publicUuid, BringUserService.OnAnonymousLoginCallback onAnonymousLoginCallback)
	{
		bringUserServiceDelegate.anonymousLogin(publicUuid, onAnonymousLoginCallback);
	}

	public void resendPassword(String email, BringUserService.OnResendPasswordCallback callback)
	{
		bringUserServiceDelegate.resendPassword(email, callback);
	}

	public void updateUser(String publicUuid, String name, String photoPath, byte[] bytes, BringUserService.OnUpdateUserCallback onUpdateUserCallback)
	{
		bringUserServiceDelegate.updateUser(publicUuid, name, photoPath, bytes, onUpdateUserCallback);
	}

	public Single<UserExistenceResult> doesUserExist(String email)
	{
		// The Single is handed back as is, so subscribing to it and choosing its threads is left
		// to the caller.
		return bringUserServiceDelegate.doesUserExist(email);
	}

	/**
	 * This one stays package-private, so only code in this package can request the notifications
	 * for a device token.
	 */
	void loadNotificationsForDeviceToken(String deviceId, String notificationTypeForFcm, BringNotificationService.OnNotificationsForDeviceCallback callback)
	{
		bringNotificationServiceDelegate.loadNotificationsForDeviceToken(deviceId, notificationTypeForFcm, callback);
	}
}
