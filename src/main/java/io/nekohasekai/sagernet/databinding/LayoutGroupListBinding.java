/*
 * Gives typed access to the layout_group_list tree: a LinearLayout root with a ViewPager2
 * group_pager and a TabLayout group_tab. bind looks both up, pager first, and throws a
 * NullPointerException naming the first one absent; inflate creates the tree and then calls bind.
 */
package io.nekohasekai.sagernet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import io.nekohasekai.sagernet.R;

public final class LayoutGroupListBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 groupPager;

  @NonNull
  public final TabLayout groupTab;

  private LayoutGroupListBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 groupPager,
      @NonNull TabLayout groupTab) {
    this.rootView = rootView;
    this.groupPager = groupPager;
    this.groupTab = groupTab;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the view returned and then bound is the layout's own root.
    View root = inflater.inflate(R.layout.layout_group_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGroupListBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // group_pager is checked before group_tab; if both are absent the error reports group_pager.
      id = R.id.group_pager;
      ViewPager2 groupPager = ViewBindings.findChildViewById(rootView, id);
      if (groupPager == null) {
        break missingId;
      }

      id = R.id.group_tab;
      TabLayout groupTab = ViewBindings.findChildViewById(rootView, id);
      if (groupTab == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout.
      return new LayoutGroupListBinding((LinearLayout) rootView, groupPager, groupTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
