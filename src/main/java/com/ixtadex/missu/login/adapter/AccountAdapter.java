/*
 * List adapter for the saved-account drop-down: each row shows one account name and passes taps
 * and long presses to a single listener. It keeps the caller's list reference, so the caller
 * changes the data and calls notifyDataSetChanged to refresh the rows.
 */
package com.ixtadex.missu.login.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixtadex.missu.R;
import com.ixtadex.missu.bean.LoginBean;

import java.util.List;

public class AccountAdapter extends BaseAdapter {
    private List<LoginBean> accounts;
    private Context context;
    /**
     * Optional; with none set, taps do nothing and long presses are still consumed.
     */
    private OnItemActionListener listener;

    public AccountAdapter(Context context, List<LoginBean> accounts) {
        this.accounts = accounts;
        this.context = context;
    }

    public interface OnItemActionListener {
        void onItemClick(View itemView, String account, String password);

        void onItemLongClick(int position);
    }

    @Override
    public int getCount() {
        return accounts.size();
    }

    @Override
    public Object getItem(int position) {
        return accounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when an earlier item is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row on every call and ignores convertView.
        convertView = View.inflate(context, android.R.layout.simple_list_item_activated_1, null);
        final TextView text = convertView.findViewById(android.R.id.text1);
        text.setTextColor(Color.BLACK);
        text.setBackgroundColor(ContextCompat.getColor(context, R.color.login_account_item_bg));
        text.setText(accounts.get(position).getAccount());
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reads the list when clicked, using the position that was bound when the row
                    // was built.
                    listener.onItemClick(v, accounts.get(position).getAccount(), accounts.get(position).getPassword());
                }

            }
        });

        text.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onItemLongClick(position);
                }
                // Returning true consumes the long press so no click follows it.
                return true;
            }
        });
        return convertView;

    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }
}
