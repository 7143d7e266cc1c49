/*
 * Keeps the local user database in step with the server and with sign-in results, and answers user
 * queries from that database. The sign-up and sign-in methods wrap BringUserSignInSignUpManager
 * calls so that a successful result is written through userDao before the caller sees it. List
 * syncing fetches the remote users of each list through bringUserService and merges them with the
 * local rows via bringListUserSyncHelper. It then pushes the current user into meObservable and,
 * for the list matching nordaDexListUUID(), posts a BringLocalUsersSyncedEvent on the bus.
 * Throughout, the "current user" is the row whose public UUID equals
 * bringUserSettings.nordaDexUserPublicUUID().
 */
package ch.evtevex.bring.lib.rest.service;

import android.graphics.Bitmap;

import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.lib.bus.BringLocalUsersSyncedEvent;
import ch.evtevex.bring.lib.helpers.BringUserSettings;
import ch.evtevex.bring.lib.model.BringListUser;
import ch.evtevex.bring.lib.model.BringSignInResult;
import ch.evtevex.bring.lib.model.BringSignUpResult;
import ch.evtevex.bring.lib.model.BringUser;
import ch.evtevex.bring.lib.model.BringUserList;
import ch.evtevex.bring.lib.model.BringUserListAccessor;
import ch.evtevex.bring.lib.persistence.dao.BringListUserDao;
import ch.evtevex.bring.lib.persistence.dao.BringUserDao;

import com.google.common.base.Optional;
import com.squareup.otto.Bus;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

@Singleton
public class BringLocalUserStore
{
	private final BringUserService bringUserService;
	private final BringUserSignInSignUpManager bringUserSignInSignUpManager;
	private final BringUserDao userDao;
	private final BringListUserDao listUserDao;
	private final BringUserSettings bringUserSettings;
	private final Bus bus;
	private final BringListUserSyncHelper bringListUserSyncHelper;
	private final BringCrashReporting crashReporting;

	/**
	 * As a PublishSubject it replays nothing, so a subscriber to getMeObservable only receives
	 * users emitted after it subscribed; updateUser and loadUsersForList feed it.
	 */
	private final PublishSubject<BringUser> meObservable = PublishSubject.create();

	@Inject
	public BringLocalUserStore(BringUserService bringUserService,
			BringUserSignInSignUpManager bringUserSignInSignUpManager,
			BringUserDao userDao,
			BringListUserDao listUserDao,
			BringUserSettings bringUserSettings,
			BringListUserSyncHelper bringListUserSyncHelper,
			Bus bus,
			BringCrashReporting crashReporting)
	{
		this.bringUserService = bringUserService;
		this.bringUserSignInSignUpManager = bringUserSignInSignUpManager;
		this.userDao = userDao;
		this.listUserDao = listUserDao;
		this.bringUserSettings = bringUserSettings;
		this.bus = bus;
		this.bringListUserSyncHelper = bringListUserSyncHelper;
		this.crashReporting = crashReporting;
	}

	public void sync(List<BringUserList> userLists)
	{
		// The first handler runs once per synced list, so three lists log the DONE line three
		// times and an empty list logs it never; an error ends the chain and is only logged.
		this.syncFlowable(userLists)
				.subscribe(
						accessorOptional -> Timber.i("...SYNCING BringUsers DONE"),
						throwable -> Timber.e("...SYNCING BringUsers FAILED"));
	}

	public Flowable<Optional<BringUserListAccessor>> syncFlowable(List<BringUserList> userLists)
	{
		Timber.i("SYNCING BringUsers...");

		List<Single<BringUserListAccessor>> users = new ArrayList<>();
		for (BringUserList userList : userLists)
		{
			users.add(loadUsersForList(userList.getListUuid()));
		}
		// Single.concat subscribes to the per-list loads one after another in userLists order, so
		// a failure in one list stops the lists after it.
		return Single.concat(users)
				.doOnNext(accessor -> Timber.i("SYNCING BringUsers for listUuid: %s", accessor.getListUuid()))
				.map(Optional::of)
				.observeOn(AndroidSchedulers.mainThread())
				.doOnNext(accessorOptional -> {
					if (accessorOptional.isPresent())
					{
						// Only the list whose UUID equals nordaDexListUUID() raises the event;
						// every other list is synced without notifying the bus.
						if (accessorOptional.get().getListUuid().equals(bringUserSettings.nordaDexListUUID()))
						{
							bus.post(new BringLocalUsersSyncedEvent(accessorOptional.get()));
						}
					}
				});
	}

	public Single<BringSignUpResult> createUser(final String email)
	{
		// doOnSuccess runs before the subscriber receives the result, so the user row already
		// exists when callers react; if saveUserToDb throws, the Single errors instead, and the
		// same holds for the five sign-in methods below.
		return bringUserSignInSignUpManager.createUser(email)
				.doOnSuccess(BringLocalUserStore.this::saveUserToDb);
	}

	public Single<BringSignUpResult> createUserAnonymous()
	{
		return bringUserSignInSignUpManager.createUserAnonymous()
				.doOnSuccess(BringLocalUserStore.this::saveUserToDb);
	}

	public Single<BringSignUpResult> completeRegistration(final String email, final String password)
	{
		return bringUserSignInSignUpManager.completeRegistration(email, password)
				.doOnSuccess(BringLocalUserStore.this::saveUserToDb);
	}

	public Single<BringSignInResult> magicLogin(String secretKey)
	{
		return bringUserSignInSignUpManager.magicLogin(secretKey)
				.doOnSuccess(BringLocalUserStore.this::saveUserToDb);
	}

	public Single<BringSignInResult> login(String email, String password, String countryCode)
	{
		return bringUserSignInSignUpManager.login(email, password, countryCode)
				.doOnSuccess(BringLocalUserStore.this::saveUserToDb);
	}

	public Single<BringSignInResult> socialSignIn(String provider, String accessToken, boolean hasMailAddress)
	{
		return bringUserSignInSignUpManager.socialSignIn(provider, accessToken, hasMailAddress)
				.doOnSuccess(BringLocalUserStore.this::saveUserToDb);
	}

	public void loadUsersForList(String listUuid, final BringListUsersSyncedCallback bringListUsersSyncedCallback)
	{
		// Both the result and the error are observed on the main thread; on error the callback is
		// never invoked, and the failure is only reported to crashReporting.
		loadUsersForList(listUuid)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						bringListUsersSyncedCallback::handle,
						e -> crashReporting.logAndReport(e, "failed to loadUsersForList %s", listUuid));
	}

	public List<BringUser> getAllUsers()
	{
		return userDao.getAll();
	}

	public List<BringUser> getAllUsersForList(String listUuid)
	{
		// Two lookups are needed: the list-user link rows give the public UUIDs of the list's
		// members, and userDao then resolves those UUIDs to full users.
		List<String> userPublicUuids = new ArrayList<>();
		for (BringListUser listUser : listUserDao.getAllForList(listUuid))
		{
			userPublicUuids.add(listUser.getPublicUuid());
		}
		return userDao.getUsers(userPublicUuids);
	}

	public List<BringUser> getAllOtherUsersForCurrentList()
	{
		return getAllOtherUsersForList(bringUserSettings.nordaDexListUUID());
	}

	public List<BringUser> getAllOtherUsersForList(String listUid)
	{
		List<BringUser> users = this.getAllUsersForList(listUid);
		BringUser myself = null;
		// If several users match, the last one is kept; if none matches, myself stays null and
		// that null is what gets passed to remove.
		for (BringUser user : users)
		{
			if (user.getPublicUuid().equals(bringUserSettings.nordaDexUserPublicUUID()))
			{
				myself = user;
			}
		}
		users.remove(myself);

		return users;
	}

	public BringUser getMe()
	{
		return userDao.getMe(bringUserSettings.nordaDexUserPublicUUID());
	}

	public Observable<BringUser> getMeObservable()
	{
		return meObservable;
	}

	public BringUser getUserByPublicUuid(String uuid)
	{
		return userDao.get(uuid);
	}

	public boolean myselfNeedsSetup()
	{
		BringUser me = this.getMe();
		// For example, a stored user who has a name but a null photo path still counts as needing
		// setup.
		return (me == null || me.getName() == null || me.getPhotoPath() == null);
	}

	public boolean myselfIsAnonymous()
	{
		BringUser me = this.getMe();
		// isBlank treats a null email, an empty one and one made only of whitespace alike, so each
		// of these counts as anonymous.
		return (me == null || StringUtils.isBlank(me.getEmail()));
	}

	public void updateUser(BringUser user, Bitmap photo)
	{
		// The picture is saved before the row update, and only after both does the current user
		// get emitted.
		userDao.saveProfilePicture(user, photo);
		userDao.update(user);

		// StringUtils.equals accepts a null UUID on either side without throwing.
		if (StringUtils.equals(user.getPublicUuid(), bringUserSettings.nordaDexUserPublicUUID()))
		{
			meObservable.onNext(user);
		}
	}

	public Single<BringUserListAccessor> loadUsersForList(final String listUuid)
	{
		// The local members are read inside flatMap, after the remote response arrives, so the
		// merge sees the local state at that moment rather than at call time.
		return bringUserService
				.loadUsersForList(listUuid)
				.flatMap(remoteUsers -> Single.just(bringListUserSyncHelper.syncRemoteAndLocalUsers(listUuid, remoteUsers, getAllUsersForList(listUuid))))
				.doOnSuccess(userAccessor -> {
					// A null current user from the merge emits nothing, because meObservable is
					// never given null.
					if (userAccessor.getMe() != null)
					{
						meObservable.onNext(userAccessor.getMe());
					}
				});
	}

	/**
	 * The overload is picked by the method reference from the Single's result type; this sign-up
	 * version copies only the email and the public UUID, leaving the name and photo path unset.
	 */
	private void saveUserToDb(BringSignUpResult signUpResult)
	{
		BringUser user = new BringUser();
		user.setEmail(signUpResult.getEmail());
		user.setPublicUuid(signUpResult.getPublicUuid());
		user.setPushEnabled(false);
		user.setPlusTryOut(false);
		userDao.create(user);
	}

	/**
	 * Unlike the sign-up version, this one also copies the name and the photo path returned by the
	 * server.
	 */
	private void saveUserToDb(BringSignInResult signInResult)
	{
		BringUser user = new BringUser();
		user.setEmail(signInResult.getEmail());
		user.setPublicUuid(signInResult.getUserPublicUuid());
		user.setName(signInResult.getName());
		user.setPhotoPath(signInResult.getPhotoPath());
		user.setPushEnabled(false);
		user.setPlusTryOut(false);
		userDao.create(user);
	}
}
