/*
 * Shows a stream item's comments, lets the user post a comment, and hands the item back to the
 * caller when the screen closes. The activity implements the presenter's view interface but also
 * drives the presenter's interactors itself. onCreate wires the widgets, sets presenter.view and
 * selects the item; onResume loads the items and listens on StreamItemDetailBus; the send button
 * posts through postCommentInteractor. Results arrive through the presenter's actions and
 * subscribers, which call back into the view methods below. Subscriptions sit in two composites
 * with different lifetimes: presenter.subscriptions for the resume-to-pause span, and
 * sendSubscriptions for the whole activity.
 */
package velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import velrato.android.common.structure.data.RxUtils
import velrato.android.common.structure.presentation.adapter.ListItem
import velrato.android.common.structure.presentation.activity.BaseActivity
import velrato.android.common.structure.presentation.editor.KeyboardController
import velrato.android.common.structure.presentation.widget.decoration.BottomSpacingDecoration
import velrato.android.common.structure.presentation.widget.swiperefreshlayout.BrandAwareSwipeRefreshLayout
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar
import velrato.android.ui.activity.presentation.screen.activity.editor.strength.view.KeyboardAdjuster
import velrato.android.virtuagym.di.ComponentFactory
import velrato.android.virtuagym.pro.vitpt.R
import velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.StreamItemDetailBus
import velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.presenter2.NavigateToCommentsAction
import velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.presenter2.NavigateToDetailAction
import velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.presenter2.SetItemsAction
import velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.presenter2.ShowErrorAction
import velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.presenter2.StreamItemDetailPresenter
import velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.presenter2.StreamItemDetailPresenter.StreamItemDetailView
import velrato.android.virtuagym.structure.presentation.widget.stream.model.StreamItem
import java.io.Serializable
import javax.inject.Inject
import rx.functions.Action1
import rx.subscriptions.CompositeSubscription
import kotlinx.android.synthetic.main.activity_stream_item_detail.*

class StreamItemDetailActivity : BaseActivity(), StreamItemDetailView {

    // The activity reads and writes this presenter's view, interactors, subscriptions and loaded
    // listItems directly.
    @Inject
    lateinit var presenter: StreamItemDetailPresenter

    @Inject
    lateinit var softKeyboardController: KeyboardController

    // Created in onCreate; setItems replaces its contents and focusCommentInput reads its
    // itemCount.
    private lateinit var adapter: CommentDelegates

    // A send is kept apart from presenter.subscriptions, which onPause clears, so a pause does not
    // cancel it and leave the send button disabled; it is released in onDestroy.
    private val sendSubscriptions = CompositeSubscription()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stream_item_detail)
        KeyboardAdjuster.attach(this)

        // Setup component
        val activityComponent = ComponentFactory.createActivityComponent(this)
        // Injection must come before any use of presenter or softKeyboardController, since both
        // are lateinit and throw if read first.
        activityComponent.inject(this)

        // Toolbar
        val toolbar = toolbar as BrandAwareToolbar
        setSupportActionBar(toolbar)
        // The non-null assertion relies on setSupportActionBar having just installed a bar.
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        displayBackArrow(toolbar)

        // SwipeRefresh
        val swipe = swipe_refresh as BrandAwareSwipeRefreshLayout
        // A pull reloads comments through the presenter; hideLoading later stops the spinner.
        swipe.setOnRefreshListener { presenter.loadComments() }

        // Recycler view
        list.layoutManager = LinearLayoutManager(this)
        val spacing = resources.getDimension(R.dimen.community_comment_item_spacing).toInt()
        list.addItemDecoration(BottomSpacingDecoration(spacing))
        adapter = CommentDelegates()
        list.adapter = adapter

        // The listener reads presenter.view only when clicked, which happens after presenter.view
        // is assigned at the end of onCreate.
        send_comment_button.setOnClickListener {
            val comment = presenter.view.getCommentText()

            // Only a zero-length text is skipped; a text of one space has length 1 and is sent.
            if (comment.isNotEmpty()) {
                // Disables the send button until hideProgress enables it again.
                presenter.view.showLoading()
                val subscription = presenter.postCommentInteractor
                        .sendComment(presenter.view.getWidgetType(), presenter.view.getCount(), comment)
                        .subscribe(presenter.ApiResponseSubscriber(), ShowErrorAction<Throwable>(presenter))
                sendSubscriptions.add(subscription)
            }
        }

        // Load data
        presenter.view = this
        // Needs presenter.view set on the line above; getWidget yields null when the intent has no
        // JSON extra, as with intents built by createIntent.
        presenter.retrieveInteractor.setSelectedItem(presenter.view.getWidget())
    }

    override fun onResume() {
        super.onResume()

        // The bus listeners are added on every resume and dropped on every pause, so they exist
        // only while the screen is in the foreground and are never registered twice.
        presenter.subscriptions.add(StreamItemDetailBus.subscribeUpdate(NavigateToDetailAction<Int>(presenter)))
        presenter.subscriptions.add(StreamItemDetailBus.subscribeDelete(NavigateToCommentsAction<Int>(presenter)))
        // Loads the items for the id from getCount; SetItemsAction receives the list, and the
        // presenter's error action receives failures.
        val subscription = presenter.retrieveInteractor
                .loadItems(presenter.view.getCount())
                .subscribe(SetItemsAction<List<ListItem>>(presenter), presenter.LoadCommentsErrorAction() as Action1<Throwable>)
        presenter.subscriptions.add(subscription)
    }

    override fun onPause() {
        super.onPause()

        // Clearing unsubscribes everything in the composite, including the load started in onResume,
        // so a pause cancels it too; onResume loads the comments again. A send is not in it.
        presenter.subscriptions.clear()
    }

    override fun onDestroy() {
        // Unsubscribing a send still in flight keeps its callbacks from reaching a destroyed view.
        sendSubscriptions.clear()
        super.onDestroy()
    }

    override fun finish() {
        // Closing always sets a result: the last loaded entry, which the cast requires to be a
        // StreamItem, or null when nothing has loaded.
        if (presenter.listItems.isNotEmpty()) {
            presenter.view.showWidget(presenter.listItems.last() as StreamItem)
        } else {
            presenter.view.showWidget(null)
        }
    }

    override fun showWidget(widget: StreamItem?) {
        // The result is the launching intent itself, with the item added under extra_stream_item.
        intent.putExtra("extra_stream_item", widget as Serializable?)
        this.setResult(Activity.RESULT_OK, intent)

        // Calls the base finish directly, because this class's finish calls showWidget and would
        // otherwise recurse.
        super.finish()
    }

    override fun getCount(): Int {
        // Returns the id passed to createIntent, or 0 when the extra is absent.
        return intent.getIntExtra("extra_entity_id", 0)
    }

    override fun getWidgetType(): StreamItem.StreamItemType {
        return intent.getSerializableExtra("extra_entity_type") as StreamItem.StreamItemType
    }

    override fun getWidget(): StreamItem? {
        val json = intent.getStringExtra("extra_entity_json")
        if (!TextUtils.isEmpty(json)) {
            // Parses with a fresh Gson instance; a null or empty string skips parsing and yields
            // null.
            val streamItem = Gson().fromJson(json, StreamItem::class.java)
            return streamItem
        }

        return null
    }

    override fun setItems(listItems: List<ListItem>) {
        adapter.setItems(listItems)
    }

    override fun hideLoading() {
        val swipe = swipe_refresh as BrandAwareSwipeRefreshLayout
        swipe.isRefreshing = false
    }

    override fun hideProgress() {
        send_comment_button.enable()
    }

    override fun showLoading() {
        send_comment_button.disable()
    }

    override fun showContent() {
        // Uses the comment field's window token so the keyboard opened for that field is
        // dismissed.
        softKeyboardController.hideKeyboard(send_comment_text.windowToken)
    }

    override fun showUnliked() {
        // Hides the whole comment input row, not only the button.
        RxUtils.hide(send_comment_container)
    }

    override fun showLiked() {
        RxUtils.show(send_comment_container)
    }

    override fun getCommentText(): String {
        return send_comment_text.text.toString()
    }

    override fun focusCommentInput() {
        // Scrolls to the last adapter position; with three items that is position 2.
        list.scrollToPosition(adapter.itemCount - 1)
    }

    override fun showPostedMessage() {
        // After a successful post the field is empty, so getCommentText returns an empty string
        // and another tap sends nothing until new text is typed.
        send_comment_text.setText("")
    }

    override fun showError() {
        Toast.makeText(this, getString(R.string.social_error_cant_comment), Toast.LENGTH_SHORT).show()
    }

    companion object {

        fun createIntent(context: Context, type: StreamItem.StreamItemType, id: Int): Intent {
            val intent = Intent(context, StreamItemDetailActivity::class.java)
            // These keys must match the ones getWidgetType and getCount read; no JSON extra is set
            // here.
            intent.putExtra("extra_entity_type", type)
            intent.putExtra("extra_entity_id", id)
            return intent
        }
    }
}
