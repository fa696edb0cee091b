/*
 * Downloads the current member's permissions for their primary club and saves them in the
 * preferences. call reads the club and member ids from the preferences and sends a
 * ClubMemberPermissions request through requester. It parses the response with the requester's
 * responseType parser, and ModelMapper flattens the JSON models into MemberDescriptor objects.
 * PermissionsSaver then writes their technical names under member.permissions, and its 1L goes to
 * a timed subscriber while any error goes to a SyncErrorHandler.
 */
package velrato.android.common.structure.domain.sync.task.memberpermissions;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.Preferences;
import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.parser.ParseResponseFunc;
import velrato.android.common.structure.data.parser.ResponseParser;
import velrato.android.common.structure.domain.api.memberpermissions.request.ClubMemberPermissions;
import velrato.android.common.structure.domain.api.memberpermissions.response.MemberPermissionsResponseType;
import velrato.android.common.structure.domain.api.memberpermissions.sync.MemberPermissionsResult;
import velrato.android.common.structure.domain.api.memberpermissions.jsonmodel.MemberPermissionsJsonModel;
import velrato.android.common.structure.domain.db.memberpermissions.operation.MemberPermissionsReader;
import velrato.android.common.structure.domain.holder.database.DatabaseHolder;
import velrato.android.common.structure.domain.model.member.MemberDescriptor;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedSubscriber;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;
import rx.Single;
import rx.SingleSubscriber;

public final class MemberPermissionsSyncTask implements Single.OnSubscribe<Number> {

    /**
     * Provides both the request execution and the responseType parser; if either is null when call
     * runs, an UninitializedPropertyAccessException is thrown.
     */
    public MemberPermissionsResult requester;
    public DatabaseHolder dataMapper;

    @Override
    public final void call(SingleSubscriber<? super Number> singleSubscriber) {
        TimedSubscriber<Number> timedSubscriber = new TimedSubscriber<>(singleSubscriber, "member permissions downloaded : sync task finished");
        SyncErrorHandler errorHandler = new SyncErrorHandler(singleSubscriber);
        MemberPermissionsResult requester = this.requester;
        if (requester == null) {
            Intrinsics.throwUninitializedPropertyAccessException("requester");
        }
        Preferences prefs = VelratoAppBase.prefs;
        Intrinsics.checkExpressionValueIsNotNull(prefs, "VelratoAppBase.prefs");
        // The same two ids go into the request and into ModelMapper, so every MemberDescriptor is
        // built for the club and member the request was made for.
        long clubId = prefs.getPrimaryClub();
        long memberId = VelratoAppBase.prefs.getLong("member.member_id");
        Single memberIdSingle = requester.execute((ApiRequest) new ClubMemberPermissions(clubId, memberId));
        MemberPermissionsResponseType apiResponseParser = requester.responseType;
        if (apiResponseParser == null) {
            Intrinsics.throwUninitializedPropertyAccessException("apiResponseParser");
        }
        // Two steps run on the same Single: the raw response is parsed into a list of
        // MemberPermissionsJsonModel, which ModelMapper turns into MemberDescriptor objects.
        memberIdSingle = memberIdSingle
                .map(new ParseResponseFunc((ResponseParser) apiResponseParser))
                .map(new ModelMapper(clubId, memberId));
        Intrinsics.checkExpressionValueIsNotNull(memberIdSingle, "executeApiRequest(Member\u2026mberId, it) }.flatten() }");
        // Saving happens inside a map, so the value delivered to the timed subscriber is
        // PermissionsSaver's 1L, not the permission list.
        memberIdSingle
                .map(new PermissionsSaver()).subscribe((Action1) timedSubscriber, (Action1) errorHandler);
    }

    public final class PermissionsSaver implements rx.functions.Func1 {

        @Override
        public final Object call(Object permissions) {
            // A null list skips the save and leaves any set stored earlier as it was, but 1L is
            // still returned.
            if (permissions != null) {
                if (dataMapper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dataMapper");
                }
                Intrinsics.checkParameterIsNotNull((List) permissions, "permissions");
                // Stored as a set of the permissions' technical names, in the order received.
                Set<String> permissionNames = new LinkedHashSet<>();
                // Duplicate technical names collapse into one entry; for example, the names a, b,
                // a are stored as the set a, b.
                for (MemberDescriptor descriptor : (List<MemberDescriptor>) permissions) {
                    permissionNames.add(descriptor.technicalName);
                }
                VelratoAppBase.prefs.putStringSet("member.permissions", permissionNames);
            }
            return 1L;
        }
    }

    /**
     * Turns the parsed JSON models into one list of the member's permissions at the club.
     */
    static final class ModelMapper implements rx.functions.Func1<List<MemberPermissionsJsonModel>, List<MemberDescriptor>> {
        private final long clubId;
        private final long memberId;

        /**
         * Captured when the mapper is built, so every descriptor made from the models carries
         * these two ids.
         */
        ModelMapper(long clubId, long memberId) {
            this.clubId = clubId;
            this.memberId = memberId;
        }

        @Override
        public List<MemberDescriptor> call(List<MemberPermissionsJsonModel> jsonModels) {
            List<MemberDescriptor> permissions = new ArrayList<>();
            // Keeps the order of the models and joins their results: two models that yield 2 and 3
            // descriptors give one list of 5, and an empty model list gives an empty list.
            for (MemberPermissionsJsonModel jsonModel : jsonModels) {
                permissions.addAll(MemberPermissionsReader.fromJsonModel(clubId, memberId, jsonModel));
            }
            return permissions;
        }
    }
}
