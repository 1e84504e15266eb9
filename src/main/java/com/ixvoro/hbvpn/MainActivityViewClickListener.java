/*
 * One click listener for many buttons; the action code decides what to do with a single target
 * object cast in each branch. The branches dismiss the exit dialog, record acceptance on the
 * GpdrActivity screen and open the main activity, close the message screen, or drive three
 * text-field end icons. The rest forward to handlers in fragment utilities, chain settings and the
 * undo snackbar. The target must have the type the chosen branch casts to, or the click fails with
 * ClassCastException, and any code above 7 reaches the undo-snackbar branch.
 */
package com.ixvoro.hbvpn;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixvoro.hbvpn.activitys.GpdrActivity;
import com.ixvoro.hbvpn.activitys.MessageActivity;
import com.ixvoro.hbvpn.dialogs.DialogExitApp;
import com.google.android.material.textfield.ClearTextEndIconDelegate;
import com.google.android.material.textfield.DropdownMenuEndIconDelegate;
import com.google.android.material.textfield.PasswordToggleEndIconDelegate;

import io.nekohasekai.sagernet.ktx.UtilsKt;
import io.nekohasekai.sagernet.ui.profile.ChainSettingsActivity;
import io.nekohasekai.sagernet.widget.UndoSnackbarManager;

public final class MainActivityViewClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public MainActivityViewClickListener(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                DialogExitApp exitDialog = (DialogExitApp) this.target;
                exitDialog.Dismiss();
                return;
            }
            case 1: {
                GpdrActivity activity = (GpdrActivity) this.target;
                // Stores "secret" as the string "true" before switching screens. apply writes
                // asynchronously.
                activity.sharedPreferences.edit().putString("secret", "true").apply();
                activity.startActivity(new Intent(activity, MainActivity.class));
                // finish removes this screen, so pressing back from the main activity does not
                // return to it.
                activity.finish();
                return;
            }
            case 2: {
                Activity activity = (MessageActivity) this.target;
                activity.finish();
                return;
            }
            case 3: {
                ClearTextEndIconDelegate delegate = (ClearTextEndIconDelegate) this.target;
                EditText editText = delegate.editText;
                // With no attached field nothing happens, not even an icon refresh.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        // Clears the text in place, keeping the same Editable object.
                        text.clear();
                    }
                    delegate.refreshIconState();
                }
                return;
            }
            case 4:
                ((DropdownMenuEndIconDelegate) this.target).showHideDropdown();
                return;
            case 5: {
                PasswordToggleEndIconDelegate delegate = (PasswordToggleEndIconDelegate) this.target;
                TextView editText = delegate.editText;
                if (editText != null) {
                    // The cursor position is saved before the change and restored only when it is
                    // 0 or more. A negative value means there was no selection.
                    int selectionEnd = editText.getSelectionEnd();
                    TextView current = delegate.editText;
                    TextView field;
                    PasswordTransformationMethod method;
                    // toggles between hidden and visible password text
                    if (current != null && current.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        field = delegate.editText;
                        method = null;
                    } else {
                        field = delegate.editText;
                        method = PasswordTransformationMethod.getInstance();
                    }
                    field.setTransformationMethod(method);
                    if (selectionEnd >= 0) {
                        delegate.editText.setSelection(selectionEnd);
                    }
                    // Refreshes the icon so it matches the new visibility.
                    delegate.refreshIconState();
                }
                return;
            }
            case 6:
                // Codes 6 and 7 pass the clicked view to handlers in the fragment utilities and
                // the chain-settings holder.
                UtilsKt.$r8$lambda$jSTFv9hqoupAY4imhQHcwOnFS5M((Fragment) this.target, view);
                return;
            case 7:
                ChainSettingsActivity.AddHolder.$r8$lambda$bB1nyPpPpwk7wxtGwb5rqv_rllU((ChainSettingsActivity) this.target, view);
                return;
            default:
                UndoSnackbarManager.$r8$lambda$WlyF4m_3QXH_N3sTVh1B5uCaFPc((UndoSnackbarManager) this.target, view);
                return;
        }
    }
}
