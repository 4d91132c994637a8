/*
 * Binds each type tab to a cell, sizing the title width by label length and choosing the cell
 * background from the selected flag.
 */
package com.renberia.bili.movie.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renberia.bili.movie.entity.Tabs;
import com.stanza.context.dearth.R;

import java.util.List;

/**
 * 类型tab适配器
 */
public class TabTypeAdapter extends BaseQuickAdapter<Tabs, BaseViewHolder> {
    public TabTypeAdapter(@Nullable List<Tabs> data) {
        super(R.layout.item_typs, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Tabs item) {
        // Stores the row tag that the activity's click listener reads to find the tapped tab.
        helper.itemView.setTag(item);

        TextView mTextView = helper.getView(R.id.item_title);
        View view = helper.getView(R.id.item);

        String strText = item.getText();

        // Null, empty or up to two characters gives a width of one em; a three-character label
        // gets two ems.
        if (TextUtils.isEmpty(strText) || strText.length() <= 2) {
            mTextView.setEms(1);
        } else {
            mTextView.setEms(2);
        }

        mTextView.setText(strText);
        view.setBackgroundResource(item.isSelected() ? R.drawable.tab_type_selected : R.drawable.tab_type_unselected);
    }
}
