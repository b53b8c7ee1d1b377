/*
 * Lets the user pick a department in the hospital given by intent extra "id". The loaded
 * departments fill the parent list, with a trailing "其他" row, and the first is preselected. The
 * child list shows that department's children plus a trailing "其他科室" row. Tapping a parent swaps
 * in its children. Tapping a child returns its name and the parent's name with result 1002. Either
 * trailing row opens AddActivity instead: type 2 with the hospital for a parent, type 4 with tid
 * for a child. A returned 1050 result becomes this activity's result.
 */
package com.elrivia.client.view;

import android.content.Intent;
import android.os.Bundle;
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
import com.elrivia.client.bean.Depart;
import com.elrivia.client.http.request.GsonRequest;
import com.elrivia.client.util.PreferencesUtils;
import com.elrivia.client.util.ToastUtils;
import com.elrivia.client.view.adapter.DepartAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DepartmentActivity extends BaseOneActivity {

    @Bind(R.id.reuturnimg)
    ImageView reuturnimg;
    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.sublistView)
    ListView sublistView;
    /**
     * Tid of the selected parent, sent to AddActivity for type 4; stays 0 if the loaded list is
     * empty.
     */
    int tid = 0;
    /**
     * Name of the selected parent, returned as "pdepart" with any chosen child.
     */
    String pdepart;
    /**
     * Server departments followed by the appended "其他" row, so after a load the last index is
     * always that row.
     */
    List<Depart.ObjectBean> departments = new ArrayList<>();
    DepartAdapter adapter;
    DepartAdapter adapter1;
    /**
     * Children of the selected parent followed by an appended "其他科室" row, which the tap handler
     * treats as the add entry.
     */
    List<Depart.ObjectBean.ChildDepartmentBean> childDepartments = new ArrayList<>();
    /**
     * Hospital name from intent extra "id"; sent as "hospital" to the server and to AddActivity.
     */
    String yyname;
//用于选择科室Activity

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_depart);
        ButterKnife.bind(this);
        reuturnimg.setImageResource(R.drawable.fanhuijiantou);
        textView.setVisibility(View.VISIBLE);
        textView.setText("科室");
        reuturnimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        yyname = getIntent().getStringExtra("id");
        adapter = new DepartAdapter(this, departments, null);
        listView.setAdapter(adapter);
        adapter1 = new DepartAdapter(this, null, childDepartments);
        sublistView.setAdapter(adapter1);
        getdata();
        sublistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last child row is the appended "其他科室" entry; for example, with three
                // children plus that row, position 3 opens AddActivity rather than returning.
                if (position == childDepartments.size() - 1) {
                    Intent intent = new Intent(DepartmentActivity.this, AddActivity.class);
                    intent.putExtra("type", 4);
                    intent.putExtra("tid", tid);
                    startActivityForResult(intent, 1050);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("depart", childDepartments.get(position).getName());
                    intent.putExtra("pdepart", pdepart);
                    // Result 1002 carries the child name as "depart" and the selected parent as
                    // "pdepart".
                    setResult(1002, intent);
                    finish();
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last parent row is the appended "其他"; it opens AddActivity with the hospital
                // instead of selecting.
                if (position == departments.size() - 1) {
                    Intent intent = new Intent(DepartmentActivity.this, AddActivity.class);
                    intent.putExtra("hospital", yyname);
                    intent.putExtra("type", 2);
                    startActivityForResult(intent, 1050);
                } else {
                    // Choosing a real parent updates pdepart and tid together, then rebuilds the
                    // child list and re-appends "其他科室" so the last-row rule for children still
                    // holds.
                    pdepart = departments.get(position).getName();
                    tid = departments.get(position).getTid();
                    childDepartments.clear();
                    childDepartments.addAll(departments.get(position).getChildDepartment());
                    Depart.ObjectBean.ChildDepartmentBean childDepartmentBean = new Depart.ObjectBean.ChildDepartmentBean();
                    childDepartmentBean.setName("其他科室");
                    childDepartments.add(childDepartmentBean);
                    adapter1.notifyDataSetChanged();
                    // Records the tapped row as selected in the parent adapter before it redraws.
                    adapter.setSelectedPosition(position);
                    adapter.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * Loads the departments once on creation; there is no refresh or paging.
     */
    private void getdata() {
        GsonRequest<Depart> request = new GsonRequest<Depart>(Api.getdepart,
                Depart.class, new Response.Listener<Depart>() {
            @Override
            public void onResponse(Depart response) {
                // A reply with any other code changes nothing and shows no message; only transport
                // errors show a toast.
                if (response.code == 1) {
                    departments.clear();
                    departments.addAll(response.getObject());
                    // An empty list keeps tid and shows "其他" alone, with no child rows.
                    if (!departments.isEmpty()) {
                        tid = departments.get(0).getTid();
                    }
                    Depart.ObjectBean other = new Depart.ObjectBean();
                    other.setName("其他");
                    departments.add(other);
                    // The first real department, or "其他" when the server list is empty, since that
                    // row was just appended.
                    pdepart = departments.get(0).getName();
                    adapter.setSelectedPosition(0);
                    adapter.notifyDataSetChanged();
                    childDepartments.clear();
                    // Tests the raw reply rather than departments, which now always holds at least
                    // "其他"; with no departments the child list stays empty.
                    if (!response.getObject().isEmpty()) {
                        childDepartments.addAll(response.getObject().get(0).getChildDepartment());
                        Depart.ObjectBean.ChildDepartmentBean childDepartmentBean = new Depart.ObjectBean.ChildDepartmentBean();
                        childDepartmentBean.setName("其他科室");
                        childDepartments.add(childDepartmentBean);
                    }
                    adapter1.notifyDataSetChanged();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The lists keep whatever they held; the user can only go back.
                ToastUtils.showShort("获取科室失败");
            }
        });
        HashMap<String, String> params = new HashMap<>();
        params.put("hospital", yyname);
        params.put("token", PreferencesUtils.getString(this, "token"));
        // Same policy as the other screens: five-minute timeout and one retry, whose timeout
        // doubles under the 1.0 multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(300000,
                1, 1.0f));
        request.setPostParams(params);
        executeRequest(request);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1050 from AddActivity is acted on; type "sub" forwards the new child
        // with the current pdepart as 1002, and any other type closes without setting a result
        // here.
        if (resultCode == 1050) {
            if (data.getStringExtra("type").equals("sub")) {
                Intent intent = new Intent();
                intent.putExtra("depart", data.getStringExtra("depart"));
                intent.putExtra("pdepart", pdepart);
                setResult(1002, intent);
                finish();
            } else {
                finish();
            }
        }
    }
}
