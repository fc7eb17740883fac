/*
 * Shows onboarding pages in a RecyclerView. Each entry in itemList is a layout resource id that
 * doubles as the view type, and onCreateViewHolder inflates that id directly. Only pages using
 * item_init_first get bound. On those, one text is filled from a format string with the app name
 * as its argument, and two buttons are wired to InitFirstClickListener.
 */
package app.launch

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.ViewUtils
import com.tools.web.hi.browser.ui.init.InitFirstActivity
import com.tools.web.hi.browser.R

/**
 * 入门页面适配器
 * 处理设置为默认浏览器和继续按钮
 */
class OnboardingAdapter(
    private val activity: InitFirstActivity,
    private val itemList: ArrayList<Int>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType is the layout id returned by getItemViewType, so a value in itemList that is
        // not a layout id fails here at inflation.
        val itemView = inflater.inflate(viewType, parent, false)
        return InitViewHolder(itemView)
    }

    override fun getItemViewType(position: Int): Int {
        return itemList[position]
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val initViewHolder = holder as InitViewHolder
        if (initViewHolder.getItemViewType() == R.layout.item_init_first) {
            // 设置按钮文字
            val appNameView = initViewHolder.itemView.findViewById<TextView>(2131364386)!!
            val appName = activity.getString(2131953327)
            // The app name string is passed as the format argument of the second string.
            appNameView.text = activity.getString(2131952343, appName)
            
            // 设置默认按钮点击事件
            val setDefaultBtn = initViewHolder.itemView.findViewById<View>(2131363154)!!
            ViewUtils.setOnClick(setDefaultBtn, InitFirstClickListener(activity, InitFirstClickListener.BUTTON_SET_DEFAULT))
            
            // 设置继续按钮点击事件
            val continueBtn = initViewHolder.itemView.findViewById<View>(2131364445)!!
            ViewUtils.setOnClick(continueBtn, InitFirstClickListener(activity, InitFirstClickListener.BUTTON_CONTINUE))
        }
    }

    override fun getItemCount(): Int {
        return itemList.size
    }
}
