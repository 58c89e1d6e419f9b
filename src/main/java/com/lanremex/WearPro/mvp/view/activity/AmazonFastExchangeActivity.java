/*
 * Shows a form for requesting an exchange on an Amazon order that arrives as JSON, prefills
 * address and email, checks the fields, and sends the request through the presenter. Picked images
 * are held as local paths and uploaded one at a time in list order. Their returned URLs are joined
 * into the request before it is submitted. The presenter drives this chain through onImageUploaded
 * and onNextImage, which share imageIndex, uploadedUrls and request with submit. A successful
 * submit swaps the form for a done view, while a failed submit or back navigation finishes with
 * result code 1001.
 */
package com.lanremex.WearPro.mvp.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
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
import com.lanremex.WearPro.bean.amz.AmazonFastExchangeReq;
import com.lanremex.WearPro.manager.AppDataManager;
import com.lanremex.WearPro.manager.PermissionManager;
import com.lanremex.WearPro.presenter.contract.FastExchangePresenter;
import com.lanremex.WearPro.presenter.contract.FastExchangeView;
import com.lanremex.WearPro.presenter.impl.FastExchangePresenterImpl;
import com.lanremex.WearPro.util.MathUtils;
import com.lanremex.WearPro.util.FileUtils;
import com.lanremex.WearPro.util.BitmapUtils;
import com.lanremex.WearPro.util.Logger;
import com.lanremex.WearPro.http.bean.AmzOrderBean;
import com.lanremex.WearPro.http.bean.ServerUserInfo;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * <p>
 * 描述: Amazon 快速换货
 */
public class AmazonFastExchangeActivity extends BaseActivity<FastExchangePresenter> implements FastExchangeView, ImageGridAdapter.OnItemDeleteListener, TextWatcher {
    private static final String TAG = AmazonFastExchangeActivity.class.getName();
    private TextView orderText;
    private EditText modelEdit, descEdit;
    private TextView descTipsText;
    private ConstraintLayout imagesLayout;
    private EditText nameEdit;
    private EditText emailEdit;
    private EditText streetEdit;
    private EditText floorEdit;
    private EditText cityEdit;
    private EditText areaEdit;
    private EditText countryEdit;
    private EditText postcodeEdit;
    private TextView problemTypeText, descTitleMust;
    private ImageGridAdapter imageAdapter;
    private ConstraintLayout imagesListLayout;
    private ConstraintLayout doneLayout;

    /**
     * Local file paths of picked images, in pick order, which is also upload order; pickImages
     * refuses new picks once it holds 4, and the grid adapter is given this same list.
     */
    private final List<String> imagePaths = new ArrayList<>();
    /**
     * URLs returned by the presenter for uploaded images, added in upload order and joined with
     * commas into the request.
     */
    private final List<String> uploadedUrls = new ArrayList<>();
    private AmzOrderBean orderBean;
    /**
     * Built on the first submit that passes the checks and then kept, so a later submit resends
     * this same object without reading the form again.
     */
    private AmazonFastExchangeReq request;

    // 问题类型 选项
    private b_2<String> problemTypePicker;
    /**
     * -1 means no type picked yet; otherwise a zero-based index into
     * string_amz_problem_type_array, as set by the picker callback.
     */
    private int problemTypeIndex = -1;
    private LinearLayout contentLayout;
    /**
     * Position in imagePaths of the image whose upload is in progress; submit resets it to 0 and
     * each upload callback advances it by one.
     */
    private int imageIndex;

    /**
     * Passes the order as a JSON string under the "order" extra and starts for result with request
     * code 1001; finishWithResult also reports result code 1001.
     */
    public static void start(Activity activity, String orderStr) {
        Intent intent = new Intent(activity, AmazonFastExchangeActivity.class);
        intent.putExtra("order", orderStr);
        activity.startActivityForResult(intent, 1001);
    }

    @Override
    protected FastExchangePresenter createPresenter() {
        return new FastExchangePresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_amz_fast_exchange;
    }

    @Override
    protected void initViews() {
        setTitleText(getString(R.string.string_amz_fast_exchange));
        orderText = findViewById(R.id.fe_order_tv);
        modelEdit = findViewById(R.id.fe_model_edt);
        descEdit = findViewById(R.id.fe_desc_edt);
        descTipsText = findViewById(R.id.fe_desc_tips_tv);

        nameEdit = findViewById(R.id.fe_name_edt);
        emailEdit = findViewById(R.id.fe_email_edt);

        streetEdit = findViewById(R.id.fe_street_edt);
        floorEdit = findViewById(R.id.fe_floor_edt);
        cityEdit = findViewById(R.id.fe_city_edt);
        areaEdit = findViewById(R.id.fe_area_edt);
        countryEdit = findViewById(R.id.fe_country_edt);
        postcodeEdit = findViewById(R.id.fe_postcode_edt);
        problemTypeText = findViewById(R.id.fe_type_desc_tv);
        descTitleMust = findViewById(R.id.fe_desc_title_must);

        // The activity itself listens for these three clicks and for text changes in the
        // description, whose length afterTextChanged caps.
        findViewById(R.id.fe_submit_btn).setOnClickListener(this);
        findViewById(R.id.fe_images_cl).setOnClickListener(this);
        findViewById(R.id.fe_type_cl).setOnClickListener(this);
        descEdit.addTextChangedListener(this);

        contentLayout = findViewById(R.id.fe_content_ll);
        doneLayout = findViewById(R.id.fe_done_ll);

        imagesLayout = findViewById(R.id.fe_images_cl);
        imagesListLayout = findViewById(R.id.fe_images_list_cl);
        GridView imagesGrid = findViewById(R.id.fe_images_list_gv);
        // The adapter gets the imagePaths list itself, so adding to that list and calling
        // notifyDataSetChanged is enough to refresh the grid.
        imageAdapter = new ImageGridAdapter(this, imagePaths, this);
        imagesGrid.setAdapter(imageAdapter);


    }


    @Override
    protected void initData(Bundle savedInstanceState) {

        Intent intent = getIntent();
        if (intent != null) {
            // If the extra is missing or Gson yields null, orderBean stays null and the order and
            // address fields stay empty.
            String orderStr = intent.getStringExtra("order");
            if (orderStr != null) {
                Gson gson = new Gson();
                orderBean = gson.fromJson(orderStr, AmzOrderBean.class);
                if (orderBean != null) {
                    orderText.setText(orderBean.getOrderId());

                    // The order's state value fills the area field; street and floor are not
                    // prefilled.
                    countryEdit.setText(orderBean.getCountry());
                    cityEdit.setText(orderBean.getCity());
                    areaEdit.setText(orderBean.getState());
                    postcodeEdit.setText(orderBean.getPostcode());
                }
            }
        }

        ServerUserInfo user = AppDataManager.getInstance().getUserInfo();
        if (user != null) {
            // The stored email is copied only when MathUtils.isEmail accepts it, so an invalid
            // saved address leaves the field blank.
            if (MathUtils.isEmail(user.getEmail())){
                emailEdit.setText(user.getEmail());
            }
        }
    }


    @Override
    public boolean isKeyboardHideEnabled() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Runs the default back handling first, then finishWithResult sets result code 1001 and
        // finishes.
        super.onBackPressed();
        finishWithResult();
    }

    /**
     * 处理返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key also reaches finishWithResult before the default key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 点击事件
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClickView(View v) {
        super.onClickView(v);
        switch (v.getId()) {
            case R.id.fe_images_cl:
                pickImages();
                break;
            case R.id.fe_type_cl:
                showProblemTypePicker();
                break;
            case R.id.fe_submit_btn:
                submit();
                break;
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a press, hides the keyboard when an EditText has focus and the touch lands outside
        // it; the event still continues to the default dispatch.
        if ((ev.getAction() == MotionEvent.ACTION_DOWN)) {
            View view = getCurrentFocus();
            // 点击输入框以外的区域时隐藏键盘
            if (isTouchOutsideEdit(view, ev)) {
                hideSoftKeyboard();
            }
        } else {
            // For any other action the window gets the event first, and when it consumes the event
            // the activity's own dispatch is skipped.
            if (getWindow().superDispatchTouchEvent(ev)) {
                return true;
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its window
     * bounds. The bounds are strict: for an edit at left 10 with width 100, right is 110, so x of
     * 10 or 110 counts as outside. A focused view that is not an EditText returns false.
     */
    private boolean isTouchOutsideEdit(View v, MotionEvent event) {
        if ((v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // getX and getY are relative to the window's root view, matching the window-relative
            // location read above.
            return !((event.getX() > left) && (event.getX() < right)
                    && (event.getY() > top) && (event.getY() < bottom));
        } else {
            return false;
        }
    }

    /**
     * 提交按钮
     */
    private void submit() {

        String model = modelEdit.getText().toString();
        String problemDesc = descEdit.getText().toString();
        String userName = nameEdit.getText().toString();
        String email = emailEdit.getText().toString();
        String street = streetEdit.getText().toString();
        String floor = floorEdit.getText().toString();
        String city = cityEdit.getText().toString();
        String area = areaEdit.getText().toString();
        String postcode = postcodeEdit.getText().toString();
        String country = countryEdit.getText().toString();
        String orderId = orderBean.getOrderId();

        // Messages are indexed in the same order as the checks below, so the first failing check
        // shows its own hint and stops the submit.
        int[] errMsgResIdArray = new int[]{R.string.string_amz_problem_type_hint, R.string.string_amz_desc_hint,
                R.string.string_amz_name_hint, R.string.string_amz_email_hint,
                R.string.string_amz_city_hint, R.string.string_amz_area_hint, R.string.string_amz_country_hint,
                R.string.string_amz_postcode_hint
        };

        if (problemTypeIndex == -1) {
            showToast(getString(errMsgResIdArray[0]));
            return;
        }

        String[] problemArray = getResources().getStringArray(R.array.string_amz_problem_type_array);
        // The description is required only for the last problem type; with a five-entry array,
        // index 4 makes it required and indices 0 to 3 allow it empty. Model, street and floor are
        // never checked.
        if (problemTypeIndex == problemArray.length - 1) {
            if (TextUtils.isEmpty(problemDesc)) {
                showToast(getString(errMsgResIdArray[1]));
                return;
            }
        }

        if (TextUtils.isEmpty(userName)) {
            showToast(getString(errMsgResIdArray[2]));
            return;
        }

        if (TextUtils.isEmpty(email)) {
            showToast(getString(errMsgResIdArray[3]));
            return;
        }

        // An email that is not empty must also pass MathUtils.isEmail, which has its own message.
        if (!MathUtils.isEmail(email)) {
            showToast(getString(R.string.string_incorrect_email_format));
            return;
        }

        if (TextUtils.isEmpty(city)) {
            showToast(getString(errMsgResIdArray[4]));
            return;
        }

        if (TextUtils.isEmpty(area)) {
            showToast(getString(errMsgResIdArray[5]));
            return;
        }

        if (TextUtils.isEmpty(country)) {
            showToast(getString(errMsgResIdArray[6]));
            return;
        }

        if (TextUtils.isEmpty(postcode)) {
            showToast(getString(errMsgResIdArray[7]));
            return;
        }


        // The loading state stays up until onSubmitSuccess or onSubmitFailed dismisses it.
        showLoading();
        // A request already built is sent again as is, so edits made to the form since then are
        // not picked up.
        if (request != null) {
            presenter.submitExchange(request);
        } else {
            request = new AmazonFastExchangeReq();
            request.setAppSystem("ANDROID");
            request.setAppLang(MathUtils.getLanguage());
            request.setAmzMerchantId(AppDataManager.getInstance().getAmzMerchantId());
            request.setAmzShopId(AppDataManager.getInstance().getAmzShopId());
            request.setOrderId(orderId);
            request.setProductModel(model);
            request.setMac(AppDataManager.getInstance().getMac());

            request.setUserName(userName);
            request.setUserEmail(email);
            request.setProblemDesc(problemDesc);
            request.setPostcode(postcode);
            request.setAddrStreet(street);
            request.setAddrFloor(floor);
            request.setAddrCity(city);
            request.setAddrArea(area);
            request.setAddrCountry(country);
            // The server type is one-based: picker index 0 is sent as 1.
            request.setProblemType(problemTypeIndex + 1);

            // With images, only the first upload starts here, and the presenter callbacks continue
            // the chain until every path is handled; without images the request goes out at once
            // with no image list set.
            if (imagePaths != null && imagePaths.size() > 0) {
                imageIndex = 0;
                File imageFile = new File(imagePaths.get(imageIndex));
                presenter.uploadImage(imageFile);
            } else {
                presenter.submitExchange(request);
            }
        }


    }


    /**
     * 选择问题类型
     */
    private void showProblemTypePicker() {
        // The picker is built on the first call and cached in problemTypePicker, so later calls
        // reuse the same options.
        if (problemTypePicker == null) {
            final String[] problemArray = getResources().getStringArray(R.array.string_amz_problem_type_array);
            // The callback stores the chosen index, shows its label, and shows the required marker
            // on the description title only for the last option, hiding it for any other.
            a_2 builder = new a_2(this, (options1, option2, options3, v) -> {
                Logger.log(TAG, "pick " + options1 + "," + option2 + "," + options3);
                problemTypeIndex = options1;
                problemTypeText.setText(problemArray[options1]);
                // 如果是最后一条,则描述更新为必填
                if (options1 == problemArray.length - 1) {
                    descEdit.setFocusable(true);
                }
                descTitleMust.setVisibility(options1 == problemArray.length - 1 ? View.VISIBLE : View.INVISIBLE);
            });
            builder.a(getString(R.string.cancel));
            builder.b(getString(R.string.sure));
            builder.c(getString(R.string.string_amz_problem_type2));
            builder.c(18);

            builder.d(getResources().getColor(R.color.color_EBEBEB));
            builder.a(-1);
            builder.i(-1);
            builder.j(getResources().getColor(R.color.color_888888));
            builder.b(getResources().getColor(R.color.color_ED3131));
            builder.g(getResources().getColor(R.color.color_2C7AFF));
            builder.h(getResources().getColor(R.color.color_2A2A2A));

            builder.b(true);
            builder.a(false);
            builder.e(0);
            problemTypePicker = builder.a();
            problemTypePicker.a(Arrays.asList(problemArray));
        }
        problemTypePicker.j();
    }

    /**
     * 选择图片
     */
    private void pickImages() {
        // At most 4 images: once the list holds 4, a toast is shown and no picker opens.
        if (imagePaths.size() >= 4) {
            showToast(getString(R.string.string_amz_upload_photos_limit));
            return;
        }
        final String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

        // The lambda is handed to PermissionManager along with the camera and storage permissions;
        // inside it, only the gallery pick intent is started, with request code 103.
        PermissionManager.getInstance().requestPermissions(this, () -> {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT, null);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            Intent albumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            albumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(albumIntent, 103);
        }, permissions);
    }


    /**
     * 图片选择页面的回调
     *
     * @param requestCode         申请码
     * @param resultCode          结果码
     * @param data                数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results of the gallery pick (code 103) with RESULT_OK and a data URI are handled.
        if (requestCode != 103 || resultCode != Activity.RESULT_OK) return;

        if (data == null || data.getData() == null) return;
        File imgFile = null;
        Uri uri = data.getData();
        // The URI becomes a file by platform level: FileUtils.uriToFile on API 30 and up,
        // BitmapUtils.getPathFromUri from API 19, and the raw URI path below that. A null result
        // shows the open-file error toast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            imgFile = FileUtils.uriToFile(context, uri);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String imagePath = BitmapUtils.getPathFromUri(context, uri);
            if (imagePath != null) {
                imgFile = new File(imagePath);
            }
        } else {
            imgFile = new File(uri.getPath());
        }

        if (imgFile != null) {
            String path = imgFile.getPath();
            // Picking a file whose path is already listed adds nothing and leaves the grid
            // unchanged.
            if (!imagePaths.contains(path)) {
                imagePaths.add(path);
                imageAdapter.notifyDataSetChanged();
                // The first image switches the pick area to the top-rounded background and shows
                // the grid; onItemDelete reverses this when the list empties.
                if (imagePaths.size() == 1) {
                    imagesLayout.setBackgroundResource(R.drawable.shape_bg_top);
                    imagesListLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            showToast(getString(R.string.string_amz_open_file_fail));
            Logger.log(TAG, "file path is empty");
        }
    }

    @Override
    public void onItemDelete(int position, List<String> paths) {
        Logger.log(TAG, "onItemDelete = " + position);
        paths.remove(position);
        imageAdapter.notifyDataSetChanged();
        if (paths.size() == 0) {
            imagesLayout.setBackgroundResource(R.drawable.shape_bg);
            imagesListLayout.setVisibility(View.GONE);
        }
    }

    private void finishWithResult() {
        // Returns the starting intent with result code 1001 so the caller of start can react.
        setResult(1001, getIntent());
        finish();
    }

    @Override
    public void onImageUploaded(String url) {
        imageIndex++;
        uploadedUrls.add(url);
        if (imageIndex >= imagePaths.size()) {
            request.setImages(MathUtils.join(uploadedUrls, ","));
            presenter.submitExchange(request);
        } else {
            File imageFile = new File(imagePaths.get(imageIndex));
            presenter.uploadImage(imageFile);
        }
    }

    @Override
    public void onSubmitSuccess() {
        dismissLoading();
        contentLayout.setVisibility(View.GONE);
        doneLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSubmitFailed() {
        dismissLoading();
        finishWithResult();
    }

    @Override
    public void onNextImage() {
        imageIndex++;
        if (imageIndex >= imagePaths.size()) {
            request.setImages(MathUtils.join(uploadedUrls, ","));
            presenter.submitExchange(request);
        } else {
            File imageFile = new File(imagePaths.get(imageIndex));
            presenter.uploadImage(imageFile);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Cuts text past 1000 characters: pasting 1005 deletes the range from 1000 to 1005, and
        // the counter then shows "1000/1000".
        if (s.length() > 1000) {
            s.delete(1000, s.length());
        }
        descTipsText.setText(String.format(Locale.ENGLISH, "%d/1000", s.length()));
    }
}
