/*
 * Developer settings screen where each checkbox and text field writes straight into
 * VelratoAppBase.prefs under a "dev." key as soon as the user changes it, with no separate save
 * step. onCreate registers those listeners first. It then hands itself to the injected presenter
 * as its view and reads the same keys back, pushing each value into the widgets through the
 * DevSettingsView methods. Widgets are reached through _$_findCachedViewById, which remembers each
 * lookup by id.
 */
package velrato.android.common.structure.presentation.screen.devsettings.view;

import android.os.Bundle;
import velrato.android.common.structure.extensions.ViewExtensions;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.common.structure.presentation.screen.devsettings.presenter.DevSettingsModel;
import velrato.android.common.structure.presentation.widget.checkbox.BrandAwareCheckBox;
import velrato.android.common.structure.presentation.widget.edittext.BrandAwareEditText;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.virtuagym.pro.vitpt.R;

import java.util.HashMap;

import javax.inject.Inject;

public final class DevSettingsActivity extends BaseActivity implements DevSettingsView {
    public static final Companion Companion = new Companion((byte) 0);

    /**
     * Map from view id to View, created on first lookup. A null result is stored but counts as not
     * cached, so it is looked up again on the next call.
     */
    private HashMap _$_findViewCache;

    /**
     * Null until the injector call in onCreate fills it, so nothing may read it before that.
     */
    @Inject
    public DevSettingsModel presenter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dev_settings);
        // Must run before the presenter is read further down, otherwise presenter.view would be
        // set on a null reference.
        ComponentHolder.createInjectorComponent().inject(this);
        setSupportActionBar((BrandAwareToolbar)_$_findCachedViewById(R.id.toolbar));
        displayBackArrow((BrandAwareToolbar)_$_findCachedViewById(R.id.toolbar));
        ((BrandAwareToolbar)_$_findCachedViewById(R.id.toolbar)).setTitle(R.string.dev_settings);
        ((BrandAwareCheckBox)_$_findCachedViewById(R.id.devsettings_use_acceptance)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                VelratoAppBase.prefs.setBoolean("dev.use_acceptance", checked);
            }
        });
        ((BrandAwareCheckBox)_$_findCachedViewById(R.id.devsettings_use_test)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                VelratoAppBase.prefs.setBoolean("dev.usetest", checked);
            }
        });
        ((BrandAwareCheckBox)_$_findCachedViewById(R.id.devsettings_account_act_as_user)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                VelratoAppBase.prefs.setBoolean("dev.act_as_user", checked);
            }
        });
        ((BrandAwareEditText)_$_findCachedViewById(R.id.devsettings_act_as_user_id)).addTextChangedListener(new TextWatcher() {
            // Reads the field again instead of using s. For example, "42" stores 42, while "",
            // "abc" or a number too large for an int throws NumberFormatException and stores 0.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                BrandAwareEditText editText = (BrandAwareEditText)DevSettingsActivity.this._$_findCachedViewById(R.id.devsettings_act_as_user_id);
                String text = String.valueOf(editText.getText());
                int userId = 0;
                try {
                    userId = Integer.parseInt(text);
                } catch (NumberFormatException e) {
                    // text that is not a number is stored as 0
                }
                VelratoAppBase.prefs.setInt("dev.act_as_user_id", userId);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable editable) {
            }
        });
        ((BrandAwareEditText)_$_findCachedViewById(R.id.devsettings_server_id)).addTextChangedListener(new TextWatcher() {
            // The raw text is stored as is, so clearing the field stores an empty string.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                BrandAwareEditText editText = (BrandAwareEditText)DevSettingsActivity.this._$_findCachedViewById(R.id.devsettings_server_id);
                String text = String.valueOf(editText.getText());
                VelratoAppBase.prefs.setString("dev.test_server_id", text);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable editable) {
            }
        });
        // The listeners are already attached at this point. Restoring values through setText below
        // fires the watchers, which write the same values back. setChecked notifies only when the
        // checked state actually changes.
        DevSettingsModel presenter = this.presenter;
        presenter.view = this;
        if (VelratoAppBase.prefs.getBoolean("dev.use_acceptance", false)) {
            presenter.view.checkUseAcceptance();
        } else {
            presenter.view.uncheckUseAcceptance();
        }
        if (VelratoAppBase.prefs.getBoolean("dev.usetest", false)) {
            presenter.view.checkUseTest();
        } else {
            presenter.view.uncheckUseTest();
        }
        // When no server id has been stored yet, the empty default is shown as a blank field.
        String testServerId = VelratoAppBase.prefs.getString("dev.test_server_id", "");
        presenter.view.setTestServerId(testServerId);
        // Both panels are shown only when the profile has employee clubs. Otherwise they keep the
        // visibility from the layout, although their values are still restored below.
        if (ProfileHelper.hasEmployeeClubs()) {
            presenter.view.showServerSelection();
            presenter.view.showActAsUserOptions();
        }
        if (VelratoAppBase.prefs.getBoolean("dev.act_as_user", false)) {
            presenter.view.checkActAsUser();
        } else {
            presenter.view.uncheckActAsUser();
        }
        // a stored id of 0 means no user is set
        int actAsUserId = VelratoAppBase.prefs.getInt("dev.act_as_user_id", 0);
        Integer userId;
        // Turns the stored int into the field text. A stored 0 becomes null and then "", so the
        // field is blank. A stored 57 becomes "57". Writing "" back through the watcher stores 0
        // again, so the blank field keeps meaning no user.
        if (actAsUserId == 0) {
            userId = null;
        } else {
            userId = actAsUserId;
        }
        String userIdText = "";
        if (userId != null) {
            userIdText = String.valueOf(userId);
        }
        presenter.view.setActAsUserId(userIdText);
    }

    @Override
    public final void finish() {
        super.finish();
        // The exit animation is set right after super.finish(), so it applies to this screen
        // leaving to the right.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right);
    }

    @Override
    public final void showActAsUserOptions() {
        // Used only when the profile has employee clubs, to reveal the act-as-user panel.
        LinearLayout linearLayout = (LinearLayout)_$_findCachedViewById(R.id.devsettings_act_as_user_options);
        ViewExtensions.show(linearLayout);
    }

    @Override
    public final void showServerSelection() {
        LinearLayout linearLayout = (LinearLayout)_$_findCachedViewById(R.id.devsettings_server_selection);
        ViewExtensions.show(linearLayout);
    }

    @Override
    public final void checkUseAcceptance() {
        // The check and uncheck pairs below differ only in the target box and the boolean they
        // set.
        BrandAwareCheckBox checkBox = (BrandAwareCheckBox)_$_findCachedViewById(R.id.devsettings_use_acceptance);
        checkBox.setChecked(true);
    }

    @Override
    public final void uncheckUseAcceptance() {
        BrandAwareCheckBox checkBox = (BrandAwareCheckBox)_$_findCachedViewById(R.id.devsettings_use_acceptance);
        checkBox.setChecked(false);
    }

    @Override
    public final void checkUseTest() {
        BrandAwareCheckBox checkBox = (BrandAwareCheckBox)_$_findCachedViewById(R.id.devsettings_use_test);
        checkBox.setChecked(true);
    }

    @Override
    public final void uncheckUseTest() {
        BrandAwareCheckBox checkBox = (BrandAwareCheckBox)_$_findCachedViewById(R.id.devsettings_use_test);
        checkBox.setChecked(false);
    }

    @Override
    public final void checkActAsUser() {
        BrandAwareCheckBox checkBox = (BrandAwareCheckBox)_$_findCachedViewById(R.id.devsettings_account_act_as_user);
        checkBox.setChecked(true);
    }

    @Override
    public final void uncheckActAsUser() {
        BrandAwareCheckBox checkBox = (BrandAwareCheckBox)_$_findCachedViewById(R.id.devsettings_account_act_as_user);
        checkBox.setChecked(false);
    }

    @Override
    public final void setActAsUserId(String userIdText) {
        ((BrandAwareEditText)_$_findCachedViewById(R.id.devsettings_act_as_user_id)).setText((CharSequence)userIdText);
    }

    @Override
    public final void setTestServerId(String testServerId) {
        // Setting the text here also triggers the server id watcher, which stores the same text.
        BrandAwareEditText editText = (BrandAwareEditText)_$_findCachedViewById(R.id.devsettings_server_id);
        editText.setText((CharSequence)testServerId);
    }

    /**
     * Calls findViewById only on a cache miss. This depends on setContentView having run first,
     * otherwise lookups return null.
     */
    public final View _$_findCachedViewById(int id) {
        if(this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(Integer.valueOf(id));
        if(view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    /**
     * Returns null if called before onCreate has run the injection.
     */
    public final DevSettingsModel getPresenter() {
        return this.presenter;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The byte argument is ignored and the call goes to the private constructor.
         */
        public Companion(byte marker) {
            this();
        }
    }
}
