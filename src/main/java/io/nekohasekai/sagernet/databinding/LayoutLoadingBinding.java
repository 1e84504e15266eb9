/*
 * Binds the loading layout, holding its LinearLayout root and the loadingText TextView so callers
 * can set the shown text without looking the view up again. inflate creates the view tree and
 * hands it to bind, which can also be called directly on a view inflated elsewhere. Either way, a
 * missing loadingText ends in an exception instead of a holder with a null field.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.nekohasekai.sagernet.R;

import kotlin.ResultKt;

public final class LayoutLoadingBinding {
    private final LinearLayout rootView;
    public final TextView loadingText;

    public static LayoutLoadingBinding inflate(LayoutInflater inflater) {
        // Passing null with false yields a detached view that has no parent layout parameters.
        return inflate(inflater, null, false);
    }

    public static LayoutLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public View getRoot() {
        // Returns the same object as getRootLayout, only typed as a plain View.
        return getRootLayout();
    }

    public LinearLayout getRootLayout() {
        return rootView;
    }

    private LayoutLoadingBinding(LinearLayout rootView, TextView loadingText) {
        this.rootView = rootView;
        this.loadingText = loadingText;
    }

    public static LayoutLoadingBinding bind(View rootView) {
        int id = R.id.loadingText;
        TextView loadingText = (TextView) ResultKt.findChildViewById(rootView, id);
        // Fails fast with the resource name when loadingText is absent, so the public field is
        // never null once the holder is built.
        if (loadingText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new LayoutLoadingBinding((LinearLayout) rootView, loadingText);
    }
}
