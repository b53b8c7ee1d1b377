/*
 * Shows the patients in one group, fetched from the server, with a footer that counts them and an
 * empty-state image while the list is empty. onCreate reads the group id and title from the
 * launching intent. It also wires three actions: back, the add button (which passes the group id
 * to AddpActivity) and item clicks (which open DetailActivity for that consumer). Every onResume
 * calls getinfo, which clears the shared list and posts the token and tid. On success, getinfo
 * fills the list, has convert assign first letters and sort it, and hands it to the adapter.
 */
package com.elrivia.client.view;

import android.content.Intent;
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
import com.elrivia.client.bean.GPatienter;
import com.elrivia.client.custom.OnQuickSideBarTouchListener;
import com.elrivia.client.custom.SideBarView;
import com.elrivia.client.http.request.GsonRequest;
import com.elrivia.client.util.ConvertcharUtil;
import com.elrivia.client.util.PreferencesUtils;
import com.elrivia.client.util.ToastUtils;
import com.elrivia.client.view.adapter.PaAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 分组界面
 */
public class GroupActivity extends BaseOneActivity implements OnQuickSideBarTouchListener,SideBarView.LetterSelectListener {
    @Bind(R.id.reuturnimg)
    ImageView reuturnimg;
    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.empty_IMG)
    ImageView imageView;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.sidebarview)
    SideBarView sidebarview;
    @Bind(R.id.edit)
    TextView edit;
    int tid;
    PaAdapter userAdapter;
    /**
     * Shared by getinfo, convert, the adapter and the click handler; a list position indexes it
     * directly, so it must stay in the same sorted order the adapter shows.
     */
    ArrayList<GPatienter.ObjectBean> arr_tree1 = new ArrayList<GPatienter.ObjectBean>();
    GPatienter patienter;
    TextView ftext;

    /**
     * Maps a first letter to the index of the first sorted patient whose name starts with it;
     * convert fills it, and a key already present keeps the index it was first given.
     */
    HashMap<String, Integer> letters = new HashMap<String, Integer>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_groupo);
        ButterKnife.bind(this);
        reuturnimg.setImageResource(R.drawable.fanhuijiantou);
        reuturnimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        edit.setText("添加");
        edit.setVisibility(View.VISIBLE);
        edit.setTextColor(getResources().getColor(R.color.ctp_title_bg));
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(GroupActivity.this,AddpActivity.class);
                intent.putExtra("groupid",tid);
                startActivity(intent);
            }
        });
        // Read after the listeners are set, but the add listener reads tid only when clicked, so
        // it gets this value; a missing extra gives 0.
        tid=getIntent().getIntExtra("tid",0);
        textView.setText(getIntent().getStringExtra("name"));
        userAdapter=new PaAdapter(this);
        listview.setAdapter(userAdapter);
        View doc_view_footer = LayoutInflater.from(this).inflate(
                R.layout.list_item_foot, null);
        listview.addFooterView(doc_view_footer);
        ftext= (TextView) doc_view_footer.findViewById(R.id.tv_foot);
        sidebarview.setOnLetterSelectListen(this);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 点击底部统计栏时没有对应的患者
                if (position >= arr_tree1.size()) {
                    return;
                }
                Intent intent=new Intent(GroupActivity.this,DetailActivity.class);
                // The consumer id is turned into a String by concatenation because DetailActivity
                // receives "cid" as a string extra.
                intent.putExtra("cid",""+arr_tree1.get(position).getConsumerId());
                intent.putExtra("docid",arr_tree1.get(position).getTid());
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes patients added through AddpActivity appear after
        // returning here.
        getinfo();
    }

    private void getinfo() {
        // After clearing, the size check is always true, so the empty image shows and the footer
        // hides until a successful response fills the list.
        arr_tree1.clear();
        if(arr_tree1.size()==0){
            imageView.setVisibility(View.VISIBLE);
            ftext.setVisibility(View.GONE);
        }
        GsonRequest<GPatienter> request=new GsonRequest<GPatienter>(Api.patienter, GPatienter.class, new Response.Listener<GPatienter>() {
            @Override
            public void onResponse(GPatienter response) {
                // Only code 1 counts as success; any other code, or a network error, leaves the
                // list empty and the empty image showing.
                if(response.code==1){
                    patienter=response;
                    if(response.getObject()!=null) {
                        arr_tree1.addAll(response.getObject());
                        convert(arr_tree1);
                        userAdapter.setData(arr_tree1);
                        // The list was cleared before the request, so the response size equals the
                        // list size shown above the count.
                        ftext.setText(response.getObject().size() + "位患者");
                        ftext.setVisibility(View.VISIBLE);
                        imageView.setVisibility(View.GONE);
                    }
                    userAdapter.notifyDataSetChanged();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showShort("加载失败");
            }
        });
        HashMap<String,String>params=new HashMap<>();
        params.put("token", PreferencesUtils.getString("token"));
        params.put("tid",""+tid);
        // 300000 ms timeout, one retry, backoff multiplier 1.0.
        request.setRetryPolicy(new DefaultRetryPolicy(300000, 1, 1.0f));
        request.setPostParams(params);
        executeRequest(request);
    }

    /**
     * Each name is trimmed and its first character is converted by String2Alpha. An entry whose
     * first letter is already "1" or "2" keeps it. The list is then sorted by ObjectBean's own
     * ordering. A name that is empty after trimming makes substring throw. Example: " 张三 " gives
     * "张", and its converted letter becomes the first letter.
     */
    private void convert(List<GPatienter.ObjectBean> arr_tree1) {
        for (GPatienter.ObjectBean enty : arr_tree1) {
            String name = enty.getConsumer().getName().trim();
            String str = name.substring(0, 1);
            // 获取输入的中文字符的每个拼音首字母
            String str_alpha=ConvertcharUtil.String2Alpha(str);
            if (!"2".equals(enty.getFirstLetter()) && !"1".equals(enty.getFirstLetter()))
                enty.setFirstLetter(str_alpha);

        }

        // Letters are indexed only after sorting so the stored positions match the displayed rows.
        // For example, sorted names starting A, A, B give A→0 and B→2. The key comes from the name
        // again, so "1" and "2" entries are keyed by their name's letter.
        Collections.sort(arr_tree1);
        for (int i = 0; i < arr_tree1.size(); i++) {
            String name = arr_tree1.get(i).getConsumer().getName().trim();
            String str = name.substring(0, 1);
            // 获取输入的中文字符的每个拼音首字母
            String str_alpha=ConvertcharUtil.String2Alpha(str);
            if(!letters.containsKey(str_alpha)){
                letters.put(str_alpha, i);
            }
        }
    }

    @Override
    public void onLetterSelected(String letter) {

    }

    @Override
    public void onLetterChanged(String letter) {

    }

    @Override
    public void onLetterReleased(String letter) {

    }

    @Override
    public void onLetterChanged(String letter, int position, float y) {

    }

    @Override
    public void onLetterTouching(boolean touching) {

    }
}
