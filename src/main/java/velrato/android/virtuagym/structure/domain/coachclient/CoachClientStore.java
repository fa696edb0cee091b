package velrato.android.virtuagym.structure.domain.coachclient;

import velrato.android.common.Preferences;
import android.content.ContentValues;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.db.BaseTable;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.virtuagym.structure.domain.coachclient.operation.DeleteCoachClient;
import velrato.android.virtuagym.structure.domain.coachclient.operation.InsertCoachClient;
import velrato.android.virtuagym.structure.domain.coachclient.operation.UpdateCoachClient;
import velrato.android.virtuagym.structure.domain.model.coachclient.CoachClientMapper;
import velrato.android.virtuagym.structure.domain.model.coachclient.Member;

import java.util.Collections;
import java.util.List;

import rx.Single;

/**
 * Store and clear coach clients in the application's database.
 */
public final class CoachClientStore extends BaseTable {

    public CoachClientMapper coachClientRepository;

    /**
     * Wraps a single client in a one-element list and inserts it through the list insert.
     */
    public static Single<Integer> insertCoachClient(final Member clientToInsert) {
        return insertCoachClients(Collections.singletonList(clientToInsert));
    }

    public static Single<Integer> insertCoachClients(final List<Member> clientsToInsert) {
        return new InsertCoachClient(clientsToInsert).execute();
    }

    /**
     * Writes all of the client's mapped columns as an update and returns the update's integer
     * result.
     */
    public static Single<Integer> saveCoachClient(final Member clientToSave) {
        final ContentValues clientValues = CoachClientMapper.toContentValues(clientToSave);
        return new UpdateCoachClient(clientValues).execute();
    }

    /**
     * @param coachClient The coach client to update
     */
    public static void saveSelectedCoachClient(final Member coachClient) {
        Logger.debug("Update selected coach client : local member id : " + coachClient.getId());
        Logger.debug("Update selected coach client : remote member id: " + coachClient.getLocalMemberId());
        // A null id is stored as 0. Each id is cast to int, so a value above the int range would
        // wrap around.
        final long userId = coachClient.getMemberId() == null ? 0 : coachClient.getMemberId();
        // Keys are named crosswise: user_id holds memberId, local_member_id holds id, and
        // member_id holds localMemberId. The debug lines above follow the same mapping.
        VelratoAppBase.prefs.put("selected_coach_client.user_id", (int) userId);
        final long localId = coachClient.getId() == null ? 0 : coachClient.getId();
        VelratoAppBase.prefs.put("selected_coach_client.local_member_id", (int) localId);
        final long memberId = coachClient.getLocalMemberId() == null ? 0 : coachClient.getLocalMemberId();
        VelratoAppBase.prefs.put("selected_coach_client.member_id", (int) memberId);
        VelratoAppBase.prefs.put("selected_coach_client.picture", coachClient.getPictureUrl());
        // A null first or last name is stored as the text "null".
        VelratoAppBase.prefs.put("selected_coach_client.name", coachClient.getFirstName() + " " + coachClient.getLastName());
        VelratoAppBase.prefs.put("selected_coach_client.length", coachClient.getHeight());
        VelratoAppBase.prefs.put("selected_coach_client.weight", coachClient.getWeight());
        VelratoAppBase.prefs.put("selected_coach_client.birthday", coachClient.getDateOfBirth());
        VelratoAppBase.prefs.put("selected_coach_client.is_pending", coachClient.getDirty());
        // If gender is null, the earlier stored gender stays in place, because this key is never
        // cleared here.
        if (coachClient.getGender() != null) {
            VelratoAppBase.prefs.put("selected_coach_client.gender", coachClient.getGender().getInitial());
        }
    }

    public static void clearSelectedCoachClient() {
        // Removes every key that saveSelectedCoachClient writes, since they all share this prefix.
        VelratoAppBase.prefs.removeWithPrefix("selected_coach_client.");
    }


    public static Single<Integer> updateCoachClient(final Member coachClient) {
        return saveCoachClient(coachClient);
    }

    /**
     * Runs the delete operation on the given clients.
     */
    public static Single<Integer> deleteCoachClients(List<Member> coachClients) {
        return new DeleteCoachClient(coachClients).execute();
    }

    /**
     * Writes the client's mapped columns to its row, found by the local row id ("_id"). As
     * InsertCoachClient does, the stored selection follows the row when it is the selected client
     * (e.g. the ids the server gave a client just added).
     */
    public static Single<Integer> updateByLocalId(Member coachClient) {
        if (coachClient.getId() != null && coachClient.getId() == CoachClientQuery.getSelectedLocalMemberId()) {
            saveSelectedCoachClient(coachClient);
        }
        return saveCoachClient(coachClient);
    }

    /**
     * Removes the client's row, found by the local row id ("_id").
     */
    public static Single<Integer> deleteByLocalId(Member coachClient) {
        return new DeleteCoachClient(Collections.singletonList(coachClient)).execute();
    }

    /**
     * The edited client is the selected one: its stored selection (ids, name, pending state) is
     * refreshed before the row is updated.
     */
    public static void prepareForUpdate(Member coachClient) {
        saveSelectedCoachClient(coachClient);
    }

    public static Single<Integer> markCoachClientClean(Member coachClient) {
        ContentValues updateValues = CoachClientMapper.toContentValues(coachClient);
        updateValues.put("dirty", 0);

        // The client's own mapped values are saved with dirty set to 0.
        return new UpdateCoachClient(updateValues).execute();
    }
}
