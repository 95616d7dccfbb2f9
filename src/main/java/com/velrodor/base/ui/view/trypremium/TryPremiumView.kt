/*
 * Builds a custom premium-subscription card: a title, three plan rows (monthly, quarterly,
 * annually) inside an expandable section toggled by the title row or an arrow, and a footer with
 * two tappable links. Its dependencies come from the nearest Kodein container, and the init block
 * fills in the names, discounts, footer and listeners at construction. The host then supplies the
 * title, prices and per-plan click callbacks through the setters. Each plan click runs the host
 * callback before logging an analytics event, and each footer link runs its public listener
 * property before starting an activity.
 */
package com.velrodor.base.ui.view.trypremium

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.firebase.analytics.FirebaseAnalytics
import com.velrodor.R
import com.velrodor.base.datasource.preferences.UserDataStorage
import com.velrodor.base.extension.fromHtml
import com.velrodor.base.extension.getColor
import com.velrodor.base.extension.getString
import com.velrodor.base.ui.spanny.ClickableSpan
import com.velrodor.base.util.IntentFactory
import com.velrodor.base.util.IntentSource
import com.velrodor.databinding.ViewTryPremiumBinding
import com.velrodor.firebase.FirebaseEvents
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import org.kodein.di.instance

class TryPremiumView
@JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr), DIAware {

    override val di: DI by closestDI(context)

    // Kodein delegates resolve on first use, so userDataStorage is first resolved during init when
    // setupNamesAndDescriptions reads it.
    private val intentFactory: IntentFactory by instance()
    private val userDataStorage: UserDataStorage by instance()
    private val firebaseAnalytics: FirebaseAnalytics by instance()

    // Inflates the layout as children of this view; the binding and listener fields must stay
    // above the init block, because Kotlin runs initializers in textual order and init reads them.
    private val binding = ViewTryPremiumBinding.inflate(LayoutInflater.from(context), this, true)

    // The footer spans read these properties when tapped, not when built, so assigning them after
    // construction still takes effect.
    var restorePurchasesOnClickListener: (() -> Unit) = {}
    var termsDisclosuresOnClickListener: (() -> Unit) = {}

    init {
        setupNamesAndDescriptions()
        setupFooter()
        setupListeners()
        setupArrow()
        setupQuarterlyDiscount()
        setupAnnuallyDiscount()
    }

    val isExpanded
        get() = binding.expandableLayout.isExpanded

    fun setTitle(title: Spanned) {
        // The free-trial string replaces the caller's title whenever a trial is available, so the
        // passed title is shown only without one.
        if (userDataStorage.isFreeTrialAvailable) {
            binding.tryPremiumTitle.text =
                getString(R.string.try_free_week).fromHtml()
        } else {
            binding.tryPremiumTitle.text = title
        }
    }

    fun setMonthlyPrice(price: String) {
        binding.monthly.setPrice(price)
    }

    fun setQuarterlyPrice(price: String) {
        binding.quarterly.setPrice(price)
    }

    fun setAnnuallyPrice(price: String) {
        binding.annually.setPrice(price)
    }

    fun setMonthlySubscriptionOnClickListener(onClickListener: () -> Unit) {
        // The host callback runs first, so an exception thrown there skips the analytics event.
        binding.monthly.setOnSubscriptionClickListener {
            onClickListener()
            firebaseAnalytics.logEvent(FirebaseEvents.CHOOSE_SUB_SUB_SELECTED.value, null)
        }
    }

    fun setQuarterlySubscriptionOnClickListener(onClickListener: () -> Unit) {
        binding.quarterly.setOnSubscriptionClickListener {
            onClickListener()
            firebaseAnalytics.logEvent(FirebaseEvents.CHOOSE_SUB_SUB_SELECTED.value, null)
        }
    }

    fun setAnnuallySubscriptionOnClickListener(onClickListener: () -> Unit) {
        binding.annually.setOnSubscriptionClickListener {
            onClickListener()
            firebaseAnalytics.logEvent(FirebaseEvents.CHOOSE_SUB_SUB_SELECTED.value, null)
        }
    }

    fun hideExpandableLayout() {
        // Toggling only when expanded makes repeated calls harmless instead of reopening the
        // section.
        if (binding.expandableLayout.isExpanded) {
            binding.expandableLayout.toggle()
        }
    }

    fun showExpandableLayout() {
        if (!binding.expandableLayout.isExpanded && !binding.expandableLayout.isExpanded) {
            binding.expandableLayout.toggle()
        }
    }

    private fun setupQuarterlyDiscount() {
        binding.quarterly.setDescription(getString(R.string.quarterly_off))
    }

    private fun setupAnnuallyDiscount() {
        binding.annually.setDescription(getString(R.string.annually_off))
    }

    private fun setupFooter() {
        // LinkMovementMethod makes the footer TextView pass taps to the ClickableSpans below.
        binding.footer.movementMethod = LinkMovementMethod.getInstance()

        val spannableStringBuilder = SpannableStringBuilder()

        val firstSpan = getString(R.string.try_premium_footer_first_span)
        val spanTypes = arrayOf(
            ClickableSpan {
                restorePurchasesOnClickListener()
                ContextCompat.startActivity(
                    binding.footer.context,
                    intentFactory.createManageSubscriptionIntent(),
                    null
                )
            },
            ForegroundColorSpan(getColor(R.color.colorPrimary)),
            UnderlineSpan()
        )

        // The spread operator passes the array as separate vararg arguments.
        spannableStringBuilder.setSpanAndAppend(firstSpan, *spanTypes)
        spannableStringBuilder.append(" ")

        val secondSpan = getString(R.string.try_premium_footer_second_span)
        spannableStringBuilder.append(secondSpan)
        spannableStringBuilder.append(" ")

        val thirdSpan = getString(R.string.try_premium_footer_third_span)
        val spanTypes2 = arrayOf(
            ClickableSpan {
                termsDisclosuresOnClickListener()
                ContextCompat.startActivity(
                    binding.footer.context,
                    intentFactory.createBrowserIntent(
                        "https://www.recipes-app.example/about/terms-disclosures/",
                        IntentSource.CHOOSE_SUBSCRIPTION
                    ),
                    null
                )
            },
            ForegroundColorSpan(getColor(R.color.colorPrimary)),
            UnderlineSpan()
        )
        // The plain second span and the spaces between the parts carry no spans, so only the first
        // and third parts react to taps.
        spannableStringBuilder.setSpanAndAppend(thirdSpan, *spanTypes2)

        binding.footer.text = SpannedString(spannableStringBuilder)
    }

    private fun SpannableStringBuilder.setSpanAndAppend(
        text: String,
        vararg spans: Any
    ): SpannableStringBuilder {
        // Example: if the builder holds 10 chars and text has 5, every span covers 10 to 15;
        // INCLUSIVE_EXCLUSIVE extends a span over text later inserted at its start but not at its
        // end.
        val start = length
        append(text)

        spans.forEach { span ->
            setSpan(span, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        return this
    }

    private fun setupNamesAndDescriptions() {
        // Read once at construction, so a later change to trial availability does not rename the
        // rows until a new view is built.
        val freeTrialAvailable = userDataStorage.isFreeTrialAvailable

        // Only the monthly row gets a description here; the quarterly and annual descriptions come
        // from the discount setup run later in init.
        binding.monthly.setName(getString(R.string.monthly), freeTrialAvailable)
        binding.monthly.setDescription(getString(R.string.monthly_description))

        binding.quarterly.setName(getString(R.string.quarterly), freeTrialAvailable)
        binding.annually.setName(getString(R.string.annually), freeTrialAvailable)
    }

    private fun setupArrow() {
        // State 1 rotates the arrow to 180 degrees, state 2 returns it to 0, and state 0 leaves it
        // unchanged.
        binding.expandableLayout.setOnExpansionUpdateListener { _, state ->
            when (state) {
                0 -> {}
                1 -> binding.arrow.rotation = 180f
                2 -> binding.arrow.rotation = 0f
            }
        }
    }

    private fun setupListeners() {
        // The title row and the arrow share the same behavior: both toggle the section and log the
        // same event as a plan click.
        binding.titleLayout.setOnClickListener {
            binding.expandableLayout.toggle()
            firebaseAnalytics.logEvent(FirebaseEvents.CHOOSE_SUB_SUB_SELECTED.value, null)
        }
        binding.arrow.setOnClickListener {
            binding.expandableLayout.toggle()
            firebaseAnalytics.logEvent(FirebaseEvents.CHOOSE_SUB_SUB_SELECTED.value, null)
        }
    }
}
