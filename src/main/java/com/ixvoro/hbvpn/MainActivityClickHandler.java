/*
 * Click listener whose behavior comes from an action code plus two untyped objects that each
 * branch casts. The branches are: closing the exit dialog and sending the app to the background,
 * handling an update dialog's button, or running a snackbar action and then dismissing the
 * snackbar. subject and payload must match the types the chosen branch expects, or onClick throws
 * ClassCastException.
 */
package com.ixvoro.hbvpn;

import android.app.Activity;
import android.view.View;

import com.ixvoro.hbvpn.dialogs.DialogExitApp;
import com.ixvoro.hbvpn.dialogs.DialogUpdate;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

public final class MainActivityClickHandler implements View.OnClickListener {
    public final int action;
    public final Object subject;
    public final Object payload;

    public MainActivityClickHandler(Object obj, int i, Object obj2) {
        this.action = i;
        this.subject = obj;
        this.payload = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        Object obj = this.payload;
        Object obj2 = this.subject;
        switch (i) {
            case 0: {
                Activity activity = (MainActivity) obj2;
                DialogExitApp exitDialog = (DialogExitApp) obj;
                exitDialog.Dismiss();
                // moveTaskToBack(true) moves the task behind others instead of finishing the
                // activity.
                activity.moveTaskToBack(true);
                return;
            }
            case 1: {
                String[] fields = (String[]) obj2;
                DialogUpdate update = (DialogUpdate) obj;
                // The flag is read before dismissing. fields needs at least five entries, or this
                // line throws. Example: a fifth field of "true" dismisses and then shows the
                // dialog again.
                boolean reopen = fields[4].contains("true");
                update.dialog.dismiss();
                // the dialog stays up when the fifth field contains "true"
                if (reopen) {
                    update.dialog.show();
                }
                return;
            }
            default: {
                BaseTransientBottomBar bar = (Snackbar) obj2;
                View.OnClickListener listener = (View.OnClickListener) obj;
                int[] styleAttrs = Snackbar.SNACKBAR_CONTENT_STYLE_ATTRS;
                // The caller's action runs first, then the snackbar is dismissed with event code
                // 1.
                listener.onClick(view);
                bar.dispatchDismiss(1);
                return;
            }
        }
    }
}
