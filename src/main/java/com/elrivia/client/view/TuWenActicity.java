/*
 * Settings screen where a doctor turns a consultation service on or off and edits its price,
 * duration and weekly available periods. onCreate reads the current values from intent extras,
 * fills the labels and a 32-cell slot grid, and shows or hides the editable rows by service state.
 * The toggle calls getinfo. The price and time rows open a bottom picker dialog whose OK calls
 * setparams, and grid taps rebuild the period string in getstr, which also calls setparams.
 * getinfo updates type, and serviceid after a creation; every setparams request sends serviceid as
 * the record id.
 */
package com.elrivia.client.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.elrivia.client.Api;
import com.elrivia.client.R;
import com.elrivia.client.custom.CustomToast;
import com.elrivia.client.custom.PickerView;
import com.elrivia.client.custom.Tkgglebutton.ToggleButton;
import com.elrivia.client.http.GsonHttpResponseHandler;
import com.elrivia.client.http.JsonResponseInter;
import com.elrivia.client.http.request.BaseResponse;
import com.elrivia.client.http.request.GsonRequest;
import com.elrivia.client.http.request.RequestManager;
import com.elrivia.client.util.DevLog;
import com.elrivia.client.util.HttpUtil;
import com.elrivia.client.util.ToastUtils;
import com.elrivia.client.view.adapter.GridAdapter;
import com.loopj.android.http.RequestParams;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TuWenActicity extends FragmentActivity {

    @Bind(R.id.reuturnimg)
    ImageView reuturnimg;
    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.rightimg)
    ImageView rightimg;
    @Bind(R.id.togglebtn)
    ToggleButton togglebtn;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.pricelay)
    LinearLayout pricelay;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.timelay)
    LinearLayout timelay;
    @Bind(R.id.gridView)
    GridView gridView;
    @Bind(R.id.timegrid)
    LinearLayout timegrid;
    private Dialog dialog;
    /**
     * Numeric prices kept at the same indices as the price picker labels; setparams(1) reads the
     * entry at postion.
     */
    List<Integer> prices = new ArrayList<Integer>();
    /**
     * Durations kept at the same indices as the time picker labels, in hours for typechat 1 and in
     * minutes otherwise.
     */
    List<Integer> durations = new ArrayList<Integer>();

    /**
     * One 0/1 flag per grid cell, handed to GridAdapter. Cells 9–15, 17–23 and 25–31 are the
     * morning, afternoon and evening slots of weekdays 1 to 7, so day d uses d+8, d+16 and d+24.
     */
    Integer[] timeperiod = new Integer[32];
    GridAdapter adapter;
    private View inflate;
    PickerView minute_pv;
    TextView calcel;
    TextView ok;
    String pricestr;
    /**
     * Picker index shared by both dialogs: set to a starting value when a dialog opens, moved by
     * onSelect, then read by setparams(1) or setparams(2).
     */
    int postion;
    /**
     * Current duration as plain number text, first from the time extra and then from the picker.
     */
    String t;
    /**
     * Service state as getinfo reads it: 1 on, 0 off, -1 no record yet.
     */
    int type;
    String id;
    String serviceid;
    /**
     * Current price as plain number text, first from the price extra and then from the picker.
     */
    String p;

    /**
     * Slot index to its period label; only the slot indices have entries.
     */
    Map<Integer, String> allstringMap = new HashMap<>();
    /**
     * Slot index to selected flag. It must hold every index listed in map, because getstr unboxes
     * the Boolean it gets directly.
     */
    Map<Integer, Boolean> allmap = new HashMap<>();
    /**
     * Holds the period string that getstr builds and setparams(3) sends, in the same
     * semicolon-separated day:labels form that onCreate parses.
     */
    StringBuilder stringBuilder = new StringBuilder();
    /**
     * Weekday 1–7 to its three slot indices in morning, afternoon, evening order; filled at the
     * end of onCreate.
     */
    Map<Integer, List<Integer>> map = new HashMap<>();
    /**
     * Consultation kind 1, 2 or 3; it picks the labels, defaults, picker ranges and units used
     * throughout.
     */
    int typechat;
    @Bind(R.id.chat_name)
    TextView chatName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuwen);
        // Must run after setContentView so that the bound ids exist; everything below uses the
        // bound views.
        ButterKnife.bind(this);
        textView.setText("图文问诊设置");
        rightimg.setVisibility(View.VISIBLE);
        rightimg.setImageResource(R.drawable.jiesuanzhanghu_icon);
        reuturnimg.setImageResource(R.drawable.fanhuijiantou);
        // A missing type or chattype extra reads as 0, and a missing string extra reads as null.
        type = getIntent().getIntExtra("type",0);
        id = getIntent().getStringExtra("id");
        serviceid = getIntent().getStringExtra("serviceid");
        t = getIntent().getStringExtra("time");
        p = getIntent().getStringExtra("price");
        String periods = getIntent().getStringExtra("period");
        typechat = getIntent().getIntExtra("chattype",0);
        if (typechat==1){
            chatName.setText("提供图文咨询");
        }
        if (typechat==2){
            chatName.setText("提供电话咨询");
            textView.setText("电话问诊设置");
        }
        if (typechat==3){
            chatName.setText("提供视频咨询");
            textView.setText("视频问诊设置");
        }
        //初始化
        for (int i = 0; i < timeperiod.length; i++) {
            timeperiod[i] = 0;
        }
        // Registers slots 9–15, 17–23 and 25–31 as unselected and labels them. Indices 0–8, 16 and
        // 24 get no entry, which matches map's d+8, d+16, d+24 pattern for d from 1 to 7.
        for (int j = 0; j < 32; j++) {
            if (j > 8 && j < 16) {
                allmap.put(j, false);
                allstringMap.put(j, "早上");
            } else if (j > 16 && j < 24) {
                allmap.put(j, false);
                allstringMap.put(j, "下午");
            } else if (j > 24) {
                allmap.put(j, false);
                allstringMap.put(j, "晚上");
            }
        }
        //初始化 参数
        if (periods != null) {
            // Each segment is checked for every weekday digit, and each digit found passes the
            // segment to timestr. For example, "1:<morning>,<afternoon>;3:<evening>" marks slots
            // 9, 17 and 27.
            String[] astr = periods.split(";");
            for (int k = 0; k < astr.length; k++) {
                if (astr[k].contains("1")) {
                    timestr(1, astr[k]);
                }
                if (astr[k].contains("2")) {
                    timestr(2, astr[k]);
                }
                if (astr[k].contains("3")) {
                    timestr(3, astr[k]);
                }
                if (astr[k].contains("4")) {
                    timestr(4, astr[k]);
                }
                if (astr[k].contains("5")) {
                    timestr(5, astr[k]);
                }
                if (astr[k].contains("6")) {
                    timestr(6, astr[k]);
                }
                if (astr[k].contains("7")) {
                    timestr(7, astr[k]);
                }
            }
        }
        // The unit is hours for typechat 1 and minutes otherwise. With no stored value the
        // defaults are 24 hours or 15 minutes, the durations getinfo sends when it creates the
        // service.
        if (t != null && !t.equals("")){
            if (typechat==1){
                time.setText(t+"小时");
            }else {
                time.setText(t+"分钟");
            }

        }else if (typechat==1){
            time.setText("24小时");
        }
        else {
            time.setText("15分钟");
        }
        // Default prices of 100, 200 and 400 match the customed_price that getinfo sends when it
        // creates the service.
        if (p != null && !p.equals("")){
            price.setText(p+"元/次");
        } else if (typechat==1){
            price.setText("100元/次");
        }else if (typechat==2){
            price.setText("200元/次");
        }else {
            price.setText("400元/次");
        }
        //判断是否是图文
        if (typechat < 2){
            // The period grid applies only when typechat is 2 or more.
            timegrid.setVisibility(View.GONE);
        }
        //判断如果开启服务和没有开启服务
        if (type != 1) {
            // While the service is not on, the editable rows and the grid stay hidden until
            // getinfo reports that it opened.
            pricelay.setVisibility(View.GONE);
            timelay.setVisibility(View.GONE);
            togglebtn.setToggleOff();
            timegrid.setVisibility(View.GONE);
        } else {
            pricelay.setVisibility(View.VISIBLE);
            timelay.setVisibility(View.VISIBLE);
            togglebtn.setToggleOn();
        }

        // Either toggle position calls getinfo, which chooses on, off or create from this.type
        // rather than from the toggle. The toggle has already moved by then, so getinfo snaps it
        // back when the change fails.
        togglebtn.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                if (on) {
                    getinfo(id,type);
                } else {
                    getinfo(id,type);
                }
            }
        });
        // The adapter gets the timeperiod array, and the click handler below calls
        // notifyDataSetChanged after each change.
        adapter = new GridAdapter(TuWenActicity.this, timeperiod);
        gridView.setAdapter(adapter);
        // A tap flips the cell's flag in timeperiod and allmap, then getstr rebuilds and sends the
        // whole period string. Cells outside the slot ranges still flip but never reach the
        // string.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id){
                if (timeperiod[position] == 1) {
                    timeperiod[position] = 0;
                    allmap.put(position, false);
                } else {
                    allmap.put(position, true);
                    timeperiod[position] = 1;
                }
                getstr();
                adapter.notifyDataSetChanged();

            }
        });
        // Builds the weekday-to-slot lists that getstr walks; for example, day 3 maps to 11, 19
        // and 27.
        for (int i = 1; i < 8; i++) {
            List<Integer> shu = new ArrayList<>();
            shu.add(i + 8);
            shu.add(i + 16);
            shu.add(i + 24);
            map.put(i, shu);
        }
    }

    /**
     * Rebuilds stringBuilder from allmap as "d:label,label;" for each weekday with at least one
     * slot chosen, then sends it with setparams(3). Example, day 1 with morning and afternoon on:
     * the loop writes "1:", morning, a comma, afternoon and a comma; slot 25 is off and num is 2,
     * so the trailing comma is removed and ";" is added.
     */
    private void getstr() {
        stringBuilder.setLength(0);
        for (int j = 1; j <= 7; j++) {
            List<Integer> list = map.get(j);
            if (list != null && list.size() > 0) {
                int num = 0;
                for (int i = 0; i < list.size(); i++) {
                    if (allmap.get(list.get(i))) {
                        num += 1;
                        if (num == 1) {
                            stringBuilder.append(j + ":");
                        }
                        stringBuilder.append(allstringMap.get(list.get(i)));
                        if (i != list.size() - 1) {
                            stringBuilder.append(",");
                        }
                    }
                }
                // A trailing comma is left only when the evening slot is off and an earlier slot
                // was on, and this removes it. With the evening slot on, no comma follows the last
                // label.
                if (!allmap.get(list.get(list.size()-1)) && num != list.size() && num !=0){
                    stringBuilder.deleteCharAt(stringBuilder.toString().length() - 1);
                }
                if (num!=0) {
                    stringBuilder.append(";");
                }
            }
        }
        if (stringBuilder != null){
            setparams(3);
        }
    }

    /**
     * Marks the slots of weekday s1 that str names, using the same +8, +16 and +24 offsets as map.
     * s1 must be 1–7 to stay inside the 32-cell array.
     */
    private void timestr(int s1, String str) {
        if (str.contains("早上")) {
            timeperiod[s1 + 8] = 1;
            allmap.put(s1 + 8, true);
        }
        if (str.contains("下午")) {
            timeperiod[s1 + 16] = 1;
            allmap.put(s1 + 16, true);
        }
        if (str.contains("晚上")) {
            timeperiod[s1 + 24] = 1;
            allmap.put(s1 + 24, true);
        }
    }

    /**
     * Back finishes the screen and the right icon opens H5Activity. The price and time rows each
     * build a fresh bottom dialog from view_select with a PickerView.
     */
    @OnClick({R.id.reuturnimg, R.id.rightimg, R.id.pricelay, R.id.timelay})
    void click(View view) {
        switch (view.getId()) {
            case R.id.reuturnimg:
                finish();
                break;
            case R.id.rightimg:
                Intent intent = new Intent(TuWenActicity.this, H5Activity.class);
                startActivity(intent);
                break;
            case R.id.pricelay:
                dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
                inflate = LayoutInflater.from(TuWenActicity.this).inflate(R.layout.view_select,
                        null);
                TextView danwei = (TextView) inflate.findViewById(R.id.danwei);
                danwei.setText("元/次");
                // 获取自定义布局中的控件
                minute_pv = (PickerView) inflate.findViewById(R.id.view);
                // 获取自定义布局中的控件
                calcel = (TextView) inflate.findViewById(R.id.cancel);
                ok = (TextView) inflate.findViewById(R.id.ok);
                List<String> data = new ArrayList<String>();

                // Price options: 0-120 in steps of 10 for picture-and-text, 0-400 in steps of 20
                // for phone, and 0-1000 in steps of 50 otherwise. prices keeps the numeric value
                // at the same index as each label.
                if (typechat == 1) {
                    for (int i = 0; i < 13; i++) {
                        data.add(i * 10 + "元/次");
                        prices.add(i * 10);
                    }
                }else if (typechat == 2) {
                    for (int i = 0; i < 21; i++) {
                        data.add(i * 20 + "元/次");
                        prices.add(i * 20);
                    }
                }else {
                    for (int i = 0; i < 21; i++) {
                        data.add(i * 50 + "元/次");
                        prices.add(i * 50);
                    }
                }
                minute_pv.setData(data);
                // The picker starts in the middle: index 6 (60) of 13 options for typechat 1, or
                // index 10 of 21 (200 for phone, 500 otherwise).
                postion = data.size() / 2;

                // A stored price equal to one option's number moves the start there; for example,
                // p "80" with typechat 1 gives index 8. "0" or null keeps the middle.
                if (p == null || p.equals("0")) {

                } else {
                    for (int i = 0; i < data.size(); i++) {
                        if (prices.get(i).toString().equals(p)) {
                            postion = i;
                        }
                    }
                }
                pricestr = data.get(postion);
                minute_pv.setindex(postion);
                // Scrolling updates postion, the label and p at once; only OK sends anything to
                // the server.
                minute_pv.setOnSelectListener(new PickerView.onSelectListener() {

                    @Override
                    public void onSelect(String text, int p) {
                        postion = p;
                        pricestr = text;
                        TuWenActicity.this.p = prices.get(p).toString();
                    }
                });
                calcel.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // OK shows the chosen label and sends the price at postion.
                ok.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        price.setText(pricestr);
                        setparams(1);
                        dialog.dismiss();

                    }
                });

                // Docks the dialog at the bottom of the screen and stretches it to the display
                // width.
                dialog.setContentView(inflate);
                Window dialogWindow = dialog.getWindow();
                dialogWindow.setGravity(Gravity.BOTTOM);
                Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
                WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值

                lp.width = d.getWidth(); // 宽度与屏幕相同
                dialogWindow.setAttributes(lp);
                dialog.show();
                break;
            case R.id.timelay:
                dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
                inflate = LayoutInflater.from(TuWenActicity.this).inflate(R.layout.view_select, null);
                TextView danwei1 = (TextView) inflate.findViewById(R.id.danwei);
                danwei1.setText("分钟");
                // 获取自定义布局中的控件
                minute_pv = (PickerView) inflate.findViewById(R.id.view);
                // 获取自定义布局中的控件
                calcel = (TextView) inflate.findViewById(R.id.cancel);
                ok = (TextView) inflate.findViewById(R.id.ok);
                List<String> data1 = new ArrayList<String>();
                // Cleared on each opening so that its indices line up with data1.
                durations.clear();
                if (typechat==1){
                    data1.add("24小时");
                    data1.add("48小时");
                    durations.add(24);
                    durations.add(48);
                }else if (typechat == 2){
                    // Phone and video both offer 10, 15, 20 and 25 minutes.
                    for (int i = 2; i < 6; i++) {
                        data1.add(i * 5 + "分钟");
                        durations.add(i * 5);
                    }
                }else if (typechat == 3){
                    for (int i = 2; i < 6; i++) {
                        data1.add(i * 5 + "分钟");
                        durations.add(i * 5);
                    }
                }

                minute_pv.setData(data1);
                // Starts at index 1 (48 hours) of 2 for typechat 1, or index 2 (20 minutes) of 4
                // for phone and video. A stored t such as "15" moves the start to index 1.
                postion = data1.size() / 2;
                if (t == null || t.equals("0")) {

                } else {
                    for (int i = 0; i < durations.size(); i++) {
                        if (durations.get(i).toString().equals(t)) {
                            postion = i;
                        }
                    }
                }
                minute_pv.setindex(postion);
                pricestr = data1.get(postion);
                // Writes t as the plain number, the same form the time extra uses.
                minute_pv.setOnSelectListener(new PickerView.onSelectListener() {

                    @Override
                    public void onSelect(String text, int p) {
                        postion = p;
                        pricestr = text;
                        t = durations.get(p).toString();

                    }
                });
                calcel.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // OK shows the label and sends the duration at postion, with the unit that matches
                // typechat.
                ok.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        time.setText(pricestr);
                        setparams(2);
                        dialog.dismiss();
                    }
                });

                dialog.setContentView(inflate);
                Window dialogWindow1 = dialog.getWindow();
                dialogWindow1.setGravity(Gravity.BOTTOM);
                Display d1 = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
                WindowManager.LayoutParams lp1 = dialogWindow1.getAttributes(); // 获取对话框当前的参数值

                lp1.width = d1.getWidth(); // 宽度与屏幕相同
                dialogWindow1.setAttributes(lp1);
                dialog.show();
                break;
        }
    }

    private void getbalance(String id, int type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("md","apisave");
        params.put("object","doctor_service");
        if (type == 0) {
            params.put("serviceid",serviceid);
            params.put("jsonstr", "{\"status\":\"on\"}");
        } else if (type == 1) {
            params.put("serviceid",serviceid);
            params.put("jsonstr", "{\"status\":\"off\"}");
        }

        GsonRequest<BaseResponse> request = new GsonRequest<>(com.elrivia.client.Api.docip1,
                BaseResponse.class, new Response.Listener<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse baseResponse) {
                if (baseResponse.code == 1) {
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });
        request.setRetryPolicy(new DefaultRetryPolicy(300000, 1, 1.0f));
        request.setPostParams(params);
        RequestManager.addRequest(request, this);
    }

    private void setinfo(final String id, int type) {
        final RequestParams params = new RequestParams();
        params.add("md", "apisave");
        params.add("object", "doctor_service");
        FormEncodingBuilder builder = new FormEncodingBuilder();
        builder.add("md", "apisave");
        builder.add("object", "doctor_service");
        if (type == 0) {
            params.add("serviceid", serviceid);
            params.add("jsonstr", "{\"status\":\"on\"}");
            builder.add("serviceid", serviceid);
            builder.add("jsonstr", "{\"status\":\"on\"}");

            String s = Api.docip + "md=apisave&object=doctor_service&id="+serviceid+"&jsonstr={\"status\":\"on\"}";

        } else if (type == 1) {
            params.add("serviceid", serviceid);
            params.add("jsonstr", "{\"status\":\"off\"}");
            builder.add("serviceid", serviceid);
            builder.add("jsonstr", "{\"status\":\"off\"}");
            String s = Api.docip + "md=apisave&object=doctor_service&id="+serviceid+"&jsonstr={\"status\":\"off\"}";

        } else if (type == -1) {
            String s = Api.docip + "md=apisave&object=doctor_service&jsonstr={\"doctorid\":"+id+",\"dservice_id\":1,\"duration_per_service\":15,\"duration_unit\":\"分钟\",\"customed_price\":100}";
        }
        OkHttpClient mOkHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .post(builder.build())
                .url(Api.docip1)
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                String string = request.body().toString();
            }

            @Override
            public void onResponse(com.squareup.okhttp.Response response) throws IOException {
                String string = response.body().string();
            }
        });
    }

    /**
     * Flips the service on or off, or creates it when type is -1. It reads the field this.type,
     * not the parameter. Creation uses dservice_id 1, 2 or 3 to match typechat, along with a
     * default duration and the price the screen shows by default (100, 200 or 400).
     */
    private void getinfo(String id, int type) {
        RequestParams params = new RequestParams();
        params.add("md", "apisave");
        params.add("object", "doctor_service");
        // Turning on or off updates the existing record by id. Creation sends no id, only the
        // doctor id and the defaults in jsonstr.
        if (this.type == 0) {
            params.add("id", serviceid);
            params.add("jsonstr", "{\"status\":\"on\"}");
            String s = Api.docip + "md=apisave&object=doctor_service&id="+serviceid;
        } else if (this.type == 1) {
            params.add("id", serviceid);
            params.add("jsonstr", "{\"status\":\"off\"}");
            String s = Api.docip + "md=apisave&object=doctor_service&id="+serviceid+"&jsonstr={\"status\":\"off\"}";
        } else if (this.type == -1) {

            if (typechat==1) {
                params.add("jsonstr", "{\"doctorid\":" + id + ",\"dservice_id\":1,\"duration_per_service\":24,\"duration_unit\":\"小时\",\"customed_price\":100}");
            }else if (typechat==2){
                params.add("jsonstr", "{\"doctorid\":" + id + ",\"dservice_id\":2,\"duration_per_service\":15,\"duration_unit\":\"分钟\",\"customed_price\":200}");
            }else if (typechat==3){
                params.add("jsonstr", "{\"doctorid\":" + id + ",\"dservice_id\":3,\"duration_per_service\":15,\"duration_unit\":\"分钟\",\"customed_price\":400}");
            }
        }
        HttpUtil.getClient().post(this, Api.docip1, params, new GsonHttpResponseHandler(this, new JsonResponseInter() {
            @Override
            public void onSuccess(int statusCode, String successJson) {
                DevLog.e("----------:" + successJson);
                try {
                    // A reply without data or status throws here and ends in the catch, which
                    // leaves type and the rows unchanged.
                    JSONObject obj = new JSONObject(successJson);
                    obj.getString("data");
                    String statuss = obj.getString("status");
                    if (statuss.equals("ok")) {
                        // Any type other than 1 counts as turning on. A -1 creation also takes the
                        // new record's id from data.id, so later setparams calls target that
                        // record.
                        if (TuWenActicity.this.type != 1) {
                            if (TuWenActicity.this.type == -1) serviceid = obj.getJSONObject("data").getString("id");
                            TuWenActicity.this.type = 1;
                            CustomToast.showToast(TuWenActicity.this, "开通服务成功");
                            pricelay.setVisibility(View.VISIBLE);
                            timelay.setVisibility(View.VISIBLE);
                            // The period grid reappears only for phone and video, as in onCreate.
                            if (typechat>1){
                                timegrid.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // type flips so that the next toggle sends the opposite request.
                            TuWenActicity.this.type = 0;
                            CustomToast.showToast(TuWenActicity.this, "关闭服务成功");
                            pricelay.setVisibility(View.GONE);
                            timelay.setVisibility(View.GONE);
                            if (typechat>1){
                                timegrid.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        CustomToast.showToast(TuWenActicity.this, "服务修改失败");
                        // The toggle moved when it was tapped; resetting it from type keeps it in
                        // step with the unchanged server state.
                        if (TuWenActicity.this.type == 1) togglebtn.setToggleOn(); else togglebtn.setToggleOff();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String errJson) {
                DevLog.e("######" + errJson);
                ToastUtils.showShort("修改失败！");
                // Same reset as for a rejected reply.
                if (TuWenActicity.this.type == 1) togglebtn.setToggleOn(); else togglebtn.setToggleOff();
            }
        }));
    }

    /**
     * Sends one field change for serviceid: the price at postion, the duration at postion with
     * hours for typechat 1 and minutes otherwise, or the period string. Only a reply with an
     * unexpected status shows a toast; a transport failure is only logged.
     */
    private void setparams(int ty) {//修改接口  1 价格 2时间 3 时间段
        RequestParams params = new RequestParams();
        params.add("md", "apisave");
        params.add("object", "doctor_service");
        params.add("id", serviceid);
        if (ty == 2) {
            if (typechat == 1){
                params.add("jsonstr",
                        "{\"duration_per_service\":" + String.valueOf(durations.get(postion)) + ",\"duration_unit\":\"小时\"}");
            } else {
                params.add("jsonstr",
                        "{\"duration_per_service\":" + String.valueOf(durations.get(postion)) + ",\"duration_unit\":\"分钟\"}");
            }

        } else if (ty == 1) {
            params.add("jsonstr",
                    "{\"customed_price\":" + String.valueOf(prices.get(postion)) + "}");
        }else if (ty == 3) {
            try {
                // getBytes uses the default charset, which is UTF-8 on Android, so the decoded
                // text equals the builder's contents.
                params.add("jsonstr",
                    "{\"available_period\":\"" +new String(stringBuilder.toString().getBytes(),"UTF-8") + "\"}");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        HttpUtil.getClient().post(this, Api.docip1, params, new GsonHttpResponseHandler(this, new JsonResponseInter() {
            @Override
            public void onSuccess(int statusCode, String successJson) {
                DevLog.e("----------:" + successJson);
                try {
                    JSONObject obj = new JSONObject(successJson);
                    obj.getString("data");
                    String statuss = obj.getString("status");
                    if (statuss.equals("ok")) {
                    } else {
                        CustomToast.showToast(TuWenActicity.this, "服务修改失败");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String errJson) {
                DevLog.e("######" + errJson);
            }
        }));
    }
}
