/*
 * Binds the prep step layout, whose root is a NestedScrollView, to a header, an info text and a
 * nested binding for an included instructions form. inflate creates the layout and passes the root
 * to bind. bind resolves the three ids in order and throws at the first one that is absent.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;
import com.velrodor.feature.common.view.SectionHeaderView;

public final class FragmentCreateRecipePrepBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * A nested binding, not a view. bind finds the included view by id and wraps it with that
   * binding's own bind.
   */
  @NonNull
  public final ViewOptionalInstructionsFormBinding optionalInstructionsForm;

  @NonNull
  public final SectionHeaderView optionalInstructionsHeader;

  @NonNull
  public final MaterialTextView optionalInstructionsInfo;

  private FragmentCreateRecipePrepBinding(@NonNull NestedScrollView rootView,
      @NonNull ViewOptionalInstructionsFormBinding optionalInstructionsForm,
      @NonNull SectionHeaderView optionalInstructionsHeader,
      @NonNull MaterialTextView optionalInstructionsInfo) {
    this.rootView = rootView;
    this.optionalInstructionsForm = optionalInstructionsForm;
    this.optionalInstructionsHeader = optionalInstructionsHeader;
    this.optionalInstructionsInfo = optionalInstructionsInfo;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateRecipePrepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateRecipePrepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_create_recipe_prep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateRecipePrepBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.optionalInstructionsForm;
      // Looked up as a plain View because only its binding is kept. The found view is passed on
      // unchanged to the nested bind.
      View optionalInstructionsForm = ViewBindings.findChildViewById(rootView, id);
      if (optionalInstructionsForm == null) {
        break missingId;
      }
      // Runs before the header and info lookups, so any exception from the nested bind surfaces
      // before either of them is checked.
      ViewOptionalInstructionsFormBinding binding_optionalInstructionsForm = ViewOptionalInstructionsFormBinding.bind(optionalInstructionsForm);

      id = R.id.optionalInstructionsHeader;
      SectionHeaderView optionalInstructionsHeader = ViewBindings.findChildViewById(rootView, id);
      if (optionalInstructionsHeader == null) {
        break missingId;
      }

      id = R.id.optionalInstructionsInfo;
      MaterialTextView optionalInstructionsInfo = ViewBindings.findChildViewById(rootView, id);
      if (optionalInstructionsInfo == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a NestedScrollView throws
      // ClassCastException here, after all three lookups have succeeded.
      return new FragmentCreateRecipePrepBinding((NestedScrollView) rootView,
          binding_optionalInstructionsForm, optionalInstructionsHeader, optionalInstructionsInfo);
    }
    // id holds whichever of the three ids was assigned last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
