/*
 * Builds a three-part title bar in code. Each part is a TextView made by the static default
 * initializer and placed in this FrameLayout with left, centre or right gravity. All three send
 * clicks to one handler, which tells the listener which part was tapped.
 */
package com.ixtadex.missu.view.titleBar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.ixtadex.missu.R;
import com.ixtadex.missu.listener.TitleBarListener;

/**
 * Title bar: a back button on the left, the title in the middle and an optional text on the right.
 */
public class TitleBarShare extends FrameLayout implements View.OnClickListener {

    /**
     * Its default uses the base createTextView. setDefaultInitializer must run before any bar is
     * inflated, because the views are made in the constructor.
     */
    private static TitleBarInitializer defaultInitializer = new TitleBarInitializer() {
    };

    private final TextView backView;
    private final TextView titleView;
    private final TextView rightView;
    private TitleBarListener listener;

    public TitleBarShare(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.title_bar_height));
        // Back, title and right are added in this order, so where they overlap, later children
        // draw above earlier ones.
        backView = addTextView(context, Gravity.START | Gravity.CENTER_VERTICAL);
        backView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                AppCompatResources.getDrawable(context, R.drawable.abc_ic_ab_back_material), null, null, null);
        titleView = addTextView(context, Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        rightView = addTextView(context, Gravity.END | Gravity.CENTER_VERTICAL);
    }

    public static void setDefaultInitializer(TitleBarInitializer initializer) {
        defaultInitializer = initializer;
    }

    private TextView addTextView(Context context, int gravity) {
        TextView view = defaultInitializer.createTextView(context);
        int padding = getResources().getDimensionPixelSize(R.dimen.title_bar_padding);
        view.setPadding(padding, 0, padding, 0);
        // This centres the text inside each view, while the layout gravity passed in places the
        // view itself in the bar.
        view.setGravity(Gravity.CENTER);
        view.setTextColor(getResources().getColor(R.color.text_primary));
        view.setOnClickListener(this);
        // Full height with content width makes each part's touch area as tall as the bar.
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setRightText(CharSequence text) {
        rightView.setText(text);
    }

    public void setOnTitleBarClickListener(TitleBarListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        if (v == backView) {
            listener.onBackClick(v);
        } else if (v == titleView) {
            listener.onTitleClick(v);
        } else {
            listener.onRightClick(v);
        }
    }
}
