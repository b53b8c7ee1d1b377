/*
 * Shows the doctor's profile header and opens the profile screens. On each onResume, and each time
 * the fragment is shown again, getinfo posts the stored "token" to Api.getdoc. A response with
 * code 1 is kept in doc and fills in the name, hospital and avatar. onClick starts one screen per
 * row and passes doc, or parts of it, along. The self and experience rows do nothing until a
 * successful response has arrived.
 */
package com.elrivia.client;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.elrivia.client.bean.Doc;
import com.elrivia.client.http.request.GsonRequest;
import com.elrivia.client.http.request.RequestManager;
import com.elrivia.client.util.PreferencesUtils;
import com.elrivia.client.view.AccountActivity;
import com.elrivia.client.view.CircleImageView;
import com.elrivia.client.view.CommentListActivity;
import com.elrivia.client.view.ExperienceActivity;
import com.elrivia.client.view.InquiryActivity;
import com.elrivia.client.view.MyCardActivity;
import com.elrivia.client.view.PatientManagerActivity1;
import com.elrivia.client.view.SelfActivity;
import com.elrivia.client.view.SetingActivity;
import com.elrivia.client.view.UpdateActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的：医生信息及各项入口
 */
public class MyFragment1 extends Fragment implements View.OnClickListener {

    /**
     * Ids of the clickable rows. Each row gets this fragment as its click listener, and onClick
     * sends every id not matched by an earlier case to the settings screen.
     */
    private static final int[] ITEMS = {R.id.my_self, R.id.my_experience, R.id.my_intro, R.id.my_account,
            R.id.my_card, R.id.my_comments, R.id.my_inquiry, R.id.my_patients, R.id.my_setting};
    private TextView name, hospital;
    private CircleImageView icon;
    /**
     * The last successful profile response. It stays null until one arrives, and it is left
     * unchanged when a later request fails or returns another code.
     */
    private Doc doc;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        name = (TextView) view.findViewById(R.id.my_name);
        hospital = (TextView) view.findViewById(R.id.my_hospital);
        icon = (CircleImageView) view.findViewById(R.id.my_icon);
        for (int item : ITEMS) {
            view.findViewById(item).setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        getinfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment that is hidden and then shown again gets no onResume, so the profile is
        // fetched again here as well.
        if (!hidden) {
            getinfo();
        }
    }

    /**
     * 获取医生信息
     */
    private void getinfo() {
        GsonRequest<Doc> request = new GsonRequest<Doc>(Api.getdoc, Doc.class, new Response.Listener<Doc>() {
            @Override
            public void onResponse(Doc response) {
                // The isAdded check skips responses that arrive after the fragment has left its
                // activity.
                if (response.getCode() == 1 && isAdded()) {
                    doc = response;
                    name.setText(doc.getObject().getName());
                    hospital.setText(doc.getObject().getHospital());
                    ImageLoader.getInstance().displayImage(doc.getObject().getIcon(), icon);
                }
            }
        }, new Response.ErrorListener() {
            // Errors are ignored, and the views keep whatever they showed before.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", PreferencesUtils.getString(getActivity(), "token"));
        request.setPostParams(params);
        // The fragment itself is passed as the request's tag.
        RequestManager.addRequest(request, this);
    }

    @Override
    public void onClick(View v) {
        // The saved user id is read on every click and passed to the self and intro screens.
        String id = PreferencesUtils.getString(getActivity(), "id");
        Intent intent;
        switch (v.getId()) {
            case R.id.my_self:
                // The self screen needs the profile, so a click before the first successful
                // response is ignored.
                if (doc == null) {
                    return;
                }
                intent = new Intent(getActivity(), SelfActivity.class);
                intent.putExtra("data", doc);
                intent.putExtra("id", id);
                break;
            case R.id.my_experience:
                if (doc == null) {
                    return;
                }
                intent = new Intent(getActivity(), ExperienceActivity.class);
                // An ArrayList is always passed, even an empty one when the profile has no
                // experiences. The extra is therefore Serializable and never null.
                intent.putExtra("data", doc.getObject().getDoctorExperiences() == null
                        ? new ArrayList<Doc.ObjectBean.DoctorExperiencesBean>()
                        : new ArrayList<Doc.ObjectBean.DoctorExperiencesBean>(doc.getObject().getDoctorExperiences()));
                break;
            case R.id.my_intro:
                intent = new Intent(getActivity(), UpdateActivity.class);
                // The intro screen opens even without a profile, but then it gets no str or str1
                // extras.
                if (doc != null) {
                    intent.putExtra("str", doc.getObject().getIntro());
                    intent.putExtra("str1", doc.getObject().getGoodAt());
                }
                intent.putExtra("id", id);
                break;
            case R.id.my_account:
                intent = new Intent(getActivity(), AccountActivity.class);
                break;
            case R.id.my_card:
                intent = new Intent(getActivity(), MyCardActivity.class);
                // doc can still be null at this point, in which case the card screen receives a
                // null "data" extra.
                intent.putExtra("data", doc);
                break;
            case R.id.my_comments:
                intent = new Intent(getActivity(), CommentListActivity.class);
                break;
            case R.id.my_inquiry:
                intent = new Intent(getActivity(), InquiryActivity.class);
                break;
            case R.id.my_patients:
                intent = new Intent(getActivity(), PatientManagerActivity1.class);
                break;
            // Reached by my_setting, the only id in ITEMS without its own case.
            default:
                intent = new Intent(getActivity(), SetingActivity.class);
                break;
        }
        startActivity(intent);
    }
}
