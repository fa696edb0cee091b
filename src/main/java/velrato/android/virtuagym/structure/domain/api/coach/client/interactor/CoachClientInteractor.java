/*
 * Fetches a coach's client list from a cursor-paged endpoint and turns it into Member objects.
 * fetchClients creates a ClientsLoader, whose fetchPage sends a CoachClientsRequest through this
 * executor's execute. Its parseItems runs each response through the response descriptor and the
 * client mapper held in this object's two public fields, so both must be set before subscribing.
 */
package velrato.android.virtuagym.structure.domain.api.coach.client.interactor;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Single;

import velrato.android.common.structure.data.api.paging.CursorPagedLoader;
import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;
import velrato.android.common.structure.data.api.service.ApiExecutor;
import velrato.android.common.structure.data.parser.ParseResponseFunc;
import velrato.android.common.structure.data.api.jsonModel.JsonListMapper;
import velrato.android.virtuagym.structure.domain.api.coach.client.request.CoachClientsRequest;
import velrato.android.virtuagym.structure.domain.api.coach.client.response.CoachClientApiResponseDescriptor;
import velrato.android.virtuagym.structure.domain.model.coachclient.CoachClientMapper;
import velrato.android.virtuagym.structure.domain.model.coachclient.Member;

public final class CoachClientInteractor extends ApiExecutor {

    public CoachClientApiResponseDescriptor response;
    public CoachClientMapper clientModel;

    /**
     * Only the first list the loader emits becomes the Single's value; if the loader completes
     * without emitting, RxJava's first() fails the Single with NoSuchElementException. clientId
     * ends up in the club slot of the request path.
     */
    public final Single<List<Member>> fetchClients(long clientId, int coachId) {
        return Observable.create(new ClientsLoader(clientId, coachId)).first().toSingle();
    }

    final class ClientsLoader extends CursorPagedLoader<Member> {

        private List<Member> clients = new ArrayList<>();
        private long clientId;
        private int coachId;

        public ClientsLoader(long clientId, int coachId) {
            this.clientId = clientId;
            this.coachId = coachId;
        }

        @Override
        public final Observable<ServerTimeApiResponse> fetchPage(String cursor) {
            CoachClientsRequest request = new CoachClientsRequest(clientId, coachId, cursor);
            return CoachClientInteractor.this.execute(request).toObservable();
        }

        @Override
        public final Observable<List<Member>> parseItems(ServerTimeApiResponse response) {
            // Two steps in order: ParseResponseFunc built from the descriptor field, then
            // JsonListMapper built from the mapper field, which yields the Member list for this
            // page.
            return Observable.just(response)
                    .map(new ParseResponseFunc(CoachClientInteractor.this.response))
                    .map(new JsonListMapper(CoachClientInteractor.this.clientModel));
        }

    }

}
