/*
 * Binds the dialog_select_env layout. inflate builds the tree and passes it to bind, which
 * requires a RecyclerView and two text views by id. If one is absent, bind throws a
 * NullPointerException naming the first one missing. The instance exposes the list and the tv_hj
 * text view as public final fields alongside the root.
 */
package com.ixtadex.missu.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixtadex.missu.R;

public final class RecyclerTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final TextView tvHj;

    /**
     * Assigns root, recyclerview and tvHj; tvQd is accepted from bind but not kept as a field.
     */
    private RecyclerTextBinding(@NonNull LinearLayout root, @NonNull RecyclerView recyclerview,
            @NonNull TextView tvHj, @NonNull TextView tvQd) {
        this.root = root;
        this.recyclerview = recyclerview;
        this.tvHj = tvHj;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static RecyclerTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the new root. A true attachToParent needs a non-null
        // parent for addView.
        View root = inflater.inflate(R.layout.dialog_select_env, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerTextBinding bind(@NonNull View rootView) {
        String missingId;
        missingId: {
            RecyclerView recyclerview = rootView.findViewById(R.id.recyclerview);
            if (recyclerview == null) {
                missingId = "recyclerview";
                break missingId;
            }

            TextView tvHj = rootView.findViewById(R.id.tv_hj);
            if (tvHj == null) {
                missingId = "tvHj";
                break missingId;
            }

            // If tv_qd is absent, the bind still fails, even though no field holds this view.
            TextView tvQd = rootView.findViewById(R.id.tv_qd);
            if (tvQd == null) {
                missingId = "tvQd";
                break missingId;
            }

            // The root element must be a LinearLayout for this cast to succeed.
            return new RecyclerTextBinding((LinearLayout) rootView, recyclerview, tvHj, tvQd);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
