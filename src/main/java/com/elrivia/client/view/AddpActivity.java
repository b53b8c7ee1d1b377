/*
 * Lists the doctor's patients so the user can tick some and add them to the group whose id arrives
 * as the "groupid" extra. getinfo posts the stored token to Api.manager, fills arr_tree1 from the
 * reply, sorts it with convert, hands it to UserAdapter, and shows the patient count in a list
 * footer. Tapping a row switches that patient's statu between 0 and 2. The done button runs add,
 * which joins the tids of every patient with statu 2, posts them with the group id to
 * Api.addgrouppenple, and closes the screen when the reply's code is 1.
 */
package com.elrivia.client.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.elrivia.client.bean.Patienter;
import com.elrivia.client.custom.OnQuickSideBarTouchListener;
import com.elrivia.client.custom.SideBarView;
import com.elrivia.client.http.request.GsonRequest;
import com.elrivia.client.util.ConvertcharUtil;
import com.elrivia.client.util.PreferencesUtils;
import com.elrivia.client.util.ToastUtils;
import com.elrivia.client.view.adapter.UserAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class AddpActivity extends BaseOneActivity implements OnQuickSideBarTouchListener,SideBarView.LetterSelectListener {
    @Bind(R.id.reuturnimg)
    ImageView reuturnimg;
    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.sidebarview)
    SideBarView sidebarview;
    @Bind(R.id.edit)
    TextView edit;
    /**
     * Group id from the "groupid" extra, or 0 when the extra is absent. It is passed to the
     * adapter and sent by add.
     */
    int tid;
    UserAdapter userAdapter;
    TextView ftext;
    /**
     * Holds the last reply whose code was 1, replaced after each successful load.
     */
    Patienter patienter;
    /**
     * Patients in display order. Row positions from the click listener are used directly as
     * indexes into this list, and add reads the selection state from it.
     */
    ArrayList<Patienter.MapBean.PatientBean> arr_tree1 = new ArrayList<>();
    /**
     * Maps each initial letter to the index of its first patient in the sorted list. convert fills
     * it and nothing clears it, so entries from an earlier load stay after a reload.
     */
    HashMap<String, Integer> letters = new HashMap<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addp);
        ButterKnife.bind(this);
        edit.setText("完成");
        textView.setText("选择患者");
        edit.setVisibility(View.VISIBLE);
        edit.setTextColor(getResources().getColor(R.color.ctp_title_bg));
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add();
            }
        });
        reuturnimg.setImageResource(R.drawable.fanhuijiantou);
        reuturnimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tid = getIntent().getIntExtra("groupid", 0);
        userAdapter = new UserAdapter(this);
        userAdapter.setvalue(tid);
        listview.setAdapter(userAdapter);
        // The footer shows the patient count. getinfo hides it until data arrives.
        View view = LayoutInflater.from(this).inflate(R.layout.list_item_foot, null);
        listview.addFooterView(view);
        ftext = (TextView) view.findViewById(R.id.tv_foot);
        sidebarview.setOnLetterSelectListen(this);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 点击底部统计栏时没有对应的患者
                if (position >= arr_tree1.size()) {
                    return;
                }
                // statu works as the selection flag: 0 becomes 2 and 2 becomes 0. Any other value
                // is left unchanged, so that row cannot be toggled.
                if (arr_tree1.get(position).getConsumer().getStatu() == 0) {
                    arr_tree1.get(position).getConsumer().setStatu(2);
                } else if (arr_tree1.get(position).getConsumer().getStatu() == 2) {
                    arr_tree1.get(position).getConsumer().setStatu(0);
                }
                userAdapter.notifyDataSetChanged();
            }
        });

        getinfo();
    }

    private void getinfo() {
        ftext.setVisibility(View.GONE);
        GsonRequest<Patienter> request = new GsonRequest<Patienter>(Api.manager, Patienter.class,
                new Response.Listener<Patienter>() {
                    @Override
                    public void onResponse(Patienter response) {
                        if (response.code == 1) {
                            patienter = response;
                            // The list is cleared first, so a reply without a patient list empties
                            // the screen instead of keeping the old rows.
                            arr_tree1.clear();
                            if (response.getMap().getPatient() != null) {
                                arr_tree1.addAll(response.getMap().getPatient());
                                // Sorting happens before setData, so the adapter receives the list
                                // in convert's order.
                                convert(arr_tree1);
                                userAdapter.setData(arr_tree1);
                                ftext.setVisibility(View.VISIBLE);
                                ftext.setText(response.getMap().getPatient().size() + "位患者");
                            }
                            userAdapter.notifyDataSetChanged();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtils.showShort("加载失败");
            }
        });
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("token", PreferencesUtils.getString("token"));
        request.setRetryPolicy(
                new DefaultRetryPolicy(300000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        request.setPostParams(map);

        executeRequest(request);
    }

    private void add() {
        // Builds a comma-separated list of selected tids. For example, statu values 2, 0, 2 with
        // tids 5, 7, 9 give "5,9". i1 counts selections so that only the first tid is written
        // without a leading comma. With nothing selected, an empty string is sent.
        StringBuffer tids = new StringBuffer();
        int i1 = 0;
        for (int i = 0; i < arr_tree1.size(); i++) {
            if (arr_tree1.get(i).getConsumer().getStatu() == 2) {
                if (i1 == 0) {
                    tids.append("" + arr_tree1.get(i).getConsumer().getTid());
                } else {
                    tids.append("," + arr_tree1.get(i).getConsumer().getTid());
                }
                i1++;
            }
        }
        GsonRequest<BasicBean> request = new GsonRequest<BasicBean>(Api.addgrouppenple, BasicBean.class,
                new Response.Listener<BasicBean>() {
                    @Override
                    public void onResponse(BasicBean response) {
                        if (response.code == 1) {
                            finish();
                        } else {
                            ToastUtils.showShort(response.message);
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtils.showShort("添加失败");
            }
        });
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("token", PreferencesUtils.getString("token"));
        map.put("tid", "" + tid);
        map.put("consumerIds", tids.toString());
        request.setRetryPolicy(
                new DefaultRetryPolicy(300000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        request.setPostParams(map);

        executeRequest(request);
    }

    private void convert(List<Patienter.MapBean.PatientBean> arr_tree1) {
        for (Patienter.MapBean.PatientBean enty : arr_tree1) {
            // Uses the first character of the trimmed name, so every patient name must be non-null
            // and non-empty or substring throws.
            String name = enty.getConsumer().getName().trim().substring(0, 1);
            String pinyin = ConvertcharUtil.String2Alpha(name);
            if (!"2".equals(enty.getFirstLetter()) && !"1".equals(enty.getFirstLetter())) {
                enty.setFirstLetter(pinyin);
            }
        }
        // The order comes from PatientBean's own natural ordering, and the letter indexes built
        // below depend on it.
        Collections.sort(arr_tree1);
        for (int i = 0; i < arr_tree1.size(); i++) {
            String name = arr_tree1.get(i).getConsumer().getName().trim().substring(0, 1);
            String pinyin = ConvertcharUtil.String2Alpha(name);
            // The containsKey check keeps only the first index for each letter. For example,
            // letters A, A, B at indexes 0, 1, 2 give A→0 and B→2.
            if (!letters.containsKey(pinyin)) {
                // 将seletors中的字母和在listview中的位置对应起来
                letters.put(pinyin, i);
            }
        }
    }


    @Override
    public void onLetterChanged(String letter, int position, float y) {

    }

    @Override
    public void onLetterSelected(String letter) {

    }

    @Override
    public void onLetterTouching(boolean touching) {

    }

    @Override
    public void onLetterChanged(String letter) {

    }

    @Override
    public void onLetterReleased(String letter) {

    }
}
