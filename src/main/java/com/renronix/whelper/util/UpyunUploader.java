/*
 * Uploads a local file to an UPYUN bucket with a form POST. upload builds a JSON policy, passes it
 * through b.a, signs the result, and sends it with the file as multipart form data through
 * OkHttp's asynchronous enqueue. Every outcome, including exceptions thrown while the request is
 * being built, goes through deliver. deliver posts to the main thread, so callbacks may touch
 * views.
 */
package com.renronix.whelper.util;

import android.os.Handler;
import android.os.Looper;

import com.upyun.library.b.b;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 又拍云表单上传：文件连同 policy、signature 提交到空间，返回的 JSON（code、url）在主线程交给回调
 */
public class UpyunUploader {

    private static final String BUCKET = "YOUR_UPYUN_BUCKET";
    private static final String FORM_API_SECRET = "YOUR_UPYUN_FORM_API_SECRET";
    private static final String API_HOST = "http://v0.api.upyun.com/";

    private static UpyunUploader instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized UpyunUploader getInstance() {
        if (instance == null) {
            instance = new UpyunUploader();
        }
        return instance;
    }

    /**
     * @param params 写入 policy 的其他表单参数，可为 null
     */
    public void upload(String filePath, Map<String, Object> params, final UploadCallback callback) {
        try {
            File file = new File(filePath);
            JSONObject policy = new JSONObject();
            policy.put("bucket", BUCKET);
            policy.put("save-key", "/{year}{mon}{day}/{random32}{.suffix}");
            // Expiration is in Unix seconds, 30 minutes ahead: when now is 1,000 s it becomes
            // 2,800.
            policy.put("expiration", System.currentTimeMillis() / 1000 + 30 * 60);
            if (params != null) {
                // Caller entries are added after the defaults, so a key such as save-key replaces
                // the default value.
                for (Map.Entry<String, Object> param : params.entrySet()) {
                    policy.put(param.getKey(), param.getValue());
                }
            }
            String policyStr = b.a(policy.toString());
            // The signature is the MD5 hex of the encoded policy, an ampersand and
            // FORM_API_SECRET, so the policy string must be final before it is signed.
            RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("policy", policyStr)
                    .addFormDataPart("signature", md5(policyStr + "&" + FORM_API_SECRET))
                    .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                    .build();
            client.newCall(new Request.Builder().url(API_HOST + BUCKET).post(body).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    deliver(callback, false, e.toString());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // A non-2xx reply still delivers its body, with isSuccess false, so callers
                    // can read it.
                    String result = response.body() == null ? "" : response.body().string();
                    deliver(callback, response.isSuccessful(), result);
                }
            });
        } catch (Exception e) {
            // Exceptions raised while building the policy or the request are reported the same way
            // as network failures.
            deliver(callback, false, e.toString());
        }
    }

    private void deliver(final UploadCallback callback, final boolean isSuccess, final String result) {
        if (callback == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(isSuccess, result);
            }
        });
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        // Signum 1 keeps the digest positive and %032x pads with leading zeros, so a digest whose
        // first byte is 0x00 still gives 32 hex characters.
        return String.format("%032x", new BigInteger(1, digest));
    }

    public interface UploadCallback {
        void onResult(boolean isSuccess, String result);
    }
}
