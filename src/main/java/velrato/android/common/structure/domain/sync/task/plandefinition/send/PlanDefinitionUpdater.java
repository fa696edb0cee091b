/*
 * Extends the upload chain for plan definitions that already have a remote id. After the parent's
 * save, response handling and dirty flag reset, it makes a fetchDefinition call and turns that
 * response into 1 or 0.
 */
package velrato.android.common.structure.domain.sync.task.plandefinition.send;

import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;
import velrato.android.common.structure.domain.model.plandefinition.PlanDefinition;

import rx.Single;
import rx.functions.Func1;

public final class PlanDefinitionUpdater extends PlanDefinitionUploader {
  @Override
  protected final Single<Integer> uploadPlanDefinition(PlanDefinition varPlanDefinition) {
    return super.uploadPlanDefinition(varPlanDefinition).flatMap(new updateResultMapper(varPlanDefinition));
  }

  final class updateResultMapper implements Func1 {
    private PlanDefinition planDefinition;

    public updateResultMapper(PlanDefinition planDefinition) {
      this.planDefinition = planDefinition;
    }

    @Override
    public final Object call(Object o) {
      // The value from the previous step is ignored; only whether this API call reports success
      // decides the final count for the row.
      return PlanDefinitionUpdater.this.planDefinitionApi.fetchDefinition(this.planDefinition).map(new Func1() {
        // Maps the API response to 1 on success, otherwise 0.
        @Override
        public Object call(Object o) {
          return ((ServerTimeApiResponse) o).isSuccessful() ? 1 : 0;
        }
      });
    }
  }
}
