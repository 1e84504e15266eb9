/*
 * Binds the assets screen layout to typed references to its views. The root CoordinatorLayout is
 * exposed both as rootView and as coordinator, alongside two required children, a RecyclerView and
 * a SwipeRefreshLayout. inflate creates the tree, optionally attaches it, and delegates to bind,
 * which returns a full holder or throws on the first missing child.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import io.nekohasekai.sagernet.R;

import kotlin.ResultKt;

public final class LayoutAssetsBinding implements ViewBinding {
    /**
     * Root returned by getRoot, and the same object as coordinator.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public static LayoutAssetsBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAssetsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the parent only provides layout params. A true attachToParent
        // with a null parent throws at addView.
        View root = inflater.inflate(R.layout.layout_assets, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAssetsBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The root is cast before either lookup. A root that is not a CoordinatorLayout fails
            // with a ClassCastException before any child is checked.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
            // recycler_view is checked before refresh_layout. If both are missing, only
            // recycler_view is reported.
            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ResultKt.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ResultKt.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            return new LayoutAssetsBinding((CoordinatorLayout) rootView, coordinatorLayout, recyclerView, refreshLayout);
        }
        // Reaching this point means one of the two child ids was not found. id names whichever
        // came first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private LayoutAssetsBinding(@NonNull CoordinatorLayout rootView, @NonNull CoordinatorLayout coordinator, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.coordinator = coordinator;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
