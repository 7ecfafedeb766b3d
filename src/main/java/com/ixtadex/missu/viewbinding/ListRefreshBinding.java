/*
 * Binds the activity_block_list layout. inflate builds the tree and passes it to bind, which
 * checks by id for a RecyclerView, a SmartRefreshLayout, an image view and a TitleBarShare. If all
 * are present it builds the instance; otherwise it throws with the first missing field name. The
 * instance keeps only the root view, which getRoot returns.
 */
package com.ixtadex.missu.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixtadex.missu.R;
import com.ixtadex.missu.view.titleBar.TitleBarShare;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 有列表和刷新控件的的基础布局
 */
public final class ListRefreshBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    /**
     * Only root is assigned here; the four child views arrive from bind after their presence
     * checks.
     */
    private ListRefreshBinding(@NonNull RelativeLayout root, @NonNull RecyclerView blockListRly,
            @NonNull SmartRefreshLayout blockListSfl, @NonNull AppCompatImageView blockNoIm,
            @NonNull TitleBarShare titlebarBar) {
        this.root = root;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ListRefreshBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListRefreshBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching makes the returned view the layout root rather than the
        // parent. Attaching then happens only on request, and a true attachToParent with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.activity_block_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListRefreshBinding bind(@NonNull View rootView) {
        String missingId;
        // A null from any lookup breaks to the throw below with that field's name, so the
        // constructor runs only once all four views are found.
        missingId: {
            RecyclerView blockListRly = rootView.findViewById(R.id.block_list_rly);
            if (blockListRly == null) {
                missingId = "blockListRly";
                break missingId;
            }

            SmartRefreshLayout blockListSfl = rootView.findViewById(R.id.block_list_sfl);
            if (blockListSfl == null) {
                missingId = "blockListSfl";
                break missingId;
            }

            AppCompatImageView blockNoIm = rootView.findViewById(R.id.block_no_im);
            if (blockNoIm == null) {
                missingId = "blockNoIm";
                break missingId;
            }

            TitleBarShare titlebarBar = rootView.findViewById(R.id.titlebar_bar);
            if (titlebarBar == null) {
                missingId = "titlebarBar";
                break missingId;
            }

            // The layout's root element must be a RelativeLayout for this cast to succeed.
            return new ListRefreshBinding((RelativeLayout) rootView, blockListRly, blockListSfl,
                    blockNoIm, titlebarBar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
