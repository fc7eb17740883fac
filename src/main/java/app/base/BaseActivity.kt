package app.base

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.TypedArray
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.speech.RecognizerIntent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import app.browser.ads.AppHelper
import app.browser.ads.DefaultBrowserHelper
import app.browser.ads.MmkvStore
import androidx.appcompat.app.AppCompatActivity
import app.dispatch2.CallbackDispatcher
import app.launcher.ActivityLauncher
import app.AppUtils
import app.translate.ActionRunner
import androidx.activity.result.ActivityResult
import app.launcher.onResult
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import app.json.JsonParser
import login.LoginViewModel
import permissions.PermissionHelper
import signin.AuthAccount
import signin.SignInHolder
import speech.VoiceInputDialog
import theme.ThemeKey
import toolbar.ToolbarHelper
import androidx.activity.enableEdgeToEdge

/**
 * Base activity that sets up the binding, the view model and the system bars.
 */
abstract class BaseActivity<VB : Any, VM : Any> : AppCompatActivity() {
	companion object {
		@JvmField
		var sDebugEnabled = false

		/** Set when the app was opened from a notification of push type 401. */
		@JvmField
		var notifyFlag = false

		/** Cleared by the main screen once its resume has handled a return from the background. */
		@JvmField
		var returningFromBackground = false
	}
	
	@JvmField
	var requestCounter: Int = 0
	
	@JvmField
	var layoutResId: Int = 0
	
	@JvmField
	var pendingRequestCode: Int = 0
	
	@JvmField
	var pendingResultCode: Int = 0
	
	@JvmField
	var toolbarHelper: ToolbarHelper? = null
	
	/**
	 * Binding created in [onCreate] and released in [onDestroy].
	 */
	@JvmField
	var viewBinding: ViewBinding? = null

	/**
	 * [viewBinding] as the subclass's binding type, for the screens that read `binding.x`.
	 */
	@Suppress("UNCHECKED_CAST")
	@get:JvmName("bindingValue")
	val binding: VB
		get() = viewBinding as VB
	
	/**
	 * The binding as the subclass's binding type.
	 */
	@Suppress("UNCHECKED_CAST")
	val mBinding: VB?
		get() = viewBinding as VB?
	
	/**
	 * View model returned by [createViewModel], as the subclass's view model type.
	 */
	@get:JvmName("viewModelValue")
	lateinit var viewModel: VM
	
	fun getViewModel(): VM = viewModel

	/** The binding as the subclass's binding type, in the call form the screens use. */
	@Suppress("UNCHECKED_CAST")
	open fun getBinding(): VB = binding as VB

	/** True once the activity is destroyed or finishing, when its views must no longer be touched. */
	fun isFinishingOrDestroyed(): Boolean = isDestroyed || isFinishing

	/** [isFinishingOrDestroyed] under the other name its callers use. */
	fun isDestroyedOrFinishing(): Boolean = isFinishingOrDestroyed()

	/** [isFinishingOrDestroyed] under the name the ad and menu callbacks use. */
	fun isClosing(): Boolean = isFinishingOrDestroyed()

	/** [isFinishingOrDestroyed] under the name the main screen's ad-dismiss callback uses. */
	fun isBusy(): Boolean = isFinishingOrDestroyed()

	/** [isFinishingOrDestroyed] under the name the screens' page callbacks use. */
	fun isPageClosed(): Boolean = isFinishingOrDestroyed()

	/** [isFinishingOrDestroyed] for callers that read it as a property. */
	val isDestroyedOrFinishing: Boolean
		@JvmName("destroyedOrFinishing") get() = isFinishingOrDestroyed()

	/** The system bar insets last applied to the root view. */
	@JvmField var insetLeft: Int = 0
	@JvmField var insetTop: Int = 0
	@JvmField var insetRight: Int = 0
	@JvmField var insetBottom: Int = 0

	/** Whether the root view takes the system bar insets as padding. */
	@JvmField var applyInsetPadding: Boolean = true

	/** Whether the top inset goes into the root view's padding. */
	open fun isTopInsetEnabled(): Boolean = true

	/** Whether the bottom inset goes into the root view's padding. */
	open fun isBottomInsetEnabled(): Boolean = true

	/** Told each time the stored insets change. */
	var insetsChangeListener: InsetsChangeListener? = null

	fun interface InsetsChangeListener {
		fun onInsetsChanged(left: Int, top: Int, right: Int, bottom: Int)
	}
	
	/**
	 * True between [onPause] and [onResume].
	 */
	@JvmField
	var isPaused: Boolean = false
	
	/**
	 * True while the screen is in the background (the same as [isPaused]).
	 */
	val isBackground: Boolean
		get() = isPaused
	
	/**
	 * True when actions were queued while paused.
	 */
	@JvmField
	var hasPendingActions: Boolean = false
	
	/**
	 * Dispatches activity results and observes the view model.
	 */
	private val viewModelBinder = ActivityLauncher(this)
	
	private val pendingActions by lazy { mutableListOf<(() -> Unit)>() }
	
	/**
	 * The actions waiting for [onResume] (the same list as the queued actions above).
	 */
	val pendingTasks: MutableList<() -> Unit>
		get() = pendingActions
	
	@JvmField
	val edgeToEdgeEnabled: Boolean = true
	
	@JvmField
	val backPressEnabled: Boolean = true
	
	@JvmField
	val statusBarVisible: Boolean = true
	
	/**
	 * True once the activity is destroyed or finishing.
	 */
	val liveData get() = this.isDestroyed || this.isFinishing
	
	/**
	 * Checks through reflection whether the window theme is translucent or floating.
	 */
	fun isTranslucentTheme(): Boolean {
		var isTranslucentOrFloating = false
		var a: TypedArray? = null
		try {
			// Any failure in this reflective lookup (missing class, field or method, or blocked
			// access) is caught and the theme is reported as not translucent.
			val styleableClass = Class.forName("com.android.internal.R\$styleable")
			val windowStyleableField = styleableClass.getField("Window")
			val windowStyleable = windowStyleableField.get(null) as IntArray
			a = obtainStyledAttributes(windowStyleable)
			val m = ActivityInfo::class.java.getMethod("isTranslucentOrFloating", TypedArray::class.java)
			m.isAccessible = true
			isTranslucentOrFloating = m.invoke(null, a) as Boolean
			m.isAccessible = false
		} catch (e: Exception) {
			e.printStackTrace()
		} finally {
			a?.recycle()
		}
		return isTranslucentOrFloating
	}
	
	/**
	 * Ignored on API 26 when the theme is translucent or floating.
	 */
	final override fun setRequestedOrientation(requestedOrientation: Int) {
		// API 26 throws when a translucent or floating activity requests a fixed orientation, so
		// the request is dropped only on that exact level; every other level always forwards it.
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentTheme()) {
			return
		}
		super.setRequestedOrientation(requestedOrientation)
	}
	
	/**
	 * Called for request codes accepted by [DefaultBrowserHelper.isRoleRequestCode].
	 */
	open fun onSpecialResult(requestCode: Int, resultCode: Int) { }
	
	/**
	 * Called for every permission result.
	 */
	open fun onPermissionResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) { }
	
	/**
	 * Switches light status bar icons on or off.
	 */
	fun setLightStatusBar(enable: Boolean) {
		val window = this.window
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			if (enable) {
				WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
			} else {
				WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = false
			}
		} else {
			// Below API 30, setLightStatusBar and setLightNavigationBar make the same helper call.
			AppUtils.setLightStatusBar(window, enable)
		}
	}
	
	/**
	 * Switches light navigation bar icons on or off.
	 */
	fun setLightNavigationBar(enable: Boolean) {
		val window = this.window
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			if (enable) {
				WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightNavigationBars = true
			} else {
				WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightNavigationBars = false
			}
		} else {
			AppUtils.setLightStatusBar(window, enable)
		}
	}
	
	/**
	 * Shows or hides the status and navigation bars.
	 */
	fun setStatusBarOverlay(overlay: Boolean) {
		val window = this.window
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			if (overlay) {
				WindowCompat.getInsetsController(window, window.decorView)
					.show(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars())
			} else {
				WindowCompat.getInsetsController(window, window.decorView)
					.hide(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars())
			}
		} else {
			if (overlay) {
				window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
				// Show view.
				(window.decorView as ViewGroup).findViewWithTag<View>("TAG_STATUS_BAR")?.let { statusBarView ->
					statusBarView.visibility = View.VISIBLE
				}
				window.decorView.findViewWithTag<View>("TAG_OFFSET")?.apply {
					tag = "TAG_OFFSET"
					// Tag -123 records whether the status bar height was already added to the top
					// margin. With a 24 px bar and margin 0, show gives 24, a second show keeps
					// 24, and hide brings it back to 0.
					var isAddHeight = getTag(-123)
					if (isAddHeight != null && isAddHeight as Boolean) {
						return@apply
					}
					val lp = layoutParams as ViewGroup.MarginLayoutParams
					lp.setMargins(lp.leftMargin, lp.topMargin + AppUtils.getStatusBarHeight(), lp.rightMargin, lp.bottomMargin)
					setTag(-123, true)
				}
			} else {
				window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
				// Hide view.
				(window.decorView as ViewGroup).findViewWithTag<View>("TAG_STATUS_BAR")?.let { statusBarView ->
					statusBarView.visibility = View.GONE
				}
				window.decorView.findViewWithTag<View>("TAG_OFFSET")?.apply {
					// The height is subtracted only when the tag says it was added, so hiding
					// twice never pushes the margin below where it started.
					var isAddHeight = getTag(-123)
					if (isAddHeight != null && isAddHeight as Boolean) {
						val lp = layoutParams as ViewGroup.MarginLayoutParams
						lp.setMargins(lp.leftMargin, lp.topMargin - AppUtils.getStatusBarHeight(), lp.rightMargin, lp.bottomMargin)
						setTag(-123, false)
					} else {
						return@apply
					}
				}
			}
			// Hide or show navigation bar.
			AppUtils.setNavigationBarVisible(this, overlay)
		}
	}
	
	/**
	 * Attaches the context returned by [ThemeKey.wrapContext].
	 */
	override fun attachBaseContext(base: Context) {
		try {
			// If wrapping throws, the error is only printed and no base context is attached here.
			super.attachBaseContext(ThemeKey.wrapContext(base))
		} catch (throwable: Throwable) {
			throwable.printStackTrace()
		}
	}
	
	/**
	 * Dispatches registered result callbacks, Google sign-in and voice input results.
	 */
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// The callback is removed before it is invoked, so each request code is delivered at most
		// once. When get() returns null, the result is dropped.
		viewModelBinder.pendingCallbacks[requestCode]?.let {
			viewModelBinder.pendingCallbacks.remove(requestCode)
			it.get()?.onResult(ActivityResult(resultCode, data))
		}
		if (requestCode == 1542) {
			try {
				if (requestCode == 1542 && SignInHolder.current != null) {
					// getResult throws ApiException on a failed sign-in. Both catch blocks below
					// report failure to the current LoginViewModel, but only while
					// SignInHolder.current is set.
					val result = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
					if (result != null) {
						if (SignInHolder.current != null) {
							val uri = result.photoUrl
							// A missing or empty photo Uri becomes null rather than the text of an
							// empty Uri.
							val photoUrl = if (uri == null || uri == Uri.EMPTY) null else uri.toString()
							val loginCredential = AuthAccount()
							loginCredential.idToken = result.idToken
							loginCredential.id = result.id
							loginCredential.email = result.email
							loginCredential.displayName = result.displayName
							loginCredential.photoUrl = photoUrl
							// Handle login.
							val current = SignInHolder.current
							if (current != null) {
								val lifecycleOwner = current.extra as FragmentActivity
								val loginViewModel = current.target as LoginViewModel
								loginViewModel.signIn(lifecycleOwner, 3, loginCredential)
							}
						}
					} else {
						val current = SignInHolder.current
						if (current != null) {
							LoginViewModel.onSignInResult(current.target as LoginViewModel, false)
						}
					}
				}
			} catch (e: ApiException) {
				val current = SignInHolder.current
				if (current != null) {
					e.message
					e.printStackTrace()
					LoginViewModel.onSignInResult(current.target as LoginViewModel, false)
				}
			} catch (e: Exception) {
				val current = SignInHolder.current
				if (current != null) {
					e.message
					e.printStackTrace()
					LoginViewModel.onSignInResult(current.target as LoginViewModel, false)
				}
			}
		} else if (requestCode == 8899) {
			// Only the first recognition result is delivered. Null data or an empty list delivers
			// nothing.
			VoiceInputDialog.instance?.let {
				var text: String? = null
				if (data != null) {
					val results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
					JsonParser.getInstance().toJson(results)
					if (results != null) {
						text = results.firstOrNull()
					}
				}
				if (text != null) {
					it.deliverResult(this, text)
				}
			}
		}
		
		// This runs for every request code, after and independent of the branches above.
		if (DefaultBrowserHelper.isRoleRequestCode(requestCode)) {
			onSpecialResult(requestCode, resultCode)
		}
	}
	
	final override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		onPermissionResult(requestCode, permissions, grantResults)
		if (requestCode == 8437) {
			// An empty grantResults array is treated as a denial.
			if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				val onGrantedCallback = AppHelper.onGrantedCallback
				onGrantedCallback?.invoke()
			} else {
				val onDeniedCallback = AppHelper.onDeniedCallback
				onDeniedCallback?.invoke()
				// The stored count is set to 1 when the saved flag is on, or when it is still 0
				// and a rationale should be shown. Otherwise it goes up by one, so 2 becomes 3.
				val savedFlag = MmkvStore.getBoolean("ergergwgfwssdfdfsdfeg", false)
				if (savedFlag) {
					MmkvStore.put(1, "ergergwgfweg")
					return
				}
				val requestedCount = MmkvStore.getInt("ergergwgfweg", 0)
				if (requestedCount == 0) {
					if (PermissionHelper.shouldShowRationale(this, Manifest.permission.POST_NOTIFICATIONS)) {
						MmkvStore.put(1, "ergergwgfweg")
					}
				} else {
					PermissionHelper.shouldShowRationale(this, Manifest.permission.POST_NOTIFICATIONS)
					MmkvStore.put(requestedCount + 1, "ergergwgfweg")
				}
			}
		}
	}
	
	/**
	 * Creates the binding and view model, then calls [setupViews] and [initUi].
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		this.hasPendingActions = false
		initWindow()
		setLightStatusBar(isLightStatusBar())
		setStatusBarOverlay(shouldShowStatusBar())
		// Setup layout binding.
		this.viewBinding = createBinding()
		onBeforeBinding()
		setContentView(viewBinding!!.root)
		val model = createViewModel()
		@Suppress("UNCHECKED_CAST")
		viewModel = model as VM
		lifecycle.addObserver(model)
		// Data-binding layouts get the view model as variable 1 and this screen as owner.
		(viewBinding as? ViewDataBinding)?.setVariable(1, model)
		(viewBinding as? ViewDataBinding)?.lifecycleOwner = this
		viewModelBinder.observe(model)
		model.stateHolder.backAction = BindingState(0, ActionRunner(this, 25))
		lifecycle.addObserver(EventObserver(0))
		enableEdgeToEdge()
		ViewCompat.setOnApplyWindowInsetsListener(viewBinding!!.root, CallbackDispatcher(this, 8))
		// setupViews and initUi run last, so subclasses always find binding and viewModel ready.
		setupViews(savedInstanceState)
		initObservers()
		initUi()
	}
	
	override fun onDestroy() {
		// The binding is cleared before onCleanup, so onCleanup must not use it.
		viewBinding = null
		pendingActions?.clear()
		onCleanup()
		super.onDestroy()
	}

	override fun onPause() {
		super.onPause()
		this.isPaused = true
	}

	/**
	 * Runs the actions queued by [runWhenResumed] while paused.
	 */
	override fun onResume() {
		super.onResume()
		this.isPaused = false
		if (hasPendingActions) {
			// Actions run in the order they were queued. isPaused is already false, so an action
			// that calls runWhenResumed runs at once instead of joining the list being iterated.
			pendingActions?.forEach { it.invoke() }
			hasPendingActions = false
			pendingActions?.clear()
		}
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
	}
	
	final override fun onWindowFocusChanged(hasFocus: Boolean) {
		super.onWindowFocusChanged(hasFocus)
		if (hasFocus) {
			// Insets are requested again each time the window regains focus, which lets the root
			// listener reapply them.
			ViewCompat.requestApplyInsets(window.decorView)
		}
	}
	
	/**
	 * Called after the binding is created and before the content view is set.
	 */
	open fun onBeforeBinding() { }
	
	abstract fun createViewModel(): BaseViewModel
	
	/**
	 * Runs [action] now, or queues it for [onResume] when the activity is paused.
	 */
	fun runWhenResumed(action: () -> Unit) {
		if (!isPaused) {
			action()
		} else {
			hasPendingActions = true
			// An action equal to one already queued is not added again, but the pending flag is
			// still set.
			if (pendingActions.contains(action)) {
				return
			}
			pendingActions?.add(action)
		}
	}
	
	/**
	 * Window set-up of the screen, before its content is set.
	 */
	open fun initWindow() { }
	
	/**
	 * Whether the status bar shows dark icons (for a light background).
	 */
	open fun isLightStatusBar(): Boolean = true
	
	/**
	 * Observes what the screen follows, after [setupViews] and before [initUi].
	 */
	open fun initObservers() { }
	
	open fun shouldShowStatusBar(): Boolean {
		return statusBarVisible
	}
	
	open fun allowsBackPress(): Boolean {
		return backPressEnabled
	}
	
	/**
	 * The screen's binding. Screens give it here or under one of the other two names below.
	 */
	open fun createBinding(): ViewBinding = inflateBinding()
	
	open fun inflateBinding(): ViewBinding = getDataBindingConfig()
	
	open fun getDataBindingConfig(): ViewBinding =
		throw IllegalStateException(javaClass.name + " gives no binding")
	
	/**
	 * Last step of [onCreate], once the binding, view model and observers are set up.
	 */
	open fun initUi() { }
	
	abstract fun setupViews(savedInstanceState: Bundle?)
	
	/**
	 * Called from [onDestroy] before the superclass is destroyed.
	 */
	open fun onCleanup() { }
}
