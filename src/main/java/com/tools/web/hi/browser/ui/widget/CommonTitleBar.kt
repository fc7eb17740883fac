/*
 * Builds a title bar by inflating a separate layout into this ConstraintLayout, checking that its
 * back image and title text exist, and wrapping them in a TextItemBinding that the setters and
 * titleBinding share. Initialization runs in a fixed order. It inflates the layout, looks up both
 * views and fails fast if either is absent, wires the back view to finish the hosting Activity,
 * and then applies the styled attributes for title, background and elevation.
 */
package com.tools.web.hi.browser.ui.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.TextItemBinding
import com.tools.web.hi.browser.R
import app.util.ViewFinder

/**
 * <pre>
 *     desc   : 通用标题栏布局
 * </pre>
 *
 * 该布局是一个约束布局，包含两个子视图：一个是返回按钮（ivBack），一个是标题文字（tvTitle）。
 * 构造函数中通过 AttributeSet 读取布局中的属性，例如背景、阴影以及标题文字，并根据属性设置控件的外观。
 */
class CommonTitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    // 内部 ViewBinding 实例，用于直接访问布局中的控件
    private val binding: TextItemBinding

    /**
     * 暴露的属性，用于外部获取当前布局绑定的 TextItemBinding
     */
    val titleBinding: TextItemBinding
        get() = binding

    /**
     * 设置标题文字（通过字符串）。
     * @param title 新的标题文本
     */
    fun setTitle(title: String) {
        binding.textContent.text = title
    }

    /**
     * 设置标题文字（通过资源 ID）。
     * @param title 字符串资源 ID
     */
    fun setTitle(@StringRes title: Int) {
        // The string is resolved through the TextView, so an id that is not a string resource
        // throws Resources.NotFoundException.
        binding.textContent.setText(title)
    }

    init {
        // 加载布局文件，并将生成的视图添加到当前 ConstraintLayout 中
        val rootView = LayoutInflater.from(context).inflate(R.layout.lib_item_common_title_bar, this, false)
        // Inflating with attachToRoot false and then calling addView makes the inflated root the
        // single child of this bar, and that root is the view the binding wraps.
        addView(rootView)

        // 绑定布局中的返回按钮（2131363289）和标题文字（2131364374），缺少控件时抛出异常
        var missingId = 2131363289
        val backView = ViewFinder.findChildViewById(2131363289, rootView) as AppCompatImageView?
        val titleView = if (backView != null) {
            missingId = 2131364374
            ViewFinder.findChildViewById(2131364374, rootView) as AppCompatTextView?
        } else {
            null
        }
        if (backView == null || titleView == null) {
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
        }
        // The inflated root must be a ConstraintLayout, otherwise this cast throws
        // ClassCastException.
        binding = TextItemBinding(rootView as ConstraintLayout, backView, titleView)

        // 如果当前上下文为 Activity，则为返回按钮（ivBack）设置点击事件，点击后关闭 Activity
        if (context is Activity) {
            backView.setOnClickListener {
                context.finish()
            }
        }

        // 读取自定义属性（CommonTitleBar）以便在布局中定制外观
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleBar)

        // 设置 TextView 的文本（索引 2），若未指定则为 null
        binding.textContent.text = typedArray.getString(2)

        // 设置背景（索引 0）：如果未指定背景，则使用默认背景色
        val background = typedArray.getDrawable(0)
        if (background != null) {
            this.background = background
        } else {
            setBackgroundResource(R.color.lib_white)
        }

        // 根据属性（索引 1）决定是否开启阴影
        if (typedArray.getBoolean(1, false)) {
            elevation = com.facebook.appevents.i_2.l(4)   // 若启用阴影，则设置阴影高度
        } else {
            elevation = com.facebook.appevents.i_2.l(0)   // 若不启用阴影，则阴影为 0
        }

        // 回收 TypedArray，释放资源
        typedArray.recycle()
    }
}
