/*
 * Binds each Comment in a list to an item_comment_list row, filling the nickname, time and content
 * text and loading a rounded avatar. The list given to the constructor is the adapter's data, and
 * convert runs once each time a row is bound.
 */
package com.renberia.bili.movie.adapter;

import android.os.Build;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import core.common.lib.util.PlayerUtils;
import core.common.lib.util.ImageLoader;
import core.common.lib.util.ScreenUtils;
import core.common.lib.widget.RoundOutlineProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renberia.bili.movie.entity.Comment;
import com.stanza.context.dearth.R;

import java.util.List;

/**
 * 评论列表适配器
 */
public class CommentAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {

    public CommentAdapter(@Nullable List<Comment> list) {
        super(R.layout.item_comment_list, list);
    }

    @Override
    public void convert(BaseViewHolder helper, Comment item) {
        // A null item returns without touching the row, so a recycled row keeps whatever an
        // earlier comment put in it.
        if (item != null) {
            // The name goes through formatName with argument 1 and the content through
            // formatContent; the time string is shown as it is.
            helper.setText(R.id.item_chat_nickname, PlayerUtils.getInstance().formatName(item.getName(), 1))
                    .setText(R.id.item_chat_time, item.getTime())
                    .setText(R.id.item_chat_content, PlayerUtils.getInstance().formatContent(item.getContent()));

            ImageView mImageView = helper.getView(R.id.item_chat_avatar);
            // Outline providers exist only from API 21, so older devices skip the 4dp rounded
            // outline on the avatar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mImageView.setOutlineProvider(new RoundOutlineProvider(ScreenUtils.getInstance().dp2px(4)));
            }
            // The avatar is loaded after its outline is set.
            ImageLoader.getInstance().loadAvatar(mImageView, item.getAvatar());
        }
    }
}
