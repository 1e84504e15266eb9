/*
 * Binds the logcat layout: a LinearLayout root holding a ScrollView and a TextView. bind looks the
 * two children up in a fixed order. It either returns a holder with both set or throws naming the
 * first one it could not find.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import io.nekohasekai.sagernet.R;

import kotlin.ResultKt;

public final class LayoutLogcatBinding {
    private final LinearLayout rootView;
    public final ScrollView scroolview;
    public final TextView textview;

    public static LayoutLogcatBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutLogcatBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout parameters here; attachment happens below and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_logcat, parent, false);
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

    private LayoutLogcatBinding(LinearLayout rootView, ScrollView scroolview,
            TextView textview) {
        this.rootView = rootView;
        this.scroolview = scroolview;
        this.textview = textview;
    }

    public static LayoutLogcatBinding bind(View rootView) {
        // id is reassigned before each lookup, so when a lookup fails it still holds the ID that
        // failed. For example, if scroolview is found but textview is not, id is R.id.textview
        // when control falls through to the exception.
        int id = R.id.scroolview;
        ScrollView scroolview = (ScrollView) ResultKt.findChildViewById(rootView, id);
        if (scroolview != null) {
            id = R.id.textview;
            TextView textview = (TextView) ResultKt.findChildViewById(rootView, id);
            if (textview != null) {
                return new LayoutLogcatBinding((LinearLayout) rootView, scroolview, textview);
            }
        }
        // Reached only when a lookup returned null, since the success path returns from inside the
        // nested checks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
