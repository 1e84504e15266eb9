/*
 * Wraps the license layout in a holder that keeps typed references to its LinearLayout root and
 * its fragment_holder container. Callers either inflate the layout through one of the inflate
 * overloads or pass an already inflated view to bind. Both routes end in bind, which checks that
 * the required child is present before building the holder.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import io.nekohasekai.sagernet.R;

import kotlin.ResultKt;

public final class LayoutLicenseBinding {
    private final LinearLayout rootView;
    public final CoordinatorLayout fragmentHolder;

    public static LayoutLicenseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutLicenseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false, so parent only supplies layout parameters and
        // attaching is done by hand below. A null parent with attachToParent true would fail on
        // addView.
        View root = inflater.inflate(R.layout.layout_license, parent, false);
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

    private LayoutLicenseBinding(LinearLayout rootView,
            CoordinatorLayout fragmentHolder) {
        this.rootView = rootView;
        this.fragmentHolder = fragmentHolder;
    }

    public static LayoutLicenseBinding bind(View rootView) {
        int id = R.id.fragment_holder;
        // A null result means the tree lacks this ID. The resource name is then looked up so the
        // exception names the missing view.
        CoordinatorLayout fragmentHolder = (CoordinatorLayout) ResultKt.findChildViewById(rootView, id);
        if (fragmentHolder == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast assumes the root is a LinearLayout; any other root type throws
        // ClassCastException here.
        return new LayoutLicenseBinding((LinearLayout) rootView, fragmentHolder);
    }
}
