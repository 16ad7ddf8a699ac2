/*
 * Binds shared posts: the text, avatar, nickname, publish time and share count, plus a one-column
 * grid of images parsed from a bracketed, comma-separated string. Tapping an image opens
 * TaskBigImgActivity on the full image list, starting at that image. Tapping the share count sends
 * a logged-out user to login through MainActivity. For a logged-in user it posts a "share"
 * MessageEvent carrying the row position on EventBus and copies the item's title to the clipboard.
 */
package com.zalmetor.app.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.zalmetor.app.MainActivity;
import com.zalmetor.app.R;
import com.zalmetor.app.activity.TaskBigImgActivity;
import com.zalmetor.app.bean.MessageEvent;
import com.zalmetor.app.bean.SuCaiBean;
import com.zalmetor.app.common.SPUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SuCaiAdapter extends CommonAdapter<SuCaiBean> {

    public SuCaiAdapter(Context context, int layoutId, List<SuCaiBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(final ViewHolder holder, final SuCaiBean item, final int position) {
        final TextView txt_content = holder.getView(R.id.txt_content);
        txt_content.setText(item.getMob_text());//内容
        // Only an exactly empty string hides the text. A null value does not equal "", so the view
        // stays visible.
        if ("".equals(item.getMob_text())) {
            txt_content.setVisibility(View.GONE);
        } else {
            txt_content.setVisibility(View.VISIBLE);
        }
        Glide.with(mContext).load(item.getAvatar()).placeholder(R.mipmap.icon_defult_boy).dontAnimate().into((ImageView) holder.getView(R.id.img_head));
        holder.setText(R.id.txt_nickname, item.getNickname());//nickname
        holder.setText(R.id.txt_time, item.getPubtime());//pubtime
        holder.setText(R.id.txt_share_num, item.getShare_num());//分享数
        // These three views from the shared layout are always hidden in this list.
        holder.getView(R.id.txt_high_yj).setVisibility(View.GONE);
        holder.getView(R.id.ll_shequ).setVisibility(View.GONE);
        holder.getView(R.id.txt_coupon_amount).setVisibility(View.GONE);



        final GridView gridview = holder.getView(R.id.item_grid);
        // Every bracket is removed and the rest is split on commas, so "[a,b]" gives a and b. An
        // empty string yields one empty entry, and spaces after commas are kept.
        String[] split = item.getMob_img().replace("[", "").replace("]", "").split(",");
        final List<String> list = new ArrayList<>();
        for (int i = 0; i < split.length; i++) {
            list.add(split[i]);
        }
        // A new child adapter is created on every bind from this row's parsed list.
        GridVIewAdapter gridVIewAdapter = new GridVIewAdapter(mContext, R.layout.shequ_item_grid, list, 1);


        gridview.setAdapter(gridVIewAdapter);
        gridview.setNumColumns(1);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Copied into an ArrayList because putStringArrayListExtra accepts only that type.
                ArrayList<String> paths = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    paths.add(list.get(i));
                }
                Intent intent = new Intent(mContext, TaskBigImgActivity.class);
                intent.putStringArrayListExtra("paths", paths);
                intent.putExtra("title", "图片");
                // This position is the tapped image's index in the grid, not the outer row's
                // position.
                intent.putExtra("position", position);
                mContext.startActivity(intent);
            }
        });

        // Visibility depends on the raw string, so an empty one hides the grid even though its
        // adapter holds one blank entry.
        if (!"".equals(item.getMob_img())) {
            gridview.setVisibility(View.VISIBLE);
        } else {
            gridview.setVisibility(View.GONE);
        }


        holder.getView(R.id.txt_share_num).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty stored token counts as logged out. The cast requires mContext to be a
                // MainActivity.
                if (TextUtils.isEmpty(SPUtils.getStringData(mContext, "token", ""))) {
                    ((MainActivity) mContext).gotoLogin();
                    return;
                }
                    //复制到粘贴板
                    if (item == null) {
                        return;
                    }
                    // Subscribers receive the outer row position captured when this row was bound.
                    MessageEvent message = new MessageEvent("share");
                    message.setPosition(position);
                    EventBus.getDefault().post(message);
                    ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    // The clipboard gets the item's title, not the text shown in txt_content.
                    ClipData mClipData = ClipData.newPlainText("Label", item.getTitle());
                    cmb.setPrimaryClip(mClipData);
                    ToastUtils.showShortToast(mContext, "复制成功");
            }
        });
    }
}
