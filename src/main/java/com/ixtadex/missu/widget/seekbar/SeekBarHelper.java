/*
 * Maps positions linearly in both directions, using the first child's height minus the scroll
 * view's height as the range. Only user drags scroll the page, so progress set by the scroll
 * listener does not scroll back and start a loop.
 */
package com.ixtadex.missu.widget.seekbar;

import android.widget.SeekBar;

import androidx.core.widget.NestedScrollView;

/**
 * Keeps a VerticalSeekBar and a NestedScrollView in step: scrolling the page moves the bar, and
 * dragging the bar scrolls the page.
 */
public final class SeekBarHelper {
    private SeekBarHelper() {
    }

    public static void bind(VerticalSeekBar seekBar, NestedScrollView scrollView) {
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            int range = scrollRange(v);
            // A child no taller than the view gives a range of 0 or less, and the bar is left
            // alone, avoiding a division by zero.
            if (range > 0) {
                // Example: range 1000 and max 100, scrollY 250 gives progress 25; dragging to 25
                // scrolls back to 25 * 1000 / 100 = 250.
                seekBar.setProgress(scrollY * seekBar.getMax() / range);
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) {
                    scrollView.scrollTo(0, progress * scrollRange(scrollView) / bar.getMax());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    private static int scrollRange(NestedScrollView scrollView) {
        // Needs the scroll view to have a child at index 0.
        return scrollView.getChildAt(0).getHeight() - scrollView.getHeight();
    }
}
