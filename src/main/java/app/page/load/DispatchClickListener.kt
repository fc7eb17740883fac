/*
 * Routes view clicks to one of many unrelated actions, chosen by the kind number fixed at
 * construction. The target is stored untyped and cast inside each branch to the type that kind
 * expects, so the two constructor arguments must match; a wrong pairing fails with a
 * ClassCastException on click. Kinds 0 to 21 each have their own branch, and every larger or
 * negative kind falls into the search-page branch at the end. The listener keeps no state of its
 * own and only reads or writes fields of its target.
 */
package app.page.load

class DispatchClickListener(
    val target: Any?,
    val kind: Int,
) : android.view.View.OnClickListener {

    /**
     * The clicked view is used by only some kinds: kinds 5, 6 and 21 pass it on, kind 17 reads its
     * id to pick an animator, and kind 19 toggles its selected state.
     */
    override fun onClick(view: android.view.View) {
        val source = target
        when (kind) {
            0 -> {
                (source as com.tools.web.hi.browser.ui.video.ShortUserActivity).getViewModel().resetState(true)
            }
            1 -> {
                (source as app.ui.binding.PlayerControlsBinding).mPlayAnimation.performClick()
            }
            2 -> {
                (source as app.translate.ActionRunner).invoke()
            }
            3 -> {
                val activity = source as com.tools.web.hi.browser.ui.about.AboutActivity
                // The pre-increment means the tenth click trips this: a count of 9 becomes 10,
                // which is above 9. The stored boolean is then flipped, a toast shows the new
                // state, and the count returns to 0, so each later toggle needs ten more clicks.
                if (++activity.clickCount > 9) {
                    val c = app.browser.ads.MmkvStore.getBoolean("kilowhfgasg", false)
                    app.browser.ads.MmkvStore.put(!c, "kilowhfgasg")
                    app.browser.ads.ToastHelper.show(if (!c) "yesyes" else "nono")
                    activity.clickCount = 0
                }
            }
            4 -> {
                val mgr = source as com.tp.adx.sdk.InnerMediaVideoMgr
                // The popup opens only when the ad data has an ext object with a non-empty
                // advertiser link and the global activity exists and is not finishing; in every
                // other case the click does nothing.
                if (mgr.j.getExt() != null && !android.text.TextUtils.isEmpty(mgr.j.getExt().getAboutAdvertiserLink())) {
                    val activity: android.app.Activity? = com.tp.adx.sdk.common.GlobalInner.getInstance().getActivity()
                    if (activity != null) {
                        val reference = java.lang.ref.WeakReference<android.app.Activity>(activity)
                        if (reference.get() != null && !reference.get()!!.isFinishing) {
                            // A popup left from an earlier click is dismissed before the new one
                            // is stored in its place and shown.
                            val window: android.widget.PopupWindow? = mgr.C
                            window?.dismiss()
                            // The link listener receives the weak reference rather than the
                            // activity itself.
                            val popup = app.adx.AdvertiserInfoPopup(activity, mgr.B, app.adx.AdvertiserLinkListener(mgr, reference), mgr.j.getExt().getAdvertiserinfo())
                            mgr.C = popup
                            popup.showAt(mgr.B)
                        }
                    }
                }
            }
            5 -> {
                (source as com.tp.adx.sdk.InnerSplashMgr).a(view)
            }
            6 -> {
                com.applovin.mediation.nativeAds.MaxNativeAdView.b(source as com.applovin.mediation.nativeAds.MaxNativeAd, view)
            }
            7 -> {
                val dialog = source as android.app.Dialog
                dialog.cancel()
            }
            8 -> {
                val handler = source as com.facebook.login.h_2
                handler.i()
            }
            9 -> {
                (source as com.google.android.material.datepicker.MaterialDatePicker<*>).getSelection()
                throw java.lang.NullPointerException()
            }
            10 -> {
                val handler = source as app.textfield.ClearButtonHandler
                val editText: android.widget.EditText? = handler.editText
                // Nothing happens without an edit text. With one, its text is cleared and the icon
                // state is refreshed to match the empty field.
                if (editText != null) {
                    val text: android.text.Editable? = editText.text
                    text?.clear()
                    handler.refreshIconState()
                }
            }
            11 -> {
                (source as app.textfield.IconClickHandler).handleClick()
            }
            12 -> {
                val toggle = source as app.textfield.PasswordToggleHandler
                val textView: android.widget.TextView? = toggle.textView
                if (textView != null) {
                    // The cursor end is read before the transformation changes and put back
                    // afterwards. A negative value, meaning no selection, is not restored.
                    val selectionEnd = textView.selectionEnd
                    val current: android.widget.TextView? = toggle.textView
                    // Password text switches to plain text. Any other transformation, or none,
                    // switches to password dots.
                    if (current != null && current.transformationMethod is android.text.method.PasswordTransformationMethod) {
                        toggle.textView.transformationMethod = null
                    } else {
                        toggle.textView.transformationMethod = android.text.method.PasswordTransformationMethod.getInstance()
                    }
                    if (selectionEnd >= 0) {
                        toggle.textView.setSelection(selectionEnd)
                    }
                    toggle.refreshIconState()
                }
            }
            13 -> {
                val controls = source as app.playerui.PlayerControls
                controls.setFullscreen(!controls.fullscreenOn)
            }
            14 -> {
                val controls = (source as app.playerui.AudioTracksAdapter).controls
                val player = controls.player
                // Track changes happen only when a player exists and reports support for
                // COMMAND_SET_TRACK_SELECTION_PARAMETERS. Otherwise the click does nothing.
                if (player != null && player.isCommandAvailable(androidx.media3.common.Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS)) {
                    val builder = player.trackSelectionParameters.buildUpon()
                    // Drops the overrides for audio tracks and re-enables that type before the
                    // rebuilt parameters are applied.
                    builder.clearOverridesOfType(androidx.media3.common.C.TRACK_TYPE_AUDIO)
                    builder.setTrackTypeDisabled(androidx.media3.common.C.TRACK_TYPE_AUDIO, false)
                    val updated = builder.build()
                    player.trackSelectionParameters = updated
                    // After the reset, the settings list's subtext at index 1 is replaced with a
                    // resource string, and the settings popup closes.
                    val string = controls.getResources().getString(2131953100)
                    controls.settingsAdapter.subtexts[1] = string
                    controls.settingsWindow.dismiss()
                }
            }
            15 -> {
                val holder = source as app.playerui.SettingsViewHolder
                val bindingAdapterPosition = holder.bindingAdapterPosition
                val controls = holder.controls
                val anchor = controls.settingsButton
                // Row 0 opens the speed list and row 1 the tracks list, both anchored to the
                // settings button. Any other position closes the window, including
                // RecyclerView.NO_POSITION (-1) for a holder that is no longer bound.
                when (bindingAdapterPosition) {
                    0 -> {
                        controls.showSettings(controls.speedAdapter, anchor)
                    }
                    1 -> {
                        controls.showSettings(controls.tracksAdapter, anchor)
                    }
                    else -> controls.settingsWindow.dismiss()
                }
            }
            16 -> {
                val controls = (source as app.playerui.TextTracksAdapter).controls
                val player = controls.player
                if (player != null && player.isCommandAvailable(androidx.media3.common.Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS)) {
                    val builder = player.trackSelectionParameters.buildUpon()
                    // Same reset for text tracks. It also clears the flags, the preferred
                    // language and the roles.
                    builder.clearOverridesOfType(androidx.media3.common.C.TRACK_TYPE_TEXT)
                    builder.setIgnoredTextSelectionFlags(0)
                    builder.setPreferredTextLanguage(null)
                    builder.setPreferredTextRoleFlags(0)
                    val updated = builder.build()
                    player.trackSelectionParameters = updated
                    // Unlike the audio reset, no subtext is updated before the window closes.
                    controls.settingsWindow.dismiss()
                }
            }
            17 -> {
                val helper = source as app.playerui.ControlsAnimationHelper
                // Running animations are cancelled first, so a new one does not start on top of
                // them. A view id that matches neither constant leaves both animators stopped.
                helper.cancelAnimations()
                if (view.id == 2131362777) {
                    helper.showAnimator.start()
                } else if (view.id == 2131362776) {
                    helper.hideAnimator.start()
                }
            }
            18 -> {
                val binding = (source as home.feed.MovieListFragment).binding
                binding.mRecyclerView.smoothScrollToPosition(0)
            }
            19 -> {
                // The view's selected state is the value that gets saved. It is flipped first and
                // then written under a key made from the fixed prefix and the dialog's site key,
                // so each site keeps its own setting.
                view.isSelected = !view.isSelected
                val key = "WebKitSave:" + (source as app.web.WebSaveDialog).siteKey
                app.browser.ads.MmkvStore.put(view.isSelected, key)
            }
            20 -> {
                // Kinds 20 and 21 accept a null target and then ignore the click. Kind 21 also
                // hands the clicked view on.
                val function = source as app.base.BindingState?
                function?.invoke()
            }
            21 -> {
                val function = source as app.base.BindingState2?
                if (function != null) {
                    function.invoke(view)
                }
            }
            else -> {
                // Expands the hot-words list: it removes the line limit, hides the expand control
                // and moves focus to the search box.
                val activity = source as com.tools.web.hi.browser.ui.search.SearchActivity
                // The keyboard is hidden before the layout changes. The binding is asserted
                // non-null, so a cleared binding throws here.
                com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(activity.binding!!.headerLayout)
                activity.binding!!.chipFlexLayout.setMaxLine(Int.MAX_VALUE)
                activity.binding!!.subtitleText.visibility = android.view.View.GONE
                activity.binding!!.searchInput.requestFocus()
            }
        }
    }

}
