/*
 * Collects an after-sales feedback form for an order, checks it, uploads any chosen images one at
 * a time through the presenter, and then submits one request built from the fields. submitFeedback
 * validates the inputs, builds feedbackReq and starts the upload chain at imageIndex 0. Each
 * onImageUploaded or onUploadNext callback advances imageIndex and either uploads the next path or
 * joins uploadedUrls into the request and submits it. Images come from a gallery pick with request
 * code 103 and are kept as file paths in imagePaths, the list given to the grid adapter.
 * onSubmitSuccess swaps the form for a done panel, and leaving the screen returns result 1002 to
 * the caller.
 */
package com.lanremex.WearPro.mvp.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import b.b.a.g.a_2;
import b.b.a.k.b_2;

import com.lanremex.WearPro.R;
import com.lanremex.WearPro.adapter.ImageGridAdapter;
import com.lanremex.WearPro.base.BaseActivity;
import com.lanremex.WearPro.bean.amz.AmazonFeedbackReq;
import com.lanremex.WearPro.manager.AppDataManager;
import com.lanremex.WearPro.manager.PermissionManager;
import com.lanremex.WearPro.presentation.contract.FeedbackPresenter;
import com.lanremex.WearPro.presentation.contract.FeedbackView;
import com.lanremex.WearPro.presentation.presenter.FeedbackPresenterImpl;
import com.lanremex.WearPro.util.BitmapUtils;
import com.lanremex.WearPro.util.FileUtils;
import com.lanremex.WearPro.util.Logger;
import com.lanremex.WearPro.util.MathUtils;
import com.lanremex.WearPro.http.bean.ServerUserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * amazon 售后，反馈
 */
public class AmazonFeedbackActivity extends BaseActivity<FeedbackPresenter> implements
        FeedbackView, ImageGridAdapter.OnItemDeleteListener, TextWatcher {
    private static final String TAG = AmazonFeedbackActivity.class.getName();

    private EditText orderEdt;
    private EditText modelEdt;
    private EditText titleEdt;
    private EditText descEdt;
    private TextView descTipsTv;
    private EditText nameEdt;
    private EditText emailEdt;
    private TextView typeDescTv;
    private TextView descTitleMust;

    private ImageGridAdapter imageAdapter;
    /**
     * File paths of picked images, in pick order. pickImage refuses a fifth pick, so the list
     * holds at most four. This list object is handed to the grid adapter, so notifyDataSetChanged
     * is needed after each change.
     */
    private final List<String> imagePaths = new ArrayList<>();
    /**
     * Server URLs from successful uploads, in upload order. They are joined with commas into the
     * request once the upload chain ends.
     */
    private final List<String> uploadedUrls = new ArrayList<>();

    /**
     * Built on the first submit that passes validation and then kept. Later taps resend this same
     * object, so field edits made after that first attempt are not picked up and images are not
     * uploaded again.
     */
    private AmazonFeedbackReq feedbackReq;

    /**
     * -1 means nothing has been chosen yet, and submit is blocked in that case. Otherwise it is
     * the zero-based index into the problem type string array.
     */
    private int problemType = -1;//问题类型,对应服务器的类型要加1

    private LinearLayout contentLl;
    private ConstraintLayout doneLl;
    private ConstraintLayout imagesCl;
    private ConstraintLayout imagesListCl;

    /**
     * Position in imagePaths of the image currently being uploaded. It is reset to 0 when the
     * chain starts.
     */
    private int imageIndex;

    /**
     * Launches this screen for a result with request code 1002, and the order id extra pre-fills
     * the order field. AmazonOrderActivity finishes itself when this screen comes back with result
     * 1002 for that code.
     */
    public static void start(Activity context, String orderId) {
        Intent intent = new Intent(context, AmazonFeedbackActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivityForResult(intent, 1002);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClickView(View view) {
        super.onClickView(view);
        switch (view.getId()) {
            case R.id.fb_submit_btn:
                submitFeedback();
                break;
            case R.id.fb_images_cl:
                pickImage();
                break;
            case R.id.fb_type_cl:
                showProblemTypePicker();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_amz_feedback;
    }

    @Override
    protected FeedbackPresenter createPresenter() {
        return new FeedbackPresenterImpl(this);
    }

    /**
     * Binds the views and wires the listeners. descEdt gets this activity as its TextWatcher,
     * which enforces the 1000-character cap.
     */
    @Override
    protected void initViews() {
        setTitle(getString(R.string.string_amz_feedback));

        orderEdt = findViewById(R.id.fb_order_edt);
        modelEdt = findViewById(R.id.fb_model_edt);
        titleEdt = findViewById(R.id.fb_title_edt);

        descEdt = findViewById(R.id.fb_desc_edt);
        descTipsTv = findViewById(R.id.fb_desc_tips_tv);
        nameEdt = findViewById(R.id.fb_name_edt);
        emailEdt = findViewById(R.id.fb_email_edt);
        typeDescTv = findViewById(R.id.fb_type_desc_tv);
        descTitleMust = findViewById(R.id.fb_desc_title_must);

        findViewById(R.id.fb_submit_btn).setOnClickListener(this);
        findViewById(R.id.fb_images_cl).setOnClickListener(this);
        findViewById(R.id.fb_type_cl).setOnClickListener(this);
        descEdt.addTextChangedListener(this);

        contentLl = findViewById(R.id.fb_content_ll);
        doneLl = findViewById(R.id.fb_done_ll);

        imagesCl = findViewById(R.id.fb_images_cl);
        imagesListCl = findViewById(R.id.fb_images_list_cl);
        GridView imagesListGv = findViewById(R.id.fb_images_list_gv);
        imageAdapter = new ImageGridAdapter(this, imagePaths, this);
        imagesListGv.setAdapter(imageAdapter);
    }

    /**
     * Hides the form and shows the done panel instead of finishing, so the user sees the
     * confirmation on this screen.
     */
    @Override
    public void onSubmitSuccess() {
        hideLoading();
        contentLl.setVisibility(View.GONE);
        doneLl.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSubmitFail() {
        hideLoading();
        showToast(getString(R.string.string_amz_submit_fail));
    }

    /**
     * Pre-fills the order id from the launch extra and the email from the stored server user info.
     * The email is used only when MathUtils.isEmail accepts it, so an invalid saved address leaves
     * the field empty.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            String stringExtra = intent.getStringExtra("orderId");
            if (stringExtra != null) {
                orderEdt.setText(stringExtra);
            }
        }

        ServerUserInfo userInfo = AppDataManager.getInstance().getServerUserInfo();
        if (userInfo != null) {
            String email = userInfo.getEmail();
            if (MathUtils.isEmail(email)) {
                emailEdt.setText(email);
            }
        }
    }

    /**
     * Refuses once four paths are held. Otherwise it asks PermissionManager for camera and storage
     * permissions, and in the callback it opens the gallery with request code 103, which
     * onActivityResult handles.
     */
    private void pickImage() {
        if (imagePaths.size() >= 4) {
            showToast(getString(R.string.string_amz_upload_photos_limit));
            return;
        }
        PermissionManager.getInstance().requestPermissions(this, () -> {
            Intent albumPickIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT, null);
            albumPickIntent.addCategory(Intent.CATEGORY_OPENABLE);

            Intent imagePickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            imagePickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    "image/*");
            startActivityForResult(imagePickIntent, 103);
        }, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    /**
     * Created on first use and then reused, so later openings skip rebuilding it and reading the
     * string array.
     */
    private b_2<String> problemTypePicker;

    /**
     * The selection callback stores the chosen index in problemType and shows its label. Choosing
     * the last entry makes the description required, and submitFeedback checks this the same way.
     * For example, with five types, index 4 shows the required marker and indices 0 to 3 hide it.
     */
    private void showProblemTypePicker() {
        if (problemTypePicker == null) {
            final String[] PROBLEM_TYPES = getResources().getStringArray(R.array.string_amz_problem_type_array);
            a_2 builder = new a_2(this,
                    (options1, option2, options3, v) -> {
                        Logger.log(TAG, "pick " + options1 + "," + option2 + "," + options3);
                        problemType = options1;
                        typeDescTv.setText(PROBLEM_TYPES[options1]);
                        //选中最后一项时，描述的"*"必填
                        descTitleMust.setVisibility(options1 == PROBLEM_TYPES.length - 1 ? View.VISIBLE : View.INVISIBLE);
                    });
            builder.a(getString(R.string.cancel));
            builder.b(getString(R.string.sure));
            builder.c(getString(R.string.string_amz_problem_type2));
            builder.c(18);
            builder.d(getResources().getColor(R.color.color_EBEBEB));
            builder.a(Color.WHITE);
            builder.i(Color.WHITE);
            builder.j(getResources().getColor(R.color.color_888888));
            builder.b(getResources().getColor(R.color.color_ED3131));
            builder.g(getResources().getColor(R.color.color_2C7AFF));
            builder.h(getResources().getColor(R.color.color_2A2A2A));
            builder.b(true);
            builder.a(false);
            builder.e(0);

            problemTypePicker = builder.a();
            problemTypePicker.a(Arrays.asList(PROBLEM_TYPES));
        }
        problemTypePicker.j();
    }

    /**
     * Returns the launching intent as data with result code 1002, which AmazonOrderActivity uses
     * to close itself as well.
     */
    private void finishWithResult() {
        Intent data = getIntent();
        setResult(1002, data);
        finish();
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure with one toast: order id,
     * problem type, description (only for the last type), name, email present, then email format.
     * Model and title may be empty.
     */
    private void submitFeedback() {
        final String orderId = orderEdt.getText().toString();
        final String model = modelEdt.getText().toString();
        final String desc = descEdt.getText().toString();
        final String name = nameEdt.getText().toString();
        final String email = emailEdt.getText().toString();
        final String title = titleEdt.getText().toString();

        if (TextUtils.isEmpty(orderId)) {
            showToast(getString(R.string.string_amz_order_id_hint));
            return;
        }
        if (problemType == -1) {
            showToast(getString(R.string.string_amz_problem_type_hint));
            return;
        }
        // Re-read here so that the last-type rule matches the one applied in the picker callback.
        final String[] PROBLEM_TYPES = getResources().getStringArray(R.array.string_amz_problem_type_array);
        //如果问题类型选中最后一项，描述必填
        if (problemType == PROBLEM_TYPES.length - 1 && TextUtils.isEmpty(desc)) {
            showToast(getString(R.string.string_amz_desc_hint));
            return;
        }
        if (TextUtils.isEmpty(name)) {
            showToast(getString(R.string.string_amz_name_hint));
            return;
        }
        if (TextUtils.isEmpty(email)) {
            showToast(getString(R.string.string_amz_email_hint));
            return;
        }
        if (!MathUtils.isEmail(email)) {
            showToast(getString(R.string.string_incorrect_email_format));
            return;
        }

        // The loading indicator stays until onSubmitSuccess or onSubmitFail hides it.
        showLoading();
        if (feedbackReq != null) {
            presenter.submitFeedback(feedbackReq);
        } else {
            feedbackReq = new AmazonFeedbackReq();
            feedbackReq.setAppSystem("ANDROID");
            feedbackReq.setAppLang(MathUtils.getAppLanguage());
            feedbackReq.setAmzMerchantId(AppDataManager.getInstance().getAmzMerchantId());
            feedbackReq.setAmzShopId(AppDataManager.getInstance().getAmzShopId());
            feedbackReq.setOrderId(orderId);
            feedbackReq.setProductModel(model);
            feedbackReq.setMac(AppDataManager.getInstance().getMac());
            feedbackReq.setUserName(name);
            feedbackReq.setUserEmail(email);

            feedbackReq.setProblemDesc(desc);
            // Server types start at 1, so index 0 is sent as 1 and index 3 as 4.
            feedbackReq.setProblemType(problemType + 1);
            feedbackReq.setTitle(title);

            // Uploads run one at a time. The first one starts here, and each upload callback
            // chains the next.
            if (imagePaths != null && imagePaths.size() > 0) {
                imageIndex = 0;
                presenter.uploadImage(new File(imagePaths.get(imageIndex)));
            } else {
                //用户没有选择图片，直接提交反馈请求
                presenter.submitFeedback(feedbackReq);
            }
        }
    }

    /**
     * Records the URL and advances. With three images, imageIndex goes 1, 2, 3; at 3 the URLs are
     * joined, for example "u1,u2,u3", and the request is submitted.
     */
    @Override
    public void onImageUploaded(String url) {
        imageIndex++;
        uploadedUrls.add(url);
        if (imageIndex >= imagePaths.size()) {
            //提交所有图片后，提交信息
            feedbackReq.setImages(MathUtils.join(uploadedUrls, ","));
            presenter.submitFeedback(feedbackReq);
        } else {
            presenter.uploadImage(new File(imagePaths.get(imageIndex)));
        }
    }

    /**
     * Advances the same way as onImageUploaded but records no URL, so that image is left out of
     * the joined list.
     */
    @Override
    public void onUploadNext() {
        imageIndex++;
        if (imageIndex >= imagePaths.size()) {
            //提交所有图片后，提交信息
            feedbackReq.setImages(MathUtils.join(uploadedUrls, ","));
            presenter.submitFeedback(feedbackReq);
        } else {
            presenter.uploadImage(new File(imagePaths.get(imageIndex)));
        }
    }

    /**
     * Handles only the gallery pick (code 103 with RESULT_OK). The uri becomes a file according to
     * API level: FileUtils.uriToFile from API 30, BitmapUtils.getPathFromUri from KitKat up to 29,
     * and the raw uri path below that. A null file shows an open-failure toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 103 && resultCode == RESULT_OK) {
            if (data != null) {
                Uri uri = data.getData();
                if (uri == null) {
                    return;
                }

                File file;
                if (Build.VERSION.SDK_INT >= 30) {
                    file = FileUtils.uriToFile(context, uri);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        String imgPath = BitmapUtils.getPathFromUri(context, uri);
                        file = imgPath != null ? new File(imgPath) : null;
                    } else {
                        file = new File(uri.getPath());
                    }
                }
                if (file != null) {
                    final String filePath = file.getPath();
                    // A path picked twice is kept only once.
                    if (!imagePaths.contains(filePath)) {
                        imagePaths.add(filePath);
                        imageAdapter.notifyDataSetChanged();
                        // Only on the first image, the picker row switches to the top-rounded
                        // background and the thumbnail list appears. onItemDelete reverses this
                        // when the list empties.
                        if (imagePaths.size() == 1) {
                            imagesCl.setBackgroundResource(R.drawable.shape_bg_top);
                            imagesListCl.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    showToast(getString(R.string.string_amz_open_file_fail));
                    Logger.log(TAG, "file path is empty");
                }
            }
        }
    }

    /**
     * The back key returns result 1002 before the normal key handling runs. onBackPressed also
     * ends in finishWithResult.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishWithResult();
    }

    /**
     * Removes the entry at position from the list the adapter passes in and refreshes the grid.
     * When that list becomes empty, the plain background returns and the thumbnail area is hidden.
     */
    @Override
    public void onItemDelete(int position, List<String> data) {
        Logger.log(TAG, "onItemDelete = " + position);
        data.remove(position);
        imageAdapter.notifyDataSetChanged();
        if (data.size() == 0) {
            imagesCl.setBackgroundResource(R.drawable.shape_bg);
            imagesListCl.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Caps the description at 1000 characters by deleting the overflow. The delete fires this
     * callback again with the trimmed text, which then only updates the counter. A paste that
     * leaves 1005 characters is cut to 1000 and shows "1000/1000". Locale.ENGLISH keeps the digits
     * ASCII.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 1000) {
            s.delete(1000, s.length());
        }
        descTipsTv.setText(String.format(Locale.ENGLISH, "%d/1000", s.length()));
    }

    /**
     * On a press, hides the keyboard when the focused view is an EditText and the touch lands
     * outside it, then dispatches normally. Other actions go to the window first and fall back to
     * the default dispatch only when the window does not consume them.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEdit(v, ev)) {
                hideKeyboard();
            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Compares the touch point with the EditText's window rectangle using strict bounds, so a
     * touch on an edge counts as outside. For example, with left at 100 and width 200, x 300 is
     * outside and x 299 is inside.
     */
    private boolean isTouchOutsideEdit(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }
}
