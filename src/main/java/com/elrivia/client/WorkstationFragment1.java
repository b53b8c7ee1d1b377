/*
 * Shows a doctor's workstation screen with an online-support entry, three paid consultation
 * services and two web pages. On view creation and on every resume it posts a search for the
 * doctor's service rows, keyed by the id read from preferences. Each reply stores per-service
 * price, duration, period, row id and an on/off flag into fields and swaps the matching service
 * icon. A tap on a service row then packs those fields into an intent for TuWenActicity, so what
 * it sends depends on the last reply that arrived. Before any reply the flags stay -1 and the
 * strings stay null.
 */
package com.elrivia.client;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrivia.client.custom.CustomToast;
import com.elrivia.client.http.GsonHttpResponseHandler;
import com.elrivia.client.http.JsonResponseInter;
import com.elrivia.client.util.DevLog;
import com.elrivia.client.util.HttpUtil;
import com.elrivia.client.util.PreferencesUtils;
import com.elrivia.client.view.CircleImageView;
import com.elrivia.client.view.H5Activity;
import com.elrivia.client.view.TuWenActicity;
import com.loopj.android.http.RequestParams;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.CSCustomServiceInfo;

import org.json.JSONArray;
import org.json.JSONObject;

public class WorkstationFragment1 extends Fragment {


    @Bind(R.id.kefu)
    RelativeLayout kefu;
     @Bind(R.id.tuwen)
    LinearLayout tuwen;

    @Bind(R.id.chatimg)
    CircleImageView chatimg;
    @Bind(R.id.phoneimg)
    CircleImageView phoneimg;
    @Bind(R.id.celllay)
    LinearLayout celllay;
    @Bind(R.id.videoimg)
    CircleImageView videoimg;
    @Bind(R.id.videolay)
    LinearLayout videolay;
    @Bind(R.id.news)
    LinearLayout news;
    @Bind(R.id.huanjiao)
    LinearLayout huanjiao;
    private WebView webView;
    String id;
    private String price;
    private String available_period1;
    private String time;
    private String available_period2;
    private String price2;
    private String time2;
    private String available_period3;
    private String price3;
    private String time3;
    private String serviceid1;
    private String serviceid2;
    private String serviceid3;
    /**
     * -1 means no matching row has been read yet, while 1 and 0 mean the service was reported "on"
     * or "off". Any other status value leaves the flag unchanged.
     */
    private int s1 = -1;
    private int s2 = -1;
    private int s3 = -1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_workstation, container, false);
        ButterKnife.bind(this, view);
        // The doctor id is read once per view creation and then reused by onResume and by each
        // click.
        id = PreferencesUtils.getString(getActivity(), "id");
        getinfo(id);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the search again each time the fragment returns to the foreground, so the flags and
        // icons follow the server's current answer.
        getinfo(id);
    }

    /**
     * One handler serves all six rows, and the switch on the view id picks the action. The intent
     * created first is only used by the three service cases.
     */
    @OnClick({R.id.kefu, R.id.tuwen, R.id.huanjiao, R.id.news, R.id.videolay, R.id.celllay})
    void click(View v) {
        Intent intent = new Intent(getActivity(), TuWenActicity.class);
        switch (v.getId()) {
            case R.id.kefu:
                // Opens a RongIM customer-service chat with a fixed service id and title, and
                // shows the given nickname in the chat.
                CSCustomServiceInfo csInfo = new CSCustomServiceInfo.Builder().nickName("示例医疗").build();
                RongIM.getInstance().startCustomerServiceChat(getActivity(), "KEFU_ID_PLACEHOLDER", "在线客服", csInfo);
                break;

            case R.id.huanjiao:
                // Both web entries open H5Activity and differ only in the "type" extra passed
                // along.
                Intent intent2 = new Intent(getActivity(), H5Activity.class);
                intent2.putExtra("type", "huanjiao");
                startActivity(intent2);
                break;
            case R.id.news:
                Intent intent3 = new Intent(getActivity(), H5Activity.class);
                intent3.putExtra("type", "news");
                startActivity(intent3);
                break;
            case R.id.tuwen:

                // type carries the flag from the last reply (1 on, 0 off, -1 unknown), and
                // chattype fixes the service as 1, 2 or 3, matching the type id checked in
                // getinfo.
                intent.putExtra("type", s1);
                intent.putExtra("id", id);
                intent.putExtra("serviceid", serviceid1);
                intent.putExtra("price", price);
                intent.putExtra("time", time);
                intent.putExtra("chattype", 1);
                startActivity(intent);
                break;
            case R.id.celllay:
                intent.putExtra("type", s2);
                intent.putExtra("id", id);
                intent.putExtra("serviceid", serviceid2);
                intent.putExtra("price", price2
                );
                intent.putExtra("time", time2);
                intent.putExtra("period", available_period2);
                intent.putExtra("chattype", 2);
                startActivity(intent);
                break;
            case R.id.videolay:
                intent.putExtra("type", s3);
                intent.putExtra("id", id);
                intent.putExtra("serviceid", serviceid3);
                intent.putExtra("price", price3);
                intent.putExtra("time", time3);
                intent.putExtra("period", available_period3);
                intent.putExtra("chattype", 3);
                startActivity(intent);
                break;
        }

    }

    private void getinfo(final String id) {
        // The doctor id is appended directly to the query string and the request goes out as a
        // POST. The callbacks run later, after onCreateView or onResume has already returned.
        HttpUtil.getClient().post(Api.docip + "md=apisearch&pagesize=20&pagenum=1&object=doctor_service&doctorid=" + id, new GsonHttpResponseHandler(getActivity(), new JsonResponseInter() {
            @Override
            public void onSuccess(int statusCode, String successJson) {
                DevLog.e("----------:" + successJson);

                try {
                    JSONObject obj = new JSONObject(successJson);
                    // data is taken as a string and reparsed at the next step, which works whether
                    // the server sends it as an object or as JSON text. A missing data or status
                    // key throws into the catch and skips the whole update.
                    String data = obj.getString("data");
                    // status 为 "ok" 表示请求成功

                    if (obj.getString("status").equals("ok")) {
                        JSONObject obj1 = new JSONObject(data);
                        JSONArray array2 = obj1.getJSONArray("rows");
                        for (int i = 0; i < array2.length(); i++) {
                            JSONObject obj3 = array2.getJSONObject(i);
                            String sid = obj3.getString("dservice_id");
                            String statu=obj3.getString("status");
                            // Rows with an empty dservice_id are skipped. Otherwise it is itself
                            // JSON holding the service type id. Example: a row with dservice_id
                            // {"id":"2"} and status "on" stores its fields into the *2 fields,
                            // sets s2 to 1 and shows icon2 on phoneimg. With "off" it sets s2 to 0
                            // and shows icon22.
                            if (!sid.equals("")) {

                                JSONObject obj4 = new JSONObject(sid);
                                String serid = obj4.getString("id");
                                // The three type checks are independent ifs, so when several rows
                                // share a type id, the last one in the array wins.
                                if (serid.equals("1")) {
                                    available_period1 = obj3.getString("available_period");
                                    price = obj3.getString("customed_price");
                                    time = obj3.getString("duration_per_service");
                                    serviceid1 = obj3.getString("id");
                                    if(statu.equals("on")){
                                        s1=1;

                                            chatimg.setImageResource(R.drawable.zjxiangq_icon1);

                                    }else if(statu.equals("off")){
                                        s1=0;
                                        chatimg.setImageResource(R.drawable.zjxiangq_icon11);
                                    }

                                }
                                if (serid.equals("2")) {
                                    available_period2 = obj3.getString("available_period");
                                    price2 = obj3.getString("customed_price");
                                    time2 = obj3.getString("duration_per_service");
                                    serviceid2 = obj3.getString("id");
                                    if(statu.equals("on")){
                                        s2=1;
                                        phoneimg.setImageResource(R.drawable.zjxiangq_icon2);
                                    }else if(statu.equals("off")){
                                        s2=0;
                                        phoneimg.setImageResource(R.drawable.zjxiangq_icon22);
                                    }
                                }
                                if (serid.equals("3")) {
                                    available_period3 = obj3.getString("available_period");
                                    price3 = obj3.getString("customed_price");
                                    time3 = obj3.getString("duration_per_service");
                                    serviceid3 = obj3.getString("id");
                                    if(statu.equals("on")){
                                    s3=1;
                                        videoimg.setImageResource(R.drawable.zjxiangq_icon3);
                                    }else if(statu.equals("off")){
                                        s3=0;
                                        videoimg.setImageResource(R.drawable.zjxiangq_icon33);
                                    }
                                }
                            }
                        }

                    }

                } catch (Exception e) {
                    // A parse error stops processing at the failing row, so rows before it are
                    // already applied and later ones are not.
                    e.printStackTrace();
                }

            }


            @Override
            public void onFailure(int statusCode, String errJson) {
                // Failures are only logged, and the fields and icons keep their previous values.
                DevLog.e("######" + errJson);
            }
        }));
    }

    /**
     * Saves service type 1 for this doctor, with a fixed duration of 15 and a price of 100 written
     * as JSON in the query string. It shows a toast when the server reports success.
     */
    private void getinfo() {
        RequestParams params = new RequestParams();
        params.add("md", "apisave");
        params.add("object", "doctor_service");
        params.add("jsonstr", "{\"status\":\"on\"}");

        String str = Api.docip + "md=apisave&object=doctor_service&jsonstr={\"doctorid\":" + id + "" +
                ",\"dservice_id\":1,\"duration_per_service\":15,\"duration_unit\":\"分钟\",\"customed_price\":100}";
        HttpUtil.getClient().post(str, new GsonHttpResponseHandler(getActivity(), new JsonResponseInter() {
            @Override
            public void onSuccess(int statusCode, String successJson) {
                CustomToast.showToast(getActivity(), "开通服务成功");
            }


            @Override
            public void onFailure(int statusCode, String errJson) {
                DevLog.e("######" + errJson);
            }
        }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields to null. It pairs with the bind in onCreateView, so
        // each newly created view is bound afresh.
        ButterKnife.unbind(this);
    }

}
