/*
 * Gives typed access to the counter layout: its root, two containers, two description texts, the
 * edit text for the value and the decrease and increase icons. inflate builds the view tree and
 * passes the root to bind. bind resolves the seven children by id and, if all exist, calls the
 * private constructor; otherwise it throws with the name of the first id it could not find. Every
 * field of a returned binding is therefore non-null and set once.
 */
package com.velrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.velrodor.R;

public final class ViewCounterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout counter;

  @NonNull
  public final MaterialTextView counterDescriptionBefore;

  /**
   * Counter's value
   */
  @NonNull
  public final TextInputEditText counterEditText;

  /**
   * Button that decrements the counter value
   */
  @NonNull
  public final ImageView decreaseIcon;

  /**
   * Button that increments the counter value
   */
  @NonNull
  public final ImageView increaseIcon;

  @NonNull
  public final LinearLayout switches;

  /**
   * Declared after the other views, but the constructor and bind take it straight after
   * counterDescriptionBefore.
   */
  @NonNull
  public final MaterialTextView counterDescriptionBehind;

  /**
   * Parameter order follows the lookups in bind, not the field order, so when adding a view keep
   * bind's call and this list in step by name.
   */
  private ViewCounterBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout counter,
      @NonNull MaterialTextView counterDescriptionBefore,
      @NonNull MaterialTextView counterDescriptionBehind,
      @NonNull TextInputEditText counterEditText, @NonNull ImageView decreaseIcon,
      @NonNull ImageView increaseIcon, @NonNull LinearLayout switches) {
    this.rootView = rootView;
    this.counter = counter;
    this.counterDescriptionBefore = counterDescriptionBefore;
    this.counterDescriptionBehind = counterDescriptionBehind;
    this.counterEditText = counterEditText;
    this.decreaseIcon = decreaseIcon;
    this.increaseIcon = increaseIcon;
    this.switches = switches;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCounterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must add the root to a container and supply its layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false here; attaching happens on the next lines, so bind always receives the
    // counter's own root.
    View root = inflater.inflate(R.layout.view_counter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCounterBinding bind(@NonNull View rootView) {
    // Looks up each required child in order and reports the first one that is missing.
    int id;
    missingId: {
      id = R.id.counter;
      // The result type is inferred from the variable, so a view with this id but a different
      // class fails with ClassCastException instead of being reported as missing.
      LinearLayout counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.counterDescriptionBefore;
      MaterialTextView counterDescriptionBefore = ViewBindings.findChildViewById(rootView, id);
      if (counterDescriptionBefore == null) {
        break missingId;
      }

      id = R.id.counterDescriptionBehind;
      MaterialTextView counterDescriptionBehind = ViewBindings.findChildViewById(rootView, id);
      if (counterDescriptionBehind == null) {
        break missingId;
      }

      id = R.id.counterEditText;
      TextInputEditText counterEditText = ViewBindings.findChildViewById(rootView, id);
      if (counterEditText == null) {
        break missingId;
      }

      id = R.id.decreaseIcon;
      ImageView decreaseIcon = ViewBindings.findChildViewById(rootView, id);
      if (decreaseIcon == null) {
        break missingId;
      }

      id = R.id.increaseIcon;
      ImageView increaseIcon = ViewBindings.findChildViewById(rootView, id);
      if (increaseIcon == null) {
        break missingId;
      }

      id = R.id.switches;
      LinearLayout switches = ViewBindings.findChildViewById(rootView, id);
      if (switches == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view.
      return new ViewCounterBinding((ConstraintLayout) rootView, counter, counterDescriptionBefore,
          counterDescriptionBehind, counterEditText, decreaseIcon, increaseIcon, switches);
    }
    // Example: if counter and both description texts resolve but counterEditText does not, id is
    // R.id.counterEditText here and the icon and switches lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
