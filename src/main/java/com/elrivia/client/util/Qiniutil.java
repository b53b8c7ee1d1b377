/*
 * Uploads one local file to Qiniu cloud storage in three chained steps. getQiNiuToken fetches an
 * upload token and a domain, and its success handler calls getQiNiuKey, which fetches a single
 * object key. Only after both responses have arrived can upLoadToQiNiu send the file with them. A
 * finished upload stores the file's URL in fileKey, then notifies the registered Gsubmit and, when
 * the saved context is a SelfActivity, that activity. Instance fields carry every result between
 * these asynchronous callbacks. The context saved by getQiNiuToken is also what getThumbnail uses
 * to open images, so getQiNiuToken must run first.
 */
package com.elrivia.client.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.elrivia.client.Api;
import com.elrivia.client.Gapplication;
import com.elrivia.client.bean.QiNiuKeyBean;
import com.elrivia.client.bean.QiNiuTokenBean;
import com.elrivia.client.http.request.GsonRequest;
import com.elrivia.client.http.request.RequestManager;
import com.elrivia.client.view.Gsubmit;
import com.elrivia.client.view.SelfActivity;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 七牛云操作类
 */
public class Qiniutil {
    /**
     * Upload token from the token endpoint; null until its success response arrives.
     */
    String qiNiuToken;
    /**
     * Object key under which the file is stored, taken from the key response; null until that
     * response arrives.
     */
    String qiNiuKey;
    /**
     * Callback run after a successful upload, set through setinterface; may stay null.
     */
    Gsubmit gsubmit;
    StringBuilder urls = new StringBuilder();
    UploadManager uploadManager;
    /**
     * Saved by getQiNiuToken and reused by the key request, the upload callback and getThumbnail;
     * null before that call.
     */
    Context context1;
    /**
     * URL of the last uploaded file; stays empty until an upload succeeds or setpath writes it.
     */
    String fileKey = "";
    /**
     * Host name from the token response, used to build fileKey.
     */
    String domain;
    static String path;

    /**
     * 获取七牛Token
     */
    public void getQiNiuToken(Context context) {
        this.context1 = context;
        GsonRequest<QiNiuTokenBean> request = new GsonRequest<>(
                Api.qiniutoken,
                QiNiuTokenBean.class,
                new Response.Listener<QiNiuTokenBean>() {
                    @Override
                    public void onResponse(QiNiuTokenBean response) {
                        // Only code 1 counts as success; any other code shows the server message
                        // and ends the chain, so no key is fetched.
                        if (response.code == 1) {
                            qiNiuToken = response.getObject().getUptoken();
                            // Token and domain are both stored before the key request starts, so
                            // they are ready once the key arrives.
                            domain = response.getObject().getDomain();
                            //获取Key
                            getQiNiuKey();
                        } else {
                            ToastUtils.showShort(response.message);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ToastUtils.showShort("上传失败");
                    }
                });
        // The token request sends no parameters.
        HashMap<String, String> map = new HashMap();
        // 300000 ms lets each attempt run up to five minutes, with Volley's default retry count
        // and backoff.
        request.setRetryPolicy(new DefaultRetryPolicy(300000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        request.setPostParams(map);
        RequestManager.addRequest(request, context1);
    }

    /**
     * 获取七牛Key
     */
    public void getQiNiuKey() {
        GsonRequest<QiNiuKeyBean> request = new GsonRequest<>(
                Api.qiniukey,
                QiNiuKeyBean.class,
                new Response.Listener<QiNiuKeyBean>() {
                    @Override
                    public void onResponse(QiNiuKeyBean response) {
                        if (response.code == 1) {
                            // Only the first key is kept, matching the request for one key. An
                            // upload can proceed only after this assignment has run.
                            qiNiuKey = response.getObject().get(0);
                        } else {
                            ToastUtils.showShort(response.message);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ToastUtils.showShort("上传失败");
                    }
                });
        HashMap<String, String> map = new HashMap();
        // Authenticates with the token held by the application's auth config.
        map.put("token", Gapplication.getInstance().getAuthConfig().getToken());
        map.put("number", "1");
        map.put("type", "5");
        request.setRetryPolicy(new DefaultRetryPolicy(300000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        request.setPostParams(map);
        RequestManager.addRequest(request, context1);
    }

    /**
     * 上传至七牛
     */
    public void upLoadToQiNiu(String path) {
        // A new UploadManager is made for every upload. qiNiuKey and qiNiuToken must already be
        // set by the two requests; calling earlier passes null values.
        uploadManager = new UploadManager();
        uploadManager.put(path, qiNiuKey, qiNiuToken, new UpCompletionHandler() {
                    //上传回调
                    @Override
                    public void complete(String key, ResponseInfo info,
                                         JSONObject response) {
                        // Only HTTP 200 counts as success; any other status shows a failure toast
                        // and leaves fileKey unchanged.
                        if (info.statusCode == 200) {
                            ToastUtils.showShort("上传成功");
                            try {
                                fileKey = "http://" + domain + "/" + response.getString("key");
                                if (gsubmit != null) {
                                    gsubmit.submitData();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // This check runs outside the try, so SelfActivity.submit is called
                            // after every 200 upload, whether or not fileKey was rebuilt.
                            if (context1 instanceof SelfActivity) {
                                ((SelfActivity) context1).submit();
                            }
                        } else {
                            ToastUtils.showShort("上传失败");
                        }
                    }
                }, null
        );
    }

    /**
     * Returns the URL from the last successful upload, or the value given to setpath.
     */
    public String getpath() {

        return fileKey;
    }

    public void setpath(String path) {
        this.fileKey = path;

    }

    /**
     * Registers the callback that upLoadToQiNiu calls after a successful upload.
     */
    public void setinterface(Gsubmit gs) {
        this.gsubmit = gs;
    }
    /**
     * 核心的thumbnail生成代码
     */
    public Bitmap getThumbnail(Uri uri, int size) throws FileNotFoundException, IOException{
        // Decodes the image in two passes over the URI. The first reads only its dimensions, and
        // the second decodes pixels with a power-of-two inSampleSize. It needs context1, so
        // getQiNiuToken must have run.
        Bitmap resizeBitmap=null;
        InputStream input = context1.getContentResolver().openInputStream(uri);
        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        onlyBoundsOptions.inJustDecodeBounds = true;
        onlyBoundsOptions.inDither = true;//optional
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        // With inJustDecodeBounds no pixels are loaded, only outWidth and outHeight. This pass
        // consumes the stream, which is why it is closed and opened again.
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        input.close();

        // A -1 dimension means the data could not be read as an image, so null is returned.
        if ((onlyBoundsOptions.outWidth == -1) || (onlyBoundsOptions.outHeight == -1))
            return null;

        int originalSize = (onlyBoundsOptions.outHeight > onlyBoundsOptions.outWidth) ?
                onlyBoundsOptions.outHeight : onlyBoundsOptions.outWidth;

        // Integer division applies: a longest side of 1000 with size 300 gives 3, so ratio is 3.0.
        // At or below size the ratio is 1.0.
        double ratio = (originalSize > size) ? (originalSize / size) : 1.0;

        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        // For ratio 3.0 this is 2, so the bitmap is decoded at half the original width and height.
        bitmapOptions.inSampleSize = getPowerOfTwoForSampleRatio(ratio);
        bitmapOptions.inDither = true;//optional
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        input = context1.getContentResolver().openInputStream(uri);
        resizeBitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
        input.close();
        return resizeBitmap;
    }
    private int getPowerOfTwoForSampleRatio(double ratio){
        // highestOneBit rounds down to a power of two, so 3 gives 2 and 5 gives 4. A ratio below 1
        // floors to 0, which would give 0 and is turned into 1.
        int k = Integer.highestOneBit((int)Math.floor(ratio));
        if(k==0) return 1;
        else return k;
    }
}
