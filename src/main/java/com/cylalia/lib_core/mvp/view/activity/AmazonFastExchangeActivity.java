/*
 * Shows an exchange request form for one order, checks the input, uploads the chosen photos one at
 * a time and then sends the request through the presenter. The order arrives as JSON in the
 * launching intent and prefills the order id and address fields. A submit builds an
 * AmazonFastExchangeReq once, then either adds it at once or starts an upload chain over
 * imagePaths. Each upload callback, success or failure, moves uploadIndex forward until the joined
 * URLs are set on the request and presenter.add runs. The add callbacks then either show the done
 * layout or close the screen with result 1001.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bigkoo.pickerview.view.OptionsPickerView;

import com.google.gson.Gson;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.bean.amz.AmazonFastExchangeReq;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.bean.AmzOrderBean;
import com.cylalia.lib_core.http.bean.ServerUserInfo;
import com.cylalia.lib_core.mvp.presenter.AmazonFastExchangePresenter;
import com.cylalia.lib_core.tool.BitmapUtils;
import com.cylalia.lib_core.tool.LocaleUtils;
import com.cylalia.lib_core.tool.Logger;

import app.contract.UploadView3;
import app.contract.UploadView4;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import photo.PhotoAdapter;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

/**
 * Acts as the presenter's view, as the delete listener for the photo grid and as the text watcher
 * that limits the description field.
 */
public class AmazonFastExchangeActivity extends BaseActivity<UploadView3> implements UploadView4, PhotoAdapter.OnItemDeleteListener, TextWatcher {

    private static final String TAG = "AmazonFastExchangeActivity";

    private TextView orderIdText;
    private EditText modelEdit;
    private EditText descEdit;
    private TextView descTipsText;
    private EditText nameEdit;
    private EditText emailEdit;
    private EditText streetEdit;
    private EditText floorEdit;
    private EditText cityEdit;
    private EditText areaEdit;
    private EditText countryEdit;
    private EditText postcodeEdit;
    private TextView problemTypeText;
    private TextView descTitleMust;
    private OptionsPickerView problemTypePicker;
    /**
     * -1 means no problem type has been picked yet; otherwise it is the zero-based index into
     * string_amz_problem_type_array, and the request sends it plus one.
     */
    private int problemTypeIndex = -1;

    private PhotoAdapter imageAdapter;
    private ConstraintLayout imagesContainer;
    private ConstraintLayout imagesListContainer;
    /**
     * The same list is handed to PhotoAdapter, so after any add or remove, notifyDataSetChanged
     * lets the grid show the current contents; a path already in the list is not added twice.
     */
    private final List<String> imagePaths = new ArrayList<>();
    /**
     * Holds URLs only from uploads that succeeded, in upload order, and is joined with commas into
     * the request's images field.
     */
    private final List<String> uploadedUrls = new ArrayList<>();
    /**
     * Index into imagePaths of the file now being uploaded; the upload callbacks move it forward.
     */
    private int uploadIndex;
    /**
     * Built on the first submit that passes the checks; any later submit sends this same object to
     * presenter.add without reading the form again or uploading images.
     */
    private AmazonFastExchangeReq exchangeReq;

    private LinearLayout contentLayout2;
    private ConstraintLayout doneLayout;

    private AmzOrderBean amzOrder;

    /**
     * The launcher is registered as a field because registerForActivityResult must be called
     * before the activity is started; PickVisualMedia returns a null Uri when the user cancels,
     * and addImageFromUri ignores that case.
     */
    ActivityResultLauncher<PickVisualMediaRequest> pickMediaLauncher =
            registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), this::addImageFromUri);


    @Override
    public boolean isToolbarVisible() {
        return true;
    }

    private void tryPickImage() {
        // Four selected photos is the limit; at that count only a toast is shown and the picker
        // does not open.
        if (imagePaths.size() >= 4) {
            showToast(getString(R.string.string_amz_upload_photos_limit));
            return;
        }

        launchImagePicker();
    }

    private void launchImagePicker() {
        pickMediaLauncher.launch(new PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
    }

    @Override
    protected UploadView3 createPresenter() {
        // The presenter keeps this activity as its view, so its upload and add results come back
        // through the onResponse callbacks below.
        return new AmazonFastExchangePresenter(this);
    }

    public static void start(Activity context, String order) {
        // 1001 is the request code; finishWithResult also returns 1001 as its result code.
        AppRouter.getInstance().startAmazonFastExchangeActivity(context, order, 1001);
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        // This fills views found in initData2, so those fields must already be assigned when it
        // runs. The address fields are prefilled from the order. The user can still edit them.
        Intent dataIntent = getIntent();
        if (dataIntent != null) {
            String order = dataIntent.getStringExtra("order");
            if (order != null) {
                // Gson throws on malformed JSON, and a missing or unparsable order leaves amzOrder
                // null, which submitRequest then dereferences.
                amzOrder = new Gson().fromJson(order, AmzOrderBean.class);
                if (amzOrder != null) {
                    orderIdText.setText(amzOrder.getOrderId());
                    countryEdit.setText(amzOrder.getCountry());
                    cityEdit.setText(amzOrder.getCity());
                    areaEdit.setText(amzOrder.getState());
                    postcodeEdit.setText(amzOrder.getPostcode());
                }
            }
        }

        ServerUserInfo uesrInfo = UserOperationManager.get().getServerUserInfo();
        if (uesrInfo != null) {
            // The stored email prefills the field only if it passes the same check that
            // submitRequest applies.
            if (LocaleUtils.isValidEmail(uesrInfo.getEmail())) {
                emailEdit.setText(uesrInfo.getEmail());
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_amz_fast_exchange;
    }

    @Override
    protected void initData2() {
        setToolbarTitle(getString(R.string.string_amz_fast_exchange));

        orderIdText = findViewById(R.id.fe_order_tv);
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

        // These three ids are the ones that onClickView branches on.
        findViewById(R.id.fe_submit_btn).setOnClickListener(this);
        findViewById(R.id.fe_images_cl).setOnClickListener(this);
        findViewById(R.id.fe_type_cl).setOnClickListener(this);
        descEdit.addTextChangedListener(this);

        contentLayout2 = findViewById(R.id.fe_content_ll);
        doneLayout = findViewById(R.id.fe_done_ll);
        imagesContainer = findViewById(R.id.fe_images_cl);
        imagesListContainer = findViewById(R.id.fe_images_list_cl);

        GridView imageGridView = findViewById(R.id.fe_images_list_gv);
        // The grid shows imagePaths directly, and the adapter reports delete taps to onItemDelete.
        imageAdapter = new PhotoAdapter(this, imagePaths, this);
        imageGridView.setAdapter(imageAdapter);
    }

    /**
     * Reads every field, then checks them in a fixed order and stops at the first failure with a
     * matching toast; the model, street and floor fields are sent but never checked.
     */
    private void submitRequest() {
        String model = modelEdit.getText().toString();
        String desc = descEdit.getText().toString();
        String name = nameEdit.getText().toString();
        String email = emailEdit.getText().toString();
        String street = streetEdit.getText().toString();
        String floor = floorEdit.getText().toString();
        String city = cityEdit.getText().toString();
        String area = areaEdit.getText().toString();
        String postcode = postcodeEdit.getText().toString();
        String country = countryEdit.getText().toString();
        // This runs before any check, so amzOrder must have been set from the intent by the time
        // the user submits.
        String orderId = amzOrder.getOrderId();

        if (problemTypeIndex == -1) {
            //请选择问题类型
            showToast(getString(R.string.string_amz_problem_type_hint));
            return;
        }

        // A description is required only for the last problem type; with a five-item array that is
        // index 4.
        if (problemTypeIndex == getResources().getStringArray(R.array.string_amz_problem_type_array).length - 1) {
            //问题描述
            if (TextUtils.isEmpty(desc)) {
                showToast(getString(R.string.string_amz_desc_hint));
                return;
            }
        }

        if (TextUtils.isEmpty(name)) {
            //姓名
            showToast(getString(R.string.string_amz_name_hint));
            return;
        }

        if (TextUtils.isEmpty(email)) {
            //邮箱
            showToast(getString(R.string.string_amz_email_hint));
            return;
        }

        if (!LocaleUtils.isValidEmail(email)) {
            //邮箱格式不正确。
            showToast(getString(R.string.string_incorrect_email_format));
            return;
        }

        if (TextUtils.isEmpty(city)) {
            //城市
            showToast(getString(R.string.string_amz_city_hint));
            return;
        }

        if (TextUtils.isEmpty(area)) {
            //地区
            showToast(getString(R.string.string_amz_area_hint));
            return;
        }

        if (TextUtils.isEmpty(country)) {
            //国家
            showToast(getString(R.string.string_amz_country_hint));
            return;
        }

        if (TextUtils.isEmpty(postcode)) {
            //邮编
            showToast(getString(R.string.string_amz_postcode_hint));
            return;
        }

        // Loading stays visible through the whole upload chain and is hidden only in
        // onResponseAddSuccess or onResponseAddFail.
        showLoading();

        if (exchangeReq != null) {
            presenter.add(exchangeReq);
            return;
        }

        exchangeReq = new AmazonFastExchangeReq();
        exchangeReq.setAppSystem("ANDROID");
        exchangeReq.setAppLang(LocaleUtils.getAppLanguage());
        exchangeReq.setAmzMerchantId(UserOperationManager.get().getAmazonMerchantId());
        exchangeReq.setAmzShopId(UserOperationManager.get().getAmazonShopId());
        exchangeReq.setOrderId(orderId);
        exchangeReq.setProductModel(model);
        exchangeReq.setMac(UserOperationManager.get().getMac());
        exchangeReq.setUserName(name);
        exchangeReq.setUserEmail(email);
        exchangeReq.setProblemDesc(desc);
        exchangeReq.setPostcode(postcode);
        exchangeReq.setAddrStreet(street);
        exchangeReq.setAddrFloor(floor);
        exchangeReq.setAddrCity(city);
        exchangeReq.setAddrArea(area);
        exchangeReq.setAddrCountry(country);
        // The server value is one-based: the first list entry, index 0, is sent as 1.
        exchangeReq.setProblemType(problemTypeIndex + 1);

        // With no photos the request goes straight to presenter.add; otherwise only the first
        // upload starts here, and the upload callbacks drive the rest.
        if (imagePaths == null || imagePaths.size() <= 0) {
            presenter.add(exchangeReq);
        } else {
            uploadIndex = 0;
            presenter.uploadImage(new File(imagePaths.get(uploadIndex)));
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, event)) {
                hideKeyboard();
            }

            return super.dispatchTouchEvent(event);
        }

        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Compares the view's bounds in window coordinates with the event's coordinates; the
     * inequalities are strict, so a touch exactly on an edge counts as outside, and if the focused
     * view is not an EditText it returns false and the keyboard stays.
     */
    private boolean isTouchOutsideEditText(View view, MotionEvent motionEvent) {
        if (view instanceof EditText) {
            int[] locations = {0, 0};
            view.getLocationInWindow(locations);
            int left = locations[0];
            int top = locations[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            boolean result = motionEvent.getX() > left &&
                    motionEvent.getX() < right &&
                    motionEvent.getY() > top &&
                    motionEvent.getY() < bottom;
            return !result;
        }

        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles results under request code 103 with the same steps as addImageFromUri.
        if (103 == requestCode && RESULT_OK == resultCode && null != data && null != data.getData()) {
            Uri photoUri = data.getData();
            File file = BitmapUtils.uriToFile(context, photoUri);
            if (file != null) {
                String photoPath = file.getPath();
                if (!imagePaths.contains(photoPath)) {
                    imagePaths.add(photoPath);
                    imageAdapter.notifyDataSetChanged();
                    // A size of one means the first photo was just added, so the container takes
                    // the top-rounded background and the grid appears; onItemDelete reverses this
                    // when the list becomes empty.
                    if (imagePaths.size() == 1) {
                        imagesContainer.setBackgroundResource(R.drawable.shape_bg_top);
                        imagesListContainer.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                //无法处理文件
                showToast(getString(R.string.string_amz_open_file_fail));
                Logger.logTagged(TAG, "file path is empty");
            }
        }
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClickView(View v) {
        super.onClickView(v);

        int viewId = v.getId();
        if (viewId == R.id.fe_images_cl) {
            tryPickImage();
        } else if (viewId == R.id.fe_submit_btn) {
            submitRequest();
        } else if (viewId == R.id.fe_type_cl) {
            // The picker is built on the first tap and reused, so the problem type array is read
            // only once for it.
            if (problemTypePicker == null) {
                String[] problem_types = getResources().getStringArray(R.array.string_amz_problem_type_array);
                problemTypePicker = new OptionsPickerBuilder(this, (options1, options2, options3, v1) -> {
                    Logger.logTagged(TAG, "pick " + options1 + "," + options2 + "," + options3);
                    // options1 is the row chosen in the single wheel; options2 and options3 are
                    // logged but not used.
                    problemTypeIndex = options1;
                    problemTypeText.setText(problem_types[options1]);
                    if (problemTypeIndex == problem_types.length - 1) {
                        //如果是最后一项则需要长描述
                        descEdit.setFocusable(true);
                    }
                    // The required marker follows the same last-item rule that submitRequest
                    // applies to the description.
                    descTitleMust.setVisibility(problemTypeIndex == problem_types.length - 1 ? View.VISIBLE : View.INVISIBLE);
                })
                        .setCancelText(getString(R.string.cancel))
                        .setSubmitText(getString(R.string.sure))
                        .setTitleText(getString(R.string.string_amz_problem_type2))//标题
                        .setContentTextSize(18)
                        .setDividerColor(getResources().getColor(R.color.color_EBEBEB))
                        .setBgColor(getResources().getColor(R.color.color_wheel_bg))
                        .setTitleBgColor(getResources().getColor(R.color.color_wheel_bg))
                        .setTitleColor(getResources().getColor(R.color.color_888888))
                        .setCancelColor(getResources().getColor(R.color.color_ED3131))
                        .setSubmitColor(getResources().getColor(R.color.color_2C7AFF))
                        .setTextColorCenter(getResources().getColor(R.color.color_wheel_center))
                        .isRestoreItem(true)
                        .isCenterLabel(false)
                        .setOutSideColor(0)
                        .build();
                problemTypePicker.setPicker(Arrays.asList(problem_types));
            }

            problemTypePicker.show();
        }
    }

    /**
     * Turns the picked Uri into a local file path through BitmapUtils; if no file can be made, it
     * shows a toast and logs, and nothing is added.
     */
    private void addImageFromUri(Uri uri) {
        if (uri != null) {
            File file = BitmapUtils.uriToFile(context, uri);
            if (file != null) {
                String photoPath = file.getPath();
                if (!imagePaths.contains(photoPath)) {
                    imagePaths.add(photoPath);
                    imageAdapter.notifyDataSetChanged();
                    if (imagePaths.size() == 1) {
                        imagesContainer.setBackgroundResource(R.drawable.shape_bg_top);
                        imagesListContainer.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                //无法处理文件
                showToast(getString(R.string.string_amz_open_file_fail));
                Logger.logTagged(TAG, "file path is empty");
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finishWithResult();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A back key press here and onBackPressed both lead to finishWithResult.
            finishWithResult();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void finishWithResult() {
        // Returns result code 1001 and sends the launching intent, with its order extra, back as
        // the result data.
        setResult(1001, getIntent());
        finish();
    }

    /**
     * 上传图片的回调
     */
    @Override
    public void onResponseUploadSuccess(String imageUrl) {
        // Advances the chain; with three photos, indices 0, 1 and 2 upload in turn, and after the
        // third callback uploadIndex is 3, so the joined URLs are set and the request is added.
        uploadIndex++;
        uploadedUrls.add(imageUrl);
        if (uploadIndex >= imagePaths.size()) {
            exchangeReq.setImages(LocaleUtils.join(uploadedUrls, ","));
            presenter.add(exchangeReq);
        } else {
            presenter.uploadImage(new File(imagePaths.get(uploadIndex)));
        }
    }

    @Override
    public void onResponseUploadFail() {
        // A failed photo is skipped and its URL is not recorded; with three photos where the
        // second fails, images becomes the first and third URLs joined with a comma.
        uploadIndex++;
        if (uploadIndex >= imagePaths.size()) {
            exchangeReq.setImages(LocaleUtils.join(uploadedUrls, ","));
            presenter.add(exchangeReq);
        } else {
            presenter.uploadImage(new File(imagePaths.get(uploadIndex)));
        }
    }

    /**
     * 提交的回调
     */
    @Override
    public void onResponseAddSuccess() {
        hideLoading();

        // On success the form is hidden and the done layout is shown, while the activity stays
        // open.
        contentLayout2.setVisibility(View.GONE);
        doneLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResponseAddFail() {
        hideLoading();

        // A failed add closes the screen with the same 1001 result as a back press.
        finishWithResult();
    }

    /**
     * 删除图片的回调
     */
    @Override
    public void onItemDelete(int position, List images) {
        Logger.logTagged(TAG, "onItemDelete = " + position);
        // Removes the entry at the given position from the list the adapter passed in; once it is
        // empty, the plain background is restored and the grid is hidden.
        images.remove(position);
        imageAdapter.notifyDataSetChanged();
        if (images.size() == 0) {
            imagesContainer.setBackgroundResource(R.drawable.shape_bg);
            imagesListContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int maxLength = 1000; // 最大字符限制
        // Text beyond 1000 characters is cut from the end of the Editable; that delete fires the
        // watcher again, and the second pass finds the length within the limit.
        if (s.length() > maxLength) {
            // 如果输入的字符长度超过限制，将多余的字符删除
            s.delete(maxLength, s.length());
        }
        // The counter shows the current length against the limit, for example "37/1000";
        // Locale.ENGLISH keeps ASCII digits whatever the app language.
        descTipsText.setText(String.format(Locale.ENGLISH, "%d/1000", s.length()));
    }
}
