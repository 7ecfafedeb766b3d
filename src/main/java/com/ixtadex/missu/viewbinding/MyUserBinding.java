/*
 * Binds the fragment_classfc layout for a screen of user-related views. inflate creates the tree
 * and delegates to bind, which looks up 23 child views by id in a fixed order before constructing
 * the instance. The first id that resolves to null stops the search and is reported in a
 * NullPointerException. So a layout edit that drops or renames any of these ids fails at bind time
 * rather than later. The built instance keeps only the root, exposed through getRoot.
 */
package com.ixtadex.missu.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ixtadex.missu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MyUserBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    /**
     * The constructor takes the root plus every looked-up child, in the same argument order as the
     * call at the end of bind, but assigns only root.
     */
    private MyUserBinding(@NonNull RelativeLayout root, @NonNull AppCompatImageView editUserdataIm,
            @NonNull RelativeLayout myDiamondLayout, @NonNull AppCompatImageView myFragmentUserIdTv,
            @NonNull RelativeLayout myMemberLayout, @NonNull RelativeLayout mySpaceCardNotices,
            @NonNull AppCompatTextView myUserAutographTv, @NonNull AppCompatImageView myUserHeadIm,
            @NonNull TextView myUserHeadUnderTv, @NonNull AppCompatImageView myUserIsvipIm,
            @NonNull LinearLayout myUserMenuLl, @NonNull LinearLayout myUserNameLl,
            @NonNull AppCompatTextView myUserNameTv, @NonNull AppCompatImageView myUserNoticeIm,
            @NonNull AppCompatTextView myUserNoticeTv, @NonNull RelativeLayout myUserRl,
            @NonNull RelativeLayout myUserSignInRl, @NonNull SmartRefreshLayout myUserSmrl,
            @NonNull View myUserStatusBarV, @NonNull AppCompatImageView myUserTopBg,
            @NonNull RelativeLayout myUserTopLl, @NonNull RelativeLayout myUserTopRly,
            @NonNull AppCompatTextView myUserTopVipTv, @NonNull LinearLayout myUserVipLl) {
        this.root = root;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static MyUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent still supplies layout parameters for the root even when attachToParent is
        // false. Passing false here keeps the return value as the new root instead of the parent.
        View root = inflater.inflate(R.layout.fragment_classfc, parent, false);
        // Attaching is explicit and happens only on request; parent must be non-null whenever
        // attachToParent is true, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyUserBinding bind(@NonNull View rootView) {
        // Holds the field name of the first lookup that failed. It is read only after a break, so
        // every path to the throw has set it.
        String missingId;
        missingId: {
            // Each assignment to a typed local casts the found view. An id that exists but sits on
            // a view of another class raises ClassCastException instead of the missing-id error.
            AppCompatImageView editUserdataIm = rootView.findViewById(R.id.editUserdataIm);
            if (editUserdataIm == null) {
                missingId = "editUserdataIm";
                break missingId;
            }

            RelativeLayout myDiamondLayout = rootView.findViewById(R.id.myDiamondLayout);
            if (myDiamondLayout == null) {
                missingId = "myDiamondLayout";
                break missingId;
            }

            AppCompatImageView myFragmentUserIdTv = rootView.findViewById(R.id.myFragmentUserIdTv);
            if (myFragmentUserIdTv == null) {
                missingId = "myFragmentUserIdTv";
                break missingId;
            }

            RelativeLayout myMemberLayout = rootView.findViewById(R.id.myMemberLayout);
            if (myMemberLayout == null) {
                missingId = "myMemberLayout";
                break missingId;
            }

            RelativeLayout mySpaceCardNotices = rootView.findViewById(R.id.mySpaceCardNotices);
            if (mySpaceCardNotices == null) {
                missingId = "mySpaceCardNotices";
                break missingId;
            }

            AppCompatTextView myUserAutographTv = rootView.findViewById(R.id.myUserAutographTv);
            if (myUserAutographTv == null) {
                missingId = "myUserAutographTv";
                break missingId;
            }

            AppCompatImageView myUserHeadIm = rootView.findViewById(R.id.myUserHeadIm);
            if (myUserHeadIm == null) {
                missingId = "myUserHeadIm";
                break missingId;
            }

            // Typed as a plain TextView, so any TextView subclass, AppCompatTextView included,
            // satisfies this lookup.
            TextView myUserHeadUnderTv = rootView.findViewById(R.id.myUserHeadUnderTv);
            if (myUserHeadUnderTv == null) {
                missingId = "myUserHeadUnderTv";
                break missingId;
            }

            AppCompatImageView myUserIsvipIm = rootView.findViewById(R.id.myUserIsvipIm);
            if (myUserIsvipIm == null) {
                missingId = "myUserIsvipIm";
                break missingId;
            }

            LinearLayout myUserMenuLl = rootView.findViewById(R.id.myUserMenuLl);
            if (myUserMenuLl == null) {
                missingId = "myUserMenuLl";
                break missingId;
            }

            LinearLayout myUserNameLl = rootView.findViewById(R.id.myUserNameLl);
            if (myUserNameLl == null) {
                missingId = "myUserNameLl";
                break missingId;
            }

            AppCompatTextView myUserNameTv = rootView.findViewById(R.id.myUserNameTv);
            if (myUserNameTv == null) {
                missingId = "myUserNameTv";
                break missingId;
            }

            AppCompatImageView myUserNoticeIm = rootView.findViewById(R.id.myUserNoticeIm);
            if (myUserNoticeIm == null) {
                missingId = "myUserNoticeIm";
                break missingId;
            }

            AppCompatTextView myUserNoticeTv = rootView.findViewById(R.id.myUserNoticeTv);
            if (myUserNoticeTv == null) {
                missingId = "myUserNoticeTv";
                break missingId;
            }

            RelativeLayout myUserRl = rootView.findViewById(R.id.myUserRl);
            if (myUserRl == null) {
                missingId = "myUserRl";
                break missingId;
            }

            RelativeLayout myUserSignInRl = rootView.findViewById(R.id.myUserSignInRl);
            if (myUserSignInRl == null) {
                missingId = "myUserSignInRl";
                break missingId;
            }

            SmartRefreshLayout myUserSmrl = rootView.findViewById(R.id.myUserSmrl);
            if (myUserSmrl == null) {
                missingId = "myUserSmrl";
                break missingId;
            }

            // Typed as View, this lookup accepts any kind of view carrying the id; only its
            // absence fails.
            View myUserStatusBarV = rootView.findViewById(R.id.myUserStatusBarV);
            if (myUserStatusBarV == null) {
                missingId = "myUserStatusBarV";
                break missingId;
            }

            AppCompatImageView myUserTopBg = rootView.findViewById(R.id.myUserTopBg);
            if (myUserTopBg == null) {
                missingId = "myUserTopBg";
                break missingId;
            }

            RelativeLayout myUserTopLl = rootView.findViewById(R.id.myUserTopLl);
            if (myUserTopLl == null) {
                missingId = "myUserTopLl";
                break missingId;
            }

            RelativeLayout myUserTopRly = rootView.findViewById(R.id.myUserTopRly);
            if (myUserTopRly == null) {
                missingId = "myUserTopRly";
                break missingId;
            }

            AppCompatTextView myUserTopVipTv = rootView.findViewById(R.id.myUserTopVipTv);
            if (myUserTopVipTv == null) {
                missingId = "myUserTopVipTv";
                break missingId;
            }

            LinearLayout myUserVipLl = rootView.findViewById(R.id.myUserVipLl);
            if (myUserVipLl == null) {
                missingId = "myUserVipLl";
                break missingId;
            }

            // Reached only when none of the 23 lookups broke out. The root must be a
            // RelativeLayout for the cast to succeed.
            return new MyUserBinding((RelativeLayout) rootView, editUserdataIm, myDiamondLayout,
                    myFragmentUserIdTv, myMemberLayout, mySpaceCardNotices, myUserAutographTv,
                    myUserHeadIm, myUserHeadUnderTv, myUserIsvipIm, myUserMenuLl, myUserNameLl,
                    myUserNameTv, myUserNoticeIm, myUserNoticeTv, myUserRl, myUserSignInRl,
                    myUserSmrl, myUserStatusBarV, myUserTopBg, myUserTopLl, myUserTopRly,
                    myUserTopVipTv, myUserVipLl);
        }
        // Example: if myUserSmrl is the first id absent from the tree, the lookups up to
        // myUserSignInRl succeed. The block then breaks at myUserSmrl, and the message ends with
        // that name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
