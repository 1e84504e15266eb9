/*
 * Binds layout_tools: a LinearLayout root holding a ViewPager2 (tools_pager) and a TabLayout
 * (tools_tab), both required. inflate creates the tree and bind fetches the two children, throwing
 * a NullPointerException with the first missing ID's name.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import io.nekohasekai.sagernet.R;

public final class LayoutToolsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 toolsPager;

  @NonNull
  public final TabLayout toolsTab;

  private LayoutToolsBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 toolsPager,
      @NonNull TabLayout toolsTab) {
    this.rootView = rootView;
    this.toolsPager = toolsPager;
    this.toolsTab = toolsTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately after inflating, so bind always casts the inflated LinearLayout
    // root, never the parent.
    View root = inflater.inflate(R.layout.layout_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolsBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first miss, reports that view's ID.
    int id;
    missingId: {
      id = R.id.tools_pager;
      ViewPager2 toolsPager = ViewBindings.findChildViewById(rootView, id);
      if (toolsPager == null) {
        break missingId;
      }

      // Reached only when tools_pager was found, so the error names tools_tab only when the pager
      // is present.
      id = R.id.tools_tab;
      TabLayout toolsTab = ViewBindings.findChildViewById(rootView, id);
      if (toolsTab == null) {
        break missingId;
      }

      // The root cast is the last step, so a root that is not a LinearLayout passes both lookups
      // and then throws ClassCastException.
      return new LayoutToolsBinding((LinearLayout) rootView, toolsPager, toolsTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
