/*
 * Runs the recipe summary step: an image selector and name and description inputs whose events go
 * out as actions to the summary view model, while commands coming back are drawn by renderCommand.
 * On older Android versions, image picking first passes through a permission request; the photo
 * picker's Uri is then turned into a file before it is posted. Form edits reach the view model
 * through the form manager's onUpdate callback. A ConfirmValidated command reports the SUMMARY
 * step as valid to the parent recipe view model. The form manager is cleared in onDestroy.
 */
package com.velrodor.feature.create_meal.recipe.steps.summary

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.velrodor.R
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.base.util.getAsFile
import com.velrodor.base.util.permission.galleryAndCameraPermissions
import com.velrodor.databinding.FragmentCreateRecipeSummaryBinding
import com.velrodor.feature.create_meal.recipe.CreateRecipeViewModel
import com.velrodor.feature.create_meal.recipe.steps.CreateRecipeStep
import com.velrodor.feature.create_meal.recipe.steps.summary.form.CreateRecipeSummaryFormManager
import com.velrodor.feature.create_meal.recipe.steps.summary.form.CreateRecipeSummaryInput
import com.velrodor.feature.create_meal.recipe.steps.summary.interaction.CreateRecipeSummaryAction
import com.velrodor.feature.create_meal.recipe.steps.summary.interaction.CreateRecipeSummaryCommand
import com.velrodor.feature.create_meal.recipe.storage.CreateRecipeStorage
import org.kodein.di.instance

class CreateRecipeSummaryFragment :
    InteractionFragment<
            FragmentCreateRecipeSummaryBinding,
            CreateRecipeSummaryCommand,
            CreateRecipeSummaryAction,
            CreateRecipeSummaryViewModel>() {
    companion object {
        fun newInstance(): CreateRecipeSummaryFragment = CreateRecipeSummaryFragment()
    }

    override fun hasBottomNavigation(): Boolean = false
    override val useCachedView: Boolean
        get() = false

    override val viewModel: CreateRecipeSummaryViewModel by parentFragmentViewModel()

    private val parentViewModel: CreateRecipeViewModel by parentFragmentViewModel()

    private val formManager = CreateRecipeSummaryFormManager()
    private val storage: CreateRecipeStorage by instance()

    /**
     * Opens the picker only when every requested permission was granted; if any is denied, nothing
     * happens. An empty result map also counts as granted, because all() over no entries is true.
     */
    private val permReqLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) {
        val granted = it.entries.all { entry -> entry.value }

        if (granted) {
            openImagePicker()
        }
    }
    /**
     * A null uri means nothing was picked. A Uri that getAsFile cannot turn into a file is dropped
     * without posting an action.
     */
    private val pickMedia = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) {
            uri.getAsFile(requireContext())?.let { file ->
                postAction(CreateRecipeSummaryAction.OnImageSelected(file))
            }
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentCreateRecipeSummaryBinding {
        return FragmentCreateRecipeSummaryBinding.inflate(
            inflater,
            parent,
            attachToParent
        )
    }

    /**
     * Listeners and form bindings are set up before OnViewCreated is posted, so commands sent in
     * reply, such as PopulateInputs, find the form manager already initialised.
     */
    override fun onEveryLaunch(view: View, savedInstanceState: Bundle?) {
        setupImageSelector()
        setupForm()

        postAction(CreateRecipeSummaryAction.OnViewCreated)
    }

    override fun renderCommand(command: CreateRecipeSummaryCommand) {
        when (command) {
            is CreateRecipeSummaryCommand.SetImage -> {
                binding.imageSelector.setImage(command.image)
            }
            is CreateRecipeSummaryCommand.PopulateInputs -> {
                formManager.populateInputs(command.model)
            }
            is CreateRecipeSummaryCommand.RenderValidations -> {
                formManager.renderValidations(
                    requireContext(),
                    binding.scrollView,
                    command.validation
                )
            }
            CreateRecipeSummaryCommand.ValidateForm -> {
                formManager.validate()
            }
            // Validation success is reported upward to the parent view model, tagged with the
            // SUMMARY step.
            CreateRecipeSummaryCommand.ConfirmValidated -> {
                parentViewModel.stepPageValidated(CreateRecipeStep.SUMMARY)
            }
        }
    }

    private fun openImagePicker() {
        pickMedia.launch(
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
        )
    }

    private fun openImageSelectorOrAksForPermissions() {
        // From Android 13 (TIRAMISU) on, the photo picker is launched with no runtime permission
        // request. Below that, every entry in galleryAndCameraPermissions must already be held, or
        // the permissions are requested and the picker opens from permReqLauncher's callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            openImagePicker()
        } else {
            val permissions = galleryAndCameraPermissions.toTypedArray()
            if (hasPermissions(permissions)) {
                openImagePicker()
            } else {
                permReqLauncher.launch(permissions)
            }
        }
    }

    private fun setupImageSelector() {
        binding.imageSelector.let { v ->
            v.setAddImageButtonText(R.string.create_recipe_add_image_button_text)

            v.setOnAddImageClickListener {
                openImageSelectorOrAksForPermissions()
            }
            v.setOnUpdateImageClickListener {
                openImageSelectorOrAksForPermissions()
            }
            v.setOnClearImageClickListener {
                postAction(CreateRecipeSummaryAction.OnImageCleared)
            }

            // The storage's image URL is shown directly at setup, apart from any SetImage command;
            // a null URL leaves the selector in its empty state.
            storage.imageUrl.let {
                if (it != null) {
                    v.setImage(it)
                }
            }
        }
    }

    private fun setupForm() {
        formManager.init(
            inputs =
                CreateRecipeSummaryInput.values().associateWith { key ->
                    when (key) {
                        CreateRecipeSummaryInput.NAME -> binding.recipeNameInputLayout
                        CreateRecipeSummaryInput.DESCRIPTION -> binding.recipeDescriptionInputLayout
                    }
                },
            withFieldUpdates = true,
            onUpdate = { update -> postAction(CreateRecipeSummaryAction.OnInputUpdated(update)) }
        )
    }

    /**
     * formManager is created once per fragment object but init runs on every view creation, so
     * clearing happens only here, when the fragment itself is destroyed.
     */
    override fun onDestroy() {
        formManager.clear()

        super.onDestroy()
    }
}
