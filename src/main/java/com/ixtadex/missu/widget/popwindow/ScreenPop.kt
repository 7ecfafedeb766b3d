/*
 * Shows a filter panel that slides in from the top, where the user picks a country, an age range
 * and sometimes a gender, then passes them to a FilterCallback. initView reads the logged-in
 * user's profile from AppPreferences, starts the age range at 24 to 32 with gender 1, and fills a
 * wrapping country grid from that profile's list. Each country item carries its own isSelect flag.
 * CountrySelectListener rewrites these flags on every tap and stores the chosen item in
 * selectedCountry. Apply reports the stored choices and closes the panel, while reset only
 * notifies the callback.
 */
package com.ixtadex.missu.widget.popwindow

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.guilhe.views.SeekBarRangedView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.ixtadex.missu.R
import com.ixtadex.missu.base.view.LoadingView
import com.ixtadex.missu.bean.CountryListBean
import com.ixtadex.missu.login.bean.ReturnUserInfoResponse
import com.ixtadex.missu.utils.StatusBarUtils
import com.ixtadex.missu.utils.prefs.AppPreferences
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

class ScreenPop(context: Context, private val showFilterGroup: Boolean = true, index: Int = 1, private val callback: FilterCallback?) : BasePopupWindow(context), LoadingView {

    private var userInfo: ReturnUserInfoResponse? = null
    private var selectedCountry: CountryListBean? = null
    private var minAge: Int = 0
    private var maxAge: Int = 0
    private var gender: Int = 1

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.screen_reset -> {
                // Reset leaves the chosen country, the ages and the gender as they are, and it
                // does not close the panel.
                callback?.cancel()
            }
            R.id.screen_apply -> {
                // With no country selected, apply sends nothing to the callback but still
                // dismisses the panel.
                selectedCountry?.apply {
                    callback?.onSelected(this, minAge, maxAge, gender)
                }
                dismiss()
            }
        }
    }

    init {
        val v = createPopupById(R.layout.layout_screen)
        setOverlayStatusbar(true)
        // Back press and outside taps are turned off, so within this class only the apply button
        // closes the panel.
        setBackPressEnable(false)
        setOutSideDismiss(false)
        initView(v)
        setContentView(v)
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.TO_TOP)
            .toDismiss()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.FROM_TOP)
            .toShow()
    }


    @SuppressLint("SetTextI18n")
    private fun initView(v: View?) {
        // A null or differently typed login value makes this cast throw.
        userInfo = AppPreferences.getInstance().loginUserInfo as ReturnUserInfoResponse
        // These defaults also seed the seek bar and the age label below, so applying without
        // dragging sends 24 and 32.
        minAge = 24
        maxAge = 32
        gender = 1
        v?.findViewById<View>(R.id.screen_root)?.let {
            StatusBarUtils.applyStatusBarPadding(context, it)
        }
        setClickListeners(
            v?.findViewById(R.id.screen_reset),
            v?.findViewById(R.id.screen_apply)
        )

        val radioGroup = v?.findViewById<RadioGroup>(R.id.screen_radio_group)
        val sex = v?.findViewById<TextView>(R.id.screen_sex)

        val ageText = v?.findViewById<TextView>(R.id.age_text)
        ageText?.text = "${minAge}~${maxAge}"

        val seekBar = v?.findViewById<SeekBarRangedView>(R.id.screen_seek_bar)
        seekBar?.apply {
            selectedMinValue = minAge.toFloat()
            selectedMaxValue = maxAge.toFloat()
            setActionCallback(object : SeekBarRangedView.SeekBarRangedChangeCallback {
                // The float values are cut to whole numbers, so 27.8 becomes 27. The label and the
                // stored ages change only here, because onChanging is empty.
                override fun onChanged(minValue: Float, maxValue: Float) {
                    ageText?.text = "${minValue.toInt()}~${maxValue.toInt()}"
                    minAge = minValue.toInt()
                    maxAge = maxValue.toInt()
                }

                override fun onChanging(minValue: Float, maxValue: Float) {

                }
            })
        }

        val filterRv = v?.findViewById<RecyclerView>(R.id.screen_country_rv)
        val countryAdapter = CountryAdapter()
        val flexboxLayoutManager = FlexboxLayoutManager(context)
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        flexboxLayoutManager.justifyContent = JustifyContent.SPACE_AROUND
        filterRv?.apply {
            layoutManager = flexboxLayoutManager
            adapter = countryAdapter
        }
        countryAdapter.setOnItemClickListener(CountrySelectListener(countryAdapter,this))
        // The adapter was just created, so its data is empty and the profile's country list is
        // always loaded here.
        if (countryAdapter.data.size == 0) {
            countryAdapter.setList(userInfo?.countryList)
        }
        // Restores the preselected country. If several items are flagged, the last flagged one
        // wins. If none is flagged, selectedCountry stays null and apply reports nothing.
        userInfo?.apply {
            if (this.countryList.size > 0) {
                this.countryList.forEachIndexed { index, countryListBean ->
                    if (countryListBean.isSelect == 1) this@ScreenPop.selectedCountry = this.countryList[index]

                }
            }
        }
        // When showFilterGroup is true, the gender group and its label are hidden and gender stays
        // 1. Only when it is false can the user change it.
        if (showFilterGroup) {
            radioGroup?.visibility = View.GONE
            sex?.visibility = View.GONE
        } else {
            radioGroup?.visibility = View.VISIBLE
            sex?.visibility = View.VISIBLE
            radioGroup?.setOnCheckedChangeListener { _, checkedId ->
                this.gender = if (checkedId == R.id.screen_gender_boy) 0 else 1
            }
        }
    }

    /**
     * Each row's highlight comes only from the item's isSelect flag, so it follows the data
     * whenever the list is redrawn.
     */
    inner class CountryAdapter : BaseQuickAdapter<CountryListBean, BaseViewHolder>(R.layout.item_screen_country) {
        override fun convert(helper: BaseViewHolder, item: CountryListBean) {
            val container = helper.getView<LinearLayout>(R.id.country_container)
            helper.setText(R.id.country_text, item.name)
            if (item.isSelect == 1) {
                container.setBackgroundResource(R.drawable.shape_pop_country_selected)
            } else {
                container.setBackgroundResource(R.drawable.shape_match_guide_country_bg)
            }
        }

    }

    // Keeps only the tapped country selected and remembers it
    class CountrySelectListener(val countryAdapter: CountryAdapter, private val pop: ScreenPop) : OnItemClickListener {
        /**
         * The size check ignores taps when the list is empty. All flags are cleared before the
         * tapped one is set, so at most one country stays selected. notifyDataSetChanged redraws
         * every row, which removes the old highlight.
         */
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            if (countryAdapter.data.size > 0) {
                countryAdapter.data.forEach {
                    if (it.isSelect == 1) it.isSelect = 0
                }
                countryAdapter.data[position].isSelect = 1
                pop.selectedCountry =  countryAdapter.data[position]
                countryAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * onSelected receives the country, the whole-number ages and the gender (0 for the boy button,
     * otherwise 1) at the moment apply is pressed, and cancel is sent on reset.
     */
    interface FilterCallback {
        fun onSelected(country: CountryListBean, minAge: Int, maxAge: Int, gender: Int)
        fun cancel()
    }
}
