/*
 * Binds the progress layout, a LinearLayout root with one TextView in the content field. Callers
 * obtain the holder from inflate or by calling bind on an existing view. bind throws, naming the
 * view, if content is absent, so a returned holder never carries a null field.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.nekohasekai.sagernet.R;

import kotlin.ResultKt;

public final class LayoutProgressBinding {
    private final LinearLayout rootView;
    public final TextView content;

    public static LayoutProgressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutProgressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false; parent only sets layout parameters, and attaching is done below
        // only when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public View getRoot() {
        return getRootLayout();
    }

    public LinearLayout getRootLayout() {
        return rootView;
    }

    private LayoutProgressBinding(LinearLayout rootView, TextView content) {
        this.rootView = rootView;
        this.content = content;
    }

    public static LayoutProgressBinding bind(View rootView) {
        int id = R.id.content;
        TextView content = (TextView) ResultKt.findChildViewById(rootView, id);
        if (content == null) {
            // The resource name makes the exception identify the content view rather than a bare
            // number.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast assumes a LinearLayout root and throws ClassCastException otherwise.
        return new LayoutProgressBinding((LinearLayout) rootView, content);
    }
}
