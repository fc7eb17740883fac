/*
 * Builds and refreshes a home-screen widget whose header, refresh button, grid buttons and search
 * area each open the app or send a broadcast when tapped. The system update, option changes and
 * the custom refresh and update broadcasts all go through updateWidgets. In a process where the
 * first-start time is not yet loaded, updateWidgets restores or records it and initializes event
 * reporting before calling updateViews. updateViews fills one RemoteViews and pushes it from a
 * coroutine on ToastHelper.appScope, either to the given widget ids or to every instance of this
 * provider. The ACTION_WIDGET_ADDED broadcast stores a flag and posts an EmptyPrefsMarkerG event
 * on the bus.
 */
package com.tools.web.hi.browser.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.RemoteViews
import app.background.EventReporter
import bus.EventBus
import app.browser.ads.MmkvStore
import app.browser.ads.ToastHelper
import core.WidgetHelper
import app.download.model.EmptyPrefsMarkerG
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import logging.LogTags
import com.tools.web.hi.browser.R
import app.util2.AppUtils
import widget.IntentUtils
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.ui.init.InitActivity

/**
 * 桌面小组件
 */
class HomeWidgetProvider : AppWidgetProvider() {

    companion object {
        private val tag: String = LogTags.forClass(HomeWidgetProvider::class.java)

        @JvmField
        var lastRefreshTime: Long = 0

        /**
         * Every launch carries KEY_NOTIFY_FROM=4, and the optional action can set the intent's
         * data URI before it is wrapped. The request code comes from IntentUtils.nextRequestCode()
         * for each call, so each button is wrapped by its own getActivity call.
         */
        fun createLaunchIntent(context: Context, action: ((Intent) -> Unit)?): PendingIntent {
            val intent = Intent(context, InitActivity::class.java).apply {

                putExtra("KEY_NOTIFY_FROM", 4)
                action?.invoke(this)
            }
            return PendingIntent.getActivity(context, IntentUtils.nextRequestCode(), intent, IntentUtils.pendingIntentFlags)
        }

        fun updateWidgets(
            provider: HomeWidgetProvider,
            context: Context,
            appWidgetManager: AppWidgetManager? = null,
            isBtnRefresh: Boolean = false,
            appWidgetIds: IntArray? = null
        ) {
            // A value of -1 means the first-start time has not been loaded in this process. It is
            // read from MmkvStore under KEY_FIRST_START_APP. If that read also gives -1, this is
            // treated as the first start: the current time is stored, so later reads return that
            // same value.
            if (BaseApplication.lastResumeTime == -1L) {
                MmkvStore.init(AppUtils.getApplication())
                BaseApplication.lastResumeTime = MmkvStore.getLong("KEY_FIRST_START_APP", -1L)
                if (BaseApplication.lastResumeTime == -1L) {
                    BaseApplication.lastResumeTime = System.currentTimeMillis()
                    MmkvStore.put(BaseApplication.lastResumeTime, "KEY_FIRST_START_APP")
                }
                // On this path the views are drawn only inside EventReporter.init's callback, so
                // the widget changes only once that callback runs.
                EventReporter.init(context) {
                    provider.updateViews(
                        context,
                        appWidgetManager,
                        isBtnRefresh,
                        appWidgetIds
                    )
                }
            } else {
                provider.updateViews(context, appWidgetManager, isBtnRefresh, appWidgetIds)
            }
        }

        @JvmField
        var widgetHelper: WidgetHelper? = null
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // The ids the system passes in go through to updateViews, so only those instances are
        // redrawn.
        updateWidgets(this, context, appWidgetManager, false, appWidgetIds)
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        // No ids are passed here, so updateViews redraws every instance of this provider.
        updateWidgets(this, context, appWidgetManager)
    }

    override fun onReceive(context: Context, intent: Intent?) {
        super.onReceive(context, intent)
        // A null intent, or one with no action, is dropped after the base class has seen it.
        val action = intent?.action ?: return
        when (action) {
            "ACTION_WIDGET_REFRESH" -> {
                EventReporter.trackEventWithArg("HB_widget_click", "refresh")
                // A null manager and null ids make updateViews fall back to
                // AppWidgetManager.getInstance and to all of this provider's widget ids.
                updateWidgets(this, context, null, true)
            }

            "ACTION_WIDGET_UPDATE" -> {
                updateWidgets(this, context)
            }

            "ACTION_WIDGET_ADDED" -> {
                intent.getStringExtra("EXTRA_FROM")

                // 埋点
                EventReporter.trackEvent("HB_widget_guide_success", null)
                MmkvStore.put(true, "kuwhefukucvfssaz")
                // 发布小组件已添加事件
                EventBus.get<EmptyPrefsMarkerG>(EmptyPrefsMarkerG::class.java.name).post(EmptyPrefsMarkerG())
            }

            AppWidgetManager.ACTION_APPWIDGET_UPDATE -> {

            }

            AppWidgetManager.ACTION_APPWIDGET_RESTORED -> {

            }

        }
    }

    fun updateViews(context: Context, appWidgetManager: AppWidgetManager?, isBtnRefresh: Boolean, appWidgetIds: IntArray?) {
        val views = RemoteViews(context.packageName, R.layout.layout_home_widget)
        // The refresh and update broadcasts pass null, so the process-wide instance is used.
        val manager = appWidgetManager ?: AppWidgetManager.getInstance(context)
        val appContext = AppUtils.getContext()

        // 小组件文案
        views.setTextViewText(2131364384, appContext.getString(2131952672))
        views.setTextViewText(2131364250, appContext.getString(2131952086))
        views.setTextViewText(2131364387, appContext.getString(2131952645))
        views.setTextViewText(2131364344, appContext.getString(2131952565))

        // Header 点击 → 启动 App
        views.setOnClickPendingIntent(R.id.ll_header_container, createLaunchIntent(context, null))

        // 刷新按钮 → 刷新 Widget
        views.setOnClickPendingIntent(R.id.btn_refresh, IntentUtils.broadcastPendingIntent(context, Intent(context, HomeWidgetProvider::class.java).apply {
            // The explicit component sends the tap back to this provider's onReceive as
            // ACTION_WIDGET_REFRESH.
            action = "ACTION_WIDGET_REFRESH"
        }))

        // Grid 区域点击 → 启动 App
        views.setOnClickPendingIntent(R.id.btn_history, createLaunchIntent(context) { it.data = Uri.parse(AppUtils.getContext().getString(R.string.hassatas)) })
        views.setOnClickPendingIntent(R.id.btn_bookmark, createLaunchIntent(context) { it.data = Uri.parse(AppUtils.getContext().getString(R.string.sadksakwswqi)) })
        views.setOnClickPendingIntent(R.id.btn_download, createLaunchIntent(context) { it.data = Uri.parse(AppUtils.getContext().getString(R.string.yekwfslnses)) })

        // Privacy and incognito use one format string, with argument 0 and 1 respectively, which
        // gives two different data URIs.
        views.setOnClickPendingIntent(R.id.btn_privacy, createLaunchIntent(context) { it.data = Uri.parse(AppUtils.getContext().getString(R.string.logosGlideAimat, 0)) })
        views.setOnClickPendingIntent(R.id.btn_incognito, createLaunchIntent(context) { it.data = Uri.parse(AppUtils.getContext().getString(R.string.logosGlideAimat, 1)) })

        // If the block throws, the handler pushes the views to every instance of this provider
        // instead of only the requested ids.
        ToastHelper.appScope.launch(CoroutineExceptionHandler { _, _ ->
            manager.updateAppWidget(ComponentName(context, HomeWidgetProvider::class.java), views)
        }) {
            // 搜索区域点击 → 启动 App
            views.setOnClickPendingIntent(R.id.ll_search_area, createLaunchIntent(context) { it.data = Uri.parse(AppUtils.getContext().getString(R.string.keri)) })


            // With ids from onUpdate, only those widgets are updated. Otherwise the ids registered
            // for this provider are looked up, and all of them get the same views.
            if (appWidgetIds != null) {
                manager.updateAppWidget(appWidgetIds, views)
            } else {
                manager.updateAppWidget(manager.getAppWidgetIds(ComponentName(context, HomeWidgetProvider::class.java)), views)
            }
        }


    }
}
