/*
 * Lets the user write a social post to their own feed, to another user or to a group, with an
 * optional single image. onCreate works out the recipient from the intent extras, or from an
 * ACTION_SEND share from another app. It then shows either a fixed group label or a spinner, and
 * recent recipients are inserted at the front of the spinner. The send menu item first uploads any
 * attached image and stores the returned filename. sendPost then builds the endpoint from the
 * spinner selection and target and runs SendMessageTask, whose result comes back in onResponse.
 * The progress dialog shown on send blocks further sends until onResponse dismisses it or
 * showUploadError cancels it.
 */
package velrato.android.virtuagym.ui.message;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import velrato.android.common.api.ApiClient;
import velrato.android.common.AnalyticsTracker;
import velrato.android.common.structure.data.analytics2.ScreenAnalyticsEvent;
import velrato.android.common.structure.data.analytics.event.ScreenEvent;
import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.api.imageupload.ImageUploadApi;
import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.common.structure.presentation.image.picasso.ImageLoader;
import velrato.android.common.structure.presentation.image.picasso.ThumbnailSize;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.ui.activity.presentation.screen.activity.editor.strength.view.KeyboardAdjuster;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.ranking.SendMessageTask;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.access.view.AccessActivity;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.group.model.GroupItem;
import velrato.android.virtuagym.structure.presentation.screen.userlist.model.UserListItem;
import velrato.android.virtuagym.structure.presentation.widget.imagepicker.ImagePicker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * Receives send results through onResponse, launches camera and gallery intents for ImagePicker,
 * and gets picked bitmaps through onImageSelected or failures through onError.
 */
public class ComposePostActivity extends BaseActivity implements SendMessageTask.ResponseListener, ImagePicker.ActivityLauncher, ImagePicker.ImageListener {
    @BindView(R.id.toolbar)
    BrandAwareToolbar mToolbar;

    @BindView(R.id.to_spinner)
    Spinner mToSpinner;

    @BindView(R.id.to_text_view)
    TextView mToTextView;

    @BindView(R.id.post)
    EditText mMessageEditText;

    @BindView(R.id.username)
    TextView mUserName;

    @BindView(R.id.image)
    ImageView mUserAvatar;

    @BindView(R.id.post_image)
    ImageView mPostImage;

    @BindView(R.id.image_holder)
    RelativeLayout mImageHolder;

    @BindView(R.id.gallery_button)
    Button mGalleryButton;

    @BindView(R.id.image_pick_holder)
    LinearLayout mImagePickHolderView;

    /**
     * onActivityResult treats this request code as a recipient chosen from social search; a result
     * with no data resets the spinner to its first entry.
     */
    private static final int REQUEST_SELECT_SPINNER_ITEM = 11;
    /**
     * Backs mSpinnerAdapter. A recent recipient is inserted at index 0, which shifts the fixed
     * options from the post_to_options array down by one position; refreshSpinner keeps the list
     * at most four entries long.
     */
    private ArrayList<String> mSpinnerItems;
    /**
     * Set only when the screen was started by a logged-in ACTION_SEND share; onResponse uses it to
     * choose between opening the target and returning a result.
     */
    private boolean mSharedFromExternalApp;
    private ProgressDialog mProgressDialog;
    private ArrayAdapter<String> mSpinnerAdapter;
    /**
     * True while the preview holds a picked bitmap; only then does sending upload mPostImage's
     * bitmap before posting.
     */
    private boolean hasImage;
    /**
     * A value of 0 or less from the intent means no explicit target, and onCreate replaces it with
     * the current user's id.
     */
    private int mTargetId;
    RecipientType mTargetType;
    private String mTargetName;
    /**
     * Filename returned by the image upload, handed to SendMessageTask; it stays null when no
     * image was attached.
     */
    String uploadedFilename;

    public static Intent createOwnUserIntent(Context context) {
        Intent intent = new Intent(context, ComposePostActivity.class);
        intent.putExtra("extra_type", RecipientType.OWN_USER);
        return intent;
    }

    /**
     * userId must be positive, otherwise onCreate falls back to posting to the own user.
     */
    public static Intent createAnotherUserIntent(Context context, int userId, String userName) {
        Intent intent = new Intent(context, ComposePostActivity.class);
        intent.putExtra("extra_type", RecipientType.ANOTHER_USER);
        intent.putExtra("extra_id", userId);
        intent.putExtra("extra_name", userName);
        return intent;
    }

    public static Intent createGroupIntent(Context context, int groupId, String groupName) {
        Intent intent = new Intent(context, ComposePostActivity.class);
        intent.putExtra("extra_type", RecipientType.GROUP);
        intent.putExtra("extra_id", groupId);
        intent.putExtra("extra_name", groupName);
        return intent;
    }

    @Inject
    public Navigator socialPostActions;

    @Inject
    public ProfileHelper session;

    @Inject
    public ImagePicker mImagePicker;

    @Inject
    public ImageUploadApi mImageUploader;

    @Inject
    public ImageLoader mImageLoader;

    @Inject
    public AnalyticsTracker mTracker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_create_post);

        new KeyboardAdjuster(this);

        // Injection has to run before session, mImageLoader and mTracker are used further down in
        // this method.
        ComponentFactory.createActivityComponent(this).inject(this);

        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        displayCancel(mToolbar);

        getSupportActionBar().setTitle(R.string.social_post_title);

        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        // Text shares prefill the message, image shares fill the preview, and other MIME types are
        // ignored; the recipient extras are still read afterwards.
        if (Virtuagym.prefs.isLoggedIn() && Intent.ACTION_SEND.equals(action) && type != null) {
            mSharedFromExternalApp = true;
            if ("text/plain".equals(type)) {
                handleSendText(intent); // Handle text being sent
            } else if (type.startsWith("image/")) {
                handleSendImage(intent); // Handle single image being sent
            }
        } else if (!Virtuagym.prefs.isLoggedIn()) {
            // A logged-out user is sent to AccessActivity, and the return skips all setup that
            // relies on the session.
            Intent intent2 = new Intent(this, AccessActivity.class);
            finish();
            startActivity(intent2);
            return;
        }

        // Get the relevant extra values from intent
        mTargetId = getIntent().getIntExtra("extra_id", 0);
        mTargetType = (RecipientType) getIntent().getSerializableExtra("extra_type");
        mTargetName = getIntent().getStringExtra("extra_name");

        // Without a valid target the post goes to the own user
        if (mTargetId <= 0 || mTargetType == RecipientType.OWN_USER) {
            // Example: a group intent with extra_id 0 ends up here and posts to the current user
            // under their full name.
            mTargetType = RecipientType.OWN_USER;
            mTargetId = session.getUserId();
            mTargetName = ProfileHelper.getFullName();
        }

        // Set the correct avatar and username in the header
        mImageLoader.loadThumbnail(ProfileHelper.getAvatarUrl(), ThumbnailSize.ACTIVITY_STREAM_THUMB_64_64)
                .into(mUserAvatar);
        // The header always shows the author, that is the current user, never the recipient.
        mUserName.setText(ProfileHelper.getFullName());

        // Set the correct value in the "To" option
        if (mTargetType == RecipientType.GROUP) {
            // The group name is the fixed value of the TextView
            mToTextView.setVisibility(View.VISIBLE);
            // Groups get a fixed label instead of the spinner, so the recipient cannot be changed
            // and the image picker stays available.
            mToTextView.setText(mTargetName);
            setImagePickerVisible(true);
        } else {
            mToSpinner.setVisibility(View.VISIBLE);

            if (session.hasCoachingFeatures()) {
                // With coaching features the spinner is shown but disabled, which locks the post
                // to the initial recipient.
                mToSpinner.setEnabled(false);
            }

            // Without a recent recipient, position 0 is the plain post, 1 opens user search and 2
            // opens group search, matching the branches in onItemSelected below.
            String[] valuesArray = getResources().getStringArray(R.array.post_to_options);
            mSpinnerItems = new ArrayList<>(Arrays.asList(valuesArray));

            mSpinnerAdapter = new ArrayAdapter<>(
                    this, android.R.layout.simple_spinner_item, mSpinnerItems);
            mSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mToSpinner.setAdapter(mSpinnerAdapter);

            // The listener is attached only after a 200 ms delay, so no selection made before then
            // triggers an action. The recent entry is added after the listener, so the
            // setSelection(0) in refreshSpinner already goes through it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    mToSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public final void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                                // Position 0 with a recipient set is that recent recipient's
                                // entry. Example: items [Ann, plain, search users, search groups];
                                // choosing Ann hides the picker because images are offered only
                                // for group targets.
                                if (position == 0 && isTargetOtherThanSelf()) {
                                    if (mTargetType == RecipientType.GROUP) {
                                        setImagePickerVisible(true);
                                    } else {
                                        setImagePickerVisible(false);
                                    }

                                } else if (position == 0 && !isTargetOtherThanSelf() || (isTargetOtherThanSelf() && position == 1)) {
                                    // The plain post entry, which sits at index 1 once a recent
                                    // recipient occupies index 0.
                                    setImagePickerVisible(true);

                                } else if (position == 1 && !isTargetOtherThanSelf() || (isTargetOtherThanSelf() && position == 2)) {
                                    // Search results come back through onActivityResult with
                                    // result code 601 for a user or 602 for a group.
                                    socialPostActions.openSearchUsers(true);

                                } else if (position == 2 && !isTargetOtherThanSelf() || (isTargetOtherThanSelf() && position == 3)) {
                                    socialPostActions.openSocialSearch(true, true);
                                }
                        }

                        @Override
                        public final void onNothingSelected(AdapterView<?> parentView) {
                        }
                    });

                    // Seeds the spinner with the recipient passed in the intent so that it becomes
                    // entry 0; addRecentUserToSpinner adds nothing for OWN_USER.
                    if (mTargetType == RecipientType.GROUP) {
                        addRecentGroupToSpinner();
                    } else if (mTargetType == RecipientType.ANOTHER_USER) {
                        addRecentUserToSpinner();
                    }
                }
            }, 200);
        }

        mTracker.track(new ScreenAnalyticsEvent(ScreenEvent.MESSAGE_COMPOSE));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_compose, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Set to 0 while the progress dialog is showing, so taps on send during an ongoing send
        // fall through to super and send nothing twice.
        int interactionEnabled;
        boolean handled = true;

        ProgressDialog progressDialog = this.mProgressDialog;
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                interactionEnabled = 0;
            } else {
                interactionEnabled = 1;
            }
        } else {
            interactionEnabled = 1;
        }

        if (item.getItemId() != R.id.send || interactionEnabled == 0) {
            return super.onOptionsItemSelected(item);
        }

        // An empty message is consumed silently: nothing is sent and no dialog appears.
        if (mMessageEditText.getText().toString().equals("")) {
            return handled;
        } else {
            if (hasImage) {
                // The cast relies on mPostImage holding the BitmapDrawable set by onImageSelected.
                final Bitmap image = ((BitmapDrawable)mPostImage.getDrawable()).getBitmap();
                try {
                    // The post is sent only inside the success callback, after the filename has
                    // been parsed, so the message always references the uploaded image.
                    mImageUploader.uploadImage(image).subscribe(new Action1<ServerTimeApiResponse>() {
                        @Override
                        public final void call(ServerTimeApiResponse response) {
                            try {
                                ServerTimeApiResponse apiResult = response;
                                String json = apiResult.body;
                                // The body must be JSON shaped like {"result":{"filename":...}}; a
                                // missing key raises JSONException, which shows the upload error
                                // and cancels the dialog.
                                JSONObject jSONObject = new JSONObject(json).getJSONObject("result");
                                ComposePostActivity.this.uploadedFilename = jSONObject.getString("filename");
                                ComposePostActivity.this.sendPost();
                            } catch (JSONException e) {
                                Logger.logException(e);
                                ComposePostActivity.this.showUploadError();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public final void call(Throwable throwable) {
                            Logger.logException(throwable);
                            ComposePostActivity.this.showUploadError();
                        }
                    });
                } catch (Exception e) {
                    // Catches exceptions thrown synchronously while starting the upload, as
                    // opposed to the errors delivered to the Throwable callback.
                    Logger.logException(e);
                    showUploadError();
                }
            } else {
                sendPost();
            }

            // The dialog is created after the upload or send has been started; whether it is
            // showing is what onOptionsItemSelected checks to block repeat sends.
            mProgressDialog = ProgressDialog.show(
                    ComposePostActivity.this, getResources().getString(R.string.please_wait),
                    getResources().getString(R.string.social_sending_post), true);

            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(mMessageEditText.getWindowToken(), 0);

            return handled;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SELECT_SPINNER_ITEM) {
            if (data == null) {
                mToSpinner.setSelection(0);
                return;
            }

            // 601 carries a UserListItem and 602 a GroupItem, both as JSON under
            // extra_social_search_item; any other result code leaves the target unchanged.
            if (resultCode == 601) {
                UserListItem userListItem = new Gson().fromJson(data.getStringExtra("extra_social_search_item"), UserListItem.class);
                mTargetType = RecipientType.ANOTHER_USER;
                mTargetId = userListItem.userId;
                mTargetName = userListItem.name;
                addRecentUserToSpinner();
            } else if (resultCode == 602) {
                GroupItem groupItem = new Gson().fromJson(data.getStringExtra("extra_social_search_item"), GroupItem.class);
                mTargetType = RecipientType.GROUP;
                mTargetId = groupItem.id;
                mTargetName = groupItem.name;
                addRecentGroupToSpinner();
            }
        } else if (ImagePicker.isPickerRequest(requestCode)) {
            // The picker calls back onImageSelected or onError on this activity, and the picker
            // row is shown again afterwards.
            mImagePicker.onActivityResult(requestCode, resultCode, data, this);
            setImagePickerVisible(true);
        }
    }

    @OnClick({R.id.camera_button})
    public void onCameraButtonClicked() {
        mImagePicker.launchCamera(this);
    }

    @OnClick({R.id.gallery_button})
    public void onGalleryButtonClicked() {
        mImagePicker.launchGallery(this);
    }

    /**
     * Also used by handleSendImage, so images shared from other apps go through the same preview
     * and upload path.
     */
    @Override
    public final void onImageSelected(Bitmap bitmap) {
        mImageHolder.setVisibility(View.VISIBLE);
        mPostImage.setImageBitmap(bitmap);
        hasImage = true;
    }

    @OnClick({R.id.close_image})
    public void onCloseImageClicked() {
        hideImagePreview();
    }

    @Override
    public final void onError() {
        hideImagePreview();
    }

    private void hideImagePreview() {
        mImageHolder.setVisibility(View.GONE);
        // The bitmap stays in mPostImage, but with hasImage false it is neither uploaded nor
        // referenced in the post.
        hasImage = false;
    }

    final boolean isTargetOtherThanSelf() {
        // A null target type counts as self here.
        return mTargetType == RecipientType.ANOTHER_USER || mTargetType == RecipientType.GROUP;
    }

    /** The plain post entry (0 for the own user, 1 otherwise) is selected. */
    private boolean isPlainEntrySelected() {
        return (mToSpinner.getSelectedItemPosition() == 0 && !isTargetOtherThanSelf()) ||
                (mToSpinner.getSelectedItemPosition() == 1 && isTargetOtherThanSelf());
    }

    /**
     * Selecting the plain post entry sends to the own user's
     * URL. The group URL is used only when a recent group entry is selected.
     */
    private String getPostEndpoint() {
        if (isPlainEntrySelected()) {
            return buildUserMessageUrl(session.getUserId());
        }

        switch (mTargetType) {
            case GROUP:
                // Group posts add act_as_club, set to the primary club, as extra query data on the
                // group message path.
                String appendData = "act_as_club=" + Virtuagym.prefs.getPrimaryClub();
                return Virtuagym.apiClient.buildUrl("group/" + mTargetId + "/message",
                        0, appendData);

            case OWN_USER:
            case ANOTHER_USER:
                return buildUserMessageUrl(mTargetId);

            default:
                // Reached only for a null target type, which makes the endpoint null.
                return null;
        }
    }

    private static String buildUserMessageUrl(int userId) {
        return Virtuagym.apiClient.buildUrl("user/" + userId + "/message", 0);
    }

    /**
     * For a user recipient the picker is hidden, which matches the position 0 branch in
     * onItemSelected.
     */
    final void addRecentUserToSpinner() {
        if (mTargetType == RecipientType.OWN_USER) {
            return;
        }

        mSpinnerItems.add(0, mTargetName);

        refreshSpinner();
        setImagePickerVisible(false);
    }

    /**
     * Index 1 holds the previous recent recipient right after a new one has been inserted at index
     * 0.
     */
    private void removeOldestSpinnerItem() {
        mSpinnerItems.remove(1);
    }

    private void setImagePickerVisible(boolean visible) {
        mImagePickHolderView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    final void addRecentGroupToSpinner() {
        mSpinnerItems.add(0, mTargetName);

        refreshSpinner();
        setImagePickerVisible(true);
    }

    private void refreshSpinner() {
        // Worked example: [Ann, plain, search users, search groups] plus Bob becomes five items,
        // Ann at index 1 is removed, and the result is [Bob, plain, search users, search groups],
        // so only one recent recipient is ever kept.
        if (mSpinnerItems.size() > 4) {
            removeOldestSpinnerItem();
        }

        mSpinnerAdapter.notifyDataSetChanged();

        // Selecting index 0 makes the new recipient active; once the delayed listener is attached,
        // this runs its position 0 branch.
        mToSpinner.setSelection(0);
    }

    /**
     * After a success from an external share, the post's target is opened (the own profile when
     * the plain entry was posted to). For an in-app start,
     * the target type and id are returned to the caller instead. On failure the screen stays open
     * with the error shown.
     */
    @Override
    public final void onResponse(ApiClient.ApiResponse apiResponse) {
        if (apiResponse.isSuccess()) {
            if (mSharedFromExternalApp) {

                if (isPlainEntrySelected()) {
                    socialPostActions.openUserProfile(session.getUserId());
                } else if (mTargetType == RecipientType.ANOTHER_USER || mTargetType == RecipientType.OWN_USER) {
                    socialPostActions.openUserProfile(mTargetId);
                } else if (mTargetType == RecipientType.GROUP) {
                    socialPostActions.openGroupDetail(mTargetId);
                }

            } else {
                Intent intent = new Intent();
                // The caller receives the final target type and id, which may differ from the
                // intent if the user picked someone from search.
                intent.putExtra("result_extra_entity_type", mTargetType);
                intent.putExtra("result_extra_entity_id", mTargetId);
                setResult(RESULT_OK, intent);
            }
            finish();
        } else {
            Snackbar.make(
                    mMessageEditText,
                    getResources().getString(R.string.social_sending_post_error) + " " + "Error: " + apiResponse.statusMessage,
                    Snackbar.LENGTH_LONG
            ).show();
            Logger.logError("Sending post error: " + apiResponse.statusMessage);
        }
        // Dismissed in both outcomes, so after a failure the send item works again and the message
        // stays editable.
        mProgressDialog.dismiss();
    }

    final void sendPost() {
        // The endpoint is read at send time from the current spinner selection; uploadedFilename
        // is null for posts without an image.
        new SendMessageTask(ComposePostActivity.this, mMessageEditText.getText().toString(), uploadedFilename, getPostEndpoint()).execute();
    }

    private void handleSendText(Intent intent) {
        String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
        if (sharedText != null) {
            mMessageEditText.setText(sharedText);
        }
    }

    private void handleSendImage(Intent intent) {
        try {
            // The bitmap is decoded synchronously from the shared content URI; an IOException
            // shows the upload error Snackbar, before any progress dialog exists.
            Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            if (imageUri != null) {
                final Bitmap image = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
                // Update UI to reflect image being shared
                onImageSelected(image);
            }
        } catch (IOException e) {
            showUploadError();
        }
    }

    /**
     * Cancelling the progress dialog, when one exists, hides it so that onOptionsItemSelected
     * accepts sends again.
     */
    final void showUploadError() {
        Snackbar.make(mMessageEditText, R.string.upload_image_error, Snackbar.LENGTH_LONG).show();
        if (mProgressDialog != null) {
            mProgressDialog.cancel();
        }
    }

    enum RecipientType {
        OWN_USER, ANOTHER_USER, GROUP
    }
}
