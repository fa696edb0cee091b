/*
 * Reconciles the signed-in user's profile between the local database and the server. Single.zip
 * waits for both copies. UserProfileMerger then picks one path: write nothing when there is no
 * server copy, or else set crash-report keys and take one of several branches. Those branches save
 * the server copy after a language change, handle a change in club membership, push local profile
 * fields when the local copy is newer, or just store the server copy. The merger returns a Single,
 * which is flattened so its Integer reaches a SyncTypeTimedSubscriber for USER. All of this work
 * runs on the io scheduler.
 */
package velrato.android.common.structure.domain.sync.user;

import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.LocaleUtils;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.data.rx.NoOpSubscriber;
import velrato.android.common.structure.domain.api.user.store.UserStore;
import velrato.android.common.structure.domain.club.ClubLoader;
import velrato.android.common.structure.domain.db.club.ClubQuery;
import velrato.android.common.structure.domain.db.club.ClubSyncRecord;
import velrato.android.common.structure.domain.db.club.writer.ClubDeleter;
import velrato.android.common.structure.domain.db.userinfo.UserInfoCounter;
import velrato.android.common.structure.domain.db.userinfo.UserInfoLoader;
import velrato.android.common.structure.domain.model.club.Club;
import velrato.android.common.structure.domain.model.user2.User;
import velrato.android.common.structure.domain.cleaner.ActivityStats;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncTypeTimedSubscriber;
import velrato.android.common.structure.domain.sync.task.SyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.internal.util.ScalarSynchronousSingle;
import rx.schedulers.Schedulers;

public final class UserSyncTask extends SyncTask {
    @Inject
    public UserInfoLoader userDb;
    @Inject
    public UserStore userApi;
    @Inject
    public UserInfoCounter userDbWriter;
    @Inject
    public ActivityStats domainEvents;
    @Inject
    public ClubLoader clubApi;
    @Inject
    public ClubQuery clubDb;
    @Inject
    public ClubSyncRecord clubDbWriter;

    @Override
    public final Single<Number> createSyncObservable() {
        // The log line is written when the observable is created, not when it is subscribed.
        Logger.info("Run user sync task");
        return Single.create(new UserSyncSubscriber());
    }

    public final class UserSyncSubscriber implements Single.OnSubscribe<Number> {
        @Override
        public final void call(SingleSubscriber<? super Number> subscriber) {
            SyncTypeTimedSubscriber onFinished = new SyncTypeTimedSubscriber(subscriber, "user sync task finished", SyncManager.SyncType.USER);
            Action1<Throwable> onError = new SyncErrorHandler(subscriber);

            Single<User> localUserInfo = userDb.load();
            Single<User> remoteUserInfo = userApi.getUser();

            // If either load fails, the merger never runs and onError receives that failure.
            Single.zip(localUserInfo, remoteUserInfo, new UserProfileMerger())
                    // Flattens the single returned by the merger.
                    .flatMap(new Func1<Single<Integer>, Single<Integer>>() {
                        @Override
                        public Single<Integer> call(Single<Integer> rxJavaFuckup) {
                            return rxJavaFuckup;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(onFinished, onError);
        }

        final class UserProfileMerger implements Func2<User, User, Single<Integer>> {
            @Override
            public final Single<Integer> call(User local, User remote) {
                // With no server copy, the result is 0 and neither the local nor the remote data
                // is changed.
                if (remote == null) {
                    return ScalarSynchronousSingle.create(0);
                } else {
                    // These crash-report values are set from the server copy and stored prefs each
                    // time a remote user arrives, before any comparison.
                    Crashlytics.setUserIdentifier(String.valueOf(remote.id));

                    String email = VelratoAppBase.prefs.getStringOrNull("profile.email");
                    if (!TextUtils.isEmpty(email)) {
                        Crashlytics.setUserEmail(email);
                    }
                    Crashlytics.setUserName(remote.username);
                    Crashlytics.setString("AUTHTYPE", VelratoAppBase.prefs.getAuthType());
                    Crashlytics.setString("TIMEZONE", remote.timezone);
                    Crashlytics.setString("LANGUAGE", remote.language);
                    Crashlytics.setLong("CLUB_ID", VelratoAppBase.prefs.getPrimaryClub());
                    Crashlytics.setBool("IS_PRO", remote.isProUser);

                    // With no local copy, the user is saved through saveUser only if the device's
                    // supported locale language differs from the server's. Otherwise the method
                    // falls through to the plain store at the end.
                    if (local == null) {
                        if (!LocaleUtils.findSupportedLocale().getLanguage().equals(remote.language)) {
                            return saveUser(remote);
                        }
                    } else {
                        // A change in either value starts domainEvents.getMaxCount() as
                        // fire-and-forget. Its outcome does not affect the returned single.
                        boolean weightChanged = local.weight.getValue() != remote.weight.getValue();
                        boolean heightChanged = local.height.value != remote.height.value;

                        if (weightChanged || heightChanged) {
                            domainEvents.getMaxCount().subscribe(new NoOpSubscriber());
                        }

                        // A language mismatch returns early, so the club and lastModified checks
                        // are skipped on this run.
                        if (!local.language.equals(remote.language)) {
                            return saveUser(remote);
                        }

                        List<Integer> localClubIds = local.clubIds;
                        List<Integer> remoteClubIds = remote.clubIds;

                        // The comparison is order-sensitive, so [1, 2] against [2, 1] counts as a
                        // change.
                        if (!Arrays.equals(localClubIds.toArray(new Integer[localClubIds.size()]), remoteClubIds.toArray(new Integer[remoteClubIds.size()]))) {
                            SyncManager.resetLastSync(SyncManager.SyncType.CLUB);
                            SyncManager.resetLastSync(SyncManager.SyncType.CLUB_APP_SETTINGS);
                            SyncManager.resetLastSync(SyncManager.SyncType.BANNER);
                            SyncManager.resetLastSync(SyncManager.SyncType.ACTIVITY_DEFINITION_CLUB);
                            SyncManager.resetLastSync(SyncManager.SyncType.PLAN_DEFINITION_CLUB);

                            // The chain loads all local clubs and keeps the ones the user left. It
                            // resolves the primary club if that club was left, deletes the left
                            // clubs, and then stores the server copy of the user.
                            return clubDb.loadAll()
                                    .map(new ClubIdFilter(localClubIds, remoteClubIds))
                                    .flatMap(new ClubIdResolver(localClubIds))
                                    .flatMap(new UserSaver(remote));
                        } else {
                            // Reached only when club lists match. For example, local 2000 ms
                            // against remote 1500 ms pushes local fields to the server; equal or
                            // older local values fall through to storing the server copy.
                            long localUserLastModified = local.lastModified.getMillis();
                            long remoteUserLastModified = remote.lastModified.getMillis();
                            if (localUserLastModified > remoteUserLastModified) {
                                // Only the fields copied below come from the local copy; every
                                // other field keeps the server's value.
                                remote.selectedMetrics = local.selectedMetrics;
                                remote.refreshLastModified();
                                remote.setGender(local.gender);
                                remote.birthdate = local.birthdate;
                                remote.refreshLastModified();
                                remote.weight = local.weight;
                                remote.refreshLastModified();
                                remote.height = local.height;
                                remote.refreshLastModified();
                                remote.setAvatar(local.avatar);
                                remote.contentLanguage = local.contentLanguage;
                                remote.refreshLastModified();
                                remote.setFirstName(local.firstName);
                                remote.setLastName(local.lastName);
                                // The server reply is ignored by UserSaver, which stores the
                                // merged user locally.
                                return userApi.execute(remote).flatMap(new UserSaver(remote));
                            }
                        }
                    }
                }
                // Reached when no earlier branch returned. That happens when there is no local
                // copy and the languages match, or when the clubs match and the local copy is not
                // newer.
                return UserInfoCounter.count(remote);
            }

            /**
             * getAverageCount() runs first and its value is discarded. Only after it succeeds does
             * UserSaver store the user.
             */
            private Single<Integer> saveUser(User remote) {
                return domainEvents.getAverageCount()
                        .flatMap(new UserSaver(remote))
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io());
            }

            /**
             * clubId is read from prefs once, when the merger builds this resolver. The resolver
             * receives only the clubs the user left.
             */
            final class ClubIdResolver implements Func1<List<Club>, Single<Integer>> {
                private long clubId = VelratoAppBase.prefs.getPrimaryClub();
                private List<Integer> clubIds;

                public ClubIdResolver(List<Integer> clubIds) {
                    this.clubIds = clubIds;
                }

                @Override
                public final Single<Integer> call(List<Club> clubs) {
                    // The flag is true when the stored primary club is among the left clubs.
                    boolean currentClubRemoved = false;
                    for (Club club : clubs) {
                        if (club.clubId == clubId) {
                            currentClubRemoved = true;
                        }
                    }

                    if (currentClubRemoved) {
                        // The cast makes indexOf search for an Integer, the element type of the
                        // list. remove(int) then removes by position and changes the local user's
                        // clubIds list in place.
                        int oldClubIndex = clubIds.indexOf((int) clubId);
                        if (oldClubIndex >= 0) {
                            clubIds.remove(oldClubIndex);
                        }

                        Integer clubIdToResolve = null;
                        if (!clubIds.isEmpty()) {
                            // The first remaining local id is loaded. For example, local [5, 8, 9]
                            // with primary 5 removed becomes [8, 9], and club 8 is loaded.
                            clubIdToResolve = clubIds.get(0);
                        }

                        if (clubIdToResolve != null) {
                            // The loaded club is ignored by ClubListSaver, but a load failure
                            // fails the whole user sync before any club is deleted.
                            return clubApi.loadClub(clubIdToResolve)
                                    .flatMap(new ClubListSaver(clubs));
                        } else {
                            // The constant 0 only gives this branch the same shape as the load
                            // branch.
                            return ScalarSynchronousSingle.create(0)
                                    .flatMap(new ClubListSaver(clubs));
                        }
                    } else {
                        // The primary club was not left, so the left clubs are deleted without
                        // loading any club.
                        return ScalarSynchronousSingle.create(0)
                                .flatMap(new ClubListSaver(clubs));
                    }
                }

                /**
                 * Ignores the previous value and deletes the local records of the clubs it was
                 * given.
                 */
                final class ClubListSaver implements Func1<Object, Single<Integer>> {
                    private List<Club> clubs;

                    public ClubListSaver(List<Club> clubs) {
                        this.clubs = clubs;
                    }

                    @Override
                    public final Single<Integer> call(Object previous) {
                        return new ClubDeleter(clubs).execute();
                    }
                }
            }

            /**
             * Keeps the local clubs whose id is in the local id list but missing from the remote
             * one. For example, local [1, 2, 3] and remote [2, 3, 4] keep only club 1; newly
             * joined club 4 is not handled here.
             */
            final class ClubIdFilter implements Func1<List<Club>, List<Club>> {
                private List<Integer> localClubIds;
                private List<Integer> remoteClubIds;

                public ClubIdFilter(List<Integer> localClubIds, List<Integer> remoteClubIds) {
                    this.localClubIds = localClubIds;
                    this.remoteClubIds = remoteClubIds;
                }

                @Override
                public final List<Club> call(List<Club> clubs) {
                    List<Club> filtered = new ArrayList<>();
                    List<Long> removedClubIds = new ArrayList<>();

                    for (int i = 0; i < localClubIds.size(); i++) {
                        final Integer localClubId = localClubIds.get(i);

                        if (!remoteClubIds.contains(localClubId)) {
                            // Ids are stored as Long for the contains check against club.clubId
                            // below.
                            removedClubIds.add((long) localClubId);
                        }
                    }

                    for (Club club : clubs) {
                        if (removedClubIds.contains(club.clubId)) {
                            filtered.add(club);
                        }
                    }

                    return filtered;
                }
            }

            /**
             * Ignores the previous step's value and stores the captured user with
             * UserInfoCounter.count, emitting that Integer.
             */
            final class UserSaver implements Func1<Object, Single<Integer>> {
                private User user;

                public UserSaver(User user) {
                    this.user = user;
                }

                @Override
                public final Single<Integer> call(Object result) {
                    return UserInfoCounter.count(user);
                }
            }
        }
    }
}
