/*
 * Builds the app's dialogs from fields assigned by the caller. The activity is the context for
 * every dialog, and accentColor's count() gives the color int used to tint date picker buttons and
 * the loading spinner. Each create method checks the fields it reads and throws an
 * uninitialized-property exception if one is still null, so they must be assigned first. OK-only
 * dialogs share one static dismissing listener, while each cancelable dialog gets its own new
 * listener instance. Every dialog is returned without being shown.
 */
package velrato.android.common.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import velrato.android.common.structure.data.metrics.DistanceUnit;
import velrato.android.common.structure.data.metrics.SpeedUnit;
import velrato.android.common.structure.domain.color.ActivityCounter;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.common.ui.dialog2.OkDialog;
import velrato.android.common.ui.picker2.DatePickerDialog;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class DialogFactory {
    /**
     * Required by every create method; any of them throws if it is still null.
     */
    public Activity activity;
    /**
     * Only count() is read, as a color int for tinting.
     */
    public ActivityCounter accentColor;
    public ResourceProvider resourceProvider;
    public DistanceUnit distanceUnit;
    public SpeedUnit speedUnit;

    /**
     * Returns a bare unit picker; the caller sets its label, increment and range before showing
     * it.
     */
    public final UnitPickerDialog createUnitPickerDialog() {
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        return new UnitPickerDialog((Context) activity);
    }

    /**
     * activity is checked and the dialog is built before accentColor is checked, so a missing
     * accent color throws after construction and the dialog is lost.
     */
    public final DatePickerDialog createColorPickerDialog() {
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        DatePickerDialog datePickerDialog = new DatePickerDialog((Context) activity);
        ActivityCounter accentColor = this.accentColor;
        if (accentColor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("accentColor");
        }
        datePickerDialog.setButtonTextColor(accentColor.count());
        return datePickerDialog;
    }

    /**
     * Delegates directly, so date and color pickers are the same dialog with the accent-colored
     * buttons.
     */
    public final DatePickerDialog createDatePickerDialog() {
        return createColorPickerDialog();
    }

    /**
     * Title and message must both be non-null; tapping OK only dismisses, through the shared
     * AlertDismissListener.
     */
    public final ConfirmationDialog createAlertDialog(String title, String message) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(message, "message");
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        ConfirmationDialog confirmationDialog = new ConfirmationDialog((Context) activity, title, message);
        confirmationDialog.setListener((OkDialog.OkDialogListener) AlertDismissListener.INSTANCE);
        return confirmationDialog;
    }

    /**
     * ConfirmationDialog receives the raw resource ids and resolves them itself.
     */
    public final ConfirmationDialog createAlertDialogRes(int titleResId, int textResId) {
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        ConfirmationDialog confirmationDialog = new ConfirmationDialog((Context) activity, titleResId, textResId);
        confirmationDialog.setListener((OkDialog.OkDialogListener) AlertResDismissListener.INSTANCE);
        return confirmationDialog;
    }

    /**
     * A null title is passed, so only the message is shown.
     */
    public final ConfirmationDialog createMessageDialog(String message) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        ConfirmationDialog confirmationDialog = new ConfirmationDialog((Context) activity, null, message);
        confirmationDialog.setListener((OkDialog.OkDialogListener) MessageDismissListener.INSTANCE);
        return confirmationDialog;
    }

    /**
     * The message id is resolved here, so an unknown id makes getString throw before any dialog
     * exists; the result is then built like createMessageDialog.
     */
    public final ConfirmationDialog createMessageDialogRes(int i) {
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        Context context = (Context) activity;
        activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        String string = activity.getString(i);
        Intrinsics.checkExpressionValueIsNotNull((Object) string, "activity.getString(message)");
        ConfirmationDialog confirmationDialog = new ConfirmationDialog(context, null, string);
        confirmationDialog.setListener((OkDialog.OkDialogListener) MessageResDismissListener.INSTANCE);
        return confirmationDialog;
    }

    /**
     * A fresh CancelableDismissListener per dialog: Cancel cancels the dialog and OK dismisses it.
     */
    public final ConfirmDialog createCancelableDialog(String message) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        ConfirmDialog confirmDialog = new ConfirmDialog((Context) activity, message);
        confirmDialog.setListener(new CancelableDismissListener());
        return confirmDialog;
    }

    /**
     * Same as createCancelableDialog, but ConfirmDialog receives the title and text resource ids.
     */
    public final ConfirmDialog createCancelableDialogRes(int titleResId, int textResId) {
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        ConfirmDialog confirmDialog = new ConfirmDialog((Context) activity, titleResId, textResId);
        confirmDialog.setListener(new CancelableResDismissListener());
        return confirmDialog;
    }

    /**
     * num may be null; num, message and i are passed to ConfirmDialog unchanged.
     */
    public final ConfirmDialog createCountedCancelableDialog(Integer num, String message, int i) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        ConfirmDialog confirmDialog = new ConfirmDialog((Context) activity, num, message, i);
        confirmDialog.setListener(new CountedCancelableDismissListener());
        return confirmDialog;
    }

    /**
     * Static helper that takes the factory explicitly and builds an untitled list dialog.
     */
    public static AlertDialog createListDialog(DialogFactory dialogFactory, List list, DialogInterface.OnClickListener onClickListener) {
        return dialogFactory.createTitledListDialog(list, onClickListener, null);
    }

    /**
     * Items keep the order of options, so the listener's which argument is the index into options:
     * for ["Walk", "Run"], tapping "Run" passes which = 1. AlertDialog closes the dialog after an
     * item is tapped.
     */
    public final AlertDialog createTitledListDialog(List<String> options, DialogInterface.OnClickListener listener, String str) {
        Intrinsics.checkParameterIsNotNull(options, "options");
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        AlertDialog.Builder builder = new AlertDialog.Builder((Context) activity);
        // setItems needs an array, so the list is copied element by element.
        String[] strArr = new String[options.size()];
        int size = options.size();
        for (int i = 0; i < size; i++) {
            strArr[i] = options.get(i);
        }
        // With a null str, no title is set and the list starts at the top.
        if (str != null) {
            builder.setTitle((CharSequence) str);
        }
        builder.setItems((CharSequence[]) strArr, listener);
        AlertDialog create = builder.create();
        Intrinsics.checkExpressionValueIsNotNull((Object) create, "builder.create()");
        return create;
    }

    /**
     * Spinner color comes from accentColor; the message must be non-null.
     */
    public final LoadingDialog createLoadingDialog(String message) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
        }
        LoadingDialog loadingDialog = new LoadingDialog(activity, message);
        ActivityCounter accentColor = this.accentColor;
        if (accentColor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("accentColor");
        }
        loadingDialog.setProgressColor(accentColor.count());
        // Not cancelable, so the back key cannot close it; the caller must dismiss it when the
        // work ends.
        loadingDialog.setCancelable(false);
        return loadingDialog;
    }
}
