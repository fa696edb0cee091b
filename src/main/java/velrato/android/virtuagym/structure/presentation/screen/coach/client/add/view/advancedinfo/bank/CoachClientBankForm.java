/*
 * Bank details form that inflates its layout, receives a BankAccountPresenter by injection and
 * registers itself as that presenter's view. Its text fields are limited by format and length
 * filters. Focus gain on any field runs an optional callback, which the advanced info fragment
 * uses to scroll. When the account number field loses focus, the form starts IBAN validation
 * through the presenter and stores the subscription in the presenter's subscriptions, which the
 * fragment clears on pause. Setters fill fields without hint animation, and error feedback is
 * posted to the account number field.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.add.view.advancedinfo.bank;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import velrato.android.common.structure.domain.iban.IbanValidator;
import velrato.android.common.structure.presentation.widget.edittext.FilterType;
import velrato.android.common.structure.presentation.widget.edittext.InputFormatFilter;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.presenter.form.BankAccountPresenter;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.presenter.advancedinfo.IbanValidationResultAction;

import java.util.HashMap;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import rx.Single;
import rx.Subscription;

public final class CoachClientBankForm extends LinearLayout implements BankAccountPresenter.BankAccountView {

    /**
     * Set by injection inside the constructor; the fragment reaches this field directly to clear
     * its subscriptions.
     */
    @Inject
    public BankAccountPresenter presenter;

    private HashMap viewCache;

    public final BankAccountPresenter getPresenter() {
        return this.presenter;
    }

    public final void setPresenter(BankAccountPresenter bankPresenter) {
        this.presenter = bankPresenter;
    }

    /**
     * Optional callback run when any of the four text fields gains focus; when it is null, focus
     * gain does nothing, and focus loss on the account number still starts validation.
     */
    private Function0<Unit> bankDetailFocusListener;

    public final Function0<Unit> getBankDetailFocusListener() {
        return this.bankDetailFocusListener;
    }

    public final void setBankDetailFocusListener(Function0<Unit> function) {
        this.bankDetailFocusListener = function;
    }

    @Override
    public final String getAccountNumber() {
        // String.valueOf turns the field's text into a String; a null text would become the
        // literal string "null".
        TextInputEditText account_number = (TextInputEditText) findCachedViewById(R.id.account_number);
        return String.valueOf(account_number.getText());
    }

    /**
     * Hint animation is off while the text is set, so the floating label jumps to its raised
     * position instead of animating; it is then turned back on for typing. The other setters
     * follow the same pattern.
     */
    public final void setAccountNumber(String accountNumber) {
        TextInputLayout account_number_layout = (TextInputLayout) findCachedViewById(R.id.account_number_layout);
        account_number_layout.setHintAnimationEnabled(false);
        ((TextInputEditText) findCachedViewById(R.id.account_number)).setText((CharSequence) accountNumber);
        TextInputLayout account_number_layout2 = (TextInputLayout) findCachedViewById(R.id.account_number_layout);
        account_number_layout2.setHintAnimationEnabled(true);
    }

    @Override
    public final String getAccountHolder() {
        TextInputEditText account_holder = (TextInputEditText) findCachedViewById(R.id.account_holder);
        return String.valueOf(account_holder.getText());
    }

    public final void setAccountHolder(String accountHolder) {
        TextInputLayout account_holder_layout = (TextInputLayout) findCachedViewById(R.id.account_holder_layout);
        account_holder_layout.setHintAnimationEnabled(false);
        ((TextInputEditText) findCachedViewById(R.id.account_holder)).setText((CharSequence) accountHolder);
        TextInputLayout account_holder_layout2 = (TextInputLayout) findCachedViewById(R.id.account_holder_layout);
        account_holder_layout2.setHintAnimationEnabled(true);
    }

    @Override
    public final String getHolderPlace() {
        TextInputEditText account_holder_place = (TextInputEditText) findCachedViewById(R.id.account_holder_place);
        return String.valueOf(account_holder_place.getText());
    }


    public final void setHolderPlace(String holderPlace) {
        TextInputLayout account_holder_place_layout = (TextInputLayout) findCachedViewById(R.id.account_holder_place_layout);
        account_holder_place_layout.setHintAnimationEnabled(false);
        ((TextInputEditText) findCachedViewById(R.id.account_holder_place)).setText((CharSequence) holderPlace);
        TextInputLayout account_holder_place_layout2 = (TextInputLayout) findCachedViewById(R.id.account_holder_place_layout);
        account_holder_place_layout2.setHintAnimationEnabled(true);
    }

    @Override
    public final String getBicCode() {
        TextInputEditText bic_swift = (TextInputEditText) findCachedViewById(R.id.bic_swift);
        return String.valueOf(bic_swift.getText());
    }

    @Override
    public final void setBicCode(String bicCode) {
        // Unlike the other setters, this fills the BIC 100 ms later on the UI thread, so
        // getBicCode called right after this still returns the old text.
        int DELAY = 100;
        ((TextInputEditText) findCachedViewById(R.id.bic_swift)).postDelayed(new Runnable() {
            @Override
            public final void run() {
                TextInputLayout bic_swift_layout = (TextInputLayout) findCachedViewById(R.id.bic_swift_layout);
                bic_swift_layout.setHintAnimationEnabled(false);
                ((TextInputEditText) findCachedViewById(R.id.bic_swift)).setText((CharSequence) bicCode);
                TextInputLayout bic_swift_layout2 = (TextInputLayout) findCachedViewById(R.id.bic_swift_layout);
                bic_swift_layout2.setHintAnimationEnabled(true);
            }
        }, DELAY);
    }

    @Override
    public final void showInvalid() {
        ((TextInputEditText) findCachedViewById(R.id.account_number)).post(new Runnable() {
            @Override
            public final void run() {
                TextInputEditText account_number = (TextInputEditText) findCachedViewById(R.id.account_number);
                account_number.setError((CharSequence) getContext().getString(R.string.account_number_invalid));
            }
        });
    }

    @Override
    public final void showValid() {
        ((TextInputEditText) findCachedViewById(R.id.account_number)).post(new Runnable() {
            @Override
            public final void run() {
                TextInputEditText account_number = (TextInputEditText) findCachedViewById(R.id.account_number);
                account_number.setError(null);
            }
        });
    }

    /**
     * Caches child lookups by id; a missing child is stored as null, and since a null entry counts
     * as a miss, it is looked up again next time.
     */
    public final View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public CoachClientBankForm(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation must come first so the lookups below find the fields. Injection must come
        // before the last lines, which make this form the injected presenter's view.
        View.inflate(getContext(), R.layout.widget_coach_client_bank_form, this);
        ComponentFactory.createViewComponent(this).inject(this);
        TextInputEditText account_number = (TextInputEditText) findCachedViewById(R.id.account_number);
        // Filters run in array order: the format filter sees input before the length filter caps
        // it. The caps are 50 characters for account number and BIC, and 255 for holder name and
        // place.
        account_number.setFilters(new InputFilter[]{new InputFormatFilter(FilterType.BANK_ACCOUNT),
                new InputFilter.LengthFilter(50)});
        TextInputEditText account_holder = (TextInputEditText) findCachedViewById(R.id.account_holder);
        account_holder.setFilters(new InputFilter[]{new InputFormatFilter(FilterType.EMOJI),
                new InputFilter.LengthFilter(255)});
        TextInputEditText account_holder_place = (TextInputEditText) findCachedViewById(R.id.account_holder_place);
        account_holder_place.setFilters(new InputFilter[]{new InputFormatFilter(FilterType.EMOJI),
                new InputFilter.LengthFilter(255)});
        TextInputEditText bic_swift = (TextInputEditText) findCachedViewById(R.id.bic_swift);
        bic_swift.setFilters(new InputFilter[]{new InputFormatFilter(FilterType.EMOJI),
                new InputFilter.LengthFilter(50)});

        // Notifies the focus listener on focus; validates the IBAN once the field loses focus
        View.OnFocusChangeListener ibanFocusListener = new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View view, boolean hasFocus) {
                // Focus gain only runs the callback and returns; validation runs only when the
                // field loses focus.
                if (hasFocus) {
                    Function0<Unit> focusListener = getBankDetailFocusListener();
                    if (focusListener != null) {
                        focusListener.invoke();
                    }
                    return;
                }
                BankAccountPresenter presenter = getPresenter();
                // Clearing first drops earlier validation subscriptions, so the presenter holds
                // only the newest one.
                presenter.subscriptions.clear();
                IbanValidator requester = presenter.bankAccountInteractor;
                BankAccountPresenter.BankAccountView bankView = presenter.view;
                // The number is read back through presenter.view, which points at this form once
                // the constructor has finished.
                String accountNumber = bankView.getAccountNumber();
                Single<IbanValidator.IbanResult> single = requester.validator.execute(new IbanValidator.ValidateRequest(accountNumber));
                // runAsync wraps the validation Single, and its result goes to an
                // IbanValidationResultAction bound to the presenter. The subscription is kept so
                // the next focus loss or a fragment pause can clear it.
                Subscription subscription = RxUtils.subscribe(RxUtils.runAsync(single), new IbanValidationResultAction(presenter));
                presenter.subscriptions.add(subscription);
            }
        };
        TextInputEditText account_number_1 = (TextInputEditText) findCachedViewById(R.id.account_number);
        account_number_1.setOnFocusChangeListener(ibanFocusListener);

        // Shared by the holder, place and BIC fields: focus gain runs the callback if one is set,
        // and focus loss does nothing.
        View.OnFocusChangeListener detailFocusListener = new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    Function0<Unit> focusListener = getBankDetailFocusListener();
                    if (focusListener != null) {
                        focusListener.invoke();
                        return;
                    }
                }
            }
        };
        TextInputEditText account_holder_output = (TextInputEditText) findCachedViewById(R.id.account_holder);
        account_holder_output.setOnFocusChangeListener(detailFocusListener);
        TextInputEditText account_holder_place_output = (TextInputEditText) findCachedViewById(R.id.account_holder_place);
        account_holder_place_output.setOnFocusChangeListener(detailFocusListener);
        TextInputEditText bic_swift_output = (TextInputEditText) findCachedViewById(R.id.bic_swift);
        bic_swift_output.setOnFocusChangeListener(detailFocusListener);

        // Done last, after injection has set presenter; the IBAN focus listener reads the account
        // number through presenter.view, which this assignment points at this form.
        BankAccountPresenter presenter = this.presenter;
        presenter.view = this;
    }
}
