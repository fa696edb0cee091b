package velrato.android.common.structure.domain.sync.task.memberpermissions;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.Preferences;
import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.parser.ParseResponseFunc;
import velrato.android.common.structure.data.parser.ResponseParser;
import velrato.android.common.structure.domain.api.memberpermissions.request.ClubMemberPermissions;
import velrato.android.common.structure.domain.api.memberpermissions.response.MemberPermissionsResponseType;
import velrato.android.common.structure.domain.api.memberpermissions.sync.MemberPermissionsResult;
import velrato.android.common.structure.domain.api.memberpermissions.sync.MemberPermissionsResult.ModelMapper;
import velrato.android.common.structure.domain.holder.database.DatabaseHolder;
import velrato.android.common.structure.domain.model.member.MemberDescriptor;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.TimedSubscriber;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.a.ab;
import kotlin.a.ag;
import kotlin.a.h;
import kotlin.a.v;
import kotlin.d.b.g;

import rx.b.b_2;
import rx.j;
import rx.k;

/**
 * Downloads the member's permissions for the current club and stores their technical names in the
 * preferences.
 */
public final class MemberPermissionsSyncTask implements j.a_2<Number> {

    public MemberPermissionsResult requester;
    public DatabaseHolder dataMapper;

    @Override
    public final void call(k<? super Number> singleSubscriber) {
        TimedSubscriber<Number> timedSubscriber = new TimedSubscriber<>(singleSubscriber, "member permissions downloaded : sync task finished");
        SyncErrorHandler errorHandler = new SyncErrorHandler(singleSubscriber);
        MemberPermissionsResult requester = this.requester;
        // Only records a missing injected field by name; the work below still runs afterwards.
        if (requester == null) {
            g.a("requester");
        }
        Preferences prefs = VelratoAppBase.prefs;
        g.a(prefs, "VelratoAppBase.prefs");
        // Club and member id come from the preferences, so the request targets whichever member is
        // currently stored there.
        long clubId = prefs.getClubId();
        long memberId = VelratoAppBase.prefs.getLong("member.member_id");
        j memberIdSingle = requester.executeApiRequest((ApiRequest) new ClubMemberPermissions(clubId, memberId));
        MemberPermissionsResponseType apiResponseParser = requester.apiResponseParser;
        if (apiResponseParser == null) {
            g.a("apiResponseParser");
        }
        memberIdSingle = memberIdSingle
                .b(new ParseResponseFunc((ResponseParser) apiResponseParser))
                .b(new ModelMapper(requester, clubId, memberId));
        g.a(memberIdSingle, "executeApiRequest(Member\u2026mberId, it) }.flatten() }");
        memberIdSingle
                .b(new PermissionsSaver()).a((b_2) timedSubscriber, (b_2) errorHandler);
    }

    public final class PermissionsSaver implements rx.b.g {

        @Override
        public final Object call(Object permissions) {
            // A null result leaves the stored permissions untouched but still reports success.
            if (permissions != null) {
                if (dataMapper == null) {
                    g.a("dataMapper");
                }
                g.b((List) permissions, "permissions");
                // The list is pre-sized to the permission count; each entry adds one technical
                // name.
                Collection<String> permissionNames = new ArrayList(h.a((Iterable) ((List) permissions)));
                for (MemberDescriptor descriptor : (List<MemberDescriptor>) permissions) {
                    permissionNames.add(descriptor.technicalName);
                }
                g.b((List) ((List) permissionNames), "receiver$0");
                // stored as a set of the permissions' technical names
                switch (((List) ((List) permissionNames)).size()) {
                    case 0:
                        permissionNames = (Set) v.a;
                        break;
                    case 1:
                        permissionNames = (Set) ag.a(((List) permissionNames).get(0));
                        break;
                    default:
                        Collection destination = (Set) new LinkedHashSet(ab.a(((List) ((List) permissionNames)).size()));
                        h.a((Iterable) ((List) ((List) permissionNames)), destination);
                        permissionNames = destination;
                        break;
                }
                VelratoAppBase.prefs.putStringSet("member.permissions", (Set) permissionNames);
            }
            // Always reports 1 to the subscriber, whether or not anything was stored.
            return 1L;
        }
    }
}
