/*
 * Uploads plan definitions to the server as save requests and writes the server's answer back into
 * the local database. For each definition with sections, uploadPlanDefinition chains three steps:
 * the save request, SaveResponseHandler storing the remote plan id, linking plan instances and
 * inserting days, and DirtyFlagResetter setting the dirty column to 0. All per-definition Singles
 * are zipped into one result for the caller's flatMap. Subclasses can override
 * uploadPlanDefinition to add steps after the parent chain.
 */
package velrato.android.common.structure.domain.sync.task.plandefinition.send;

import velrato.android.common.structure.data.RxUtils;
import android.content.ContentValues;

import velrato.android.common.structure.data.CountOnSubscribe;
import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.api.plandefinition.body.PlanDefinitionBody;
import velrato.android.common.structure.domain.api.plandefinition.repository.PlanDefinitionRepository;
import velrato.android.common.structure.domain.api.plandefinition.request.PlanDefinitionSaveRequest;
import velrato.android.common.structure.domain.db.plan.PlanDefinitionDb;
import velrato.android.common.structure.domain.db.plan.PlanTable;
import velrato.android.common.structure.domain.db.planinstance.PlanInstanceWriter;
import velrato.android.common.structure.domain.model.plandefinition.PlanDefinition;
import velrato.android.common.structure.domain.sync.SyncService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Single;
import rx.functions.Func1;

public class PlanDefinitionUploader
  implements Func1
{

  public PlanDefinitionRepository planDefinitionApi;

  public PlanDefinitionDb planDefinitionDao;

  public PlanInstanceWriter planDefinitionActivityDao;

  public PlanDefinitionUploader()
  {
    // Each uploader is injected through SyncService's component when it is constructed; the public
    // fields are not assigned anywhere else in this class.
    SyncService.getComponent().inject(this);
  }

  @Override
  public Object call(Object planDefinitions)
  {
    List<Single<Integer>> localArrayList = new ArrayList<>();
    // The argument must be a list of PlanDefinition, and each one needs a non-null sections list
    // for the check below.
    for (PlanDefinition localPlanDefinition : (List<PlanDefinition>) planDefinitions)
    {
      // Plan definitions without sections are not uploaded.
      if (!localPlanDefinition.sections.isEmpty())
      {
        localArrayList.add(uploadPlanDefinition(localPlanDefinition));
      }
    }
    return RxUtils.zip(localArrayList);
  }

  protected Single<Integer> uploadPlanDefinition(PlanDefinition paramPlanDefinition)
  {
    PlanDefinitionRepository localPlanDefinitionRepository = planDefinitionApi;
    PlanDefinitionBody localPlanDefinitionBody = new PlanDefinitionBody(paramPlanDefinition.name, paramPlanDefinition.goal, paramPlanDefinition.difficulty, paramPlanDefinition.duration, paramPlanDefinition.description, paramPlanDefinition.tags, paramPlanDefinition.sections, paramPlanDefinition.imageUrl);
    // The dirty flag is cleared only after SaveResponseHandler's Single succeeds. If the save or
    // its follow-up writes fail, the row stays dirty and matches the senders' dirty = 1 queries
    // again.
    return localPlanDefinitionRepository.execute(new PlanDefinitionSaveRequest(localPlanDefinitionBody)).flatMap(new SaveResponseHandler(paramPlanDefinition)).flatMap(new DirtyFlagResetter(paramPlanDefinition));
  }

  final class DirtyFlagResetter
    implements Func1
  {
    private PlanDefinition planDefinition;

    public DirtyFlagResetter(PlanDefinition planDefinition)
    {
      this.planDefinition = planDefinition;
    }

    @Override
    public final Object call(Object o)
    {
      PlanDefinition localPlanDefinition = planDefinition;
      ContentValues values = new ContentValues();
      values.put(PlanTable.getDirtyColumn(), Integer.valueOf(0));
      // The Single from updateById becomes the result of the whole per-definition chain.
      return PlanDefinitionDb.updateById(values, localPlanDefinition.id);
    }
  }

  final class SaveResponseHandler
    implements Func1
  {
    private PlanDefinition planDefinition;

    @Override
    public final Object call(Object o)
    {
      return handleResponse((ServerTimeApiResponse) o);
    }

    public SaveResponseHandler(PlanDefinition planDefinition)
    {
      this.planDefinition = planDefinition;
    }

    private Single<Integer> handleResponse(ServerTimeApiResponse response)
    {
      try
      {
        String body = response.body;
        Logger.log(response.statusMessage);
        Logger.log(body);
        // Expects a body such as {"result":{"plan_id":42,"act_ids":[[1,2],[3]]}}. A missing result
        // or plan_id throws JSONException, which the catch below handles.
        JSONObject result = new JSONObject(body).getJSONObject("result");
        long remoteId = result.getLong("plan_id");
        List<List<Long>> activityIds = parseActivityIds(result);
        List updates = new ArrayList<>();
        PlanDefinition localPlanDefinition = planDefinition;
        ContentValues values = new ContentValues();
        values.put(PlanTable.getPlanIdColumn(), Long.valueOf(remoteId));
        Single<Integer> remoteIdUpdate = PlanDefinitionDb.updateById(values, localPlanDefinition.id);
        PlanDefinition linkedPlanDefinition = planDefinition;
        Single<Integer> activityLinkUpdate;
        // A plan_id of 0 or less yields an error Single in place of the plan instance link update.
        // The remote id column update and the day insertion are still built with that value.
        if (remoteId <= 0L)
        {
          activityLinkUpdate = Single.error(new Throwable("Invalid plan definition remote id : ".concat(String.valueOf(remoteId))));
        }
        else
        {
          ContentValues linkValues = new ContentValues();
          linkValues.put("remote_plan_definition_id", Long.valueOf(remoteId));
          long localId = linkedPlanDefinition.id;
          // Every plan instance row whose local_plan_definition_id equals this definition's local
          // id gets remote_plan_definition_id set. For example, local id 7 with plan_id 42 writes
          // 42 on each row that points at 7.
          activityLinkUpdate = PlanInstanceWriter.update(linkValues,
                  PlanInstanceWriter.createSelection("local_plan_definition_id", Long.valueOf(localId)),
                  PlanInstanceWriter.createSelectionArgs(Long.valueOf(localId)));
        }
        Single<Integer> activityIdsSave = PlanDefinitionDb.insertDays(planDefinition, remoteId, activityIds);
        updates.add(remoteIdUpdate);
        updates.add(activityLinkUpdate);
        updates.add(activityIdsSave);
        // The three writes are handed to CountOnSubscribe together, in this order: remote id, plan
        // instance link, days.
        return Single.create(new CountOnSubscribe(updates));
      }
      catch (JSONException e)
      {
        Logger.log(e);
        // On an unparseable response the save fails, so the row stays dirty for the next sync.
        return Single.<Integer>error(e);
      }
    }

    private static List<List<Long>> parseActivityIds(JSONObject object)
    {
      List<List<Long>> list = new ArrayList<>();
      // Parse errors are logged, not thrown. Groups read before a failure are kept, the group
      // being read is dropped, and a missing act_ids key gives an empty list; [[1,2],[3]] parses
      // to [[1,2],[3]].
      try
      {
        JSONArray activityGroups = object.getJSONArray("act_ids");
        for (int i = 0; i < activityGroups.length(); i++)
        {
          JSONArray activityGroup = activityGroups.getJSONArray(i);
          List<Long> ids = new ArrayList<>();
          for (int j = 0; j < activityGroup.length(); j++)
          {
            ids.add(Long.valueOf(activityGroup.getLong(j)));
          }
          list.add(ids);
        }
      }
      catch (JSONException e)
      {
        Logger.log(e);
      }
      return list;
    }
  }
}
