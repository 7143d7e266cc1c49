/*
 * Keeps the local database of users in step with the server and with sign-in. Sign-up and sign-in
 * calls pass through to BringUserSignInSignUpManager and, on success, store a new user row built
 * from the result. syncFlowable and loadUsersForList fetch each list's users from BringUserService
 * and reconcile them through BringListUserSyncHelper. Query methods read users from the two DAOs,
 * and a PublishSubject emits the user matching nordaDexUserPublicUuid() whenever it is updated
 * here or found during a sync.
 */
package ch.evtevex.bring.core.rest.service;

import android.graphics.Bitmap;

import ch.evtevex.bring.core.bus.BringLocalUsersSyncedEvent;
import ch.evtevex.bring.core.lists.persistence.dao.BringListUserDao;
import ch.evtevex.bring.core.model.BringListUser;
import ch.evtevex.bring.core.model.BringUser;
import ch.evtevex.bring.core.model.BringUserList;
import ch.evtevex.bring.core.model.BringUserListAccessor;
import ch.evtevex.bring.core.persistence.dao.BringUserDao;
import ch.evtevex.bring.lib.model.BringSignInResult;
import ch.evtevex.bring.lib.model.BringSignUpResult;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.utils.extensions.Optional;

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
public class BringLocalUserStore {

	private final BringUserService bringUserService;
	private final BringUserSignInSignUpManager bringUserSignInSignUpManager;
	private final BringUserDao userDao;
	private final BringListUserSyncHelper bringListUserSyncHelper;
	private final BringUserSettings bringUserSettings;
	private final BringListUserDao listUserDao;
	/**
	 * A PublishSubject replays nothing, so a subscriber sees only updates emitted after it
	 * subscribes; getMe reads the current stored value.
	 */
	private final PublishSubject<BringUser> meObservable = PublishSubject.create();
	private final Bus bus;

	@Inject
	public BringLocalUserStore(BringUserService bringUserService,
			BringUserSignInSignUpManager bringUserSignInSignUpManager,
			BringUserDao userDao,
			BringListUserDao listUserDao,
			BringUserSettings bringUserSettings,
			BringListUserSyncHelper bringListUserSyncHelper,
			Bus bus) {
		this.bringUserService = bringUserService;
		this.bringUserSignInSignUpManager = bringUserSignInSignUpManager;
		this.userDao = userDao;
		this.listUserDao = listUserDao;
		this.bringUserSettings = bringUserSettings;
		this.bus = bus;
		this.bringListUserSyncHelper = bringListUserSyncHelper;
	}

	/**
	 * Each list's load is a separate Single, and concat subscribes to them one after another in
	 * list order, so an error in one ends the stream before the later lists run. An empty
	 * userLists gives a Flowable that completes with no items.
	 */
	public Flowable<Optional<BringUserListAccessor>> syncFlowable(List<BringUserList> userLists) {
		List<Single<BringUserListAccessor>> sync = new ArrayList<>();
		for (BringUserList userList : userLists) {
			sync.add(loadUsersForList(userList.getListUuid()));
		}

		return Single.concat(sync)
				.doOnNext(accessor -> Timber.i("SYNCING BringUsers for listUuid: %s", accessor.getListUuid()))
				.map(Optional::of)
				.observeOn(AndroidSchedulers.mainThread())
				.doOnNext(item -> {
					if (item.isPresent() && item.get().getListUuid().equals(bringUserSettings.nordaDexListUuid())) {
						bus.post(new BringLocalUsersSyncedEvent(item.get()));
					}
				});
	}

	public Single<BringSignUpResult> createUser(String email) {
		// saveUserToDb runs only when the call succeeds; errors pass through unchanged and nothing
		// is stored.
		return bringUserSignInSignUpManager.createUser(email).doOnSuccess(this::saveUserToDb);
	}

	public Single<BringSignUpResult> createUserAnonymous() {
		return bringUserSignInSignUpManager.createUserAnonymous().doOnSuccess(this::saveUserToDb);
	}

	public Single<BringSignUpResult> completeRegistration(String email, String password) {
		return bringUserSignInSignUpManager.completeRegistration(email, password).doOnSuccess(this::saveUserToDb);
	}

	public Single<BringSignInResult> magicLogin(String secret) {
		return bringUserSignInSignUpManager.magicLogin(secret).doOnSuccess(this::saveUserToDb);
	}

	public Single<BringSignInResult> login(String email, String password, String deviceId) {
		return bringUserSignInSignUpManager.login(email, password, deviceId).doOnSuccess(this::saveUserToDb);
	}

	public Single<BringSignInResult> socialSignIn(String email, String userPublicUuid, boolean createAnonymousAccount, String socialSignInToken) {
		return bringUserSignInSignUpManager.socialSignIn(email, userPublicUuid, createAnonymousAccount, socialSignInToken).doOnSuccess(this::saveUserToDb);
	}

	/**
	 * A sign-up result supplies only the email and uuid, so name and photo path stay unset; the
	 * push and plus-tryout flags start false.
	 */
	private void saveUserToDb(BringSignUpResult result) {
		BringUser u = new BringUser();
		u.setEmail(result.getEmail());
		u.setPublicUuid(result.getPublicUuid());
		u.setPushEnabled(false);
		u.setPlusTryOut(false);
		userDao.create(u);
	}

	/**
	 * Same as the sign-up variant, but it also copies the name and photo path from the sign-in
	 * result.
	 */
	private void saveUserToDb(BringSignInResult result) {
		BringUser u = new BringUser();
		u.setEmail(result.getEmail());
		u.setPublicUuid(result.getUserPublicUuid());
		u.setName(result.getName());
		u.setPhotoPath(result.getPhotoPath());
		u.setPushEnabled(false);
		u.setPlusTryOut(false);
		userDao.create(u);
	}

	public List<BringUser> getAllUsers() {
		return userDao.getAll();
	}

	/**
	 * A null list uuid gives an empty list without touching the DAOs. Otherwise the list's link
	 * rows supply the uuids of the users to load.
	 */
	public List<BringUser> getAllUsersForList(String listUuid) {
		if (listUuid == null) {
			return new ArrayList<>();
		}
		List<String> tmp = new ArrayList<>();
		for (BringListUser blu : listUserDao.getAllForList(listUuid)) {
			tmp.add(blu.getPublicUuid());
		}
		return userDao.getUsers(tmp);
	}

	public List<BringUser> getAllOtherUsersForCurrentList() {
		return getAllOtherUsersForList(bringUserSettings.nordaDexListUuid());
	}

	/**
	 * Removes from the returned list the last entry whose uuid equals nordaDexUserPublicUuid().
	 */
	public List<BringUser> getAllOtherUsersForList(String listUuid) {
		List<BringUser> allUsers = getAllUsersForList(listUuid);
		BringUser meUser = null;
		for (BringUser useru : allUsers) {
			if (useru.getPublicUuid().equals(bringUserSettings.nordaDexUserPublicUuid())) {
				meUser = useru;
			}
		}
		allUsers.remove(meUser);
		return allUsers;
	}

	public BringUser getMe() {
		return userDao.getMe(bringUserSettings.nordaDexUserPublicUuid());
	}

	public Observable<BringUser> getMeObservable() {
		return meObservable;
	}

	public BringUser getUserByPublicUuid(String userPublicUuid) {
		return userDao.get(userPublicUuid);
	}

	/**
	 * Returns true when no row is stored or its name or photo path is null; an empty name counts
	 * as set.
	 */
	public boolean myselfNeedsSetup() {
		BringUser me = getMe();
		return (me == null || me.getName() == null || me.getPhotoPath() == null);
	}

	/**
	 * A blank email (empty or only whitespace) counts as anonymous, and so does having no stored
	 * row.
	 */
	public boolean myselfIsAnonymous() {
		BringUser me = getMe();
		return (me == null || StringUtils.isBlank(me.getEmail()));
	}

	/**
	 * The picture is saved before the row is updated. meObservable is notified only when the uuid
	 * equals nordaDexUserPublicUuid(), and StringUtils.equals treats two nulls as equal.
	 */
	public void updateUser(BringUser user, Bitmap profilePicture) {
		userDao.saveProfilePicture(user, profilePicture);
		userDao.update(user);
		if (StringUtils.equals(user.getPublicUuid(), bringUserSettings.nordaDexUserPublicUuid())) {
			meObservable.onNext(user);
		}
	}

	/**
	 * Local users are read inside flatMap, after the remote fetch succeeds, so the reconciliation
	 * compares against the database as it is at that point. me is emitted only on success and only
	 * when the sync found a stored row for it.
	 */
	public Single<BringUserListAccessor> loadUsersForList(String listUuid) {
		return bringUserService.loadUsersForList(listUuid).flatMap(remoteUsers -> {
			List<BringUser> localUsers = getAllUsersForList(listUuid);
			return Single.just(bringListUserSyncHelper.syncRemoteAndLocalUsers(listUuid, remoteUsers, localUsers));
		}).doOnSuccess(bringUserListAccessor -> {
			if (bringUserListAccessor.getMe() != null) {
				meObservable.onNext(bringUserListAccessor.getMe());
			}
		});
	}
}
