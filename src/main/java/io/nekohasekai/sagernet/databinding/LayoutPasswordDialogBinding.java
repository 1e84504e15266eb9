/*
 * Binds the password dialog layout: a ScrollView root holding an input field and a message text.
 * inflate creates the tree and passes it to bind. bind checks both children and either returns a
 * holder with non-null fields or throws naming the first missing ID.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

import io.nekohasekai.sagernet.R;

import kotlin.ResultKt;

public final class LayoutPasswordDialogBinding {

    private final ScrollView rootView;
    public final TextInputEditText edit;
    public final TextView message;

    public static LayoutPasswordDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutPasswordDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent only provides layout parameters; a non-null parent is needed when attachToParent
        // is true because addView is called on it.
        View root = inflater.inflate(R.layout.layout_password_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public View getRoot() {
        return getRootLayout();
    }

    public ScrollView getRootLayout() {
        return rootView;
    }

    private LayoutPasswordDialogBinding(ScrollView rootView,
            TextInputEditText edit, TextView message) {
        this.rootView = rootView;
        this.edit = edit;
        this.message =  message;
    }

    public static LayoutPasswordDialogBinding bind(View rootView) {
        // Both children use the platform IDs android.R.id.edit and android.R.id.message rather
        // than app-defined ones. The layout must declare them with those framework IDs for the
        // lookups to succeed.
        int id = android.R.id.edit;
        TextInputEditText edit = (TextInputEditText) ResultKt.findChildViewById(rootView, id);
        if (edit != null) {
            id = android.R.id.message;
            TextView message = (TextView) ResultKt.findChildViewById(rootView, id);
            if (message != null) {
                // The root must be a ScrollView; otherwise the cast throws ClassCastException.
                return new LayoutPasswordDialogBinding((ScrollView) rootView,edit,message);
            }
        }
        // id still holds whichever framework ID failed, so the message names edit or message
        // accordingly.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
