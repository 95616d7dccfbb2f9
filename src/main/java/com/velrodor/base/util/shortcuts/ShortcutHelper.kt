/*
 * Publishes one launcher shortcut per DynamicShortcut constant, using the constant's name as the
 * shortcut id and as the intent action, and disables that same set of ids. Labels and icons come
 * from the constant's resource ids.
 */
package com.velrodor.base.util.shortcuts

import android.app.Activity
import android.content.Intent
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.velrodor.feature.macrotracker.model.DynamicShortcut
import com.velrodor.feature.main.MainActivity

object ShortcutHelper {

    fun setupDynamicShortcuts(activity: Activity) {
        DynamicShortcut.values().forEach { dynamicShortcut ->
            val intent = Intent(activity, MainActivity::class.java)
            // Setting the action makes each shortcut's intent distinct, because every one of them
            // targets the same activity.
            intent.action = dynamicShortcut.name
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            // Launching clears any existing task, so MainActivity starts as the new root.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            val shortcut = ShortcutInfoCompat.Builder(activity, dynamicShortcut.name)
                .setShortLabel(activity.getString(dynamicShortcut.labelRes)).setLongLabel(activity.getString(dynamicShortcut.labelRes))
                .setIcon(IconCompat.createWithResource(activity, dynamicShortcut.iconRes)).setIntent(intent).build()
            ShortcutManagerCompat.pushDynamicShortcut(activity, shortcut)
        }
    }

    fun clearDynamicsShortcuts(activity: Activity) {
        ShortcutManagerCompat.disableShortcuts(activity, DynamicShortcut.values().map { it.name }, null)
    }
}
