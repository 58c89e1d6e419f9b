/*
 * Collects an Amazon order feedback form, uploads any attached images one at a time, then sends
 * one request through the presenter and swaps the form for a done panel on success. Picked images
 * are kept as local paths in imagePaths, which imageAdapter shows in a grid. submitFeedback checks
 * the fields, builds feedbackReq and starts the upload chain. onResponseUploadSuccess and
 * onResponseUploadFail advance that chain until every path has been tried, then send the request
 * with the joined URLs. Leaving through back sets result 1002 for the calling screen.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bigkoo.pickerview.view.OptionsPickerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.bean.amz.AmazonFeedbackReq;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.bean.ServerUserInfo;
import com.cylalia.lib_core.mvp.presenter.FeedbackPresenter2;
import com.cylalia.lib_core.tool.BitmapUtils;
import com.cylalia.lib_core.tool.LocaleUtils;
import com.cylalia.lib_core.tool.Logger;

import app.contract.AmazonFeedbackContract;
import app.contract.UploadView5;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import photo.PhotoAdapter;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

/**
 * 亚马逊反馈
 */
public class AmazonFeedbackActivity extends BaseActivity<AmazonFeedbackContract> implements UploadView5, PhotoAdapter.OnItemDeleteListener, TextWatcher {

    private static final String TAG = "AmazonFeedbackActivity";

    private EditText orderEdit;
    private EditText modelEdit;
    private EditText titleEdit;
    private EditText descEdit;
    private TextView descTipsText;
    private EditText nameEdit;
    private EditText emailEdit;
    private TextView problemTypeText;
    private TextView descMustText;

    private ConstraintLayout doneLayout;
    private ConstraintLayout imagesLayout;
    private ConstraintLayout imagesListLayout;
    private LinearLayout contentLayout;
    private PhotoAdapter imageAdapter;
    /**
     * Local file paths of attached images, kept free of duplicates by a contains check before each
     * add; the picker only opens while fewer than 4 are held.
     */
    private final List imagePaths = new ArrayList<>();
    /**
     * URLs returned by successful uploads, in upload order; they are joined with commas into the
     * request's images field.
     */
    private final List uploadedUrls = new ArrayList<>();

    /**
     * Position chosen in the problem type picker; -1 means nothing has been chosen yet, and
     * submitFeedback refuses to send in that state.
     */
    private int problemTypeIndex = -1;

    /**
     * Built by the first submit that passes validation; a later submit resends this same object
     * without rebuilding it from the fields or uploading the images again.
     */
    private AmazonFeedbackReq feedbackReq;
    private OptionsPickerView problemPicker;

    /**
     * Index into imagePaths of the image currently uploading; both upload callbacks advance it, so
     * it always moves forward whatever the outcome.
     */
    private int uploadIndex;

    /**
     * Request code 1002 pairs with AmazonOrderActivity.onActivityResult, which finishes that
     * screen when this one returns result 1002.
     */
    public static void start(Activity activity, String orderId) {
        AppRouter.getInstance().startAmazonFeedbackActivity(activity, orderId, 1002);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_amz_feedback;
    }

    @Override
    public boolean isToolbarVisible() {
        return true;
    }

    @Override
    protected void initSavedState(Bundle bundle) {
        // Writes into orderEdit and emailEdit, so initData2 must already have bound those views.
        Intent intent = getIntent();
        if (intent != null) {
            String orderId = intent.getStringExtra("orderId");
            if (orderId != null) {
                orderEdit.setText(orderId);
            }
        }
        ServerUserInfo serverUserInfo = UserOperationManager.get().getServerUserInfo();
        if (serverUserInfo != null && LocaleUtils.isValidEmail(serverUserInfo.getEmail())) {
            emailEdit.setText(serverUserInfo.getEmail());
        }
    }

    @Override
    protected void initData2() {
        setToolbarTitle(getString(R.string.string_amz_feedback));
        orderEdit = findViewById(R.id.fb_order_edt);
        modelEdit = findViewById(R.id.fb_model_edt);
        titleEdit = findViewById(R.id.fb_title_edt);
        descEdit = findViewById(R.id.fb_desc_edt);
        descTipsText = findViewById(R.id.fb_desc_tips_tv);
        nameEdit = findViewById(R.id.fb_name_edt);
        emailEdit = findViewById(R.id.fb_email_edt);
        problemTypeText = findViewById(R.id.fb_type_desc_tv);
        descMustText = findViewById(R.id.fb_desc_title_must);
        findViewById(R.id.fb_submit_btn).setOnClickListener(this);
        findViewById(R.id.fb_images_cl).setOnClickListener(this);
        findViewById(R.id.fb_type_cl).setOnClickListener(this);
        descEdit.addTextChangedListener(this);
        contentLayout = findViewById(R.id.fb_content_ll);
        doneLayout = findViewById(R.id.fb_done_ll);

        // 添加图片
        imagesLayout = findViewById(R.id.fb_images_cl);
        imagesListLayout = findViewById(R.id.fb_images_list_cl);
        GridView gridView = findViewById(R.id.fb_images_list_gv);
        imageAdapter = new PhotoAdapter(this, imagePaths, this);
        gridView.setAdapter(imageAdapter);
    }

    @Override
    protected AmazonFeedbackContract createPresenter() {
        return new FeedbackPresenter2(this);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClickView(View view) {
        super.onClickView(view);
        int i = view.getId();
        if (i == R.id.fb_images_cl) {
            requestImagePermission();
        } else if (i == R.id.fb_submit_btn) {
            submitFeedback();
        } else if (i == R.id.fb_type_cl) {
            showProblemTypePicker();
        }
    }

    /**
     * Both back paths end in finishWithResult, so the caller receives 1002 however the user
     * leaves.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishWithResult();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles an image returned under request code 103 with the same de-duplicating add as
        // onImagePicked.
        if (requestCode == 103) {
            if (resultCode == RESULT_OK) {
                if (data != null && data.getData() != null) {
                    Uri uri = data.getData();
                    File file = BitmapUtils.fileFromUri(context, uri);
                    if (file != null) {
                        String filePath = file.getPath();
                        if (!imagePaths.contains(filePath)) {
                            imagePaths.add(filePath);
                            imageAdapter.notifyDataSetChanged();
                            // Only the first added image changes the layout: the header switches
                            // to the shape_bg_top background and the image grid becomes visible.
                            if (imagePaths.size() == 1) {
                                imagesLayout.setBackgroundResource(R.drawable.shape_bg_top);
                                imagesListLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        showToast(getString(R.string.string_amz_open_file_fail));
                        Logger.logTagged(TAG, "file path is empty");
                    }
                }
            }
        }
    }

    @Override
    public void onResponseAddSuccess() {
        hideLoading();
        contentLayout.setVisibility(View.GONE);
        doneLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResponseAddFail() {
        hideLoading();
        showToast(getString(R.string.string_amz_submit_fail));
    }

    @Override
    public void onItemDelete(int position, List list) {
        Logger.logTagged(TAG, "onItemDelete = " + position);
        // Removes from the list the adapter passes in; when it becomes empty the header returns to
        // shape_bg and the grid is hidden, undoing what the first add did.
        list.remove(position);
        imageAdapter.notifyDataSetChanged();
        if (list.size() == 0) {
            imagesLayout.setBackgroundResource(R.drawable.shape_bg);
            imagesListLayout.setVisibility(View.GONE);
        }
    }

    private void requestImagePermission() {
        // Limit of 4 images. The check runs before the picker opens, so it does not open when the
        // limit is already reached.
        if (imagePaths.size() >= 4) {
            showToast(getString(R.string.string_amz_upload_photos_limit));
            return;
        }
        // The photo picker needs no runtime permission, so it is launched directly.
        launchImagePicker();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Caps the description at 1000 characters. Deleting the excess fires this method again,
        // and that second call only sees 1000 characters and updates the counter. For example,
        // pasting up to 1005 characters trims to 1000 and shows 1000/1000.
        if (editable.length() > 1000) {
            editable.delete(1000, editable.length());
        }
        // Locale.ENGLISH keeps the counter digits in ASCII whatever the device locale is.
        descTipsText.setText(String.format(Locale.ENGLISH, "%d/1000", editable.length()));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A down event outside the focused EditText hides the keyboard before normal dispatch.
        // Other events first go to the window and return true if it consumes them.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isTouchOutsideEditText(getCurrentFocus(), ev)) {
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
     * 触摸点是否在当前获得焦点的edittext之外
     */
    private boolean isTouchOutsideEditText(View view, MotionEvent evt) {
        if (view instanceof EditText) {
            int[] loc = {0, 0};
            view.getLocationInWindow(loc);
            int left = loc[0];
            int top = loc[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            // The bounds use strict comparisons, so a touch exactly on an edge counts as outside.
            // The raw event coordinates are compared with the view's position in the window.
            return !(evt.getX() > left) || !(evt.getX() < right) || !(evt.getY() > top) || !(evt.getY() < bottom);
        }
        return false;
    }

    private void finishWithResult() {
        // Returns the launching intent unchanged, with result code 1002.
        setResult(1002, getIntent());
        finish();
    }

    private void showProblemTypePicker() {
        // The picker is built once on first use and reused afterwards. The string array is
        // captured by the selection callback, so typeArray there matches the entries shown.
        if (problemPicker == null) {
            String[] array = getResources().getStringArray(R.array.string_amz_problem_type_array);
            (problemPicker = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> onProblemTypeSelected(array,
                    options1, option2, options3, v)).setCancelText(getString(R.string.cancel))
                    .setSubmitText(getString(R.string.sure))
                    .setTitleText(getString(R.string.string_amz_problem_type2))
                    .setContentTextSize(18)
                    .setTitleBgColor(getResources().getColor(R.color.color_EBEBEB))
                    .setBgColor(getResources().getColor(R.color.color_wheel_bg))
                    .setDividerColor(getResources().getColor(R.color.color_wheel_bg))
                    .setTextColorOut(getResources().getColor(R.color.color_888888))
                    .setCancelColor(getResources().getColor(R.color.color_ED3131))
                    .setSubmitColor(getResources().getColor(R.color.color_2C7AFF))
                    .setTextColorCenter(getResources().getColor(R.color.color_wheel_center))
                    .setCyclic(true, true, true)
                    .setOutSideCancelable(false)
                    .setSelectOptions(0).build()
            ).setPicker(Arrays.asList(array));
        }
        problemPicker.show();
    }

    private void onProblemTypeSelected(String[] typeArray, int options1, int option2, int options3, View v) {
        Logger.logTagged(TAG, "pick " + options1 + "," + option2 + "," + options3);
        problemTypeIndex = options1;
        problemTypeText.setText(typeArray[options1]);
        // Choosing the last entry shows the required marker on the description. submitFeedback
        // enforces the same rule by comparing against the array length.
        int mustVisibility = (options1 == typeArray.length - 1) ? View.VISIBLE : View.INVISIBLE;
        descMustText.setVisibility(mustVisibility);
    }

    private void submitFeedback() {
        String order = orderEdit.getText().toString();
        String model = modelEdit.getText().toString();
        String description = descEdit.getText().toString();
        String name = nameEdit.getText().toString();
        String email = emailEdit.getText().toString();
        String title = titleEdit.getText().toString();
        // Checks run in a fixed order and stop at the first failure, each with its own toast:
        // order id, problem type, description (only for the last type), name, email present, then
        // email format.
        if (TextUtils.isEmpty(order)) {
            showToast(getString(R.string.string_amz_order_id_hint));
            return;
        }
        if (problemTypeIndex == -1) {
            showToast(getString(R.string.string_amz_problem_type_hint));
            return;
        }
        int length = getResources().getStringArray(R.array.string_amz_problem_type_array).length;
        if (problemTypeIndex == (length - 1) && TextUtils.isEmpty(description)) {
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
        if (!LocaleUtils.isValidEmail(email)) {
            showToast(getString(R.string.string_incorrect_email_format));
            return;
        }
        // The loading indicator stays up through the whole upload chain; onResponseAddSuccess and
        // onResponseAddFail hide it.
        showLoading();
        if (feedbackReq != null) {
            presenter.add(feedbackReq);
            return;
        }
        feedbackReq = new AmazonFeedbackReq();
        feedbackReq.setAppSystem("ANDROID");
        feedbackReq.setAppLang(LocaleUtils.getAppLang());
        feedbackReq.setAmzMerchantId(UserOperationManager.get().getAmazonMerchantId());
        feedbackReq.setAmzShopId(UserOperationManager.get().getAmazonShopId());
        feedbackReq.setOrderId(order);
        feedbackReq.setProductModel(model);
        feedbackReq.setMac(UserOperationManager.get().getMac());
        feedbackReq.setUserName(name);
        feedbackReq.setUserEmail(email);
        feedbackReq.setProblemDesc(description);
        // The server type is one-based: picker index 0 is sent as 1, and index 4 as 5.
        feedbackReq.setProblemType(problemTypeIndex + 1);
        feedbackReq.setTitle(title);
        // With images, uploads start at index 0 and the add call waits until the chain ends;
        // without images the request is sent at once with no images set.
        if (imagePaths != null && imagePaths.size() > 0) {
            uploadIndex = 0;
            presenter.uploadImage(new File((String) imagePaths.get(uploadIndex)));
        } else {
            presenter.add(feedbackReq);
        }
    }

    @Override
    public void onResponseUploadSuccess(String url) {
        // Each success records its URL and either uploads the next path or, after the last one,
        // sends the request. With three images the calls go upload 0, upload 1, upload 2, then
        // add.
        uploadIndex++;
        uploadedUrls.add(url);
        if (uploadIndex >= imagePaths.size()) {
            feedbackReq.setImages(LocaleUtils.join(uploadedUrls, ","));
            presenter.add(feedbackReq);
        } else {
            presenter.uploadImage(new File((String) imagePaths.get(uploadIndex)));
        }
    }

    @Override
    public void onResponseUploadFail() {
        // A failed upload is skipped, not retried. Its URL is left out and the chain goes on, so
        // with three images and a failure on the second, the images field holds two URLs.
        uploadIndex++;
        if (uploadIndex >= imagePaths.size()) {
            feedbackReq.setImages(LocaleUtils.join(uploadedUrls, ","));
            presenter.add(feedbackReq);
        } else {
            presenter.uploadImage(new File((String) imagePaths.get(uploadIndex)));
        }
    }

    /**
     * Registered in a field initializer so the launcher exists before the activity starts, as
     * registerForActivityResult requires.
     */
    ActivityResultLauncher pickMediaLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> onImagePicked(uri));

    private void onImagePicked(Uri uri) {
        // The photo picker delivers null when the user closes it without choosing.
        if (uri != null) {
            // A Uri that cannot be turned into a file gets a toast and is not added.
            File file = BitmapUtils.fileFromUri(context, uri);
            if (file != null) {
                String filePath = file.getPath();
                if (!imagePaths.contains(filePath)) {
                    imagePaths.add(filePath);
                    imageAdapter.notifyDataSetChanged();
                    if (imagePaths.size() == 1) {
                        imagesLayout.setBackgroundResource(R.drawable.shape_bg_top);
                        imagesListLayout.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                showToast(getString(R.string.string_amz_open_file_fail));
                Logger.logTagged(TAG, "file path is empty");
            }
        }
    }

    private void launchImagePicker() {
        // Limits the system photo picker to images only; no runtime permission request comes
        // before it.
        pickMediaLauncher.launch(new PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                .build()
        );
    }
}
