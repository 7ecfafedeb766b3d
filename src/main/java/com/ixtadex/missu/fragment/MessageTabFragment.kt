/*
 * Builds the message screen from a two-page ViewPager2 and a row of text tabs made in code: page 0
 * is MyMessageFragment and page 1 is MyMessageCallFragment. Tapping a tab moves the pager to that
 * tab's index. A page-change callback recolors each tab so that the selected one uses the accent
 * color. The tab row is built before the callback is registered, because the callback reads the
 * row's children. The screen loads no data of its own, so it uses StubPresenter.
 */
package com.ixtadex.missu.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.ixtadex.missu.R
import com.ixtadex.missu.base.BaseFragment
import com.ixtadex.missu.presenter.StubPresenter
import com.ixtadex.missu.presenter.contract.SimpleView
import com.ixtadex.missu.viewbinding.MessageTabsBinding

/**
 * 消息: two pages, the conversations and the video call history, under a tab strip.
 */
class MessageTabFragment : BaseFragment<StubPresenter>(), SimpleView {

    private lateinit var binding: MessageTabsBinding

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MessageTabsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initInject() {
        fragmentComponent.injectMessageTabFragment(this)
    }

    override fun initEventAndData() {
        // FragmentStateAdapter(this) keeps the page fragments in this fragment's child fragment
        // manager, so they follow its lifecycle.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 2

            override fun createFragment(position: Int): Fragment =
                if (position == 0) MyMessageFragment() else MyMessageCallFragment()
        }
        val tabs = LinearLayout(mContext)
        // 16 dp in pixels; at density 2.0 this is 32 px, giving each tab 32 px at the sides and 16
        // px above and below.
        val padding = (16 * resources.displayMetrics.density).toInt()
        // The order of the titles must match createFragment, because each tab's list index is used
        // as its page position.
        listOf(R.string.message_tab_messages, R.string.message_tab_calls).forEachIndexed { index, title ->
            tabs.addView(TextView(mContext).apply {
                setText(title)
                textSize = 16f
                setPadding(padding, padding / 2, padding, padding / 2)
                setOnClickListener { binding.viewPager.currentItem = index }
            })
        }
        binding.tabLayout.addView(tabs)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                for (i in 0 until tabs.childCount) {
                    val color = if (i == position) R.color.accent else R.color.text_secondary
                    (tabs.getChildAt(i) as TextView).setTextColor(ContextCompat.getColor(mContext, color))
                }
            }
        })
    }
}
