/*
 * Binds each tab to a title row and picks one of six backgrounds from two things: whether the tab
 * is selected, and whether its row is first, last or in between.
 */
package com.renberia.bili.movie.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renberia.bili.movie.entity.Tabs;
import com.stanza.context.dearth.R;

import java.util.List;

/**
 * 标签tab适配器
 */
public class TabTagAdapter extends BaseQuickAdapter<Tabs, BaseViewHolder> {
    public TabTagAdapter(@Nullable List<Tabs> data) {
        super(R.layout.item_tag, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Tabs item) {
        // Stores the item as the row tag, so the activity's click listener can tell a tab from a
        // video and find which tab was tapped.
        helper.itemView.setTag(item);

        TextView mTextView = helper.getView(R.id.item_title);
        mTextView.setText(item.getText());
        //判断当前显示布局位置
        Boolean boolIsLeft;
        // Position 0 is checked before last, so a one-item list gets the left drawable. Null marks
        // a middle row; with five items, positions 1 to 3 are middle rows.
        if (helper.getAdapterPosition() == 0) {
            boolIsLeft = true; //左
        } else if (helper.getAdapterPosition() == getData().size() - 1) {
            boolIsLeft = false; //右
        } else {
            boolIsLeft = null; //中
        }

        if (item.isSelected()) {
            if (boolIsLeft == null) {
                mTextView.setBackgroundResource(R.drawable.tab_centre_selected);
            } else {
                mTextView.setBackgroundResource(boolIsLeft ? R.drawable.tab_left_selected : R.drawable.tab_right_selected);
            }
        } else {
            if (boolIsLeft == null) {
                mTextView.setBackgroundResource(R.drawable.tab_centre_unselected);
            } else {
                mTextView.setBackgroundResource(boolIsLeft ? R.drawable.tab_left_unselected : R.drawable.tab_right_unselected);
            }
        }
    }
}
