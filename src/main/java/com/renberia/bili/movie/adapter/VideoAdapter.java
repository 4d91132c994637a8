/*
 * Binds Video items to item_video_item cards, showing the title, two formatted counts, a cover of
 * fixed height and lock or VIP icons chosen by the current user's VIP state. coverHeight is worked
 * out once in the constructor from the screen width and reused for every row. Each row keeps its
 * bound Video as the item view's tag.
 */
package com.renberia.bili.movie.adapter;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import core.common.lib.util.PlayerUtils;
import core.common.lib.util.ImageLoader;
import core.common.lib.util.ScreenUtils;
import core.common.lib.util.UserUtils;
import core.common.lib.widget.RoundOutlineProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renberia.bili.movie.entity.Video;
import com.stanza.context.dearth.R;

import java.util.List;

/**
 * 视频列表适配器
 */
public class VideoAdapter extends BaseQuickAdapter<Video, BaseViewHolder> {
    /**
     * Height in px of a 16:9 cover in one of two columns after 40dp is taken off the screen width;
     * for example width 1080 with dp2px(40)=120 gives (1080-120)/2=480, 480/16=30, 30*9=270.
     * Integer division truncates at each step.
     */
    public final int coverHeight;

    public VideoAdapter(@Nullable List<Video> data) {
        super(R.layout.item_video_item, data);
        coverHeight = (ScreenUtils.getInstance().getScreenWidth() - ScreenUtils.getInstance().dp2px(40)) / 2 / 16 * 9;
    }

    @Override
    public void convert(final BaseViewHolder viewholder, final Video item) {
        // The tag lets code holding only the row view get the Video it shows.
        viewholder.itemView.setTag(item);

        TextView mTvName = viewholder.getView(R.id.tv_name);
        mTvName.getPaint().setFakeBoldText(true);
        mTvName.setText(item.getTitle());
        // look_number and up_number, not look_num, feed the two counters, both formatted with the
        // flag true.
        viewholder.setText(R.id.tv_look_num, PlayerUtils.getInstance().formatNumber(item.getLook_number(), true))
                .setText(R.id.tv_price_num, PlayerUtils.getInstance().formatNumber(item.getUp_number(), true));

        ImageView mImageView = viewholder.getView(R.id.ic_cover);
        // Only the height of the cover's current layout params is changed; the width stays as the
        // layout sets it.
        mImageView.getLayoutParams().height = coverHeight;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            viewholder.getView(R.id.cover).setOutlineProvider(new RoundOutlineProvider(ScreenUtils.getInstance().dp2px(6)));
        }

        ImageView mIsVip = viewholder.getView(R.id.vip_status);
        ImageView mIcVip = viewholder.getView(R.id.ic_vip);
        // VIP users get resource 0, which clears the lock image, and see the VIP badge; other
        // users get ic_locker and the badge is removed from layout. The VIP state is read on every
        // bind.
        mIsVip.setImageResource(UserUtils.getInstance().isVip() ? 0 : R.mipmap.ic_locker);
        mIcVip.setVisibility(UserUtils.getInstance().isVip() ? View.VISIBLE : View.GONE);

        ImageLoader.getInstance().loadImage(mImageView, item.getImage());
    }
}
