/*
 * Shows and edits a profile passed in as a Doc extra, sending each change to the server as soon as
 * it is made. onCreate binds the views and fills them from the Doc; click opens a picker screen
 * for the tapped row, or a camera and gallery sheet for the photo, and most rows are locked once
 * sure1 marks the profile as verified. onActivityResult writes the picked value into its view and
 * calls submit, updatedepart or updatejob, each of which posts form parameters plus the saved
 * token through Volley. Photo results go to qiniutil for upload, and qiniutil holds this activity
 * as its Gsubmit, whose submitData runs submit again.
 */
package com.elrivia.client.view;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.elrivia.client.Api;
import com.elrivia.client.BaseOneActivity;
import com.elrivia.client.R;
import com.elrivia.client.bean.Depart;
import com.elrivia.client.bean.Doc;
import com.elrivia.client.bean.Job;
import com.elrivia.client.http.request.GsonRequest;
import com.elrivia.client.util.FilesUtils;
import com.elrivia.client.util.PreferencesUtils;
import com.elrivia.client.util.Qiniutil;
import com.elrivia.client.util.ToastUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public class SelfActivity extends BaseOneActivity implements Gsubmit {

    @Bind(R.id.reuturnimg)
    ImageView reuturnimg;
    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.docphoto)
    CircleImageView imgHead;

    @Bind(R.id.photolay)
    LinearLayout photolay;
    @Bind(R.id.namestr)
    TextView docname;
    @Bind(R.id.sex)
    TextView sex;
    @Bind(R.id.sexlay)
    LinearLayout sexlay;
    @Bind(R.id.yyname)
    TextView yyname;
    @Bind(R.id.yylay)
    LinearLayout yylay;

    @Bind(R.id.departname)
    TextView departname;
    @Bind(R.id.yydepart)
    LinearLayout yydepart;

    @Bind(R.id.job)
    TextView job;
    @Bind(R.id.yyjob)
    LinearLayout yyjob;

    @Bind(R.id.au_state)
    TextView auState;
    @Bind(R.id.doc_authentiction)
    LinearLayout docAuthentiction;

    /**
     * Request codes for the camera and the gallery, handled in the requestCode switch of
     * onActivityResult, apart from the picker results, which use 1001 and up.
     */
    private static final int TAKE_PICTURE = 0;
    private static final int RESULT_LOAD_IMAGE = 1;

    /**
     * Icons are cached in memory and on disk and decoded as RGB_565, two bytes per pixel instead
     * of four, which halves bitmap memory at the cost of transparency.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565).build();


    Dialog dialog;


    /**
     * Verified flag copied from the Doc in initdata; while true, click refuses every edit except
     * the photo and name rows, and submit sends only the icon.
     */
    boolean sure1 = false;
    private String path = "";


    private Uri photoUri;
    Doc doc;

    Qiniutil qiniutil = new Qiniutil();


    /**
     * yname starts as the loaded hospital and is replaced by the hospital picker; depart and
     * pdepart come only from the department picker and stay null until it returns.
     */
    String yname, depart, pdepart;
    /**
     * Last thumbnail decoded for the head image; if decoding a new one throws, this old value is
     * shown again.
     */
    Bitmap bm = null;

    String jobid;
    /**
     * Profile id from the launching intent's "id" extra, forwarded to the name editor as "cid".
     */
    String cid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self);
        ButterKnife.bind(this);

        textView.setText("个人资料");
        reuturnimg.setImageResource(R.drawable.fanhuijiantou);
        reuturnimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                SelfActivity.this.finish();
            }
        });

         cid = getIntent().getStringExtra("id");

        initdata();

        // Hands this activity to qiniutil as its Gsubmit callback; the interface method submitData
        // only calls submit.
        qiniutil.setinterface(this);
    }

    /**
     * Needs a "data" extra holding a Doc whose object is non-null, or the first getObject call
     * fails and the screen never fills. Icon and hospital are applied only when non-empty, so
     * yname stays null when the Doc has no hospital.
     */
    void initdata(){
        doc = (Doc) getIntent().getSerializableExtra("data");
        sure1 = doc.getObject().getIsAuth();
        if (doc.getObject().getIcon() != null && !doc.getObject().getIcon().equals("")) {
            ImageLoader.getInstance().displayImage(doc.getObject().getIcon(), imgHead, options);
        }
        docname.setText(doc.getObject().getName());
        sex.setText(doc.getObject().getSex());

        if (doc.getObject().getHospital() != null && !doc.getObject().getHospital().equals("")) {
            yname = doc.getObject().getHospital();
            yyname.setText(doc.getObject().getHospital());
        }

        departname.setText(doc.getObject().getDepartment());
        job.setText(doc.getObject().getPosition());

        if (sure1) {
            auState.setText("已认证");
        } else {
            auState.setText("未认证");
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * One handler for every editable row; each picker is started for a result under the code its
     * answer is matched on in onActivityResult (1001 hospital, 1002 department, 1003 job, 1005
     * sex, 1050 name).
     */
    @OnClick({R.id.yylay, R.id.yydepart, R.id.yyjob, R.id.photolay,R.id.doc_authentiction,R.id.namestr,
    R.id.sexlay})
    @Nullable
    void click(View v) {
        switch (v.getId()) {
            case R.id.yylay:
                if (!sure1) {
                    Intent hosp = new Intent(this, ProvinceActivity.class);
                    startActivityForResult(hosp, 1001);
                } else {
                    ToastUtils.showShort("已认证用户不能修改信息");
                }
                break;
            case R.id.yydepart:
                if (!sure1) {
                    // The department picker receives the hospital name as its "id" extra, so it is
                    // refused with a toast until the hospital text is non-empty.
                    if (yyname.getText().toString() != null && !yyname.getText().toString().equals("")) {
                        Intent i1 = new Intent(this, DepartmentActivity.class);
                        i1.putExtra("id", yyname.getText().toString());
                        startActivityForResult(i1, 1002);
                    } else {
                        ToastUtils.showShort("请先选择医院");
                    }
                } else {
                    ToastUtils.showShort("已认证用户不能修改信息");
                }
                break;
            case R.id.yyjob:
                if (!sure1) {
                    Intent po = new Intent(this, JobActivity.class);
                    // The job picker gets the current department text as "name"; it still opens
                    // when that text is empty.
                    po.putExtra("name",  departname.getText().toString());
                    startActivityForResult(po, 1003);
                } else {
                    ToastUtils.showShort("已认证用户不能修改信息");
                }
                break;
            case R.id.photolay:
                pop();
                break;
            // Not gated by sure1, so verified users can still open the name editor.
            case R.id.namestr:
                Intent i = new Intent(this,NameActivity.class);
                i.putExtra("cid",cid);
                startActivityForResult(i,1050);

                break;
            case R.id.sexlay:
                if (!sure1){
                    Intent j = new Intent(this,SexActivity.class);
                    j.putExtra("type",sex.getText().toString());
                    startActivityForResult(j,1005);
                }else {
                    ToastUtils.showShort("已认证用户不能修改信息");
                }
                break;
            // Started without a result and initdata runs only in onCreate, so coming back from
            // verification does not refresh sure1 on this screen.
            case R.id.doc_authentiction:
                if (!sure1) {
                    Intent fangwen = new Intent(this,Authentication2Activity.class);
                    fangwen.putExtra("data",doc);
                    startActivity(fangwen);
                }else {
                    ToastUtils.showShort("已认证用户不能修改信息");
                }
                break;
        }
    }


    /**
     * Builds a bottom-anchored sheet with camera, gallery and cancel buttons; both picture buttons
     * ask qiniutil for a token before starting the camera or gallery, and every button dismisses
     * the sheet.
     */
    private void pop() {
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.item_popupwindows, null);
        Button bt1 = (Button) view.findViewById(R.id.item_popupwindows_camera);
        Button bt2 = (Button) view.findViewById(R.id.item_popupwindows_Photo);
        Button bt3 = (Button) view.findViewById(R.id.item_popupwindows_cancel);
        bt1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                qiniutil.getQiNiuToken(SelfActivity.this);
                photo();
                dialog.dismiss();

            }
        });
        bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qiniutil.getQiNiuToken(SelfActivity.this);
                Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(i, RESULT_LOAD_IMAGE);
                dialog.dismiss();
            }
        });
        bt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Stretches the sheet to the display's full width.
        lp.width = display.getWidth();
        dialogWindow.setAttributes(lp);
        dialog.show();
    }


    /**
     * Creates tempImage on external storage, names the file after the current time in milliseconds
     * (for example <millis>.JPEG) and asks the camera to write there. When storage is not mounted,
     * file stays null and the camera is never started, with no message to the user.
     */
    public void photo() {
        try {
            Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            String sdcardState = Environment.getExternalStorageState();
            String sdcardPathDir = Environment.getExternalStorageDirectory()
                    .getPath() + "/tempImage/";
            File file = null;
            if (Environment.MEDIA_MOUNTED.equals(sdcardState)) {
                File fileDir = new File(sdcardPathDir);
                if (!fileDir.exists()) {
                    fileDir.mkdirs();
                }
                file = new File(sdcardPathDir + System.currentTimeMillis()
                        + ".JPEG");
            }
            if (file != null) {
                // photoUri must be set before the camera starts, since onActivityResult reads the
                // photo back from it later.
                path = file.getPath();
                photoUri = Uri.fromFile(file);
                 openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        photoUri);

                startActivityForResult(openCameraIntent,
                        TAKE_PICTURE);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Verified profiles send only the uploaded icon path and skip the request entirely when there
     * is none; unverified ones send each non-empty field among name, sex and hospital (as region)
     * plus the icon. Example: unverified, name A, sex empty, hospital H, no upload gives name,
     * region and token.
     */
    public void submit() {

        HashMap<String, String> params = new HashMap<String, String>();
        if (sure1) {
            if (qiniutil.getpath() != null) {
                params.put("icon", qiniutil.getpath());
            } else {
                return;
            }
        } else {
            if (docname.getText().toString() != null && !docname.getText().toString().equals("")) {
                params.put("name", docname.getText().toString());
            }
            if (sex.getText().toString() != null && !sex.getText().toString().equals("")) {
                params.put("sex", sex.getText().toString());
            }
            if (yyname.getText().toString() != null && !yyname.getText().toString().equals("")) {
                params.put("region", yyname.getText().toString());
            }
         if (qiniutil.getpath() != null && !qiniutil.getpath().equals("")) {
            params.put("icon", qiniutil.getpath());
        }


        }


        GsonRequest<Doc> request = new GsonRequest<Doc>(
                Api.updateinfo, Doc.class,
                new Response.Listener<Doc>() {
                    @Override
                    public void onResponse(Doc response) {
                        // Code 1 is success and changes nothing on screen; any other code or a
                        // network error shows the same failure toast, and the views keep the new
                        // value either way.
                        if (response.getCode() == 1) {
                        } else {
                            ToastUtils.showShort("修改失败！");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showShort("修改失败！");
            }
        });
        // Added after the branches, so every request that is actually sent carries the saved
        // token.
        params.put("token", PreferencesUtils.getString(SelfActivity.this, "token"));
        // One retry is allowed; Volley grows the timeout by timeout times the multiplier on each
        // retry, so the first attempt waits up to 300000 ms and the retry up to 600000 ms.
        int socketTimeout = 300000;//5分钟
        RetryPolicy policy = new DefaultRetryPolicy(
                socketTimeout, 1, 1.0f);
        request.setRetryPolicy(policy);
        request.setPostParams(params);
        executeRequest(request);
    }

    /**
     * Posts the job text as name together with the current department text, both read from the
     * views rather than from fields.
     */
    private void updatejob() {
        GsonRequest<Job> jdata = new GsonRequest<Job>(Api.getpos, Job.class, new Response.Listener<Job>() {
            @Override
            public void onResponse(Job response) {
                if (response.getCode() == 1) {

                } else {
                    ToastUtils.showShort("修改失败！");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showShort("修改失败！");
            }
        });

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("name", job.getText().toString());
        params.put("department", departname.getText().toString());
        params.put("token", PreferencesUtils.getString(SelfActivity.this, "token"));
        int socketTimeout = 300000;//5分钟
        RetryPolicy policy = new DefaultRetryPolicy(
                socketTimeout, 1, 1.0f);
        jdata.setRetryPolicy(policy);
        jdata.setPostParams(params);
        executeRequest(jdata);

    }

    /**
     * Sends the hospital (the loaded one until another is picked), department and child department
     * kept from the last picker results.
     */
    private void updatedepart() {
        GsonRequest<Depart> pdata = new GsonRequest<Depart>(Api.getdepart, Depart.class,
                new Response.Listener<Depart>() {
                    @Override
                    public void onResponse(Depart response) {
                        if (response.code == 1) {

                        } else {
                            ToastUtils.showShort("修改失败！");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showShort("修改失败！");
            }
        });

        HashMap<String, String> params = new HashMap<String, String>();
        // The 1002 result is the only caller and sets depart and pdepart just before, so both are
        // filled when this runs.
        params.put("childDepartment", depart);
        params.put("department", pdepart);
        params.put("hospital",yname);
        params.put("token", PreferencesUtils.getString(SelfActivity.this, "token"));
        int socketTimeout = 300000;//5分钟
        RetryPolicy policy = new DefaultRetryPolicy(
                socketTimeout, 1, 1.0f);
        pdata.setRetryPolicy(policy);
        pdata.setPostParams(params);
        executeRequest(pdata);


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker branches compare resultCode, not requestCode, with 1001 to 1050, and apply
        // only when a data Intent came back.
        if (data != null) {
            if (resultCode == 1001) {
                yname = data.getStringExtra("name");
                yyname.setText(data.getStringExtra("name"));
                submit();

            } else if (resultCode == 1002) {
                pdepart = data.getStringExtra("pdepart");
                depart = data.getStringExtra("depart");
                departname.setText(data.getStringExtra("depart"));
                updatedepart();
            } else if (resultCode == 1003) {
                jobid = data.getStringExtra("id");
                job.setText(data.getStringExtra("name"));
                updatejob();
            } else if (resultCode == 1004) {
                // Result code 1004 closes this screen; click starts no request under that code.
                finish();
            } else if (resultCode==1005){
                sex.setText(data.getStringExtra("sex1"));
                submit();

            } else if (resultCode==1050){
                // Calls toString on the "name" extra, so a 1050 result without that extra fails
                // here.
                docname.setText(data.getStringExtra("name").toString());
                submit();

            }
        }
        // Handled apart from the data check above because the camera writes to photoUri and may
        // return no data. This branch runs whenever the request code matches; a cancelled camera
        // or gallery uploads nothing.
        switch (requestCode) {

            // 如果是调用相机拍照时
            case TAKE_PICTURE:
                // no photo when the camera was cancelled
                if (resultCode != RESULT_OK) {
                    break;
                }
                // FilesUtils turns the camera's file URI back into a path for the upload, while
                // the thumbnail is decoded from the same URI for the head image.
                String path1 = FilesUtils.getPath(this, photoUri);

                qiniutil.upLoadToQiNiu(path1);
                try {
                    bm = qiniutil.getThumbnail(photoUri, 800);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Shown even if getThumbnail threw, in which case bm still holds the previous
                // thumbnail or null.
                imgHead.setImageBitmap(bm);
                break;

            case RESULT_LOAD_IMAGE:
                // no data when the gallery pick was cancelled
                if (data == null) {
                    break;
                }
                // The gallery returns a content URI in data; FilesUtils resolves it to a file path
                // for qiniutil, and the thumbnail is read from the URI itself.
                Uri selectedImage = data.getData();
                final String path2 = FilesUtils.getPath(this, selectedImage);

                qiniutil.upLoadToQiNiu(path2);
                try {
                    bm = qiniutil.getThumbnail(selectedImage, 800);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                imgHead.setImageBitmap(bm);
                break;
            default:
                break;

        }
    }


    /**
     * Gsubmit callback; reruns submit, which reads the current icon path from qiniutil.
     */
    @Override
    public void submitData() {
        submit();
    }



}
