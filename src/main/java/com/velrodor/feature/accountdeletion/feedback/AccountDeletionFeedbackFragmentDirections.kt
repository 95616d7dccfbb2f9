/*
 * Builds the NavDirections this feedback screen can use: one action to the deletion fragment
 * carrying AccountDeletionArgs, and four global actions that only forward to HomeDirections. The
 * private constructor and the companion object make the class a holder of factory functions only.
 * The local action is a data class, so two instances with equal args compare equal. It writes its
 * args into a Bundle under the key "args" when navigation asks for its arguments.
 */
package com.velrodor.feature.accountdeletion.feedback

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.velrodor.HomeDirections
import com.velrodor.R
import com.velrodor.feature.accountdeletion.model.AccountDeletionArgs
import com.velrodor.feature.addstep.model.AddStepSource
import com.velrodor.feature.support.model.SupportArgs
import java.io.Serializable

class AccountDeletionFeedbackFragmentDirections private constructor() {
  companion object {
    fun actionAccountDeletionFeedbackFragmentToAccountDeletionFragment(args: AccountDeletionArgs):
        NavDirections = ActionAccountDeletionFeedbackFragmentToAccountDeletionFragment(args)

    fun actionGlobalChooseSubscriptionFragment(plusPageIsVisible: Boolean, openedFrom: String):
        NavDirections = HomeDirections.actionGlobalChooseSubscriptionFragment(plusPageIsVisible,
        openedFrom)

    fun actionGlobalSupportFragment(args: SupportArgs): NavDirections =
        HomeDirections.actionGlobalSupportFragment(args)

    fun actionGlobalAddStepFragment(source: AddStepSource): NavDirections =
        HomeDirections.actionGlobalAddStepFragment(source)

    fun actionGlobalNotificationPermissionsFragment(): NavDirections =
        HomeDirections.actionGlobalNotificationPermissionsFragment()
  }

  private data class ActionAccountDeletionFeedbackFragmentToAccountDeletionFragment(
    val args: AccountDeletionArgs,
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_accountDeletionFeedbackFragment_to_accountDeletionFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // Picks the Bundle method from the args type, trying Parcelable first and then Serializable.
      // A type that is neither makes getArguments throw UnsupportedOperationException.
      if (Parcelable::class.java.isAssignableFrom(AccountDeletionArgs::class.java)) {
        result.putParcelable("args", this.args as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(AccountDeletionArgs::class.java)) {
        result.putSerializable("args", this.args as Serializable)
      } else {
        throw UnsupportedOperationException(AccountDeletionArgs::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }
}
