/*
 * Feeds a list of integers to a list-style view and draws each value as a number in a TextView.
 * The values -1 and -2 are drawn as invisible blank cells with smaller text.
 */
package com.belneto.pixiaomao.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.belneto.pixiaomao.R;
import com.belneto.pixiaomao.utils.ViewHolder;

public class PopPvGvAdapter extends BasicAdapter<Integer> {

    public PopPvGvAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        // A null or empty inherited list reports zero rows, so getView, which reads the list
        // without a null check, is not called.
        if (list == null || list.size() == 0) {
            return 0;
        }
        return list.size();
    }


    @Override
    public Object getItem(int position) {
        return list != null ? list.get(position) : null;
    }


    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Integer integer = list.get(position);
        // A fresh view is inflated on every call, and convertView is not reused.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_pop_pv, null);
        TextView textView = ViewHolder.get(convertView, R.id.tv);

        // The -1 and -2 branches are identical. INVISIBLE keeps the cell's space in the layout but
        // shows no text, at 28pt instead of the 64pt used for numbers.
        if (integer == -1) {
            textView.setVisibility(View.INVISIBLE);
            textView.setText("");
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AdaptScreenUtils.pt2Px(28));
        } else if (integer == -2) {
            textView.setVisibility(View.INVISIBLE);
            textView.setText("");
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AdaptScreenUtils.pt2Px(28));
        } else {
            textView.setText(integer + "");
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AdaptScreenUtils.pt2Px(64));
            textView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

}
