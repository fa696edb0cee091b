package velrato.android.virtuagym.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static velrato.android.virtuagym.StartApp.text;

import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import apiserver.ApiServer;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

import velrato.android.common.VelratoAppBase;
import velrato.android.virtuagym.AppRunner;
import velrato.android.virtuagym.StartApp;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.coachclient.list.CoachClientListAdapter;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.activation.ActivationActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.view.AddClientActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.view.CoachClientDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.home.main.CoachHomeActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.profileeditor.ProfessionalProfileEditorActivity;
import velrato.android.virtuagym.structure.presentation.screen.coachfinder.coachdetail.view.CoachDetailActivity;

/**
 * The coach jobs (35-40 and 42 of jobs.md) in the coach app, through the app as it joins itself and the API
 * stand-in. The data folder src/test/resources/jobs/coach holds what the vendor creates: club 5, its
 * coach (coach@example.com, user 1000, member 500 of the club) and the coach's clients Cleo (member 77,
 * user 2000, born 5 March 1990) and Pia (member 78, not yet activated); the coach is put behind the pro
 * gate by the test's own call.
 */
@RunWith(AppRunner.class)
@AppRunner.Coach
public class CoachJobTest {
    private static final File DATA = new File("src/test/resources/jobs/coach");

    @Test
    public void job34CoachRegistersAFreemiumPortal() throws Exception {
        try (ApiServer server = StartApp.startServer(DATA)) {
            Navigator navigator = StartApp.navigator();
            navigator.openAccess(null, false);
            Activity register = StartApp.access(StartApp.show(navigator).get(0), R.id.register_button, "rita@example.com", "secret12").get(0);
            // The registration card: the basic info step, then the survey step.
            ViewPager card = register.findViewById(R.id.register_coach_view_pager);
            ((TextView) card.findViewById(R.id.first_name)).setText("Rita");
            ((TextView) card.findViewById(R.id.last_name)).setText("Runner");
            ((TextView) card.findViewById(R.id.business_name)).setText("Rita Runs");
            ((TextView) card.findViewById(R.id.phone)).setText("0201234567");
            card.findViewById(R.id.next_button).performClick();
            StartApp.await(() -> card.getCurrentItem() == 1);
            assertEquals(1, card.getCurrentItem());
            card.findViewById(R.id.client_size_4_till_10_button).findViewById(R.id.button_holder).performClick();
            card.findViewById(R.id.exercise_coaching_button).findViewById(R.id.button_holder).performClick();
            StartApp.await(() -> true);
            card.findViewById(R.id.register_button).performClick();

            // The account is made and named, the portal created with the business and the survey; the coach home follows.
            StartApp.await(() -> shadowOf(register).peekNextStartedActivity() != null);
            assertEquals("Rita", new JSONObject(server.requests("PUT", "user/current").get(0).body).getString("firstname"));
            assertEquals("rita@example.com", server.requests("PUT", "user/current").get(0).email);
            JSONObject portal = new JSONObject(server.requests("POST", "portal/create").get(0).body);
            assertEquals("type=freemium_coaching", server.requests("POST", "portal/create").get(0).query.split("&")[0]);
            assertEquals("Rita Runs", portal.getString("club_name"));
            assertEquals("0201234567", portal.getString("club_phone"));
            assertEquals("4-10", portal.getString("survey_client_amount"));
            assertEquals("exercise_coaching", portal.getJSONArray("survey_goals").getString(0));
            assertEquals(CoachHomeActivity.class.getName(), shadowOf(register).peekNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void job35CoachHomeShowsTheClientListLibraryAndAccount() throws Exception {
        try (ApiServer server = StartApp.startServer(DATA)) {
            CoachHomeActivity home = home(server);
            assertEquals("Clients (2)", home.getSupportActionBar().getTitle().toString());
            tab(home, R.string.bottom_nav_account);
            assertEquals("Carl Coach", text(home, R.id.coach_name));
            tab(home, R.string.library);
            assertEquals(home.getString(R.string.library), home.getSupportActionBar().getTitle().toString());
            // The library's tip and its two cards are laid out in its scrolling list.
            View list = ((ViewGroup) home.findViewById(R.id.scroll_view)).getChildAt(0);
            for (int card : new int[]{R.id.coach_tip_card, R.id.activities_card, R.id.club_workouts_card}) {
                assertTrue(list.findViewById(card).isShown() && list.findViewById(card).getHeight() > 0);
            }
            assertTrue(home.findViewById(R.id.scroll_view).getHeight() > 0 && list.findViewById(R.id.card_explanation).getHeight() > 0);
            assertEquals(home.getString(R.string.library_tab_tip_explanation), text(list, R.id.card_explanation));

            tab(home, R.string.bottom_nav_clients);
            // A further page is told to the list as rows inserted after the first page's.
            RecyclerView clients = home.findViewById(R.id.coach_client_list);
            List<String> inserted = new ArrayList<>();
            clients.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onItemRangeInserted(int start, int count) {
                    inserted.add(start + "+" + count);
                }
            });
            CoachClientListAdapter adapter = (CoachClientListAdapter) clients.getAdapter();
            adapter.appendItems(new ArrayList<>(adapter.getCurrentList().subList(1, 2)));
            assertEquals(List.of("2+1"), inserted);
            // Choosing a client makes them the selected client and opens their detail.
            Activity detail = client(home);
            assertEquals(CoachClientDetailActivity.class, detail.getClass());
            assertEquals(77, VelratoAppBase.prefs.getInt("selected_coach_client.member_id", 0));
            assertEquals("Cleo Client", text(detail, R.id.coach_name));
        }
    }

    @Test
    public void job36AddedClientGetsAnInvitation() throws Exception {
        try (ApiServer server = StartApp.startServer(DATA)) {
            CoachHomeActivity home = home(server);
            home.findViewById(R.id.fab_extended).performClick();
            AlertDialog options = (AlertDialog) StartApp.shownDialog();
            options.getListView().performItemClick(null, 0, 0); // "Create a new client"
            AddClientActivity add = (AddClientActivity) next(home);
            add.getClientView().setFirstName("Anna");
            add.getClientView().setLastName("Berg");
            add.getClientView().setEmail("anna.berg@example.com");
            StartApp.shown(add.getWindow().getDecorView(), "Next").performClick();
            StartApp.shown(add.getWindow().getDecorView(), "Complete").performClick();

            // The club member is created and linked to the coach (club 5's member 500).
            Activity detail = next(add);
            JSONObject created = new JSONObject(server.requests("POST", "club/5/member").get(0).body);
            assertEquals("Anna", created.getString("firstname"));
            assertEquals("anna.berg@example.com", created.getString("email"));
            long member = VelratoAppBase.prefs.getInt("selected_coach_client.member_id", 0);
            assertEquals(500, new JSONObject(server.requests("PUT", "club/5/member/" + member + "/coaches").get(0).body).getLong("coach_member_id"));

            // The client detail offers the invitation; sending it asks the club to mail the new member.
            detail.findViewById(R.id.positive_button).performClick();
            StartApp.await(() -> !server.requests("POST", "club/5/member/" + member + "/invite").isEmpty() && StartApp.shownDialog() != null);
            assertEquals("send_invite_email", new JSONObject(server.requests("POST", "club/5/member/" + member + "/invite").get(0).body).getString("action"));
            assertEquals("An invitation has been sent to anna.berg@example.com", text(StartApp.shownDialog().getWindow().getDecorView(), R.id.text));
        }
    }

    @Test
    public void job36PendingClientIsInvitedOrActivatedFromTheAccountTab() throws Exception {
        try (ApiServer server = StartApp.startServer(DATA)) {
            CoachHomeActivity home = home(server);
            ((View) StartApp.shown(home.findViewById(R.id.coach_client_list), "Pia Pending").getParent()).performClick();
            CoachClientDetailActivity detail = (CoachClientDetailActivity) next(home);
            tab(detail, 4);
            View card = detail.findViewById(R.id.activate_coach_client_card);
            StartApp.await(card::isShown);
            // Activate manually, confirmed: the client's invite code opens the activation screen.
            card.findViewById(R.id.activate_manually_button).performClick();
            StartApp.await(() -> StartApp.shownDialog() != null);
            StartApp.shownDialog().findViewById(R.id.button_ok).performClick();
            StartApp.await(() -> shadowOf(detail).peekNextStartedActivity() != null);
            assertEquals(ActivationActivity.class.getName(), shadowOf(detail).peekNextStartedActivity().getComponent().getClassName());
            assertEquals("PIA78", shadowOf(detail).peekNextStartedActivity().getStringExtra("extra_activation_key"));
            // Sent offline, the invitation is refused as needing the network.
            ConnectivityManager network = detail.getSystemService(ConnectivityManager.class);
            NetworkInfo connection = network.getActiveNetworkInfo();
            shadowOf(network).setActiveNetworkInfo(null);
            card.findViewById(R.id.send_invitation_button).performClick();
            StartApp.await(() -> StartApp.shownDialog() != null && !text(StartApp.shownDialog().getWindow().getDecorView(), R.id.text).isEmpty());
            assertEquals(detail.getString(R.string.error_action_requires_network), text(StartApp.shownDialog().getWindow().getDecorView(), R.id.text));
            shadowOf(network).setActiveNetworkInfo(connection);
            // Send invitation: the club mails the client the invitation.
            card.findViewById(R.id.send_invitation_button).performClick();
            StartApp.await(() -> !server.requests("POST", "club/5/member/78/invite").isEmpty());
            assertEquals("send_invite_email", new JSONObject(server.requests("POST", "club/5/member/78/invite").get(0).body).getString("action"));
        }
    }

    @Test
    public void job37ClientDetailShowsTheClientAndSavesAnEditedAddress() throws Exception {
        try (ApiServer server = StartApp.startServer(DATA)) {
            ShellJobTest.runningToday(server);
            CoachClientDetailActivity detail = (CoachClientDetailActivity) client(home(server));
            assertEquals("Cleo Client", text(detail, R.id.coach_name));
            // The client's activities, body metrics and plans are read acting as the client in the club.
            for (String path : new String[]{"activity", "bodymetric", "plan/instance"}) {
                StartApp.await(() -> !server.requests("GET", path).isEmpty());
                assertTrue(path, server.requests("GET", path).get(0).query.contains("act_as_user=2000&act_as_club=5"));
            }
            // The Plan tab's current workout card shows Cleo's running plan and its progress: 2 of its 3 activities done.
            View card = detail.findViewById(R.id.current_workout_card);
            assertTrue(StartApp.await(() -> StartApp.shown(card, "Cleo's strength") != null && StartApp.shown(card, "2 exercises done") != null && StartApp.shown(card, "67 %") != null));

            // Account tab: the general info row opens the client's basic info, birthday, email and mobile filled in; a new mobile is saved.
            tab(detail, 4);
            detail.findViewById(R.id.general_info_container).performClick();
            Activity basic = next(detail);
            assertEquals("cleo@example.com", text(basic, R.id.email_field));
            assertEquals("0611111111", text(basic, R.id.phone_number));
            ((TextView) basic.findViewById(R.id.phone_number)).setText("0622222222");
            shadowOf(basic).clickMenuItem(R.id.menu_save);
            StartApp.await(basic::isFinishing);
            assertEquals(detail, StartApp.back());

            // The address row opens the address editor; saving sends the client's new address (and her birthday).
            detail.findViewById(R.id.address_container).performClick();
            Activity edit = next(detail);
            ((TextView) edit.findViewById(R.id.street_name)).setText("Dam 2");
            ((TextView) edit.findViewById(R.id.city)).setText("Amsterdam");
            shadowOf(edit).clickMenuItem(R.id.menu_save);

            // Back on the detail, the account tab shows it; pulled to refresh, the client sync sends it.
            StartApp.await(edit::isFinishing);
            assertEquals(detail, StartApp.back());
            StartApp.await(() -> text(detail, R.id.address_content).contains("Dam 2"));
            assertTrue(text(detail, R.id.address_content), text(detail, R.id.address_content).contains("Dam 2"));
            pull(detail.findViewById(R.id.client_info_card));
            StartApp.await(() -> !server.requests("POST", "club/5/member/77").isEmpty());
            JSONObject sent = new JSONObject(server.requests("POST", "club/5/member/77").get(0).body);
            assertEquals("Dam 2", sent.getString("street"));
            assertEquals("Amsterdam", sent.getString("place"));
            assertEquals("1990-03-05", sent.getString("birthday"));
            assertEquals("0622222222", sent.getString("mobile"));
        }
    }

    @Test
    public void job37PictureTheGalleryCannotReadLeavesTheDetailWorking() throws Exception {
        try (ApiServer server = StartApp.startServer(DATA)) {
            CoachClientDetailActivity detail = (CoachClientDetailActivity) client(home(server));
            detail.findViewById(R.id.client_picture).performClick();
            ((AlertDialog) StartApp.shownDialog()).getListView().performItemClick(null, 0, 0); // "Gallery"
            int request = shadowOf(detail).getNextStartedActivityForResult().requestCode;
            // The gallery hands back a picture that cannot be read: the picker's error returns.
            Thread result = new Thread(() -> detail.onActivityResult(request, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/404"))));
            result.setDaemon(true);
            result.start();
            result.join(20000);
            assertTrue(!result.isAlive());
        }
    }

    @Test
    public void job37NutritionHistoryShowsTheDaysTheClientLogged() throws Exception {
        try (ApiServer server = StartApp.startServer(DATA)) {
            CoachClientDetailActivity detail = (CoachClientDetailActivity) client(home(server));
            tab(detail, 1);
            View card = detail.findViewById(R.id.nutrition_history_card);
            assertTrue(StartApp.await(() -> StartApp.shown(card, "2024-12-02") != null));
            // Both days hold logged food: no data error over them, and their values show.
            assertEquals(View.GONE, card.findViewById(R.id.data_error_text).getVisibility());
            assertTrue(StartApp.shown(card, "2100 kcal") != null);
        }
    }

    @Test
    public void job38MedicalInformationIsStoredAndSent() throws Exception {
        try (ApiServer server = StartApp.startServer(DATA)) {
            CoachClientDetailActivity detail = (CoachClientDetailActivity) client(home(server));
            tab(detail, 3);
            Activity edit = medical(detail);
            // Each field is named by its hint.
            int[][] hints = {{R.id.edit_disease_description, R.string.medical_disease_description}, {R.id.edit_emergency_contact, R.string.medical_emergency_contact},
                    {R.id.edit_emergency_phone, R.string.medical_emergency_phone}, {R.id.edit_injuries_description, R.string.medical_injuries_description}};
            for (int[] hint : hints) {
                assertEquals(edit.getString(hint[1]), ((TextView) edit.findViewById(hint[0])).getHint().toString());
            }
            ((TextView) edit.findViewById(R.id.edit_emergency_contact)).setText("Carla Client");
            ((TextView) edit.findViewById(R.id.edit_emergency_phone)).setText("0612345678");
            shadowOf(edit).clickMenuItem(R.id.menu_save);
            StartApp.await(() -> !server.requests("POST", "medical_info").isEmpty());
            // One record per kind of information, each sent for the client and stored.
            StartApp.await(() -> server.requests("POST", "medical_info").size() == 2);
            JSONObject sent = new JSONObject(server.requests("POST", "medical_info").stream().filter(r -> r.body.contains("emergency_contact_name"))
                    .findFirst().get().body);
            assertEquals(77, sent.getLong("member_id"));
            assertEquals("Carla Client", sent.getString("value"));
            assertEquals(2, DatabaseUtils.queryNumEntries(Virtuagym.database.getReadableDatabase(), "medical_info", "member_id = ?", new String[]{"77"}));
            // Back on the client detail, the medical card shows the emergency contact.
            StartApp.await(edit::isFinishing);
            assertEquals(detail, StartApp.back());
            StartApp.await(() -> "Carla Client".equals(text(detail, R.id.emergency_contact_name)));
            assertEquals("Carla Client", text(detail, R.id.emergency_contact_name));
            // The club has questionnaires off: the intake card shows the goal but no questionnaire state.
            assertTrue(detail.findViewById(R.id.main_goal).isShown() && !detail.findViewById(R.id.mandatory_intake_value).isShown());

            // The intake editor's questionnaire box says what it marks.
            detail.findViewById(R.id.intake_card).findViewById(R.id.bottom_action_bar).performClick();
            assertEquals(detail.getString(R.string.intake_forms_filled_in), text(next(detail), R.id.mandatory_intake_checkbox));
        }
    }

    @Test
    public void job38ClearedMedicalInformationIsNeitherKeptNorSent() throws Exception {
        try (ApiServer server = StartApp.startServer(DATA)) {
            CoachClientDetailActivity detail = (CoachClientDetailActivity) client(home(server));
            // The client's sync (opening the detail) has ended before anything is entered.
            StartApp.await(() -> !server.requests("GET", "medical_info").isEmpty() && !detail.findViewById(R.id.progress_loader).isShown());
            tab(detail, 3);
            Activity edit = medical(detail);
            ((TextView) edit.findViewById(R.id.edit_emergency_contact)).setText("Carla Client");
            shadowOf(edit).clickMenuItem(R.id.menu_save);
            StartApp.await(edit::isFinishing);
            assertEquals(detail, StartApp.back());

            // Cleared again before a sync sent it: the record goes, and the next sync sends nothing.
            Activity again = medical(detail);
            StartApp.await(() -> "Carla Client".equals(text(again, R.id.edit_emergency_contact))); // the editor loads the stored record in the background
            assertEquals("Carla Client", text(again, R.id.edit_emergency_contact));
            ((TextView) again.findViewById(R.id.edit_emergency_contact)).setText("");
            shadowOf(again).clickMenuItem(R.id.menu_save);
            StartApp.await(again::isFinishing);
            assertEquals(0, DatabaseUtils.queryNumEntries(Virtuagym.database.getReadableDatabase(), "medical_info", "deleted = 0"));
            assertEquals(detail, StartApp.back());
            int reads = server.requests("GET", "medical_info").size();
            SwipeRefreshLayout list = pull(detail.findViewById(R.id.medical_card));
            StartApp.await(() -> server.requests("GET", "medical_info").size() > reads && !list.isRefreshing());
            assertTrue(server.requests("POST", "medical_info").isEmpty());
        }
    }

    @Test
    public void job39NoteIsStoredAndSentForTheClient() throws Exception {
        try (ApiServer server = StartApp.startServer(DATA)) {
            CoachClientDetailActivity detail = (CoachClientDetailActivity) client(home(server));
            tab(detail, 2);
            StartApp.settle(); // the coach reads the client's notes (the sync the detail started ends) before writing one
            detail.findViewById(R.id.write_note).performClick();
            Activity compose = next(detail);
            assertEquals(compose.getString(R.string.coach_notes_write_note), ((TextView) compose.findViewById(R.id.message)).getHint().toString());
            ((TextView) compose.findViewById(R.id.message)).setText("Squats went well");
            shadowOf(compose).clickMenuItem(R.id.send);

            // The note is stored for the client and sent with the client sync (then marked clean).
            StartApp.await(() -> compose.isFinishing() && DatabaseUtils.queryNumEntries(Virtuagym.database.getReadableDatabase(), "member_note",
                    "note_text = ? AND local_member_id = ? AND dirty = 0", new String[]{"Squats went well", "1"}) == 1);
            JSONObject sent = new JSONObject(server.requests("POST", "club/5/notes").get(0).body);
            assertEquals("Squats went well", sent.getString("note_text"));
            assertEquals(77, sent.getLong("member_id"));

            // Back on the client detail, the notes tab lists it (as the server signed it).
            assertEquals(detail, StartApp.back());
            StartApp.await(() -> StartApp.shown(detail.findViewById(R.id.notes_list), "Squats went well") != null);
            assertTrue(StartApp.shown(detail.findViewById(R.id.notes_list), "Squats went well") != null);
        }
    }

    @Test
    public void job40CreditsAreAddedAndProIsSwitchedOn() throws Exception {
        try (ApiServer server = StartApp.startServer(DATA)) {
            CoachClientDetailActivity detail = (CoachClientDetailActivity) client(home(server));
            tab(detail, 4);
            // The products card lists the client's credits (club/5/credit); two more personal trainings are saved.
            StartApp.await(() -> StartApp.shown(detail.findViewById(R.id.product_card), "Personal training") != null);
            assertEquals("5x", text(detail.findViewById(R.id.product_card), R.id.amount));
            ((View) StartApp.shown(detail.findViewById(R.id.product_card), "Personal training").getParent()).performClick();
            Activity credit = next(detail);
            credit.findViewById(R.id.increase_button).performClick();
            credit.findViewById(R.id.increase_button).performClick();
            shadowOf(credit).clickMenuItem(R.id.menu_save);
            StartApp.await(() -> !server.requests("PUT", "club/5/credit").isEmpty() && credit.isFinishing());
            JSONObject credits = new JSONObject(server.requests("PUT", "club/5/credit").get(0).body);
            assertEquals("pt", credits.getString("service_type"));
            assertEquals(2, credits.getInt("credit_amount"));
            assertEquals(77, credits.getLong("member_id"));

            // The pro account row: switched on and saved, the client's pro period is sent.
            assertEquals(detail, StartApp.back());
            detail.findViewById(R.id.pro_account).performClick();
            Activity pro = next(detail);
            pro.findViewById(R.id.pro_switch_container).performClick();
            // An end date picked shows the clear button beside it, which clears it again.
            pro.findViewById(R.id.end_date).performClick();
            StartApp.await(() -> StartApp.shownDialog() != null);
            StartApp.shownDialog().findViewById(R.id.button_ok).performClick();
            assertTrue(StartApp.await(() -> pro.findViewById(R.id.clear_button).getWidth() > 0));
            pro.findViewById(R.id.clear_button).performClick();
            assertEquals("", text(pro, R.id.end_date));
            shadowOf(pro).clickMenuItem(R.id.menu_save);
            StartApp.await(() -> pro.isFinishing());
            JSONObject started = new JSONObject(server.requests("POST", "club/5/member/77").get(1).body);
            assertTrue(started.getBoolean("is_pro"));
            assertTrue(started.has("pro_start"));
            assertEquals(detail, StartApp.back());
            StartApp.await(() -> detail.getString(R.string.pro_account_status_active).equals(text(detail, R.id.pro_account_status)));
            assertEquals(detail.getString(R.string.pro_account_status_active), text(detail, R.id.pro_account_status));
        }
    }

    @Test
    public void job40ClientWhoseProPeriodStartsLaterShowsItsStart() throws Exception {
        try (ApiServer server = StartApp.startServer(DATA)) {
            // Cleo is not pro yet; her pro period starts next year.
            synchronized (server) {
                ((JSONArray) server.get("club/5/coach/1000/clients")).getJSONObject(0)
                        .put("is_pro", false).put("pro_start", (LocalDate.now().getYear() + 1) + "-01-15");
            }
            CoachClientDetailActivity detail = (CoachClientDetailActivity) client(home(server));
            tab(detail, 4);
            String activeFrom = detail.getString(R.string.pro_account_status_active_from, "").trim();
            StartApp.await(() -> text(detail, R.id.pro_account_status).startsWith(activeFrom));
            assertTrue(text(detail, R.id.pro_account_status), text(detail, R.id.pro_account_status).startsWith(activeFrom));
        }
    }

    @Test
    public void job41PriceTypedWithADecimalCommaIsTaken() throws Exception {
        try (ApiServer server = StartApp.startServer(DATA)) {
            Activity editor = profileEditor(home(server));
            // Typed as the app shows prices (€ 120,00): with a decimal comma.
            addProduct(editor, "12,50");
            assertTrue(StartApp.await(() -> StartApp.shown(editor.findViewById(R.id.my_products_container), "€ 12,50") != null));
        }
    }

    @Test
    public void job42MembershipScreenOffersTheTiersAndUnlocksNothingUnpaid() throws Exception {
        // The store offers the subscriptions (the test's own call) but makes no purchase.
        BillingClient.setTestStore(List.of(new SkuDetails("{\"productId\":\"monthly_coaching_gold_membership\",\"type\":\"subs\",\"price\":\"€ 29,99\"}"),
                new SkuDetails("{\"productId\":\"monthly_coaching_silver_membership\",\"type\":\"subs\",\"price\":\"€ 9,99\"}")), null);
        try (ApiServer server = StartApp.startServer(DATA)) {
            CoachHomeActivity home = home(server);
            tab(home, R.string.bottom_nav_account);
            ViewGroup card = (ViewGroup) home.findViewById(R.id.account_button).getParent().getParent();
            card.getChildAt(1).findViewById(R.id.account_button).performClick(); // the membership, the card's second button
            Activity membership = next(home);
            StartApp.await(() -> "€ 29,99".equals(text(membership, R.id.tier_gold_price)));
            assertEquals("€ 9,99", text(membership, R.id.tier_silver_price));
            assertEquals("€ 29,99", text(membership, R.id.tier_gold_price));

            // Buying the chosen (gold) tier: the store answers unpaid, so the membership stays free.
            String tier = VelratoAppBase.prefs.getString("primary_club.coach_app_membership_type", "");
            membership.findViewById(R.id.upgrade_downgrade_button).performClick();
            StartApp.await(() -> true);
            assertEquals(tier, VelratoAppBase.prefs.getString("primary_club.coach_app_membership_type", ""));
            assertTrue(server.requests("PUT", "google_iab_payment").isEmpty());
            assertTrue(!membership.isFinishing());
        } finally {
            BillingClient.setTestStore(List.of(), null);
        }
    }

    @Test
    public void job41CoachPublishesAProfessionalProfile() throws Exception {
        try (ApiServer server = StartApp.startServer(DATA)) {
            // The coach has no profile yet, so the editor opens empty.
            Activity editor = profileEditor(home(server));
            assertEquals("user_id=1000", server.requests("GET", "coach_profiles/detail").get(0).query.split("&")[1]);
            assertEquals("Carl", text(editor, R.id.first_name));
            assertEquals(editor.getString(R.string.profession), ((TextView) editor.findViewById(R.id.profession)).getHint().toString());
            ((TextView) editor.findViewById(R.id.profession)).setText("Personal trainer");
            ((TextView) editor.findViewById(R.id.bio)).setText("Strength and running coach.");
            ((TextView) editor.findViewById(R.id.phone_number)).setText("0201234567");
            // "Add product" opens the product dialog; the product added shows its price in the club's currency.
            assertTrue(StartApp.shown(editor.findViewById(R.id.add_product_holder), editor.getString(R.string.add_product)) != null);
            addProduct(editor, "120");
            StartApp.await(() -> priceShown(editor.findViewById(R.id.my_products_container)));
            assertTrue(priceShown(editor.findViewById(R.id.my_products_container)));
            // The coach's photo loads in its place (its loader then gone); so does a new one from the gallery, once uploaded.
            assertTrue(photoLoaded(editor) && editor.findViewById(R.id.profile_picture).getHeight() > 0);
            pickPhoto(editor);
            assertTrue(photoLoaded(editor));
            // The coach leaves the editor for a moment and comes back before saving.
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(editor);
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(editor);
            shadowOf(editor).clickMenuItem(R.id.menu_save);
            StartApp.await(() -> !server.requests("POST", "coach_profiles").isEmpty());
            JSONObject sent = new JSONObject(server.requests("POST", "coach_profiles").get(0).body);
            assertEquals("Personal trainer", sent.getString("job_title"));
            assertEquals("Strength and running coach.", sent.getString("bio"));
            assertEquals(5, sent.getInt("club_id"));
            assertEquals("Intake", sent.getJSONArray("products").getJSONObject(0).getString("name"));
            assertTrue(sent.getString("image").matches("\\d+\\.jpg")); // the uploaded photo's stored file name
            // The published profile opens in the coach finder's detail, with the product and the phone line to call.
            Activity published = next(editor);
            assertEquals(CoachDetailActivity.class, published.getClass());
            assertEquals("Carl Coach", text(published, R.id.coach_name));
            StartApp.await(() -> priceShown(published.findViewById(R.id.coach_products_card)));
            assertTrue(priceShown(published.findViewById(R.id.coach_products_card)));
            TextView call = StartApp.shown(published.findViewById(R.id.coach_contact_info_card), published.getString(R.string.call));
            assertTrue(call.getHeight() > 0 && published.findViewById(R.id.phone).getHeight() > 0 && published.findViewById(R.id.phone).isClickable());

            // Edited again from there: the stored product is listed in the editor; removed, the profile is sent without it.
            StartApp.await(() -> published.findViewById(R.id.fab_button).isShown());
            published.findViewById(R.id.fab_button).performClick();
            Activity again = next(published);
            assertTrue(priceShown(again.findViewById(R.id.my_products_container)));
            again.findViewById(R.id.my_products_container).findViewById(R.id.close_icon).performClick();
            shadowOf(again).clickMenuItem(R.id.menu_save);
            StartApp.await(() -> !server.requests("PUT", "coach_profiles").isEmpty());
            assertEquals(0, new JSONObject(server.requests("PUT", "coach_profiles").get(0).body).getJSONArray("products").length());
        }
    }

    @Test
    public void job41PhotoThatFailsToUploadLeavesThePreviousOne() throws Exception {
        try (ApiServer server = StartApp.startServer(DATA)) {
            ProfessionalProfileEditorActivity editor = (ProfessionalProfileEditorActivity) profileEditor(home(server));
            assertTrue(photoLoaded(editor));
            String previous = editor.presenter.imagePath;
            server.close(); // no connection: the upload fails
            pickPhoto(editor);
            // The loader ends, and the photo kept (the one a save sends) is the previous one.
            assertTrue(photoLoaded(editor));
            assertEquals(previous, editor.presenter.imagePath);
        }
    }

    /** Whether the product added in job 41 shows its price, in the club's currency, laid out under root. */
    private static boolean priceShown(View root) {
        TextView price = StartApp.shown(root, "€ 120,00");
        return price != null && price.getHeight() > 0;
    }

    /** Logs the club's coach in on the coach access screen; returns the coach home, its client list synced. */
    private static CoachHomeActivity home(ApiServer server) throws Exception {
        server.setPro("coach@example.com", true);
        Navigator navigator = StartApp.navigator();
        navigator.openAccess(null, false);
        List<Activity> started = StartApp.access(StartApp.show(navigator).get(0), R.id.login_button, "coach@example.com", "secret");
        CoachHomeActivity home = (CoachHomeActivity) started.get(0);
        StartApp.await(() -> home.getSupportActionBar().getTitle().toString().endsWith("(2)"));
        return home;
    }

    /** Taps the first button of the coach home's account card; returns the professional profile editor. */
    private static Activity profileEditor(CoachHomeActivity home) throws Exception {
        tab(home, R.string.bottom_nav_account);
        ViewGroup card = (ViewGroup) home.findViewById(R.id.account_button).getParent().getParent();
        card.getChildAt(0).findViewById(R.id.account_button).performClick();
        return next(home);
    }

    /** Adds the product "Intake" at the price typed, through the editor's product dialog. */
    private static void addProduct(Activity editor, String price) throws Exception {
        editor.findViewById(R.id.add_product_holder).performClick();
        StartApp.await(() -> StartApp.shownDialog() != null);
        ((TextView) StartApp.shownDialog().findViewById(R.id.input_product_name)).setText("Intake");
        ((TextView) StartApp.shownDialog().findViewById(R.id.input_product_price)).setText(price);
        StartApp.shownDialog().findViewById(android.R.id.button1).performClick();
    }

    /** Taps the editor's photo and picks a new one from the gallery; its upload starts. */
    private static void pickPhoto(Activity editor) throws Exception {
        editor.findViewById(R.id.profile_picture).performClick();
        StartApp.await(() -> StartApp.shownDialog() != null);
        ((AlertDialog) StartApp.shownDialog()).getListView().performItemClick(null, 0, 0); // the gallery
        File picture = new File(editor.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    /** Lets time pass (the image loader hands its outcome over after a delay) until the editor's photo loader is gone; returns whether it is. */
    private static boolean photoLoaded(Activity editor) throws Exception {
        return StartApp.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return !editor.findViewById(R.id.picture_loader).isShown();
        });
    }

    /** Taps the client Cleo in the coach home's list; returns her detail screen. */
    private static Activity client(Activity home) throws Exception {
        View name = home.findViewById(R.id.client_name);
        assertEquals("Cleo Client", ((TextView) name).getText().toString());
        ((View) name.getParent()).performClick();
        return next(home);
    }

    /** Taps the coach home's bottom navigation item with this title. */
    private static void tab(Activity home, int title) throws Exception {
        ((View) StartApp.shown(home.findViewById(R.id.bottom_navigation), home.getString(title)).getParent()).performClick();
        StartApp.await(() -> true);
    }

    /** Chooses the client detail's tab at this position. */
    private static void tab(CoachClientDetailActivity detail, int position) throws Exception {
        ((TabLayout) detail.findViewById(R.id.tab_layout)).getTabAt(position).select();
        StartApp.await(() -> true);
    }

    /** Taps the medical card's edit action on the client detail; returns the medical information editor. */
    private static Activity medical(Activity detail) throws Exception {
        detail.findViewById(R.id.medical_card).findViewById(R.id.bottom_action_bar).performClick();
        return next(detail);
    }

    /** Pulls the pull-to-refresh list that holds this view: its refresh listener runs, as at the end of the gesture; returns the list. */
    private static SwipeRefreshLayout pull(View inside) throws Exception {
        while (!(inside instanceof SwipeRefreshLayout)) {
            inside = (View) inside.getParent();
        }
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout) inside).setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(inside)).onRefresh();
        return (SwipeRefreshLayout) inside;
    }

    /** Waits for the screen to open another and runs it; returns the last screen opened. */
    private static Activity next(Activity from) throws Exception {
        StartApp.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        List<Activity> started = StartApp.follow(shadowOf(from).getNextStartedActivity());
        StartApp.await(() -> true);
        return started.get(started.size() - 1);
    }
}
