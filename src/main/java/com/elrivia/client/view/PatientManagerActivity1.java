/*
 * Shows the user's patients and patient groups in one list, with a side letter bar that scrolls
 * the list. onCreate wires the header buttons and calls data, which installs UserAdapter and the
 * row click handler. onResume calls getinfo every time the screen comes back; on a response with
 * code 1 it stores the response in patienter, refills arr_tree1, assigns first letters and sorts
 * via convert, and hands patients and groups to the adapter. The click handler splits row
 * positions using the group count from patienter, and the letter callbacks ask the adapter for a
 * letter's first row.
 */
package com.elrivia.client.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.elrivia.client.bean.Patienter;
import com.elrivia.client.custom.SideBarView;
import com.elrivia.client.http.request.GsonRequest;
import com.elrivia.client.util.ConvertcharUtil;
import com.elrivia.client.util.PreferencesUtils;
import com.elrivia.client.util.ToastUtils;
import com.elrivia.client.view.adapter.PatientListAdapter;
import com.elrivia.client.view.adapter.UserAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class PatientManagerActivity1 extends BaseOneActivity implements SideBarView.LetterSelectListener{

    @Bind(R.id.reuturnimg)
    ImageView reuturnimg;
    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.empty_gl)
    ImageView emptyGl;

    @Bind(R.id.tv_dialog)
    TextView tvDialog;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.sidebarview)
    SideBarView sidebarview;
    @Bind(R.id.rightimg)
    ImageView rightimg;

    LinearLayoutManager layoutManager;
    PatientListAdapter adapter;
    /**
     * Patients from the latest successful response, in the order left by convert; the click
     * handler indexes into it after subtracting the group count.
     */
    ArrayList<Patienter.MapBean.PatientBean> arr_tree1 = new ArrayList<>();
    UserAdapter userAdapter;
    TextView ftext;
    /**
     * Letter to the position where convert first saw it; a key that is already present is never
     * overwritten.
     */
    HashMap<String,Integer> letters = new HashMap<>();

    /**
     * Last response with code 1; stays null until one arrives, and the click handler reads its
     * group list.
     */
    Patienter patienter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient);
        ButterKnife.bind(this);
        textView.setText("患者管理");
        reuturnimg.setImageResource(R.drawable.fanhuijiantou);
        reuturnimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rightimg.setImageResource(R.drawable.huanzheguanli_icon1);
        rightimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(PatientManagerActivity1.this,AddPManageActivity.class);
                startActivity(intent);
            }
        });
        // data runs after ButterKnife.bind because it uses listview and sidebarview.
        data();
    }

    /**
     * Reloading on every resume lets patients added in AddPManageActivity show up when the user
     * returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getinfo();
    }

    private void data(){
        userAdapter = new UserAdapter(PatientManagerActivity1.this);
        listview.setAdapter(userAdapter);
        sidebarview.setOnLetterSelectListen(this);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // groups are listed first, patients after them
                if(patienter.getMap().getGroup()!=null){
                    // Example: with 3 groups, position 2 opens group 2 in GroupActivity, and
                    // position 5 opens arr_tree1 entry 5 - 3 = 2 in DetailActivity.
                    if(i<patienter.getMap().getGroup().size()){
                        Intent intent=new Intent(PatientManagerActivity1.this,GroupActivity.class);
                        intent.putExtra("tid",patienter.getMap().getGroup().get(i).getTid());
                        intent.putExtra("name",patienter.getMap().getGroup().get(i).getName());
                        startActivity(intent);
                    }else{
                        Intent intent=new Intent(PatientManagerActivity1.this,DetailActivity.class);
                        // Concatenating with an empty string sends the consumer id as a String
                        // extra.
                        intent.putExtra("cid",""+arr_tree1.get(i-patienter.getMap().getGroup().size()).getConsumerId());
                        intent.putExtra("docid",arr_tree1.get(i-patienter.getMap().getGroup().size()).getTid());
                        startActivity(intent);
                    }
                }else{
                    Intent intent=new Intent(PatientManagerActivity1.this,DetailActivity.class);
                    intent.putExtra("cid",""+arr_tree1.get(i).getConsumerId());
                    intent.putExtra("docid",arr_tree1.get(i).getTid());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * The parameter shadows the field; getinfo passes the field itself, so it is sorted in place.
     */
    private void convert(List<Patienter.MapBean.PatientBean> arr_tree1) {
        for (Patienter.MapBean.PatientBean enty : arr_tree1) {
            // Only the first character of the trimmed name is converted by
            // ConvertcharUtil.String2Alpha.
            String name=enty.getConsumer().getName().trim().substring(0,1);
            String Pinyin = ConvertcharUtil.String2Alpha(name);
            // A first letter already set to "1" or "2" is kept; every other entry is overwritten
            // with the converted letter.
            if(!"2".equals(enty.getFirstLetter())&&!"1".equals(enty.getFirstLetter())){
                enty.setFirstLetter(Pinyin);
            }
        }

        // Sorting by PatientBean's own ordering must come before the index pass so that the
        // positions stored in letters match the sorted list.
        Collections.sort(arr_tree1);
        for(int i=0;i<arr_tree1.size();i++){
            String name=arr_tree1.get(i).getConsumer().getName().trim().substring(0,1);
            String Pinyin = ConvertcharUtil.String2Alpha(name);
            if(!letters.containsKey(Pinyin)){
                letters.put(Pinyin, i);
            }
        }
    }

    private void getinfo() {
        // The empty image is shown before the request when nothing is loaded yet; only a response
        // that has patients hides it.
        if(arr_tree1.size()==0) {
            emptyGl.setVisibility(View.VISIBLE);
        }
        GsonRequest<Patienter> request = new GsonRequest<Patienter>(Api.manager, Patienter.class,  new Response.Listener<Patienter>() {
            @Override
            public void onResponse(Patienter response) {
                // Any other code leaves patienter, the list and the adapter as they were.
                if(response.code==1) {
                    patienter=response;
                    // Clearing first makes each reload replace the list instead of appending to
                    // it.
                    arr_tree1.clear();
                    if(response.getMap().getPatient()!=null) {
                        arr_tree1.addAll(response.getMap().getPatient());
                        convert(arr_tree1);
                        userAdapter.setData(arr_tree1);
                        emptyGl.setVisibility(View.GONE);
                    }
                    if(response.getMap().getGroup()!=null) {
                        userAdapter.setData1(response.getMap().getGroup());
                    }

                    // A single refresh runs after both patients and groups have been handed over.
                    userAdapter.notifyDataSetChanged();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showShort("加载失败");
            }
        });
        HashMap<String, String> params = new HashMap();
        params.put("token", PreferencesUtils.getString("token"));
        // Timeout of 300000 ms with one retry; with multiplier 1.0 Volley doubles the timeout for
        // the retry, to 600000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(
                300000,
                1, 1.0f));
        request.setPostParams(params);
        executeRequest(request);
    }

    /**
     * Touching a letter scrolls to it and shows the letter overlay.
     */
    @Override
    public void onLetterSelected(String letter) {
        setListviewPosition(letter);
        tvDialog.setText(letter);
        tvDialog.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLetterChanged(String letter) {
        // While dragging, the overlay is already visible, so only its text and the scroll position
        // are updated.
        setListviewPosition(letter);
        tvDialog.setText(letter);
    }

    @Override
    public void onLetterReleased(String letter) {
        tvDialog.setVisibility(View.GONE);
    }

    private void setListviewPosition(String letter){
        // The adapter returns -1 when no row has the letter, and the list is then left where it
        // is.
        int firstLetterPosition = userAdapter.getFirstLetterPosition(letter);
        if(firstLetterPosition != -1){
            listview.setSelection(firstLetterPosition);
        }
    }
}
