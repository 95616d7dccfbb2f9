/*
 * Holds typed references to the views of the recipe details layout, so callers avoid repeated
 * findViewById calls. A caller gets an instance from inflate, which inflates the layout and passes
 * its root to bind, or calls bind directly on a root that is already inflated. bind looks up
 * twenty-eight required views by id in a fixed order. It either builds the binding from all of
 * them or stops at the first one that is absent and throws. After that, the public fields and
 * getRoot only read references that were fixed at construction.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;
import com.velrodor.base.ui.view.ProgressView;
import com.velrodor.feature.addingredient.view.NutrientsEditorView;
import com.velrodor.feature.common.view.SectionHeaderView;

public final class FragmentCreateRecipeDetailsBinding implements ViewBinding {
  /**
   * The inflated layout root. It is private and reached only through getRoot, whose return type
   * narrows ViewBinding's View to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addIngredientGroupButton;

  @NonNull
  public final ConstraintLayout groupsInstructionsLayout;

  @NonNull
  public final NutrientsEditorView infoView;

  @NonNull
  public final MaterialTextView ingredientsGroupHeader;

  @NonNull
  public final MaterialTextView ingredientsGroupInfo;

  @NonNull
  public final RecyclerView ingredientsGroupRecyclerView;

  /**
   * bind requires both this layout and ingredientsNoGroupsLayout to be in the tree at the same
   * time, so removing either id from the layout breaks every bind call.
   */
  @NonNull
  public final LinearLayout ingredientsGroupsLayout;

  @NonNull
  public final SectionHeaderView ingredientsHeader;

  @NonNull
  public final MaterialTextView ingredientsInfo;

  @NonNull
  public final LinearLayout ingredientsNoGroupsLayout;

  @NonNull
  public final RecyclerView ingredientsRecyclerView;

  @NonNull
  public final MaterialCardView instructionsCardView;

  @NonNull
  public final MaterialTextView instructionsGroupHeader;

  @NonNull
  public final MaterialTextView instructionsGroupInfo;

  @NonNull
  public final ConstraintLayout instructionsGroupInfoLayout;

  @NonNull
  public final RecyclerView instructionsGroupRecyclerView;

  @NonNull
  public final SectionHeaderView instructionsHeader;

  @NonNull
  public final ConstraintLayout instructionsLayout;

  @NonNull
  public final RecyclerView instructionsRecyclerView;

  @NonNull
  public final ConstraintLayout noGroupsInstructionLayout;

  @NonNull
  public final SectionHeaderView nutritionHeader;

  /**
   * Each TextInputLayout and its TextInputEditText is a separate field with its own id, so the
   * layout must declare both ids for servings and for serving size.
   */
  @NonNull
  public final TextInputEditText ofServingsEditText;

  @NonNull
  public final TextInputLayout ofServingsInputLayout;

  @NonNull
  public final ProgressView progressView;

  /**
   * Found among the root's descendants like the other views. The root here is the
   * ConstraintLayout, so scrollView and getRoot() are different views.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextInputEditText servingSizeEditText;

  @NonNull
  public final TextInputLayout servingSizeInputLayout;

  @NonNull
  public final SectionHeaderView servingsHeader;

  /**
   * Private, so bind is the only way to create an instance. Every argument is already non-null,
   * because bind throws before reaching this call when any lookup fails.
   */
  private FragmentCreateRecipeDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addIngredientGroupButton,
      @NonNull ConstraintLayout groupsInstructionsLayout, @NonNull NutrientsEditorView infoView,
      @NonNull MaterialTextView ingredientsGroupHeader,
      @NonNull MaterialTextView ingredientsGroupInfo,
      @NonNull RecyclerView ingredientsGroupRecyclerView,
      @NonNull LinearLayout ingredientsGroupsLayout, @NonNull SectionHeaderView ingredientsHeader,
      @NonNull MaterialTextView ingredientsInfo, @NonNull LinearLayout ingredientsNoGroupsLayout,
      @NonNull RecyclerView ingredientsRecyclerView,
      @NonNull MaterialCardView instructionsCardView,
      @NonNull MaterialTextView instructionsGroupHeader,
      @NonNull MaterialTextView instructionsGroupInfo,
      @NonNull ConstraintLayout instructionsGroupInfoLayout,
      @NonNull RecyclerView instructionsGroupRecyclerView,
      @NonNull SectionHeaderView instructionsHeader, @NonNull ConstraintLayout instructionsLayout,
      @NonNull RecyclerView instructionsRecyclerView,
      @NonNull ConstraintLayout noGroupsInstructionLayout,
      @NonNull SectionHeaderView nutritionHeader, @NonNull TextInputEditText ofServingsEditText,
      @NonNull TextInputLayout ofServingsInputLayout, @NonNull ProgressView progressView,
      @NonNull NestedScrollView scrollView, @NonNull TextInputEditText servingSizeEditText,
      @NonNull TextInputLayout servingSizeInputLayout,
      @NonNull SectionHeaderView servingsHeader) {
    // Only references are stored. The fields point at the same view objects that are in the
    // inflated tree, so changes made through a field act on the displayed views.
    this.rootView = rootView;
    this.addIngredientGroupButton = addIngredientGroupButton;
    this.groupsInstructionsLayout = groupsInstructionsLayout;
    this.infoView = infoView;
    this.ingredientsGroupHeader = ingredientsGroupHeader;
    this.ingredientsGroupInfo = ingredientsGroupInfo;
    this.ingredientsGroupRecyclerView = ingredientsGroupRecyclerView;
    this.ingredientsGroupsLayout = ingredientsGroupsLayout;
    this.ingredientsHeader = ingredientsHeader;
    this.ingredientsInfo = ingredientsInfo;
    this.ingredientsNoGroupsLayout = ingredientsNoGroupsLayout;
    this.ingredientsRecyclerView = ingredientsRecyclerView;
    this.instructionsCardView = instructionsCardView;
    this.instructionsGroupHeader = instructionsGroupHeader;
    this.instructionsGroupInfo = instructionsGroupInfo;
    this.instructionsGroupInfoLayout = instructionsGroupInfoLayout;
    this.instructionsGroupRecyclerView = instructionsGroupRecyclerView;
    this.instructionsHeader = instructionsHeader;
    this.instructionsLayout = instructionsLayout;
    this.instructionsRecyclerView = instructionsRecyclerView;
    this.noGroupsInstructionLayout = noGroupsInstructionLayout;
    this.nutritionHeader = nutritionHeader;
    this.ofServingsEditText = ofServingsEditText;
    this.ofServingsInputLayout = ofServingsInputLayout;
    this.progressView = progressView;
    this.scrollView = scrollView;
    this.servingSizeEditText = servingSizeEditText;
    this.servingSizeInputLayout = servingSizeInputLayout;
    this.servingsHeader = servingsHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received, so it is the view to hand back as the
    // inflated content.
    return rootView;
  }

  @NonNull
  public static FragmentCreateRecipeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root gets no layout params from a parent and stays unattached,
    // so the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateRecipeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent only supplies layout params for the
    // root, and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.fragment_create_recipe_details, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException. For example, inflate(inflater, container, true) returns a binding
    // whose root is already the last child of container.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach. If a lookup fails, the inflated root has already been added to
    // parent when attachToParent was true.
    return bind(root);
  }

  /**
   * Finds each required view below rootView and returns the binding. If one is absent, it throws
   * NullPointerException naming that id, e.g. "Missing required view with ID:
   * com.velrodor:id/infoView". rootView must be the layout's ConstraintLayout root. Any other
   * root passes every lookup and then fails with ClassCastException at the constructor call.
   */
  @NonNull
  public static FragmentCreateRecipeDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Labeled block: each failed lookup jumps past the return to the throw, with id still holding
    // the id that failed. The label shares its name with the String declared after the block, but
    // Java keeps labels and variables in separate namespaces.
    missingId: {
      // The order matters only for the message, because only the first missing view in this
      // sequence is reported. For example, if infoView and servingsHeader are both absent, the
      // exception names infoView and servingsHeader is never looked up.
      id = R.id.addIngredientGroupButton;
      // findChildViewById is generic, so its result is cast to the declared type at this
      // assignment. A view with this id but another class throws ClassCastException here instead
      // of being reported as missing.
      MaterialButton addIngredientGroupButton = ViewBindings.findChildViewById(rootView, id);
      if (addIngredientGroupButton == null) {
        break missingId;
      }

      id = R.id.groupsInstructionsLayout;
      ConstraintLayout groupsInstructionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupsInstructionsLayout == null) {
        break missingId;
      }

      id = R.id.infoView;
      NutrientsEditorView infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.ingredientsGroupHeader;
      MaterialTextView ingredientsGroupHeader = ViewBindings.findChildViewById(rootView, id);
      if (ingredientsGroupHeader == null) {
        break missingId;
      }

      id = R.id.ingredientsGroupInfo;
      MaterialTextView ingredientsGroupInfo = ViewBindings.findChildViewById(rootView, id);
      if (ingredientsGroupInfo == null) {
        break missingId;
      }

      id = R.id.ingredientsGroupRecyclerView;
      RecyclerView ingredientsGroupRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ingredientsGroupRecyclerView == null) {
        break missingId;
      }

      id = R.id.ingredientsGroupsLayout;
      LinearLayout ingredientsGroupsLayout = ViewBindings.findChildViewById(rootView, id);
      if (ingredientsGroupsLayout == null) {
        break missingId;
      }

      id = R.id.ingredientsHeader;
      SectionHeaderView ingredientsHeader = ViewBindings.findChildViewById(rootView, id);
      if (ingredientsHeader == null) {
        break missingId;
      }

      id = R.id.ingredientsInfo;
      MaterialTextView ingredientsInfo = ViewBindings.findChildViewById(rootView, id);
      if (ingredientsInfo == null) {
        break missingId;
      }

      id = R.id.ingredientsNoGroupsLayout;
      LinearLayout ingredientsNoGroupsLayout = ViewBindings.findChildViewById(rootView, id);
      if (ingredientsNoGroupsLayout == null) {
        break missingId;
      }

      id = R.id.ingredientsRecyclerView;
      RecyclerView ingredientsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ingredientsRecyclerView == null) {
        break missingId;
      }

      id = R.id.instructionsCardView;
      MaterialCardView instructionsCardView = ViewBindings.findChildViewById(rootView, id);
      if (instructionsCardView == null) {
        break missingId;
      }

      id = R.id.instructionsGroupHeader;
      MaterialTextView instructionsGroupHeader = ViewBindings.findChildViewById(rootView, id);
      if (instructionsGroupHeader == null) {
        break missingId;
      }

      id = R.id.instructionsGroupInfo;
      MaterialTextView instructionsGroupInfo = ViewBindings.findChildViewById(rootView, id);
      if (instructionsGroupInfo == null) {
        break missingId;
      }

      id = R.id.instructionsGroupInfoLayout;
      ConstraintLayout instructionsGroupInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (instructionsGroupInfoLayout == null) {
        break missingId;
      }

      id = R.id.instructionsGroupRecyclerView;
      RecyclerView instructionsGroupRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (instructionsGroupRecyclerView == null) {
        break missingId;
      }

      id = R.id.instructionsHeader;
      SectionHeaderView instructionsHeader = ViewBindings.findChildViewById(rootView, id);
      if (instructionsHeader == null) {
        break missingId;
      }

      id = R.id.instructionsLayout;
      ConstraintLayout instructionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (instructionsLayout == null) {
        break missingId;
      }

      id = R.id.instructionsRecyclerView;
      RecyclerView instructionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (instructionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.noGroupsInstructionLayout;
      ConstraintLayout noGroupsInstructionLayout = ViewBindings.findChildViewById(rootView, id);
      if (noGroupsInstructionLayout == null) {
        break missingId;
      }

      id = R.id.nutritionHeader;
      SectionHeaderView nutritionHeader = ViewBindings.findChildViewById(rootView, id);
      if (nutritionHeader == null) {
        break missingId;
      }

      id = R.id.ofServingsEditText;
      TextInputEditText ofServingsEditText = ViewBindings.findChildViewById(rootView, id);
      if (ofServingsEditText == null) {
        break missingId;
      }

      id = R.id.ofServingsInputLayout;
      TextInputLayout ofServingsInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (ofServingsInputLayout == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.servingSizeEditText;
      TextInputEditText servingSizeEditText = ViewBindings.findChildViewById(rootView, id);
      if (servingSizeEditText == null) {
        break missingId;
      }

      id = R.id.servingSizeInputLayout;
      TextInputLayout servingSizeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (servingSizeInputLayout == null) {
        break missingId;
      }

      id = R.id.servingsHeader;
      SectionHeaderView servingsHeader = ViewBindings.findChildViewById(rootView, id);
      if (servingsHeader == null) {
        break missingId;
      }

      return new FragmentCreateRecipeDetailsBinding((ConstraintLayout) rootView,
          addIngredientGroupButton, groupsInstructionsLayout, infoView, ingredientsGroupHeader,
          ingredientsGroupInfo, ingredientsGroupRecyclerView, ingredientsGroupsLayout,
          ingredientsHeader, ingredientsInfo, ingredientsNoGroupsLayout, ingredientsRecyclerView,
          instructionsCardView, instructionsGroupHeader, instructionsGroupInfo,
          instructionsGroupInfoLayout, instructionsGroupRecyclerView, instructionsHeader,
          instructionsLayout, instructionsRecyclerView, noGroupsInstructionLayout, nutritionHeader,
          ofServingsEditText, ofServingsInputLayout, progressView, scrollView, servingSizeEditText,
          servingSizeInputLayout, servingsHeader);
    }
    // id holds the last value assigned before the break, which is the view that was absent.
    // getResourceName turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The same exception type is used for every missing view, so only the message tells which one
    // failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
