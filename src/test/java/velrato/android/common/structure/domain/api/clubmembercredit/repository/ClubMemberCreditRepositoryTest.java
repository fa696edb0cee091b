package velrato.android.common.structure.domain.api.clubmembercredit.repository;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import velrato.android.common.structure.domain.api.clubmembercredit.response.ClubMemberCreditResponseClass;
import velrato.android.common.structure.domain.model.club.credit.ClubMemberCredit;
import velrato.android.common.structure.domain.model.club.credit.ClubMemberCreditMapper;
import velrato.android.virtuagym.structure.presentation.screen.LocalApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 40 (client credits): a client's credit balance per service is read from club/{c}/credit. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ClubMemberCreditRepositoryTest {
    @Test
    public void fetchesTheClientsCreditsPerService() throws Exception {
        try (LocalApiServer api = new LocalApiServer(path -> "[{\"club_id\":12,\"member_id\":34,\"service_type\":\"pt\","
                + "\"service_name\":\"Personal training\",\"credit_amount\":5,\"credit_unlimited\":false},"
                + "{\"club_id\":12,\"member_id\":34,\"service_type\":\"gym\",\"service_name\":\"Gym\","
                + "\"credit_amount\":0,\"credit_unlimited\":true}]")) {
            ClubMemberCreditRepository repository = new ClubMemberCreditRepository();
            repository.apiRequest = LocalApiServer.apiRequest();
            repository.apiResponseParser = new ClubMemberCreditResponseClass();
            repository.mapper = new ClubMemberCreditMapper();
            AtomicReference<List<ClubMemberCredit>> credits = new AtomicReference<>();

            repository.fetchCredits(12, 34).subscribe(credits::set, Throwable::printStackTrace);
            LocalApiServer.await(() -> credits.get() != null);

            assertTrue(api.paths.toString(), api.paths.stream()
                    .anyMatch(p -> p.contains("/club/12/credit?member_id=34&include_unused_services=1")));
            assertEquals(Arrays.asList(new ClubMemberCredit(12, 34, "pt", "Personal training", 5, false),
                    new ClubMemberCredit(12, 34, "gym", "Gym", 0, true)), credits.get());
        }
    }
}
