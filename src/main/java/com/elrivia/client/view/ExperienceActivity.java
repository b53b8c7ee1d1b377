/*
 * Lists a doctor's practice history and lets them add one entry. onCreate reads the serialized
 * list from the "data" extra. initdata adds a display-only table row for each entry, or one
 * editable row when the list is empty. addview builds that editable row: its hospital, department
 * and title fields open picker screens that report back through onActivityResult, and its time
 * fields open a TimePickerShow dialog. yname, depart, job and time point at the newest inflated
 * row, endtime and slipline at the newest editable row. check and update read these fields, and
 * the sub flag allows only one unsubmitted editable row at a time.
 */
package com.elrivia.client.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.elrivia.client.Api;
import com.elrivia.client.BaseOneActivity;
import com.elrivia.client.R;
import com.elrivia.client.bean.BasicBean;
import com.elrivia.client.bean.Doc;
import com.elrivia.client.custom.timedialog.ChangeData;
import com.elrivia.client.custom.timedialog.TimePickerShow;
import com.elrivia.client.http.request.GsonRequest;
import com.elrivia.client.util.PreferencesUtils;
import com.elrivia.client.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;

/**
 * 从医经历
 */
public class ExperienceActivity extends BaseOneActivity implements ChangeData{

    @Bind(R.id.reuturnimg)
    ImageView reuturnimg;
    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.alertTableLayout)
    TableLayout alertTableLayout;
    @Bind(R.id.addlayout)
    RelativeLayout addlayout;
    @Bind(R.id.edit)
    TextView edit;
    private SimpleDateFormat sfDate;
    private SimpleDateFormat sfTime;
    /**
     * Reassigned for every inflated row, so these reach only the newest row; earlier rows are
     * reachable only through alertTableLayout.
     */
    TextView yname, depart, job, time,endtime,slipline;
    /**
     * One params object is reused for every row: full width, with height fitted to the content.
     */
    TableLayout.LayoutParams layoutParams = new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expericence);
        ButterKnife.bind(this);
        // Precondition: the launching Intent carries "data" as a serialized list, because initdata
        // calls size() on it directly.
        List<Doc.ObjectBean.DoctorExperiencesBean> data= (List<Doc.ObjectBean.DoctorExperiencesBean>) getIntent().getSerializableExtra("data");
        textView.setText("从医经历");
        reuturnimg.setImageResource(R.drawable.fanhuijiantou);
        reuturnimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        edit.setText("完成");
        edit.setVisibility(View.VISIBLE);
        edit.setTextColor(getResources().getColor(R.color.ctp_title_bg));
        addlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // sub is false while an editable row is waiting to be submitted, so a second blank
                // row cannot be added until update runs.
                if(sub){
                    addview();
                }else {
                    ToastUtils.showShort("请先提交已编辑内容！");
                }

            }
        });
        initdata(data);
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // check covers the hospital, department, title and start time of the newest row;
                // the end time is not required. Without an editable row (endtime is set only by
                // addview) there is nothing to add, and the screen closes.
                if(endtime==null){
                    finish();
                }else if(check()){
                    update();
                }

            }
        });
    }

    /**
     * Stops at the first empty field and toasts which one to fill, checking in the order hospital,
     * department, title, start time.
     */
    private boolean check() {
        if (yname.getText().toString() == null || yname.getText().toString().equals("")) {
            ToastUtils.showShort("请先选择医院！");
            return false;
        } else if (depart.getText().toString() == null || depart.getText().toString().equals("")) {
            ToastUtils.showShort("请选择科室！");
            return false;
        } else if (job.getText().toString() == null || job.getText().toString().equals("")) {
            ToastUtils.showShort("请选择职称！");
            return false;
        } else if (time.getText().toString() == null || time.getText().toString().equals("")) {
            ToastUtils.showShort("请先选择时间！");
            return false;
        }
        return true;
    }


    /**
     * 修改经历
     */
    private void update() {

        // Adding rows is enabled again as soon as submission starts, and disabled again if the
        // request fails.
        sub=true;
        GsonRequest<BasicBean> request= new GsonRequest<BasicBean>(Api.add, BasicBean.class, new Response.Listener<BasicBean>() {
            @Override
            public void onResponse(BasicBean response) {
                // Only code 1 closes the screen; any other code leaves the entry on screen for
                // editing.
                if(response.code==1){
                    finish();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The entry is still waiting to be submitted.
                sub=false;
                ToastUtils.showShort("提交失败！");
            }
        });
        // Sends the stored token plus the texts of the newest row; endTime is sent even when
        // empty.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", PreferencesUtils.getString(this,"token"));
        params.put("hospital", yname.getText().toString());
        params.put("department", depart.getText().toString());
        params.put("position", job.getText().toString());
        params.put("startTime", time.getText().toString());
        params.put("endTime", endtime.getText().toString());
        // The initial timeout is 300,000 ms (5 minutes) with one retry; with a backoff multiplier
        // of 1.0, Volley's DefaultRetryPolicy grows the timeout by 100%, so the retry waits up to
        // 10 minutes.
        request.setRetryPolicy(new DefaultRetryPolicy(5*60*1000,1, 1.0f));
        request.setPostParams(params);
        // executeRequest is inherited from BaseOneActivity.
        executeRequest(request);
    }

    private void initdata(List<Doc.ObjectBean.DoctorExperiencesBean> data){
        // Each existing entry becomes a display-only row with no click listeners attached.
        if (data.size()>0){
            for (int i=0;i<data.size();i++){
                TableRow row1 = (TableRow) LayoutInflater.from(this).inflate(R.layout.view_tablerow, null);
                yname = (TextView) row1.findViewById(R.id.hospital);
                depart = (TextView) row1.findViewById(R.id.keshi);
                job = (TextView) row1.findViewById(R.id.job);
                time = (TextView) row1.findViewById(R.id.time);
                yname.setText(data.get(i).getHospital());
                depart.setText(data.get(i).getDepartment());
                job.setText(data.get(i).getRole());
                // Start and end are joined with '~' into one text, so a start A and end B show as
                // A~B.
                time.setText(data.get(i).getStartTime()+"~"+data.get(i).getEndTime());
                alertTableLayout.addView(row1, layoutParams);
            }
        }else {
            addview();
        }
    }


    boolean sub=true;
    /**
     * Builds the single editable row and marks it pending through sub; callers must check sub
     * first, as the add button does.
     */
    private void addview(){
        sub=false;
        TableRow row1 = (TableRow) LayoutInflater.from(this).inflate(R.layout.view_tablerow, null);
        LinearLayout hos= (LinearLayout) row1.findViewById(R.id.yylayout);
        yname = (TextView) row1.findViewById(R.id.hospital);
        depart = (TextView) row1.findViewById(R.id.keshi);
        job = (TextView) row1.findViewById(R.id.job);
        time = (TextView) row1.findViewById(R.id.time);
        endtime= (TextView) row1.findViewById(R.id.end_time);
        slipline= (TextView) row1.findViewById(R.id.slipt);
        hos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ExperienceActivity.this,ProvinceActivity.class);
                startActivityForResult(intent,1001);
            }
        });
        depart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A department can only be chosen after a hospital, because the hospital text is
                // sent to DepartmentActivity as its "id" extra.
                if (yname.getText().toString() == null || yname.getText().toString().equals("")) {
                    ToastUtils.showShort("请先选择医院！");
                } else {
                    Intent intent = new Intent(ExperienceActivity.this, DepartmentActivity.class);
                    intent.putExtra("id", yname.getText().toString());
                    startActivityForResult(intent, 1002);
                }
            }
        });
        job.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ExperienceActivity.this, JobActivity.class);
                // JobActivity receives the department text under "name".
                intent.putExtra("name", depart.getText().toString());
                startActivityForResult(intent, 1003);
            }
        });
        time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click creates a fresh TimePickerShow that writes the chosen time into the
                // view passed to it.
                TimePickerShow timePickerShow=new TimePickerShow(ExperienceActivity.this);
                timePickerShow.timePickerAlertDialog(time);

            }
        });
        endtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerShow timePickerShow=new TimePickerShow(ExperienceActivity.this);
                timePickerShow.timePickerAlertDialog(endtime);
            }
        });
        // Appended after all existing rows, so the editable row is always the last row of the
        // table.
        alertTableLayout.addView(row1, layoutParams);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Dispatches on resultCode, the code each picker returns, not on requestCode; a null
        // Intent changes nothing.
        if(data!=null){
            String name = data.getStringExtra("name");
            if(resultCode==1001){
                yname.setText(name);
            }else if(resultCode==1002){
                // The department picker returns its value under "depart"; the hospital and title
                // pickers return theirs under "name".
                depart.setText(data.getStringExtra("depart"));
            }else if(resultCode==1003){
                job.setText(name);
            }
        }

    }


    /**
     * ChangeData callback: makes the newest editable row's end-time view and its separator
     * visible.
     */
    @Override
    public void updateview() {
        slipline.setVisibility(View.VISIBLE);
        endtime.setVisibility(View.VISIBLE);
    }
}
