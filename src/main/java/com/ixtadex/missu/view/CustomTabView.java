/*
 * Builds a horizontal tab bar. Callers configure TabItem objects through chained setters and pass
 * them to addTab. addTab inflates one tab view, tags it with its position and appends the view and
 * the item to two parallel lists that must stay index-aligned. A click or setCurrentItem notifies
 * the OnTabCheckListener and restyles every tab through updateSelection. On attach each tab gets
 * an equal share of the screen width; on detach both lists are cleared, so tabs must be added
 * again before the view is reused.
 */
package com.ixtadex.missu.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.ixtadex.missu.R;

import java.util.ArrayList;
import java.util.List;

public class CustomTabView extends LinearLayout implements View.OnClickListener {


    /**
     * Parallel to tabViews: index i in both lists describes the same tab.
     */
    private List<TabItem> tabItems;

    private List<View> tabViews;

    private OnTabCheckListener tabListener;

    public CustomTabView(Context context) {
        super(context);
        initViews();
    }

    public CustomTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CustomTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CustomTabView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * 初始化
     */
    private void initViews() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        tabViews = new ArrayList<>();
        tabItems = new ArrayList<>();
    }

    /**
     * 添加tab
     *
     * @param tabItem tabitem
     */
    public void addTab(TabItem tabItem) {
        // Inflated without a parent, so the root's layout parameters from XML are dropped;
        // onAttachedToWindow sets the width and height later.
        View item = LayoutInflater.from(getContext()).inflate(R.layout.layout_tab_item, null);
        TextView tvTitle = item.findViewById(R.id.tv_title);
        ImageView ivIcon = item.findViewById(R.id.iv_icon);
        // A new tab starts with its unselected icon and color, so no tab looks selected until a
        // click or setCurrentItem.
        ivIcon.setImageResource(tabItem.iconRes);
        tvTitle.setText(tabItem.title);
        tvTitle.setTextColor(tabItem.textColor);
        // The tag is the tab's index before it is appended, e.g. the third tab gets 2, matching
        // its position in both lists; onClick casts it back to Integer.
        item.setTag(tabViews.size());
        item.setOnClickListener(this);
        tabViews.add(item);
        tabItems.add(tabItem);
        addView(item);
    }

    /**
     * 设置提示消息个数
     *
     * @param num 个数
     */
    public void setBadgeCount(int num, int index) {
        // Only the tab at index is changed and other badges keep their state; an index outside the
        // list changes nothing. Exceptions such as a missing badge view are printed and swallowed.
        try {
            for (int i = 0; i < tabViews.size(); i++) {
                View item = tabViews.get(i);
                RelativeLayout badgeLayout = item.findViewById(R.id.layout_badge);
                TextView tvBadge = item.findViewById(R.id.tv_badge);
                if (i == index) {
                    if (num <= 0) {
                        badgeLayout.setVisibility(GONE);
                    } else {
                        badgeLayout.setVisibility(VISIBLE);

                        if (num > 0) {
                            // For example, 150 shows "99+", 7 shows "7", and 0 or a negative count
                            // hides the badge.
                            if (num > 99) {
                                tvBadge.setText("99+");
                            } else {
                                tvBadge.setText(String.valueOf(num));
                            }
                        }
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 更新样式
     *
     * @param position 选中的位置
     */
    private void updateSelection(int position) {
        // Every tab is restyled, so exactly one tab shows its selected icon and color when
        // position is in range.
        for (int i = 0; i < tabViews.size(); i++) {
            View item = tabViews.get(i);
            TextView tvTitle = item.findViewById(R.id.tv_title);
            ImageView ivIcon = item.findViewById(R.id.iv_icon);
            if (i == position) {
                ivIcon.setImageResource(tabItems.get(i).selectedIconRes);
                tvTitle.setTextColor(tabItems.get(i).selectedTextColor);
            } else {
                ivIcon.setImageResource(tabItems.get(i).iconRes);
                tvTitle.setTextColor(tabItems.get(i).textColor);
            }
        }

    }

    /**
     * 设置均分长度
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        for (int i = 0; i < tabViews.size(); i++) {
            View view = tabViews.get(i);
            // Splits the display width, not this view's own width, e.g. 1080 px with 4 tabs gives
            // 270 px each. With no tabs the loop body never runs, so the division by zero cannot
            // happen.
            int width = getResources().getDisplayMetrics().widthPixels / tabItems.size();
            view.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * 点击
     *
     * @param view 被点击的视图
     */
    @Override
    public void onClick(View view) {
        // The listener is told before the styles change.
        int index = (Integer) view.getTag();
        if (null != tabListener) {
            tabListener.onTabChecked(view, index);
        }
        updateSelection(index);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing both lists keeps them aligned.
        if (null != tabViews) {
            tabViews.clear();
        }
        if (null != tabItems) {
            tabItems.clear();
        }
    }

    /**
     * 设置当前选中项
     *
     * @param position 位置
     */
    public void setCurrentItem(int position) {
        // Out-of-range positions fall back to the first tab, e.g. -1 or tabItems.size() selects 0.
        // With no tabs the listener is still called with 0.
        if (position >= tabItems.size() || position < 0) {
            position = 0;
        }
        updateSelection(position);
        if (null != tabListener) {
            // A null view tells the listener that the selection was made in code rather than by a
            // click.
            tabListener.onTabChecked(null, position);
        }
    }

    public void setOnTabCheckListener(OnTabCheckListener listener) {
        this.tabListener = listener;
    }


    public interface OnTabCheckListener {
        void onTabChecked(View view, int index);
    }


    /**
     * Fields not set stay 0 or null; each setter returns this so the calls can be chained.
     */
    public static class TabItem {
        private int iconRes;
        private int selectedIconRes;
        private String title;
        private int textColor;
        private int selectedTextColor;

        public TabItem setSelectedTextColor(int selectedTextColor) {
            this.selectedTextColor = selectedTextColor;
            return this;
        }

        public TabItem setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public TabItem setTitle(String title) {
            this.title = title;
            return this;
        }

        public TabItem setIconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public TabItem setSelectedIconRes(int selectedIconRes) {
            this.selectedIconRes = selectedIconRes;
            return this;
        }
    }

}
