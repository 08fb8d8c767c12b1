/*
 * Lists the difference records passed in under the RECORD extra and submits them as compensation
 * requests. Pressing submit uploads local images one at a time. uploadImages finds the next path
 * not yet in uploaded, and uploadImage sends it and calls uploadImages again on success. When no
 * path remains, submit posts one request per record with the collected URLs. Uploaded paths are
 * remembered, so a retry after a failed upload resumes rather than repeating finished images.
 */
package com.renronix.whelper.ui.dc;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.maplejaw.library.util.ImageLoader;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.adapter.dc.SubLBaseAdapter;
import com.renronix.whelper.entity.dc.ClassNoteItemBean;
import com.renronix.whelper.entity.dc.CompensationBean;
import com.renronix.whelper.entity.dc.RequestCompenBean;
import com.renronix.whelper.entity.dc.UpLoadImageBean;
import com.renronix.whelper.util.ApiCallback;
import com.renronix.whelper.util.UpyunUploader;

import java.util.ArrayList;
import java.util.HashMap;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 差异记录：课组收货中保存的差异，照片上传后一并提交。提交成功返回 299，调用方重新加载。
 */
public class DifferenceRecordsAct extends BaseClassGroupAct {

    private RecyclerView recordsView;
    private Button submitBtn;
    /**
     * Each record is read only through its first compensation entry, both for display and for
     * submission.
     */
    private ArrayList<ClassNoteItemBean> records;
    /**
     * 本地图片路径 -> 上传后的地址
     */
    private HashMap<String, String> uploaded = new HashMap<>();

    @Override
    protected int loadLayoutId() {
        return R.layout.act_difference_records;
    }

    @Override
    protected void initViews() {
        recordsView = $(R.id.dc_records_list);
        submitBtn = $(R.id.dc_records_submit);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initData() {
        super.initData();
        setTitleStr("差异记录");
        // Cast from the serialized extra, so the caller must put an ArrayList of ClassNoteItemBean
        // under RECORD.
        records = (ArrayList<ClassNoteItemBean>) getIntent().getSerializableExtra("RECORD");
        SubLBaseAdapter<ClassNoteItemBean> adapter = getRecordsAdapter();
        adapter.resetItems(records, true);
        recordsView.setLayoutManager(new LinearLayoutManager(this));
        recordsView.setAdapter(adapter);
    }

    @Override
    protected void bindListener() {
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadImages();
            }
        });
    }

    /**
     * 逐张上传未上传的图片，全部完成后提交
     */
    private void uploadImages() {
        for (ClassNoteItemBean bean : records) {
            // Scans records in order and images in list order, skipping the add placeholder, which
            // never holds a real path.
            for (String path : bean.getCompensations().get(0).getImgs()) {
                if (!"add".equals(path) && !uploaded.containsKey(path)) {
                    uploadImage(path);
                    // Returns after starting a single upload, and the callback resumes the scan.
                    // Example: record A with add, p1, p2 and record B with p3 gives uploads p1,
                    // p2, p3 and then submit, which is four passes through this method.
                    return;
                }
            }
        }
        // Reached only when every non-placeholder path is in uploaded, including the case where
        // there are no images at all.
        submit();
    }

    private void uploadImage(final String path) {
        // Shown again for every image; it is hidden here only on failure, and submit shows it once
        // more.
        showLoadingView();
        UpyunUploader.getInstance().upload(path, null, new UpyunUploader.UploadCallback() {
            @Override
            public void onResult(boolean isSuccess, String result) {
                // A failed call, an empty body or a code other than 200 all count as failure; bean
                // is null in the first two cases.
                UpLoadImageBean bean = isSuccess && StrUtil.isNotEmpty(result) ? new Gson().fromJson(result, UpLoadImageBean.class) : null;
                if (bean != null && bean.getCode() == 200) {
                    // Keyed by the local path so submit can map each image back to its URL; the
                    // path the server returns is appended to a fixed host.
                    uploaded.put(path, "http://siteplat-img-upload.retail.example" + bean.getUrl());
                    uploadImages();
                } else {
                    hideLoadingView();
                    // Stops the chain; pressing submit again restarts the scan and skips images
                    // already uploaded.
                    showFailToast("图片上传失败，请重试");
                }
            }
        });
    }

    private void submit() {
        ArrayList<RequestCompenBean> list = new ArrayList<>();
        for (ClassNoteItemBean bean : records) {
            CompensationBean com = bean.getCompensations().get(0);
            RequestCompenBean req = new RequestCompenBean();
            req.setOper(oper);
            req.setOperDesc(operDesc);
            // kunnr is turned into text. The header fields from oper to werks are inherited and
            // the same on every request in the batch.
            req.setKunnr(String.valueOf(kunnr));
            req.setErdat(erdat);
            req.setExti2(exti2);
            req.setWerks(werks);
            req.setUserNo(mUserAccount.getUserInfo().getUserNo());
            req.setUserName(mUserAccount.getUserInfo().getUserName());
            req.setMatnr(bean.getMatnr());
            req.setArktx(bean.getArktx());
            req.setEan11(bean.getEan11());
            req.setLfimg(bean.getLfimg());
            req.setUmvkz(bean.getUmvkz());
            req.setNum(bean.getNum());
            req.setObdId(bean.getObdId());
            req.setObdItemId(bean.getObdItemId());
            req.setComNum(com.getComNum());
            // The displayed type text is converted by parserCompensitonType before sending.
            req.setComType(parserCompensitonType(com.getComType()));
            req.setComDesc(com.getComDesc());
            ArrayList<String> urls = new ArrayList<>();
            for (String path : com.getImgs()) {
                // Only uploaded paths yield URLs, so the placeholder drops out and the image order
                // is kept.
                if (uploaded.containsKey(path)) {
                    urls.add(uploaded.get(path));
                }
            }
            // Joined with commas, e.g. URLs u1 and u2 become u1,u2, and no images give an empty
            // string.
            req.setImg(TextUtils.join(",", urls));
            list.add(req);
        }
        RequestParams requestParams = new RequestParams("http://api.example/api/site/paperless/saveCompensation");
        requestParams.setConnectTimeout(60 * 1000);
        // All records go into a single JSON array body.
        requestParams.setBodyContent(new Gson().toJson(list));
        showLoadingView();
        x.http().post(requestParams, new ApiCallback<String>(this, "0000", "-1") {
            @Override
            public void onSuccessResult(String result) {
                showSuccessToast("提交成功");
                // setResult must come before finish for the code to reach the caller.
                setResult(299);
                finish();
            }
        });
    }

    private SubLBaseAdapter<ClassNoteItemBean> getRecordsAdapter() {
        // Reuses the compensation history item layout, with the status row and its divider hidden.
        return new SubLBaseAdapter<ClassNoteItemBean>(R.layout.item_compensation_history_other) {
            @Override
            public void bindItem(BaseHolder holder, int position, ClassNoteItemBean data) {
                CompensationBean com = data.getCompensations().get(0);
                holder.setText(R.id.id_tv_name, data.getArktx());
                holder.setText(R.id.id_tv_no, data.getMatnr());
                // Every row shows the signed-in user rather than a per-record user.
                holder.setText(R.id.id_tv_username, mUserAccount.getUserInfo().getUserName());
                holder.setText(R.id.id_tv_userno, mUserAccount.getUserInfo().getUserNo());
                holder.setText(R.id.id_tv_num, com.getComNum());
                // Shows comType as stored, with no conversion.
                holder.setText(R.id.id_tv_reson, com.getComType());
                // Five full-width spaces and two plain spaces indent the description.
                holder.setText(R.id.tv_question, "\u3000\u3000\u3000\u3000\u3000  " + com.getComDesc());
                holder.setVisible(R.id.id_compensation_status_rl, View.GONE);
                holder.setVisible(R.id.id_compensation_line, View.GONE);
                RecyclerView images = holder.getView(R.id.id_rv_images);
                // Photos are laid out in five columns.
                images.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
                images.setAdapter(new SubLBaseAdapter<String>(R.layout.item_ll_photo, imagesOf(com)) {
                    @Override
                    public void bindItem(BaseHolder holder, int position, String path) {
                        holder.setVisible(R.id.id_iv_delete, View.GONE);
                        // Paths here are still local files, because the upload happens only on
                        // submit.
                        ImageLoader.getInstance().displayImage(path, (ImageView) holder.getView(R.id.ic_image_pick));
                    }
                });
            }
        };
    }

    private static ArrayList<String> imagesOf(CompensationBean com) {
        // Copies the list so the bean keeps its placeholder; remove(Object) drops only the first
        // add entry.
        ArrayList<String> list = new ArrayList<>(com.getImgs());
        list.remove("add");
        return list;
    }
}
