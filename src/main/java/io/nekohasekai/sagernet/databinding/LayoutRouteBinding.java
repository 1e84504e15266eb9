/*
 * Binds the route list layout, a CoordinatorLayout root holding a FastScrollRecyclerView. inflate
 * creates and optionally attaches the tree before passing it to bind. bind throws, naming
 * route_list, when that view is absent instead of returning a holder with a null list.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import io.nekohasekai.sagernet.R;

import kotlin.ResultKt;

public final class LayoutRouteBinding {
    private final CoordinatorLayout rootView;
    public final FastScrollRecyclerView routeList;

    public static LayoutRouteBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutRouteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout parameters here; attaching happens below and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.layout_route, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public View getRoot() {
        return getRootLayout();
    }

    public CoordinatorLayout getRootLayout() {
        return rootView;
    }

    private LayoutRouteBinding(CoordinatorLayout rootView, FastScrollRecyclerView routeList) {
        this.rootView = rootView;
        this.routeList = routeList;
    }

    public static LayoutRouteBinding bind(View rootView) {
        int id = R.id.route_list;
        FastScrollRecyclerView routeList = (FastScrollRecyclerView) ResultKt.findChildViewById(rootView, id);
        // A null lookup means route_list is missing, so the exception message carries its resource
        // name.
        if (routeList == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
        return new LayoutRouteBinding((CoordinatorLayout) rootView, routeList);
    }
}
