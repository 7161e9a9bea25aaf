/*
 * Abstract base for ListView-style adapters that holds a Context and a replaceable list; concrete
 * subclasses still supply getCount, getItem, getItemId and getView.
 */
package com.belneto.pixiaomao.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BasicAdapter<T> extends BaseAdapter {

    protected List<T> list;
    protected Context context;

    public BasicAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
