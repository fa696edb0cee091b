/*
 * Drives a coach's client list screen. It loads the first page of clients and the client count
 * from the injected interactor on Rx schedulers, then turns that count and the coach's membership
 * into calls on ClientListView for labels, limits and action buttons. loadClients must run first,
 * because it assigns coachMembership, which the count callback, isAboveMembershipLimit and
 * onAddClientClicked all read. clientCount is the state these share; it stays 0 until the count
 * subscription delivers. Small nested classes wrap single presenter calls as function objects, so
 * sync events, load errors, contact picks and permission requests can be passed around as
 * callbacks.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.clients.list.presenter

import android.Manifest
import android.content.Intent
import android.provider.ContactsContract
import velrato.android.common.VelratoAppBase
import velrato.android.common.structure.data.Gender
import velrato.android.common.AnalyticsTracker
import velrato.android.common.structure.data.analytics2.ActionAnalyticsEvent
import velrato.android.common.structure.data.analytics.event.ActionEvent
import velrato.android.common.structure.data.contact.ContactRetriever
import velrato.android.common.structure.data.intercom.IntercomInteractor
import velrato.android.common.structure.domain.ProfileHelper
import velrato.android.common.structure.domain.holder.database.MemberPermissions
import velrato.android.common.structure.domain.model.club.ClubFeatures
import velrato.android.common.structure.domain.model.club.Membership
import velrato.android.common.structure.domain.model.member.MemberOperation
import velrato.android.common.structure.domain.sync.SyncBus
import velrato.android.common.structure.domain.sync.SyncTypeListener
import velrato.android.common.structure.presentation.permission.PermissionRequester
import velrato.android.common.structure.data.RxUtils
import velrato.android.virtuagym.structure.domain.coachclient.CoachClientStore
import velrato.android.virtuagym.structure.domain.model.coachclient.Member
import velrato.android.virtuagym.structure.presentation.coachclient.item.CoachClientItem
import velrato.android.virtuagym.structure.presentation.navigation.Navigator
import velrato.android.virtuagym.structure.presentation.screen.coach.client.account.coachclient.CoachClientUpdater
import velrato.android.virtuagym.structure.presentation.screen.coach.clients.ClientsInteractor
import velrato.android.virtuagym.structure.presentation.screen.coach.membership.model.CoachMembershipInteractor
import io.intercom.android.sdk.Company
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes
import javax.inject.Inject
import rx.subscriptions.CompositeSubscription

class ClientListPresenter {

    /**
     * All injected fields are lateinit, so the injector must fill them before any method here
     * runs; touching one earlier throws UninitializedPropertyAccessException.
     */
    @Inject internal lateinit var model: ClientsInteractor
    @Inject internal lateinit var navigator: Navigator
    @Inject internal lateinit var syncManager: SyncBus
    @Inject internal lateinit var memberPermissionsRepository: MemberPermissions
    @Inject internal lateinit var clubFeatures: ClubFeatures
    @Inject internal lateinit var intercomInteractor: IntercomInteractor
    @Inject internal lateinit var userDetails: ProfileHelper
    @Inject internal lateinit var coachMembershipInteractor: CoachMembershipInteractor
    @Inject internal lateinit var clientAccountInteractor: CoachClientUpdater
    @Inject internal lateinit var permissionRequester: PermissionRequester
    @Inject internal lateinit var clientRepository: ContactRetriever
    @Inject internal lateinit var analytics: AnalyticsTracker

    /**
     * Must be assigned before loadClients, since every subscription callback and nested handler
     * calls into it when results arrive.
     */
    lateinit var view: ClientListView
    /**
     * Last count delivered by loadClientCount. Until that first delivery it is 0, so hasClients is
     * false and the add-client check compares 0 with maxClients.
     */
    private var clientCount = 0
    lateinit var coachMembership: Membership
    /**
     * Collects every subscription created by loadClients and updateViewState; nothing in this
     * class unsubscribes it.
     */
    val subscriptions = CompositeSubscription()

    /**
     * Starts two independent subscriptions, the count update and the page-1 load, and nothing here
     * orders their callbacks relative to each other.
     */
    fun loadClients() {
        // Assigned before updateViewState, whose callback reads coachMembership. It is re-read on
        // every reload, so a changed membership is picked up after a sync.
        coachMembership = CoachMembershipInteractor.getMembership()
        updateViewState()

        // Only page 1 is requested. A non-empty list is handed to showClients, and an empty one
        // goes to the hint branch below.
        subscriptions.add(RxUtils.subscribe(RxUtils.applySchedulers(model.loadPage(1))) { items ->
                    if (items.isNotEmpty()) {
                        view.showClientsLoaded()
                        view.showEmptyView()

                        //show clients
                        view.showClients(items)
                    } else {
                        //show empty clients
                        if (model.hasFilter()) {
                            view.showMaleEmptyState()
                        } else {
                            // Any gender value other than Gender.MALE, null included, falls
                            // through to the female hint.
                            if (ProfileHelper.getGender() === Gender.MALE) {
                                view.showMaleHint()
                            } else {
                                view.showFemaleHint()
                            }
                        }

                        //update progress
                        view.showLoaded()
                    }
                })
    }

    fun updateViewState() {
        // The lambda parameter shadows the field, so the explicit this. assignment is what updates
        // the count that hasClients, isAboveMembershipLimit and onAddClientClicked read.
        subscriptions.add(RxUtils.subscribe(RxUtils.applySchedulers(model.loadClientCount())) { clientCount ->
                    this.clientCount = clientCount //store client count

                    view.setClientCount(clientCount)

                    // The plan is "Customer" unless the coach is freemium. Freemium coaches also
                    // get a lowercased tier attribute, for example Tier.FREE becomes "free". The
                    // size attribute is always the freshly loaded count.
                    if (intercomInteractor.isIntercomEnabled) {
                        var plan = "Customer"
                        if (intercomInteractor.isFreemium) {
                            plan = "Freemium"
                        }

                        val customAttributes = LinkedHashMap<String, Any>()
                        customAttributes.put("size", clientCount)
                        if (intercomInteractor.isFreemium) {
                            customAttributes.put("tier", coachMembership.toTier().name.toLowerCase())
                        }

                        // The company name comes from the stored primary club name, defaulting to
                        // "", and the id is the primary club value as a string.
                        val companyAttributes = Company.Builder()
                                .withName(VelratoAppBase.prefs.getString("primary_club.name", ""))
                                .withCompanyId(VelratoAppBase.prefs.getPrimaryClub().toString())
                                .withCustomAttributes(customAttributes)
                                .withPlan(plan)
                                .build()
                        val userAttributes = UserAttributes.Builder()
                                .withCompany(companyAttributes)
                                .build()


                        // Re-sent to Intercom each time a count arrives, so the size attribute
                        // follows the latest load.
                        Intercom.client().updateUser(userAttributes)
                    }

                    // When the club config is not ready, neither call is made. Example with
                    // maxClients 5: a count of 6 gives setMembershipLimit(5), while a count of 5
                    // gives showUpgradeOption, because the test is strictly greater.
                    if (ClubFeatures.isConfigReady()) {
                        //Check if client count exceeds membership limit
                        if (isAboveMembershipLimit) {
                            view.setMembershipLimit(coachMembership.maxClients)
                        } else {
                            view.showUpgradeOption()
                        }
                    }

                    //show limit reached label when:
                    //the club configuration is ready, the coach is on the free tier and has > 0 clients
                    var showLimitReachedLabel = false
                    if (ClubFeatures.isConfigReady()) {
                        if (coachMembership.toTier() == Membership.Tier.FREE && this.clientCount > 0) {
                            showLimitReachedLabel = true
                        }
                    }
                    if (showLimitReachedLabel) {
                        view.showLimitReachedState()
                    } else {
                        view.showMemberLimitReached()
                    }

                    //Main call to action
                    val isCoachOfClub = memberPermissionsRepository.hasPermission(MemberOperation.CREATE_MEMBER)
                    if (isCoachOfClub && hasClients()) {
                        //coach already has clients, can add more clients
                        view.hideAddButton()
                        view.hideEmptyView()
                        view.showSecondaryActions()
                        view.showAddMemberButton()
                        view.showInviteButton()
                    } else if (isCoachOfClub) {
                        //coach has no clients and can add clients
                        view.showPrimaryActions()
                        view.hideEmptyView()
                        view.hideInviteButton()
                        view.showUpgradeButton()
                    } else if (hasClients()) {
                        //coach has clients and can't add clients
                        view.showPrimaryActions()
                        view.hideAddButton()
                        view.hideUpgradeButton()
                        view.showNoticeBanner()
                        view.showInviteButton()
                    } else {
                        //coach has no clients and can't add clients
                        view.showPrimaryActions()
                        view.hideAddButton()
                        view.hideEmptyView()
                        view.showNoticeBanner()
                        view.showInviteButton()
                    }
                })
    }

    /**
     * Equal counts are not above the limit. Reading this before loadClients has set
     * coachMembership throws.
     */
    val isAboveMembershipLimit: Boolean
        get() = clientCount > coachMembership.maxClients

    private fun hasClients(): Boolean {
        return clientCount > 0
    }

    /**
     * Every matched sync reloads membership, count and page 1 through loadClients.
     */
    class ClientSyncListener(private val presenter: ClientListPresenter) : SyncTypeListener() {

        override fun onSyncMatched() {
            presenter.loadClients()
        }
    }

    /**
     * Forwards the picked contact's callback straight into the add-client screen.
     */
    class ContactPickedHandler(private val presenter: ClientListPresenter) : Function1<ContactRetriever.ContactCallback, Unit> {
        override fun invoke(callback: ContactRetriever.ContactCallback) {
            presenter.navigator.openAddClient(callback)
        }
    }

    /**
     * Defers the permission request so it can be triggered later as a plain callback.
     */
    class RequestContactPermissionAction(private val presenter: ClientListPresenter) : Function0<Unit> {
        override fun invoke() {
            presenter.requestContactPermission()
        }
    }

    /**
     * Config ready and clientCount >= maxClients blocks adding, so an exact match counts as full.
     * Example with maxClients 5 and 5 clients: DIAMOND gets the limit dialog and any other tier
     * gets the upgrade dialog. If the config is not ready, showDialog runs regardless of the
     * count.
     */
    fun onAddClientClicked(showDialog: () -> Unit) {
        // Tracked before any check, so blocked clicks are counted too.
        analytics.track(ActionAnalyticsEvent(ActionEvent.ADD_CLIENT_BUTTON))

        if (ClubFeatures.isConfigReady() && clientCount >= coachMembership.maxClients) {
            //show limit or upgrade dialog
            if (coachMembership.toTier() == Membership.Tier.DIAMOND) {
                view.showLimitDialog()
            } else {
                view.showUpgradeDialog()
            }
        } else if (ClubFeatures.isConfigReady() && clientCount >= coachMembership.maxClients) {
            view.showLimitDialog()
        } else {
            //show add client dialog
            showDialog()
        }
    }

    /**
     * Asks for READ_CONTACTS. When every requested permission is granted, the system contact
     * picker opens with request code 16. Otherwise the add-client screen opens with no contact,
     * the same as ClearContactAction.
     */
    fun requestContactPermission() {
        permissionRequester
            .requestPermission(Manifest.permission.READ_CONTACTS) { permissionResult ->
                when {
                    permissionResult.allGranted() -> {
                        //start intent for contact picker
                        val pickContactIntent = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
                        navigator.startActivityForResultWithTransition(pickContactIntent, 16, null)
                    }
                    else -> //open screen for new client
                        navigator.openAddClient(null)
                }
            }
    }

    /**
     * A failed load hides the loading indicator and shows the retry error; no reload is attempted
     * here.
     */
    class LoadErrorHandler(private val presenter: ClientListPresenter) : Function1<Throwable, Unit> {
        override fun invoke(throwable: Throwable) {
            presenter.view.hideLoading()
            presenter.view.showRetryError()
        }
    }

    /**
     * The flag is not read: both true and false hide the loading indicator and trigger a full
     * reload.
     */
    class ReloadAfterSyncHandler(private val presenter: ClientListPresenter) : Function1<Boolean, Unit> {

        override fun invoke(isSyncing: Boolean) {
            presenter.view.hideLoading()
            presenter.loadClients()
        }
    }

    /**
     * Uses updateClients rather than showClients, so none of the empty-list or hint logic in
     * loadClients runs for these items.
     */
    class ClientsUpdatedHandler(private val presenter: ClientListPresenter) : Function1<List<CoachClientItem>, Unit> {
        override fun invoke(items: List<CoachClientItem>) {
            presenter.view.updateClients(items)
        }
    }

    /**
     * Opens the add-client screen without a contact.
     */
    class ClearContactAction(private val presenter: ClientListPresenter) : Function0<Unit> {
        override fun invoke() {
            presenter.navigator.openAddClient(null)
        }
    }

    /**
     * Only hides the retry error view; nothing is shown or reloaded.
     */
    class ShowErrorAction(private val presenter: ClientListPresenter) : Function0<Unit> {

        override fun invoke() {
            presenter.view.hideRetryError()
        }
    }

    /**
     * The selection is stored in CoachClientStore before the detail screen opens, and both flags
     * are passed as false.
     */
    fun selectClient(coachClient: Member) {
        CoachClientStore.saveSelectedCoachClient(coachClient)
        navigator.openCoachClientDetail(false, false)
    }

    /**
     * Contract the screen implements. The presenter drives the UI only through these calls and
     * holds no Android views itself.
     */
    interface ClientListView {
        //Clients related
        fun showClients(items: List<CoachClientItem>)
        fun updateClients(items: List<CoachClientItem>)
        fun showClientsLoaded()
        fun showEmptyView()
        fun hideEmptyView()
        fun showClientDetails(client: Member, position: Int)

        //Client count related
        fun setClientCount(clientCount: Int)
        fun setMembershipLimit(clientsLimit: Int)

        //Coach related
        fun showMaleEmptyState()
        fun showMaleHint()
        fun showFemaleHint()

        //Loading related
        fun showLoadingIndicator()
        fun showLoaded()
        fun hideLoading()
        fun showRetryError()
        fun hideRetryError()

        //Upgrade or invite button
        fun showUpgradeButton()
        fun hideUpgradeButton()
        fun showInviteButton()
        fun hideInviteButton()

        fun showNoticeBanner()

        //Labels and texts
        fun showNoContacts()
        fun showMemberLimitReached()
        fun showUpgradeOption()
        fun showAddMemberButton()

        //Dialog
        fun showLimitDialog()
        fun showUpgradeDialog()
        fun showAddClientDialog()

        //Action Buttons visibility
        fun hideAddButton()
        fun showPrimaryActions()
        fun showSecondaryActions()
        fun showLimitReachedState()
    }
}
