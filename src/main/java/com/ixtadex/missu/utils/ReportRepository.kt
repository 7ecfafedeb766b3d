/*
 * Holds lazily built lists of ReportBean entries for pickers: numeric heights and weights, long
 * and short report reasons, reasons for leaving, and categories. Each list is built from the
 * application's localized strings the first time a method finds it empty. Lookups map a type code
 * to its label, or a label back to its code, by scanning the same lists, and fall back to a
 * default string or to 12. Getters return the stored lists themselves, so a caller that clears or
 * changes one changes what every later lookup sees until an empty list is rebuilt. The object also
 * orders a country list with the "all" entry first and the selected country second.
 */
package com.ixtadex.missu.utils

import com.ixtadex.missu.App
import com.ixtadex.missu.R
import com.ixtadex.missu.bean.CountryListBean
import com.ixtadex.missu.bean.ReportBean

object ReportRepository {

    /**
     * Each list starts empty and is filled by whichever method touches it first. Fills only happen
     * when the size is 0, so the labels keep the locale in force at that moment.
     */
    private val reasonTypes = ArrayList<ReportBean>()
    private val reportTypes = ArrayList<ReportBean>()
    private val shortReportTypes = ArrayList<ReportBean>()
    private val heights = ArrayList<ReportBean>()
    private val weights = ArrayList<ReportBean>()
    private val categories = ArrayList<ReportBean>()
    /**
     * Reused as the result of every getCategoryLabels call, so an earlier result is cleared and
     * refilled by the next call.
     */
    private val selectedCategoryLabels = ArrayList<String>()
    /**
     * Reused as the result of every sortCountries call that gets a non-null list.
     */
    private val sortedCountries = ArrayList<CountryListBean>()

    fun getHeights(): MutableList<ReportBean> {
        if (heights.size == 0) {
            // 150..199 is inclusive, giving 50 entries labeled "150" to "199", all with code 1000.
            for (i in 150..199) {
                this.heights.add(ReportBean(1000, i.toString(), 0))
            }
        }
        return heights
    }

    /**
     * Scans the short reasons for the first entry whose code equals type. For example, type 2
     * gives the pornographic content label, and any type outside 1 to 3 gives the default label
     * below.
     */
    fun getShortReportLabel(type: Int): String {
        // The same three entries are built here, in getShortReportTypes and in
        // getReportTypeByShortLabel, so whichever method runs first fills the list and the others
        // reuse it.
        if (shortReportTypes.size == 0) {
            shortReportTypes.add(
                ReportBean(
                    1,
                    App.getInstance().getString(R.string.title_spam_advertising),
                    0
                )
            )
            shortReportTypes.add(
                ReportBean(
                    2,
                    App.getInstance().getString(R.string.title_pornographic_content),
                    0
                )
            )
            shortReportTypes.add(
                ReportBean(
                    3,
                    App.getInstance().getString(R.string.title_user_non_compliance),
                    0
                )
            )
        }

        for (item in shortReportTypes) {
            if (item!!.reportType == type) {
                return item.nema
            }
        }

        // Fallback text for an unmatched code; getReportLabel returns the same string.
        return App.getInstance().getString(R.string.str_edit_info_k)
    }

    /**
     * Eleven entries with codes 1 to 11 in order, the last being the other-reason entry.
     * getReportLabel and getReportTypeByLabel build the identical list if they run first.
     */
    fun getReportTypes(): MutableList<ReportBean> {
        if (reportTypes.size == 0) {
            reportTypes.add(
                ReportBean(
                    1,
                    App.getInstance().getString(R.string.title_violent_extremism),
                    0
                )
            )
            reportTypes.add(
                ReportBean(
                    2,
                    App.getInstance().getString(R.string.title_hate_discrimination),
                    0
                )
            )
            reportTypes.add(
                ReportBean(
                    3,
                    App.getInstance().getString(R.string.title_sale_drugs),
                    0
                )
            )
            reportTypes.add(
                ReportBean(
                    4,
                    App.getInstance().getString(R.string.title_spam_frand),
                    0
                )
            )
            reportTypes.add(
                ReportBean(
                    5,
                    App.getInstance().getString(R.string.title_self_destruction),
                    0
                )
            )
            reportTypes.add(
                ReportBean(
                    6,
                    App.getInstance().getString(R.string.title_bug_defacing),
                    0
                )
            )
            reportTypes.add(
                ReportBean(
                    7,
                    App.getInstance().getString(R.string.title_hate_harassment),
                    0
                )
            )
            reportTypes.add(
                ReportBean(
                    8,
                    App.getInstance().getString(R.string.title_facts_of_fraud),
                    0
                )
            )
            reportTypes.add(
                ReportBean(
                    9,
                    App.getInstance().getString(R.string.title_uncomfortable_conversation),
                    0
                )
            )
            reportTypes.add(
                ReportBean(
                    10,
                    App.getInstance().getString(R.string.title_no_sharing_intimate),
                    0
                )
            )
            reportTypes.add(
                ReportBean(
                    11,
                    App.getInstance().getString(R.string.title_other_reason),
                    0
                )
            )
        }

        // The stored list itself is returned, so ReportPicker's clear() on a later call empties it
        // until the next fill.
        return reportTypes
    }

    /**
     * Three short reasons with codes 1 to 3.
     */
    fun getShortReportTypes(): MutableList<ReportBean> {
        if (shortReportTypes.size == 0) {
            shortReportTypes.add(
                ReportBean(
                    1,
                    App.getInstance().getString(R.string.title_spam_advertising),
                    0
                )
            )
            shortReportTypes.add(
                ReportBean(
                    2,
                    App.getInstance().getString(R.string.title_pornographic_content),
                    0
                )
            )
            shortReportTypes.add(
                ReportBean(
                    3,
                    App.getInstance().getString(R.string.title_user_non_compliance),
                    0
                )
            )
        }

        return shortReportTypes
    }

    /**
     * Four reasons with codes 1 to 4, built on the first read of this property.
     */
    val reasonTypesLabels: MutableList<ReportBean>
        get() {
            if (reasonTypes.size == 0) {
                reasonTypes.add(
                    ReportBean(
                        1,
                        App.getInstance().getString(R.string.title_cancel_membership),
                        0
                    )
                )
                reasonTypes.add(
                    ReportBean(
                        2,
                        App.getInstance().getString(R.string.title_meet_better_half),
                        0
                    )
                )
                reasonTypes.add(
                    ReportBean(
                        3,
                        App.getInstance().getString(R.string.title_restrictions_content),
                        0
                    )
                )
                reasonTypes.add(
                    ReportBean(
                        4,
                        App.getInstance().getString(R.string.title_bad_user_experience),
                        0
                    )
                )
            }

            return reasonTypes
        }

    fun getWeights(): MutableList<ReportBean> {
        if (weights.size == 0) {
            // 40..89 is inclusive, giving 50 entries labeled "40" to "89", all with code 2000.
            for (i in 40..89) {
                weights.add(ReportBean(2000, i.toString(), 0))
            }
        }

        return weights
    }

    /**
     * 根据类型获取标签文本
     */
    fun getReportLabel(type: Int): String {
        // Builds the same eleven entries as getReportTypes when the list is empty, so a label can
        // be looked up before any picker has been shown.
        if (reportTypes.size == 0) {
            reportTypes.add(
                ReportBean(
                    1,
                    App.getInstance().getString(R.string.title_violent_extremism),
                    0
                )
            )
            reportTypes.add(
                ReportBean(
                    2,
                    App.getInstance().getString(R.string.title_hate_discrimination),
                    0
                )
            )
            reportTypes.add(
                ReportBean(
                    3,
                    App.getInstance().getString(R.string.title_sale_drugs),
                    0
                )
            )
            reportTypes.add(
                ReportBean(
                    4,
                    App.getInstance().getString(R.string.title_spam_frand),
                    0
                )
            )
            reportTypes.add(
                ReportBean(
                    5,
                    App.getInstance().getString(R.string.title_self_destruction),
                    0
                )
            )
            reportTypes.add(
                ReportBean(
                    6,
                    App.getInstance().getString(R.string.title_bug_defacing),
                    0
                )
            )
            reportTypes.add(
                ReportBean(
                    7,
                    App.getInstance().getString(R.string.title_hate_harassment),
                    0
                )
            )
            reportTypes.add(
                ReportBean(
                    8,
                    App.getInstance().getString(R.string.title_facts_of_fraud),
                    0
                )
            )
            reportTypes.add(
                ReportBean(
                    9,
                    App.getInstance().getString(R.string.title_uncomfortable_conversation),
                    0
                )
            )
            reportTypes.add(
                ReportBean(
                    10,
                    App.getInstance().getString(R.string.title_no_sharing_intimate),
                    0
                )
            )
            reportTypes.add(
                ReportBean(
                    11,
                    App.getInstance().getString(R.string.title_other_reason),
                    0
                )
            )
        }

        // Returns the first entry whose code matches. With codes 1 to 11, type 11 gives the
        // other-reason text, while 0 or 12 falls through to the default.
        for (item in reportTypes) {
            if (item!!.reportType == type) {
                return item.nema
            }
        }
        // Same fallback text as getShortReportLabel.
        return App.getInstance().getString(R.string.str_edit_info_k)
    }

    /**
     * 根据短标签文本获取类型
     */
    fun getReportTypeByShortLabel(text: String): Int {
        // Maps a picked short label back to its code by matching it against the labels stored at
        // the first fill.
        if (shortReportTypes.size == 0) {
            shortReportTypes.add(
                ReportBean(
                    1,
                    App.getInstance().getString(R.string.title_spam_advertising),
                    0
                )
            )
            shortReportTypes.add(
                ReportBean(
                    2,
                    App.getInstance().getString(R.string.title_pornographic_content),
                    0
                )
            )
            shortReportTypes.add(
                ReportBean(
                    3,
                    App.getInstance().getString(R.string.title_user_non_compliance),
                    0
                )
            )
        }

        // The text must equal the stored label exactly. A label from another locale, or one with
        // extra spaces, does not match.
        for (item in shortReportTypes) {
            if (item!!.nema == text) {
                return item.reportType
            }
        }

        // 12 is returned for any text with no match, the same value getReportTypeByLabel returns.
        return 12
    }

    /**
     * 获取分类列表
     */
    fun getCategories(): MutableList<ReportBean> {
        // Seven categories stored in the order 1, 2, 5, 3, 6, 7, 4. This is the order that pickers
        // and getCategoryLabels see, not code order.
        if (categories.size == 0) {
            categories.add(
                ReportBean(
                    1,
                    App.getInstance().getString(R.string.title_exactly_contact),
                    0
                )
            )
            categories.add(
                ReportBean(
                    2,
                    App.getInstance().getString(R.string.title_sensitive_places),
                    0
                )
            )
            categories.add(
                ReportBean(
                    5,
                    App.getInstance().getString(R.string.title_what_saying),
                    0
                )
            )
            categories.add(
                ReportBean(
                    3,
                    App.getInstance().getString(R.string.title_real_family_situation),
                    0
                )
            )
            categories.add(
                ReportBean(
                    6,
                    App.getInstance().getString(R.string.title_situation_occupation),
                    0
                )
            )
            categories.add(
                ReportBean(
                    7,
                    App.getInstance().getString(R.string.title_ask_for_money),
                    0
                )
            )
            categories.add(
                ReportBean(
                    4,
                    App.getInstance().getString(R.string.title_financial_situation),
                    0
                )
            )
        }

        return categories
    }

    /**
     * 根据标签文本获取类型
     */
    fun getReportTypeByLabel(text: String): Int {
        // The same eleven-entry fill as getReportTypes and getReportLabel.
        if (reportTypes.size == 0) {
            reportTypes.add(
                ReportBean(
                    1,
                    App.getInstance().getString(R.string.title_violent_extremism),
                    0
                )
            )
            reportTypes.add(
                ReportBean(
                    2,
                    App.getInstance().getString(R.string.title_hate_discrimination),
                    0
                )
            )
            reportTypes.add(
                ReportBean(
                    3,
                    App.getInstance().getString(R.string.title_sale_drugs),
                    0
                )
            )
            reportTypes.add(
                ReportBean(
                    4,
                    App.getInstance().getString(R.string.title_spam_frand),
                    0
                )
            )
            reportTypes.add(
                ReportBean(
                    5,
                    App.getInstance().getString(R.string.title_self_destruction),
                    0
                )
            )
            reportTypes.add(
                ReportBean(
                    6,
                    App.getInstance().getString(R.string.title_bug_defacing),
                    0
                )
            )
            reportTypes.add(
                ReportBean(
                    7,
                    App.getInstance().getString(R.string.title_hate_harassment),
                    0
                )
            )
            reportTypes.add(
                ReportBean(
                    8,
                    App.getInstance().getString(R.string.title_facts_of_fraud),
                    0
                )
            )
            reportTypes.add(
                ReportBean(
                    9,
                    App.getInstance().getString(R.string.title_uncomfortable_conversation),
                    0
                )
            )
            reportTypes.add(
                ReportBean(
                    10,
                    App.getInstance().getString(R.string.title_no_sharing_intimate),
                    0
                )
            )
            reportTypes.add(
                ReportBean(
                    11,
                    App.getInstance().getString(R.string.title_other_reason),
                    0
                )
            )
        }

        // The match on the label is exact and case-sensitive, and the first match wins.
        for (item in reportTypes) {
            if (item!!.nema == text) {
                return item.reportType
            }
        }

        // 12 for unmatched text, for example an empty string.
        return 12
    }

    /**
     * 根据选中的分类类型获取标签文本列表
     */
    fun getCategoryLabels(selectedTypes: List<Int>): MutableList<String> {
        // Fills the same seven categories, in the same order as getCategories, if the list is
        // still empty.
        if (categories.size == 0) {
            categories.add(
                ReportBean(
                    1,
                    App.getInstance().getString(R.string.title_exactly_contact),
                    0
                )
            )
            categories.add(
                ReportBean(
                    2,
                    App.getInstance().getString(R.string.title_sensitive_places),
                    0
                )
            )
            categories.add(
                ReportBean(
                    5,
                    App.getInstance().getString(R.string.title_what_saying),
                    0
                )
            )
            categories.add(
                ReportBean(
                    3,
                    App.getInstance().getString(R.string.title_real_family_situation),
                    0
                )
            )
            categories.add(
                ReportBean(
                    6,
                    App.getInstance().getString(R.string.title_situation_occupation),
                    0
                )
            )
            categories.add(
                ReportBean(
                    7,
                    App.getInstance().getString(R.string.title_ask_for_money),
                    0
                )
            )
            categories.add(
                ReportBean(
                    4,
                    App.getInstance().getString(R.string.title_financial_situation),
                    0
                )
            )
        }

        // Clearing first means the result holds only this call's labels. Any list returned by an
        // earlier call is this same object, so it changes too.
        selectedCategoryLabels.clear()
        if (!selectedTypes.isEmpty()) {
            // The outer loop runs over categories, so labels come out in stored order, not in the
            // order of selectedTypes. For example, selectedTypes [4, 1] gives the code 1 label,
            // then the code 4 label.
            for (i in 0..<categories.size) {
                for (j in 0..<selectedTypes.size) {
                    // Every matching entry in selectedTypes adds a label, so [2, 2] yields the
                    // code 2 label twice. A code with no category, such as 9, adds nothing.
                    if (selectedTypes[j] == categories.get(i)!!.reportType) {
                        selectedCategoryLabels.add(categories.get(i)!!.nema)
                    }
                }
            }
        }

        return selectedCategoryLabels
    }

    /**
     * 对国家列表进行排序（"all"在最前，当前选中的在index=1，其他依次）
     */
    suspend fun sortCountries(list: List<CountryListBean>?): MutableList<CountryListBean> {
        // A null list leaves the previous result untouched and returns it as it is.
        if (list != null) {
            if (!this.sortedCountries.isEmpty()) {
                this.sortedCountries.clear()
            }

            // An empty list returns the result just cleared, which is empty.
            if (!list.isEmpty()) {
                for (item in list) {
                    // The selected item goes in at 1, or at 0 while the list is empty. Each insert
                    // at 0 or 1 shifts earlier entries right, so a selected item already at 1 moves
                    // to 0 before "all" goes in. For example, input [X, S (selected), All] builds
                    // [X], then [X, S], then [All, S, X].
                    if (item.isSelect == 1) {
                        this.sortedCountries.add(minOf(1, sortedCountries.size), item)
                    } else if (item.name == "all" || item.name == "All") {
                        if (sortedCountries.getOrNull(1)?.isSelect == 1) sortedCountries.add(0, sortedCountries.removeAt(1))
                        this.sortedCountries.add(0, item)
                    } else {
                        // Other countries keep their input order after the front entries. For
                        // example, [All, A, S selected] builds [All], then [All, A], then inserts
                        // S at index 1 to give [All, S, A].
                        this.sortedCountries.add(item)
                    }
                }
            }
        }

        // The same stored list is returned on each call, so callers share it with the next sort.
        return this.sortedCountries
    }
}
