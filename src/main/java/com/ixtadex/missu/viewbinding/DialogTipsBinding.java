/*
 * Builds a typed handle on the dialog_tips layout. inflate creates the view tree and hands it to
 * bind, which looks up three required text views by id. bind either wraps them with the root in a
 * new instance or throws, naming the first one that is absent. All references are final, so an
 * instance reflects one inflated tree and does not change after bind.
 */
package com.ixtadex.missu.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ixtadex.missu.R;

public final class DialogTipsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final AppCompatTextView contentNameTv;

    @NonNull
    public final AppCompatTextView dialogTipsLeftTv;

    @NonNull
    public final AppCompatTextView dialogTipsRightTv;

    private DialogTipsBinding(@NonNull LinearLayout root,
            @NonNull AppCompatTextView contentNameTv, @NonNull AppCompatTextView dialogTipsLeftTv,
            @NonNull AppCompatTextView dialogTipsRightTv) {
        this.root = root;
        this.contentNameTv = contentNameTv;
        this.dialogTipsLeftTv = dialogTipsLeftTv;
        this.dialogTipsRightTv = dialogTipsRightTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so its layout parameters apply to the root. Attaching is done by
        // hand below because inflate with attach set to true returns the parent rather than the
        // new root. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.dialog_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTipsBinding bind(@NonNull View rootView) {
        String missingId;
        // Each failed lookup records its field name and breaks out of this labeled block, which
        // skips the constructor. Lookups run in order, so if two views are absent the exception
        // names the earlier one, for example contentNameTv.
        missingId: {
            AppCompatTextView contentNameTv = rootView.findViewById(R.id.content_name_tv);
            if (contentNameTv == null) {
                missingId = "contentNameTv";
                break missingId;
            }

            AppCompatTextView dialogTipsLeftTv = rootView.findViewById(R.id.dialog_tips_left_tv);
            if (dialogTipsLeftTv == null) {
                missingId = "dialogTipsLeftTv";
                break missingId;
            }

            AppCompatTextView dialogTipsRightTv = rootView.findViewById(R.id.dialog_tips_right_tv);
            if (dialogTipsRightTv == null) {
                missingId = "dialogTipsRightTv";
                break missingId;
            }

            // The layout's root element must be a LinearLayout, or this cast throws
            // ClassCastException.
            return new DialogTipsBinding((LinearLayout) rootView, contentNameTv, dialogTipsLeftTv,
                    dialogTipsRightTv);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
