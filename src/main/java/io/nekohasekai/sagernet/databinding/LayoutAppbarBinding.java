/*
 * Binds the app-bar layout, whose root is itself the app bar, to typed references. bind exposes
 * that root twice, as rootView and as appbar, and looks up its single required toolbar child.
 * inflate builds the tree, optionally attaches it to a parent, and then delegates to bind.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import io.nekohasekai.sagernet.R;

import kotlin.ResultKt;

public final class LayoutAppbarBinding implements ViewBinding {
    @NonNull
    private final AppBarLayout rootView;

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public static LayoutAppbarBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    @Override
    public AppBarLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAppbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the parent only provides layout params. A true attachToParent
        // with a null parent throws at addView.
        View root = inflater.inflate(R.layout.layout_appbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAppbarBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The root is cast before any lookup. A root that is not an AppBarLayout fails with a
            // ClassCastException before the toolbar is checked. appbar and rootView end up as the
            // same object.
            AppBarLayout appBarLayout = (AppBarLayout) rootView;
            id = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ResultKt.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new LayoutAppbarBinding((AppBarLayout) rootView, appBarLayout, toolbar);
        }
        // R.id.toolbar is the only id that can reach this point, since it is the only lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private LayoutAppbarBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appbar, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.toolbar = toolbar;
    }
}
