/*
 * Shows a card with a text field that reports each edit to a query listener and opens or closes
 * with a circular reveal. The constructor inflates the layout, injects the colour source and dp
 * converter, tints both icons, and wires up the field and the cancel icon. The cancel icon and the
 * back key both go through clearQuery, which empties the field and calls setOpen(false).
 * Visibility is the open state, so setOpen and isOpen write and read the same flag.
 */
package velrato.android.common.structure.presentation.widget.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import javax.inject.Inject;

import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.domain.color.SessionCounter;
import velrato.android.common.structure.domain.units.DpConverter;
import velrato.android.common.structure.presentation.editor.EditorActionListener;
import velrato.android.virtuagym.pro.vitpt.R;

/**
 * An inline-searchbar.
 */
public class SearchBar extends CardView implements View.OnClickListener {
    @Inject public SessionCounter sessionCounter;
    @Inject public DpConverter dpConverter;

    private EditText searchField;
    private ImageView startSearchIcon;
    private ImageView cancelIcon;

    private OnQueryTextChangedListener queryListener;
    private OnSearchBarClosedListener closedListener;

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.widget_search_bar, this);

        // Injection has to come before the tinting below, which reads sessionCounter.
        ComponentHolder.createInjectorComponent().inject(this);

        searchField = findViewById(R.id.search);
        startSearchIcon = findViewById(R.id.start_search);
        cancelIcon = findViewById(R.id.cancel_search);

        Drawable cancelIconDrawable = cancelIcon.getDrawable();
        // mutate gives this icon its own drawable state, so its tint isn't shared with other users
        // of the same drawable resource.
        cancelIconDrawable.mutate();
        cancelIconDrawable.setColorFilter(sessionCounter.count(), PorterDuff.Mode.SRC_IN);

        startSearchIcon.getDrawable().setColorFilter(sessionCounter.count(), PorterDuff.Mode.SRC_IN);

        searchField.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // Do nothing...
            }

            // The listener is read on every change, so it can be set or replaced after
            // construction, and it receives the whole current text.
            @Override public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (queryListener != null) {
                    queryListener.onQueryTextChanged(charSequence.toString());
                }
            }

            @Override public void afterTextChanged(Editable editable) {
                // Do nothing...
            }
        });

        cancelIcon.setOnClickListener(this);
        searchField.setOnEditorActionListener(new EditorActionListener(EditorActionListener.EditorAction.SEARCH) {
            @Override public final void onEditorActionTriggered() {
                // The search action closes the bar only when the field is empty. With a query, the
                // bar stays open and only the keyboard goes away.
                if (TextUtils.isEmpty(searchField.getText())) {
                    setOpen(false);
                }
                hideKeyboard();
            }
        });

        searchField.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Back while the bar is visible clears and closes it, and returning true consumes
                // the key. While the bar is hidden, the key passes through.
                if (keyCode == KeyEvent.KEYCODE_BACK && getVisibility() == VISIBLE) {
                    clearQuery();
                    return true;
                }

                return false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view == cancelIcon) {
            clearQuery();
        }
    }

    private void clearQuery() {
        // Setting empty text fires onTextChanged, so the query listener sees an empty query before
        // the bar closes.
        searchField.setText("");
        setOpen(false);
    }

    public interface OnQueryTextChangedListener {
        void onQueryTextChanged(String query);
    }

    public void setOnQueryTextChangedListener(OnQueryTextChangedListener listener) {
        queryListener = listener;
    }

    public OnQueryTextChangedListener getOnQueryTextChangedListener() {
        return queryListener;
    }

    /**
     * Whether the bar is shown; setOpen(true) shows it and setOpen(false) hides it.
     */
    public final boolean isOpen() {
        return getVisibility() == VISIBLE;
    }

    public interface OnSearchBarClosedListener {}

    public void setSearchBarClosedListener(OnSearchBarClosedListener listener) {
        closedListener = listener;
    }

    public final void setOpen(boolean open) {
        // Opening a bar that is already visible skips the animation and only refocuses the field
        // and shows the keyboard.
        if (open && getVisibility() == VISIBLE) {
            searchField.requestFocus();
            showKeyboard();

            return;
        }

        // The reveal is centred 72 dp from the left edge at half the height, and its radius runs
        // between zero and the view's width. Opening grows it from 0 to the width; closing shrinks
        // it back to 0.
        int cx = getWidth();
        int centerX = dpConverter.dpToPx(72f);
        int centerY = getHeight() / 2;

        Animator circularReveal = null;
        // createCircularReveal exists only from API 21, so on older versions circularReveal stays
        // null and visibility changes at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            circularReveal = ViewAnimationUtils.createCircularReveal(this, centerX, centerY, open ? 0 : cx , open ? cx : 0);
        }

        if (open) {
            // The view must be visible before the reveal starts, or the opening animation can't be
            // seen.
            setVisibility(View.VISIBLE);
        } else {
            if (circularReveal != null) {
                // When closing, GONE is set only after the animation ends, so the shrink is drawn
                // before the view disappears.
                circularReveal.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        setVisibility(View.GONE);
                        if (closedListener != null) {
                            OnSearchBarClosedListener listener = closedListener;
                        }
                    }
                });
            } else {
                setVisibility(GONE);
            }
        }

        if (circularReveal != null) {
            circularReveal.start();
        }

        if (open) {
            searchField.requestFocus();
            showKeyboard();
        } else {
            hideKeyboard();
        }
    }

    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }
}
