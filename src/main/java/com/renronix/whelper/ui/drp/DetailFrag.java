/*
 * Shows one TaskVO. newInstance stores the task in the arguments, initViews builds a vertical list
 * with an image adapter, and initData reads the task back to fill in the text and the picture
 * URLs. Each picture URL is URL-decoded, loaded by Glide into a custom target, and set as a bitmap
 * on the item's image view. initData needs the adapter made in initViews.
 */
package com.renronix.whelper.ui.drp;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.wm.wmcommon.base.BaseFragment;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.log.LogManager;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.drp.TaskVO;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class DetailFrag extends BaseFragment {
    private static final String LOG_TAG = "DetailFrag";
    private TextView contentText;
    private RecyclerView picList;
    private TaskVO taskVO;
    private LBaseAdapter<String> adapter;

    /**
     * The "taskVO" key must match the one read back in initData.
     */
    public static Fragment newInstance(TaskVO taskVO) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("taskVO", taskVO);
        DetailFrag detailFrag = new DetailFrag();
        detailFrag.setArguments(bundle);
        return detailFrag;
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.fragment_detail;
    }

    @Override
    protected void initViews() {
        contentText = $(R.id.detail_content);
        picList = $(R.id.rv_detailPics);
        picList.setLayoutManager(new LinearLayoutManager(picList.getContext(),RecyclerView.VERTICAL, false));
        adapter = createAdapter();
        picList.setAdapter(adapter);
    }

    private LBaseAdapter<String> createAdapter() {
        return new LBaseAdapter<String>(R.layout.item_image) {
            @Override
            public void onBindItem(BaseHolder holder, int position, String item) {
                loadImage(holder, position, item);
            }

            public void loadImage(final BaseHolder holder, final int position, String itemUrl) {
                // Stays empty if decoding throws, but Java platforms are required to support
                // UTF-8, so the catch does not run in practice.
                String url = "";
                try {
                    // Decoding turns "a%2Fb.jpg" into "a/b.jpg" and turns any '+' into a space.
                    url = URLDecoder.decode(itemUrl, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    LogManager.e(LOG_TAG, e.toString());
                }
                // A custom target receives the drawable instead of an ImageView, so the holder
                // captured here decides where the picture ends up.
                Glide.with(baseActivity.getBaseContext()).load(url).into(new com.bumptech.glide.request.target.CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable drawable, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                        Bitmap bitmap;
                        try {
                            bitmap = ImageUtil2.drawableToBitmap(drawable);
                            holder.setImageBitmap(R.id.item_iv, bitmap);
                        } catch (Exception e) {
                            LogManager.e(LOG_TAG, e.toString());
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
            }
        };
    }

    @Override
    protected void initData() {
        // Arguments are null when the fragment was made without newInstance, so taskVO stays null
        // and nothing is filled in.
        if (getArguments() != null) {
            taskVO = (TaskVO) getArguments().getSerializable("taskVO");
        }

        if (taskVO == null)
            return;

        if (taskVO.getMarketskillLink() != null) {
            contentText.setText(taskVO.getMarketskillLink());
        }
        // A null or empty list leaves the adapter untouched.
        if (taskVO.getCommoditydetailPics() != null && taskVO.getCommoditydetailPics().size() > 0) {
            adapter.addItems(taskVO.getCommoditydetailPics(), true);
        }
    }
}
