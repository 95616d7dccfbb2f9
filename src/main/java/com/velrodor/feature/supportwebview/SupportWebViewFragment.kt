/*
 * Shows the support knowledge base in a WebView and forwards each user event to
 * SupportWebViewViewModel as an action, then carries out the commands the view model returns in
 * renderCommand. Links on the support domain load inside the WebView, while other links become an
 * OnLinkClicked action that comes back as a LaunchIntent command. After each page finishes, the
 * fragment tries to hide one element by its id, reveals the WebView after a delay and reports
 * OnPageFinished so the progress view is hidden. Back presses step through the WebView history
 * before leaving the screen.
 */
package com.velrodor.feature.supportwebview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.bugfender.sdk.Bugfender
import com.velrodor.base.extension.hideElementById
import com.velrodor.base.extension.safeNavigate
import com.velrodor.base.ui.components.OnFragmentInteractionListener
import com.velrodor.base.ui.components.fragment.InteractionFragment
import com.velrodor.databinding.FragmentSupportWebViewBinding
import com.velrodor.feature.support.model.SupportArgs
import com.velrodor.feature.supportwebview.interaction.SupportWebViewAction
import com.velrodor.feature.supportwebview.interaction.SupportWebViewAction.OnContactUsClicked
import com.velrodor.feature.supportwebview.interaction.SupportWebViewAction.OnLeftToolbarIconClicked
import com.velrodor.feature.supportwebview.interaction.SupportWebViewAction.OnLinkClicked
import com.velrodor.feature.supportwebview.interaction.SupportWebViewAction.OnPageFinished
import com.velrodor.feature.supportwebview.interaction.SupportWebViewAction.OnSystemBackPressedClicked
import com.velrodor.feature.supportwebview.interaction.SupportWebViewCommand
import com.velrodor.feature.supportwebview.interaction.SupportWebViewCommand.ChangeProgressViewVisibility
import com.velrodor.feature.supportwebview.interaction.SupportWebViewCommand.LaunchIntent
import com.velrodor.feature.supportwebview.interaction.SupportWebViewCommand.NavigateBack
import com.velrodor.feature.supportwebview.interaction.SupportWebViewCommand.NavigateToSupportFragment
import com.velrodor.feature.supportwebview.interaction.SupportWebViewCommand.NavigateUp

class SupportWebViewFragment :
    InteractionFragment<FragmentSupportWebViewBinding, SupportWebViewCommand, SupportWebViewAction, SupportWebViewViewModel>(),
    OnFragmentInteractionListener {

    companion object {
        /**
         * Prefix that decides which links stay inside the WebView; SUPPORT_URL is built from it,
         * so the start page always passes that check.
         */
        const val DOMAIN_URL = "https://support.cookbook.example"
        const val SUPPORT_URL = "${DOMAIN_URL}/portal/en/kb/cookbook"
        /**
         * Id of the page element that is hidden after every finished page load.
         */
        const val PLUS_BUTTON_ID = "plusBtn"
    }

    override val viewModel: SupportWebViewViewModel by viewModel()

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ) = FragmentSupportWebViewBinding.inflate(inflater, parent, attachToParent)

    override fun onFirstLaunch(view: View, savedInstanceState: Bundle?) {
        setupToolbar()
        setupWebView()
        setupListeners()
    }

    /**
     * Only reports the press and returns false in every case; the view model answers with
     * NavigateBack, which navigateBack handles.
     */
    override fun backPressed(): Boolean {
        postAction(OnSystemBackPressedClicked)
        return false
    }

    override fun renderCommand(command: SupportWebViewCommand) {
        when (command) {
            NavigateUp -> findNavController().navigateUp()
            NavigateToSupportFragment -> navigateToSupportFragment()
            is ChangeProgressViewVisibility -> binding.progressView.setVisible(command.isVisible)
            NavigateBack -> navigateBack()
            is LaunchIntent -> startActivity(command.intent)
        }
    }

    /**
     * Steps back through the WebView history before leaving. Example: after the start page and two
     * in-domain articles, two back presses return to the start page and a third pops the screen.
     */
    private fun navigateBack() {
        with(binding.webView) {
            if (canGoBack()) {
                goBack()
            } else {
                findNavController().navigateUp()
            }
        }
    }

    private fun setupWebView() {
        with(binding.webView) {
            // The client must be set before loadUrl below, or the first load would skip the link
            // filter and the onPageFinished handling.
            webViewClient = setupWebViewClient()
            settings.javaScriptEnabled = true
            loadUrl(SUPPORT_URL)
        }
    }

    private fun setupWebViewClient(): WebViewClient {
        return object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val url = request?.url?.toString()
                if (url != null) {
                    if (url.startsWith(DOMAIN_URL)) {
                        return false
                    }
                    postAction(OnLinkClicked(url))
                }
                return true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // A failure to hide the element is logged and sent as an issue through Bugfender,
                // so the reveal and the OnPageFinished action below still run.
                try {
                    val webView = binding.webView
                    webView.hideElementById(PLUS_BUTTON_ID)
                } catch (exception: Exception) {
                    Bugfender.f(javaClass.simpleName, exception.message)
                    Bugfender.sendIssue(javaClass.simpleName, exception.message)
                }
                // Reveal the web view shortly after the page has finished loading
                delayed(200) { binding.webView.isVisible = true }
                // Lets the view model hide the progress view; this fires on every finished page,
                // in-domain navigations included.
                postAction(OnPageFinished)
            }
        }
    }

    private fun setupListeners() {
        binding.contactUsTv.setOnClickListener { postAction(OnContactUsClicked) }
    }

    private fun navigateToSupportFragment() {
        val directions =
            SupportWebViewFragmentDirections.actionSupportWebViewFragmentToSupportFragment(SupportArgs(null))
        findNavController().safeNavigate(directions)
    }

    private fun setupToolbar() {
        with(binding) {
            toolbar.onLeftIconClick = { postAction(OnLeftToolbarIconClicked) }
        }
    }

    override fun hasBottomNavigation(): Boolean = false
}
