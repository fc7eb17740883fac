package app.actionmode

import android.content.Context
import androidx.appcompat.view.ActionMode
import androidx.appcompat.view.SupportActionModeWrapper

/** A framework ActionMode over a support one; [mode] is the support mode it wraps. */
class ActionModeWrapper(context: Context, @JvmField val mode: ActionMode) : SupportActionModeWrapper(context, mode)
