/*
 * Lays out a stack of cards for a RecyclerView: each laid-out item is centred in the same box, and
 * position 0 is added last so it draws on top of the rest. Each card gets a touch listener that
 * hands the press to the ItemTouchHelper through startSwipe, which is how a finger swipe begins.
 * Every layout pass scraps all attached views, re-adds the top cards, then removes and recycles
 * whatever is still left in scrap.
 */
package com.ixtadex.missu.match.slide;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtadex.missu.utils.LogUtils;

import java.util.List;

public class CardLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Used to map a touched card view back to its ViewHolder.
     */
    private final RecyclerView recyclerView;
    private final ItemTouchHelper itemTouchHelper;

    public CardLayoutManager(@NonNull RecyclerView recyclerView,
                             @NonNull ItemTouchHelper itemTouchHelper) {
        this.recyclerView = checkNotNull(recyclerView);
        this.itemTouchHelper = checkNotNull(itemTouchHelper);
    }

    /**
     * Rejects a null constructor argument with a NullPointerException that has no message.
     */
    private <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Only ACTION_DOWN starts a swipe, and returning false leaves the event unconsumed.
     */
    @SuppressLint("ClickableViewAccessibility")
    private final View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                itemTouchHelper.startSwipe(holder);
            }
            return false;
        }
    };

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Scrapping first lets getViewForPosition reuse the same views for the positions still
        // shown.
        detachAndScrapAttachedViews(recycler);

        int visibleCount = 5;

        if (getItemCount() > visibleCount) {
            // With more than five items, positions 5 down to 0 are laid out, which is six cards,
            // and deeper positions get no view.
            for (int i = visibleCount; i >= 0; i--) {
                View view = recycler.getViewForPosition(i);
                addView(view);
                measureChildWithMargins(view, 0, 0);

                // This is the free space around the card, and half of it goes on each side. For
                // example, a width of 1080 and a card of 1000 give left 40 and right 1040.
                int widthSpace = getWidth() - getDecoratedMeasuredWidth(view);
                int heightSpace = getHeight() - getDecoratedMeasuredHeight(view);

                layoutDecoratedWithMargins(view, widthSpace / 2, heightSpace / 2,
                        widthSpace / 2 + getDecoratedMeasuredWidth(view),
                        heightSpace / 2 + getDecoratedMeasuredHeight(view));
                // Set again on each pass because onSwiped clears it on the swiped card's view.
                view.setOnTouchListener(touchListener);
            }
        } else {
            // Adding from the last position down means position 0 is added last and draws above
            // the others.
            for (int i = getItemCount() - 1; i >= 0; i--) {
                View view = recycler.getViewForPosition(i);
                addView(view);
                measureChildWithMargins(view, 0, 0);

                int widthSpace = getWidth() - getDecoratedMeasuredWidth(view);
                int heightSpace = getHeight() - getDecoratedMeasuredHeight(view);

                layoutDecoratedWithMargins(view, widthSpace / 2, heightSpace / 2,
                        widthSpace / 2 + getDecoratedMeasuredWidth(view),
                        heightSpace / 2 + getDecoratedMeasuredHeight(view));
                view.setOnTouchListener(touchListener);
            }
        }
        // Views scrapped above but not re-added leave the layout here and are recycled.
        recycleScrap(recycler);
    }

    /**
     * Consumes all of dx without moving any child and only logs the value.
     */
    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (dx == 0 || getChildCount() == 0) {
            return 0;
        }

        final float scrollDelta = 1;

        float len = ((float) dx) / scrollDelta;
        if (Math.abs(len) < 0.00000001f) {
            return 0;
        }

        LogUtils.debug("recyclerView", "-----------"+len);
        return dx;
    }

    private void removeScrapViews(RecyclerView.Recycler recycler) {
        List<RecyclerView.ViewHolder> vhs = recycler.getScrapList();
        // Walks backwards because each recycled holder leaves the scrap list, which shifts the
        // later indices.
        for (int i = vhs.size() - 1; i >= 0; i--) {
            View view = vhs.get(i).itemView;
            removeAndRecycleView(view, recycler);
        }
    }


    /**
     * 回收残余视图
     *
     * @param recycler
     * @return 0
     */
    private int recycleScrap(RecyclerView.Recycler recycler) {
        //通过remove而不是detach移除缓存中废弃的view，等待下次重新bind新的视图
        removeScrapViews(recycler);

        // Always returns 0, and the counts are only logged.
        int childCount = getChildCount();
        LogUtils.debug("recyclerview", "childCount= [" + childCount + "],[" + "recycler.getScrapList().size():" + recycler.getScrapList().size());

        return 0;
    }

}
