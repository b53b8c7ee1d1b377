/*
 * Runs an authentication form that collects up to three pictures, a phone number, an introduction
 * and a goodAt text, then posts them. onCreate binds the views, reads the type and cid extras and
 * calls getinfo. getinfo posts the stored token, and on code 1 init fills pics and the inputs from
 * the response. Tapping a picture slot records its index in pos and opens a bottom sheet for
 * camera or gallery. onActivityResult then uploads the file through qiniutil and shows a preview
 * in that slot. qiniutil calls submitData with the uploaded path, and submit joins the filled
 * slots and posts the form.
 */
package com.elrivia.client.view;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.elrivia.client.Api;
import com.elrivia.client.BaseOneActivity;
import com.elrivia.client.MainActivity;
import com.elrivia.client.R;
import com.elrivia.client.bean.BasicBean;
import com.elrivia.client.bean.Doc;
import com.elrivia.client.http.request.GsonRequest;
import com.elrivia.client.http.request.RequestManager;
import com.elrivia.client.util.CommonUtils;
import com.elrivia.client.util.FilesUtils;
import com.elrivia.client.util.PreferencesUtils;
import com.elrivia.client.util.Qiniutil;
import com.elrivia.client.util.ToastUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Implementing Gsubmit is what lets qiniutil, after setinterface(this), call submitData.
 */
public class Authentication2Activity extends BaseOneActivity implements
		Gsubmit {
	@Bind(R.id.affirm)
	TextView affirm;
	@Bind(R.id.phonenum)
	EditText phonenum;
	@Bind(R.id.disb)
	EditText disb;
	@Bind(R.id.good)
	EditText good;
	/**
	 * Read from the "type" extra and 0 when the extra is absent. At 0 the jump view is hidden; at
	 * 1 a successful submit opens MainActivity before this screen closes.
	 */
	int type;
	private Dialog dialog, dialog2;
	private Uri photoUri;
	/**
	 * There is one slot per image view, photo1 to photo3. A slot holds a server address from init
	 * or an upload path from submitData, and null means the slot is empty.
	 */
	String[] pics = new String[3];
	/**
	 * The slot index, 0 to 2, set by pop. onActivityResult and submitData both write to the slot
	 * it names when they run.
	 */
	int pos = 0;
	Bitmap bm=null;
	Qiniutil qiniutil = new Qiniutil();
	private String path = ""; // 照片路径
	private static final int TAKE_PICTURE = 0;
	private static final int RESULT_LOAD_IMAGE = 1;
	Doc doc;
	@Bind(R.id.jump)
	TextView jump;
	
	@Bind(R.id.reuturnimg)
	ImageView reuturnimg;
	@Bind(R.id.textView)
	TextView textView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_authen);
		ButterKnife.bind(this);
		reuturnimg.setImageResource(R.drawable.fanhuijiantou);
		textView.setVisibility(View.VISIBLE);
		textView.setText("医生认证");
		type = getIntent().getIntExtra("type", 0);
		if (type == 0) {
			jump.setVisibility(View.GONE);
		}
		cid=getIntent().getStringExtra("cid");
		reuturnimg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				finish();
			}
		});
		// The request is asynchronous, so doc stays null and the form stays empty until a code 1
		// response reaches init.
		getinfo();
		// Lets qiniutil call submitData when an upload finishes, so pics[pos] receives the uploaded
		// path.
		qiniutil.setinterface(this);
	}
	/**
	 * Splits authPic on commas and fills only non-empty parts, at most three. Filling slot i also
	 * reveals the next image view so another picture can be added. For example, "a,b" fills slots
	 * 0 and 1 and shows photo3 empty; an empty authPic splits to one empty part and fills nothing.
	 */
	private void init() {
		String[] temp = doc.getObject().getAuthPic().split(",");
		if (temp.length > 0 && temp[0] != null && !temp[0].equals("")) {
			
			ImageLoader.getInstance().displayImage(temp[0], photo, options);
			pics[0] = temp[0];
			photo2.setVisibility(View.VISIBLE);
		}
		if (temp.length > 1 && temp[1] != null && !temp[1].equals("")) {
			photo2.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(temp[1], photo2, options);
			pics[1] = temp[1];
			photo3.setVisibility(View.VISIBLE);
		}
		if (temp.length > 2 && temp[2] != null && !temp[2].equals("")) {
			photo3.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(temp[2], photo3, options);
			pics[2] = temp[2];
		}
		if (CommonUtils.checkstr(doc.getObject().getSectionPhone())) {
			phonenum.setText(doc.getObject().getSectionPhone());
			// Moves the cursor to the end of the prefilled number.
			phonenum.setSelection(doc.getObject().getSectionPhone().length());
		}
		
		if (CommonUtils.checkstr(doc.getObject().getIntro())) {
			disb.setText(doc.getObject().getIntro());
	
		}
		if (CommonUtils.checkstr(doc.getObject().getGoodAt())) {
			good.setText(doc.getObject().getGoodAt());
		}
		

	}
	/**
	 * Fetches the saved profile. A response whose code is not 1, or a network error, leaves the
	 * form empty and shows no message.
	 */
	private void getinfo() {
		GsonRequest<Doc> request = new GsonRequest<Doc>(Api.getdoc, Doc.class,
				new Response.Listener<Doc>() {

					@Override
					public void onResponse(Doc response) {
						if (response.getCode() == 1) {
							doc = response;
							init();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
					}
				});
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("token", PreferencesUtils.getString(this, "token"));

		// 1000 * 60 * 5 = 300000 ms, a five-minute timeout per attempt, with the library's default
		// retry count and backoff multiplier.
		request.setRetryPolicy(new DefaultRetryPolicy(1000 * 60 * 5,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		request.setPostParams(params);
		RequestManager.addRequest(request, this);
	}
	@OnClick({ R.id.photo1, R.id.photo2, R.id.photo3, R.id.affirm, R.id.jump })
	void click(View view) {
		switch (view.getId()) {
		case R.id.photo1:
			pop(0);
			break;
		case R.id.photo2:
			pop(1);
			break;
		case R.id.photo3:
			pop(2);
			break;
		case R.id.affirm:
			submit();
			break;
		case R.id.jump:
			Intent intent = new Intent(this, MainActivity.class);

			startActivity(intent);
			finish();
			break;
		default:
			break;
		}
	}

	@Bind(R.id.photo1)
	ImageView photo;
	@Bind(R.id.photo2)
	ImageView photo2;
	@Bind(R.id.photo3)
	ImageView photo3;

	/**
	 * Checks the pictures and the phone number, builds the comma-joined authPic, and posts the
	 * form to Api.checkdoc. It returns early, with a toast and no request, when a check fails.
	 */
	public void submit() {
		StringBuffer buffer = new StringBuffer();
		// At least one slot must hold a picture, from the server or from an upload.
		if (!CommonUtils.checkstr(pics[0]) && !CommonUtils.checkstr(pics[1])
				&& !CommonUtils.checkstr(pics[2])) {
			ToastUtils.showShort("请上传执业证书或手持胸牌半身照！");
			return;
		} else {
			// Takes the path of the latest upload for the current slot, only while that slot is
			// empty and the upload is in no slot yet (submitData normally stored it already).
			if (pics[pos] == null && !Arrays.asList(pics).contains(qiniutil.getpath())) {
				pics[pos] = qiniutil.getpath();
			}
			for (int i = 0; i < pics.length; i++) {
				// Empty slots are skipped; the others are joined with commas, e.g. {null, "b",
				// "c"} gives "b,c".
				if (i == 0) {
					if (CommonUtils.checkstr(pics[i])) {
						buffer.append(pics[i]);
					}
				} else {
					if (CommonUtils.checkstr(pics[i])) {
						buffer.append((buffer.length() > 0 ? "," : "") + pics[i]);
					}

				}
			}
		}
		// The phone number is required. The introduction and goodAt are optional and are sent only
		// when they are not empty.
		if (phonenum.getText().toString() == null
				|| phonenum.getText().toString().equals("")) {
			ToastUtils.showShort("请输入科室电话！");
			return;
		}

		GsonRequest<BasicBean> request = new GsonRequest<BasicBean>(
				Api.checkdoc, BasicBean.class,
				new Response.Listener<BasicBean>() {

					@Override
					public void onResponse(BasicBean response) {
						// On code 1 the screen closes, after first opening MainActivity when type
						// is 1. Other codes show the server's message, and a network error shows a
						// fixed failure toast.
						if (response.code == 1) {
							if(type==1){
							Intent intent = new Intent(Authentication2Activity.this,
									MainActivity.class);
							startActivity(intent);
							}
							finish();
						} else {
							ToastUtils.showShort(response.message);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToastUtils.showShort("提交失败！");
					}
				});
		HashMap<String, String> params = new HashMap<String, String>();
		if (disb.getText().toString() != null
				&& !disb.getText().toString().equals("")) {
			params.put("introduction", disb.getText().toString());
		}
		if (good.getText().toString() != null
				&& !good.getText().toString().equals("")) {
			params.put("goodAt", good.getText().toString());
		}
		// Holds the joined slots, for example "a,c" when only slots 0 and 2 are filled.
		params.put("authPic", buffer.toString());
		params.put("sectionPhone", phonenum.getText().toString());
		params.put("token", PreferencesUtils.getString(this, "token"));

		request.setRetryPolicy(new DefaultRetryPolicy(1000 * 60 * 5,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		request.setPostParams(params);
		executeRequest(request);

	}

	/**
	 * pos is stored before the sheet opens, so the picture chosen later lands in this slot. Both
	 * picker buttons ask qiniutil for its token and key before the picture is taken, ahead of the
	 * upload in onActivityResult.
	 */
	private void pop(int position) {
		pos = position;
		dialog = new Dialog(this, R.style.ActionSheetDialogStyle);

		// 填充对话框的布局
		View inflate = LayoutInflater.from(this).inflate(
				R.layout.item_popupwindows, null);
		// 初始化控件
		Button bt1 = (Button) inflate.findViewById(R.id.item_popupwindows_camera);
		Button bt2 = (Button) inflate.findViewById(R.id.item_popupwindows_Photo);
		Button bt3 = (Button) inflate.findViewById(R.id.item_popupwindows_cancel);
		bt1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				qiniutil.getQiNiuToken(Authentication2Activity.this);
				qiniutil.getQiNiuKey();
				photo();
				dialog.dismiss();
			}
		});
		bt2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				qiniutil.getQiNiuToken(Authentication2Activity.this);
				qiniutil.getQiNiuKey();
				Intent i = new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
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
		dialog.setContentView(inflate);
		// 获取对话框的窗体
		Window dialogWindow = dialog.getWindow();
		// 设置Dialog从窗体底部弹出
		dialogWindow.setGravity(Gravity.BOTTOM);
		// 获得窗体的属性
		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// Stretches the bottom sheet to the full display width.
		lp.width = display.getWidth(); // 设置窗体宽度
		dialogWindow.setAttributes(lp);
		dialog.show();// 显示对话框
	}

	/**
	 * The two request codes differ in where the image comes from. For TAKE_PICTURE it is the file
	 * at photoUri that photo() chose, and for RESULT_LOAD_IMAGE it is the content URI in data.
	 * Each case starts an upload and decodes a preview, then the preview goes into slot pos.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 取消拍照或选图时不处理
		if (resultCode != RESULT_OK) {
			return;
		}
		// A preview that cannot be read shows no picture rather than the previous one.
		bm = null;
		switch (requestCode) {
		case TAKE_PICTURE:

			// The camera wrote the picture to photoUri because photo() passed that URI as
			// EXTRA_OUTPUT.
			String str = FilesUtils.getPath(this, photoUri);// 获取照片路径
			qiniutil.upLoadToQiNiu(str);
			try {
				// Downscaled preview with a size bound of 800. On IOException, bm stays null.
				bm = qiniutil.getThumbnail(photoUri, 800);
			} catch (IOException e) {
				e.printStackTrace();
			}				

			break;
		case RESULT_LOAD_IMAGE:
			Uri selectedImage = data.getData();
			String path = FilesUtils.getPath(this, selectedImage);// 通过URI找路径

			qiniutil.upLoadToQiNiu(path);
			try {
				bm = qiniutil.getThumbnail(selectedImage, 800);
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		}

		// For example, pos 1 puts bm into photo2 and reveals photo3, while pos 2 has no further
		// slot to reveal.
		if (pos == 0) {
			photo.setImageBitmap(bm);
			photo2.setVisibility(View.VISIBLE);
		} else if (pos == 1) {
			photo2.setImageBitmap(bm);
			photo3.setVisibility(View.VISIBLE);
		} else if (pos == 2) {
			photo3.setImageBitmap(bm);
		}
	}

	/**
	 * Picks a file in tempImage1 on external storage, named by the current time in milliseconds
	 * with a .JPEG extension, and starts the camera writing to it. If the storage is not mounted,
	 * file stays null and the camera does not start, with no message. Any exception is only
	 * printed.
	 */
	public void photo() {
		try {
			Intent openCameraIntent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);

			String sdcardState = Environment.getExternalStorageState();

			String sdcardPathDir = Environment.getExternalStorageDirectory()
					.getPath() + "/tempImage1/";

			File file = null;
			if (Environment.MEDIA_MOUNTED.equals(sdcardState)) {
				File sdcardDir = new File(sdcardPathDir);
				if (!sdcardDir.exists()) {
					sdcardDir.mkdirs();
				}
				file = new File(sdcardPathDir + System.currentTimeMillis()
						+ ".JPEG");
			}

			if (file != null) {
				path = file.getPath();
				photoUri = Uri.fromFile(file);
				openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri); // 将拍取的照片保存到指定URI
				startActivityForResult(openCameraIntent, TAKE_PICTURE);
			}
		} catch (Exception e) {

			e.printStackTrace();
		}

	}
	@Override
	protected void onDestroy() {

		super.onDestroy();

	}
	/**
	 * Caches decoded images in memory and on disk and decodes them as RGB_565, which uses 2 bytes
	 * per pixel.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder()
	.cacheInMemory(true).cacheOnDisk(true)
	.bitmapConfig(Bitmap.Config.RGB_565).build();
	String cid;
	/**
	 * qiniutil calls this when an upload finishes. It overwrites slot pos, including a server
	 * address that init placed there.
	 */
	@Override
	public void submitData() {
	
		pics[pos] = qiniutil.getpath();
	
	}
}
