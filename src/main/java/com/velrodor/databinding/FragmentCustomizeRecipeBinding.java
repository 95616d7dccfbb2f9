/*
 * Binds the views of the fragment_customize_recipe layout to typed final fields, so callers reach
 * each widget without their own findViewById calls. Control runs from inflate to bind to the
 * private constructor: inflate builds the view tree from the layout resource, bind looks up every
 * required child by id under the root, and the constructor stores the results. Every lookup must
 * succeed, and the first missing id, in the order bind checks them, stops construction with a
 * NullPointerException that names that id. The root must itself be a ConstraintLayout, and the
 * optionalInstructionsForm child is exposed as a nested binding object rather than as a plain
 * view.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.velrodor.base.ui.view.errorview.ErrorView;
import com.velrodor.base.ui.view.imageselector.ImageSelectorView;
import com.velrodor.base.ui.view.toolbar.CustomToolbar;
import com.velrodor.feature.addingredient.view.NutrientsEditorView;
import com.velrodor.feature.common.view.SectionHeaderView;

/**
 * Instances only hold references to views that already exist. All fields are final and set once by
 * the private constructor, so a binding never points at a different view later. A fresh bind or
 * inflate call is needed to get references for a new view tree.
 */
public final class FragmentCustomizeRecipeBinding implements ViewBinding {
  /**
   * The same object bind received and cast to ConstraintLayout. It is kept private and exposed
   * only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addIngredientGroupButton;

  /**
   * The TextInputLayout and its TextInputEditText are separate ids with separate fields. Text is
   * read from the edit text field, and the layout field is the one that carries the container.
   */
  @NonNull
  public final TextInputLayout cookTime;

  @NonNull
  public final TextInputEditText cookTimeInput;

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final ConstraintLayout groupsInstructionsLayout;

  @NonNull
  public final ImageSelectorView imageSelector;

  @NonNull
  public final MaterialTextView infoText;

  @NonNull
  public final MaterialCardView ingredientsCardView;

  @NonNull
  public final MaterialTextView ingredientsGroupHeader;

  @NonNull
  public final MaterialTextView ingredientsGroupInfo;

  @NonNull
  public final ConstraintLayout ingredientsGroupInfoLayout;

  /**
   * Both the grouped and the ungrouped ingredient lists are bound together. bind requires each one
   * to be present in the tree, whether or not it is currently shown, because findViewById also
   * finds hidden views.
   */
  @NonNull
  public final RecyclerView ingredientsGroupRecyclerView;

  @NonNull
  public final ConstraintLayout ingredientsGroupsLayout;

  @NonNull
  public final SectionHeaderView ingredientsHeader;

  @NonNull
  public final MaterialTextView ingredientsInfo;

  @NonNull
  public final ConstraintLayout ingredientsNoGroupsLayout;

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
  public final NutrientsEditorView nutrientsEditor;

  @NonNull
  public final SectionHeaderView nutritionHeader;

  @NonNull
  public final TextInputEditText ofServingsEditText;

  @NonNull
  public final TextInputLayout ofServingsInputLayout;

  /**
   * Typed as a binding rather than a View. bind looks up the container view by id and hands it to
   * that binding's own bind method, and this field keeps the object that call returns.
   */
  @NonNull
  public final ViewOptionalInstructionsFormBinding optionalInstructionsForm;

  @NonNull
  public final SectionHeaderView optionalInstructionsHeader;

  @NonNull
  public final MaterialTextView optionalInstructionsInfo;

  @NonNull
  public final TextInputLayout prepTime;

  @NonNull
  public final TextInputEditText prepTimeInput;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final TextInputEditText recipeDescriptionEditText;

  @NonNull
  public final TextInputLayout recipeDescriptionInputLayout;

  @NonNull
  public final TextInputEditText recipeNameEditText;

  @NonNull
  public final TextInputLayout recipeNameInputLayout;

  @NonNull
  public final TextInputEditText servingSizeEditText;

  @NonNull
  public final TextInputLayout servingSizeInputLayout;

  @NonNull
  public final SectionHeaderView servingsHeader;

  @NonNull
  public final SectionHeaderView timeHeader;

  @NonNull
  public final CustomToolbar toolbar;

  /**
   * Unlike prepTime and cookTime, this time field has no matching TextInputEditText field. Callers
   * reach its input only through the layout.
   */
  @NonNull
  public final TextInputLayout totalTime;

  private FragmentCustomizeRecipeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addIngredientGroupButton, @NonNull TextInputLayout cookTime,
      @NonNull TextInputEditText cookTimeInput, @NonNull ErrorView errorView,
      @NonNull ConstraintLayout groupsInstructionsLayout, @NonNull ImageSelectorView imageSelector,
      @NonNull MaterialTextView infoText, @NonNull MaterialCardView ingredientsCardView,
      @NonNull MaterialTextView ingredientsGroupHeader,
      @NonNull MaterialTextView ingredientsGroupInfo,
      @NonNull ConstraintLayout ingredientsGroupInfoLayout,
      @NonNull RecyclerView ingredientsGroupRecyclerView,
      @NonNull ConstraintLayout ingredientsGroupsLayout,
      @NonNull SectionHeaderView ingredientsHeader, @NonNull MaterialTextView ingredientsInfo,
      @NonNull ConstraintLayout ingredientsNoGroupsLayout,
      @NonNull RecyclerView ingredientsRecyclerView,
      @NonNull MaterialCardView instructionsCardView,
      @NonNull MaterialTextView instructionsGroupHeader,
      @NonNull MaterialTextView instructionsGroupInfo,
      @NonNull ConstraintLayout instructionsGroupInfoLayout,
      @NonNull RecyclerView instructionsGroupRecyclerView,
      @NonNull SectionHeaderView instructionsHeader, @NonNull ConstraintLayout instructionsLayout,
      @NonNull RecyclerView instructionsRecyclerView,
      @NonNull ConstraintLayout noGroupsInstructionLayout,
      @NonNull NutrientsEditorView nutrientsEditor, @NonNull SectionHeaderView nutritionHeader,
      @NonNull TextInputEditText ofServingsEditText,
      @NonNull TextInputLayout ofServingsInputLayout,
      @NonNull ViewOptionalInstructionsFormBinding optionalInstructionsForm,
      @NonNull SectionHeaderView optionalInstructionsHeader,
      @NonNull MaterialTextView optionalInstructionsInfo, @NonNull TextInputLayout prepTime,
      @NonNull TextInputEditText prepTimeInput, @NonNull ProgressView progressView,
      @NonNull TextInputEditText recipeDescriptionEditText,
      @NonNull TextInputLayout recipeDescriptionInputLayout,
      @NonNull TextInputEditText recipeNameEditText,
      @NonNull TextInputLayout recipeNameInputLayout,
      @NonNull TextInputEditText servingSizeEditText,
      @NonNull TextInputLayout servingSizeInputLayout, @NonNull SectionHeaderView servingsHeader,
      @NonNull SectionHeaderView timeHeader, @NonNull CustomToolbar toolbar,
      @NonNull TextInputLayout totalTime) {
    // Plain assignments with no copying or checks; each field refers to the live view in the
    // inflated tree.
    this.rootView = rootView;
    this.addIngredientGroupButton = addIngredientGroupButton;
    this.cookTime = cookTime;
    this.cookTimeInput = cookTimeInput;
    this.errorView = errorView;
    this.groupsInstructionsLayout = groupsInstructionsLayout;
    this.imageSelector = imageSelector;
    this.infoText = infoText;
    this.ingredientsCardView = ingredientsCardView;
    this.ingredientsGroupHeader = ingredientsGroupHeader;
    this.ingredientsGroupInfo = ingredientsGroupInfo;
    this.ingredientsGroupInfoLayout = ingredientsGroupInfoLayout;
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
    this.nutrientsEditor = nutrientsEditor;
    this.nutritionHeader = nutritionHeader;
    this.ofServingsEditText = ofServingsEditText;
    this.ofServingsInputLayout = ofServingsInputLayout;
    this.optionalInstructionsForm = optionalInstructionsForm;
    this.optionalInstructionsHeader = optionalInstructionsHeader;
    this.optionalInstructionsInfo = optionalInstructionsInfo;
    this.prepTime = prepTime;
    this.prepTimeInput = prepTimeInput;
    this.progressView = progressView;
    this.recipeDescriptionEditText = recipeDescriptionEditText;
    this.recipeDescriptionInputLayout = recipeDescriptionInputLayout;
    this.recipeNameEditText = recipeNameEditText;
    this.recipeNameInputLayout = recipeNameInputLayout;
    this.servingSizeEditText = servingSizeEditText;
    this.servingSizeInputLayout = servingSizeInputLayout;
    this.servingsHeader = servingsHeader;
    this.timeHeader = timeHeader;
    this.toolbar = toolbar;
    this.totalTime = totalTime;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout. The object returned is the same
   * one bind cast and stored, so no lookup happens here.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent and without attaching. The root then gets no layout
   * params from a parent.
   */
  @NonNull
  public static FragmentCustomizeRecipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent decides only whether the new root is added to parent. Parent is still passed to
   * LayoutInflater so the root's layout params are built for that parent type.
   */
  @NonNull
  public static FragmentCustomizeRecipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When LayoutInflater attaches, it returns the parent
    // instead of the inflated root, and bind needs the inflated ConstraintLayout itself.
    View root = inflater.inflate(R.layout.fragment_customize_recipe, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    // When attached, the root is added as the last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already attached, if requested, before the lookups run. A missing id therefore
    // throws after the view has been added to parent.
    return bind(root);
  }

  /**
   * Works on any already-inflated tree whose root is a ConstraintLayout, not only on one made by
   * inflate. On success, the binding holds all 46 children plus the root.
   */
  @NonNull
  public static FragmentCustomizeRecipeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block acts as a single exit for failures. Any break skips the return at the end
    // and falls through to the exception code below, with id still set to the lookup that failed.
    missingId: {
      // Lookups run in alphabetical order of id name, not in layout order. If both cookTime and
      // toolbar were missing, cookTime would be the id reported, because it is checked first.
      id = R.id.addIngredientGroupButton;
      // ViewBindings.findChildViewById searches the descendants of rootView and returns null when
      // no view has the id. It does not match rootView itself. The result is cast to the declared
      // type, so a view of another class under this id throws ClassCastException instead of
      // reaching the null branch.
      MaterialButton addIngredientGroupButton = ViewBindings.findChildViewById(rootView, id);
      if (addIngredientGroupButton == null) {
        // Leaves the block at once, so none of the later ids are looked up.
        break missingId;
      }

      id = R.id.cookTime;
      TextInputLayout cookTime = ViewBindings.findChildViewById(rootView, id);
      if (cookTime == null) {
        break missingId;
      }

      id = R.id.cookTimeInput;
      TextInputEditText cookTimeInput = ViewBindings.findChildViewById(rootView, id);
      if (cookTimeInput == null) {
        break missingId;
      }

      id = R.id.errorView;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.groupsInstructionsLayout;
      ConstraintLayout groupsInstructionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupsInstructionsLayout == null) {
        break missingId;
      }

      id = R.id.imageSelector;
      ImageSelectorView imageSelector = ViewBindings.findChildViewById(rootView, id);
      if (imageSelector == null) {
        break missingId;
      }

      id = R.id.infoText;
      MaterialTextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.ingredientsCardView;
      MaterialCardView ingredientsCardView = ViewBindings.findChildViewById(rootView, id);
      if (ingredientsCardView == null) {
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

      id = R.id.ingredientsGroupInfoLayout;
      ConstraintLayout ingredientsGroupInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (ingredientsGroupInfoLayout == null) {
        break missingId;
      }

      // Grouped-list views are looked up separately from the ungrouped ones below. Losing either
      // set from the layout makes bind fail, even if only one set is ever shown.
      id = R.id.ingredientsGroupRecyclerView;
      RecyclerView ingredientsGroupRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ingredientsGroupRecyclerView == null) {
        break missingId;
      }

      id = R.id.ingredientsGroupsLayout;
      ConstraintLayout ingredientsGroupsLayout = ViewBindings.findChildViewById(rootView, id);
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
      ConstraintLayout ingredientsNoGroupsLayout = ViewBindings.findChildViewById(rootView, id);
      if (ingredientsNoGroupsLayout == null) {
        break missingId;
      }

      // If two views share this id, the first one found in the child order of the tree is the one
      // bound.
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

      // Custom view classes are looked up the same way as platform and Material widgets. Only the
      // declared type differs.
      id = R.id.nutrientsEditor;
      NutrientsEditorView nutrientsEditor = ViewBindings.findChildViewById(rootView, id);
      if (nutrientsEditor == null) {
        break missingId;
      }

      id = R.id.nutritionHeader;
      SectionHeaderView nutritionHeader = ViewBindings.findChildViewById(rootView, id);
      if (nutritionHeader == null) {
        break missingId;
      }

      // ofServings ids sort before optionalInstructions ids, so these are checked before the
      // nested form below.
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

      // Typed only as View, because the nested binding's bind receives the container rather than a
      // specific widget class.
      id = R.id.optionalInstructionsForm;
      View optionalInstructionsForm = ViewBindings.findChildViewById(rootView, id);
      if (optionalInstructionsForm == null) {
        break missingId;
      }
      // Runs before the remaining lookups. If this call throws, the ids after it, from
      // optionalInstructionsHeader through totalTime, are never checked, and the outer missing-id
      // message is not produced.
      ViewOptionalInstructionsFormBinding binding_optionalInstructionsForm = ViewOptionalInstructionsFormBinding.bind(optionalInstructionsForm);

      id = R.id.optionalInstructionsHeader;
      SectionHeaderView optionalInstructionsHeader = ViewBindings.findChildViewById(rootView, id);
      if (optionalInstructionsHeader == null) {
        break missingId;
      }

      // From here on, failures again report through the shared exit below, exactly as before the
      // nested form.
      id = R.id.optionalInstructionsInfo;
      MaterialTextView optionalInstructionsInfo = ViewBindings.findChildViewById(rootView, id);
      if (optionalInstructionsInfo == null) {
        break missingId;
      }

      id = R.id.prepTime;
      TextInputLayout prepTime = ViewBindings.findChildViewById(rootView, id);
      if (prepTime == null) {
        break missingId;
      }

      id = R.id.prepTimeInput;
      TextInputEditText prepTimeInput = ViewBindings.findChildViewById(rootView, id);
      if (prepTimeInput == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.recipeDescriptionEditText;
      TextInputEditText recipeDescriptionEditText = ViewBindings.findChildViewById(rootView, id);
      if (recipeDescriptionEditText == null) {
        break missingId;
      }

      id = R.id.recipeDescriptionInputLayout;
      TextInputLayout recipeDescriptionInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (recipeDescriptionInputLayout == null) {
        break missingId;
      }

      id = R.id.recipeNameEditText;
      TextInputEditText recipeNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (recipeNameEditText == null) {
        break missingId;
      }

      id = R.id.recipeNameInputLayout;
      TextInputLayout recipeNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (recipeNameInputLayout == null) {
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

      id = R.id.timeHeader;
      SectionHeaderView timeHeader = ViewBindings.findChildViewById(rootView, id);
      if (timeHeader == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Last required lookup. Reaching the return below means all the checks above found a
      // non-null view.
      id = R.id.totalTime;
      TextInputLayout totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all the lookups have already succeeded. The nested form is
      // passed as its binding, not as the raw View.
      return new FragmentCustomizeRecipeBinding((ConstraintLayout) rootView,
          addIngredientGroupButton, cookTime, cookTimeInput, errorView, groupsInstructionsLayout,
          imageSelector, infoText, ingredientsCardView, ingredientsGroupHeader,
          ingredientsGroupInfo, ingredientsGroupInfoLayout, ingredientsGroupRecyclerView,
          ingredientsGroupsLayout, ingredientsHeader, ingredientsInfo, ingredientsNoGroupsLayout,
          ingredientsRecyclerView, instructionsCardView, instructionsGroupHeader,
          instructionsGroupInfo, instructionsGroupInfoLayout, instructionsGroupRecyclerView,
          instructionsHeader, instructionsLayout, instructionsRecyclerView,
          noGroupsInstructionLayout, nutrientsEditor, nutritionHeader, ofServingsEditText,
          ofServingsInputLayout, binding_optionalInstructionsForm, optionalInstructionsHeader,
          optionalInstructionsInfo, prepTime, prepTimeInput, progressView, recipeDescriptionEditText,
          recipeDescriptionInputLayout, recipeNameEditText, recipeNameInputLayout,
          servingSizeEditText, servingSizeInputLayout, servingsHeader, timeHeader, toolbar,
          totalTime);
    }
    // Reached only through a break, so id is the failed lookup. getResourceName turns it into the
    // package:type/entry form, for example ending in id/cookTime, which is far easier to act on
    // than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException to mark a required view that was null. Callers that catch
    // it get the resource name at the end of the message, for example "Missing required view with
    // ID: " followed by the name of cookTime.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
