/*
 * Lets the user pick one of four payment methods, each a row with a check icon, and then hands the
 * choice to a PayListener. Row taps update selectedPayType and the icons through selectPayType().
 * The confirm text dispatches on selectedPayType, and a tap on the pay area closes the dialog.
 * showOrderCreating() and showPaySelection() swap between the method list and an order-in-progress
 * view, locking and unlocking cancellation to match.
 */
package com.cylalia.lib_core.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.cylalia.lib_core.R;

public class PayDialog extends Dialog implements View.OnClickListener {

    private RelativeLayout wxLayout, aliLayout, paypalLayout, dukpayLayout;
    private ImageView wxIcon, aliIcon, paypalIcon, dukpayIcon;
    private TextView payButton;
    private AppCompatTextView hintText;
    private RelativeLayout rootLayout, orderLayout, payLayout;
    private PayListener listener;

    /**
     * Codes shared by selectPayType(), setSelectedPayType() and onClick: 0 is the layout_ali row,
     * 1 layout_wx, 2 layout_paypal, and any other value layout_dukpay. It starts at 0, so
     * confirming without any tap calls payALi().
     */
    private int selectedPayType = 0;

    public interface PayListener {
        void payALi();

        void payWX();

        void payPal();

        void payDuk();
    }

    public void setListener(PayListener listener) {
        this.listener = listener;
    }

    public PayDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = View.inflate(getContext(), R.layout.dialog_dail_plate_pay, null);
        wxLayout = (RelativeLayout) contentView.findViewById(R.id.layout_wx);
        aliLayout = (RelativeLayout) contentView.findViewById(R.id.layout_ali);
        paypalLayout = (RelativeLayout) contentView.findViewById(R.id.layout_paypal);
        dukpayLayout = (RelativeLayout) contentView.findViewById(R.id.layout_dukpay);
        aliIcon = contentView.findViewById(R.id.ali_iv);
        wxIcon = contentView.findViewById(R.id.wx_iv);
        paypalIcon = contentView.findViewById(R.id.paypal_iv);
        dukpayIcon = contentView.findViewById(R.id.dukpay_iv);
        payButton = contentView.findViewById(R.id.tv_pos);
        rootLayout = contentView.findViewById(R.id.layout);
        orderLayout = contentView.findViewById(R.id.layout_creat_order);
        payLayout = contentView.findViewById(R.id.layout_pay);
        hintText = contentView.findViewById(R.id.tv_pay_hint);
        setContentView(contentView);
        wxLayout.setOnClickListener(this);
        aliLayout.setOnClickListener(this);
        paypalLayout.setOnClickListener(this);
        dukpayLayout.setOnClickListener(this);
        payButton.setOnClickListener(this);
        // This registration is what lets onClick dismiss the dialog on a tap of the pay area.
        payLayout.setOnClickListener(this);
        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER);
            dialogWindow.setBackgroundDrawable(null);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // The attributes are written back unchanged, so the window keeps its default size and
            // only the gravity and background differ.
            dialogWindow.setAttributes(lp);
        }
    }

    /**
     * Shows one check icon and hides the other three with INVISIBLE, which keeps their space so
     * the rows do not shift. Any type outside 0 to 2, for example 7, shows the dukpay icon.
     */
    private void selectPayType(int type) {
        if (type == 0) {
            aliIcon.setVisibility(View.VISIBLE);
            wxIcon.setVisibility(View.INVISIBLE);
            paypalIcon.setVisibility(View.INVISIBLE);
            dukpayIcon.setVisibility(View.INVISIBLE);
        } else if (type == 1) {
            aliIcon.setVisibility(View.INVISIBLE);
            wxIcon.setVisibility(View.VISIBLE);
            paypalIcon.setVisibility(View.INVISIBLE);
            dukpayIcon.setVisibility(View.INVISIBLE);
        } else if (type == 2) {
            aliIcon.setVisibility(View.INVISIBLE);
            wxIcon.setVisibility(View.INVISIBLE);
            paypalIcon.setVisibility(View.VISIBLE);
            dukpayIcon.setVisibility(View.INVISIBLE);
        } else {
            aliIcon.setVisibility(View.INVISIBLE);
            wxIcon.setVisibility(View.INVISIBLE);
            paypalIcon.setVisibility(View.INVISIBLE);
            dukpayIcon.setVisibility(View.VISIBLE);
        }
    }

    public void setHint(String hint) {
        if (hintText != null) {
            hintText.setText(hint);
        }
    }

    public void showOrderCreating() {
        // This acts only when both layouts were found. The back key and outside taps stay disabled
        // until showPaySelection() restores them.
        if (payLayout != null && orderLayout != null) {
            payLayout.setVisibility(View.GONE);
            orderLayout.setVisibility(View.VISIBLE);
            setCanceledOnTouchOutside(false);
            setCancelable(false);
        }
    }

    public void setDukpayVisible(boolean visible) {
        // GONE removes the row from the layout. The row's code can still be the selected type,
        // because hiding does not touch selectedPayType.
        dukpayLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setPaypalVisible(boolean visible) {
        paypalLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setWxVisible(boolean visible) {
        wxLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setAliVisible(boolean visible) {
        aliLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Selects a method as a tap on its row does.
     */
    public void setSelectedPayType(int type) {
        // The field and the icons are updated together, so a confirm tap dispatches to the method
        // whose icon is shown.
        selectedPayType = type;
        selectPayType(type);
    }

    public void showPaySelection() {
        if (payLayout != null && orderLayout != null) {
            payLayout.setVisibility(View.VISIBLE);
            orderLayout.setVisibility(View.GONE);
            setCanceledOnTouchOutside(true);
            // This undoes the cancellation lock set by showOrderCreating().
            setCancelable(true);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_wx) {
            selectedPayType = 1;
            selectPayType(1);
        } else if (id == R.id.layout_ali) {
            selectedPayType = 0;
            selectPayType(0);
        } else if (id == R.id.layout_paypal) {
            selectedPayType = 2;
            selectPayType(2);
        } else if (id == R.id.layout_dukpay) {
            selectedPayType = 3;
            selectPayType(3);
        } else if (id == R.id.tv_pos) {
            // Dispatch mirrors the codes in selectPayType, sending every value other than 0 to 2
            // to payDuk(). The dialog stays open after dispatch.
            if (selectedPayType == 0) {
                if (listener != null) listener.payALi();
            } else if (selectedPayType == 1) {
                if (listener != null) listener.payWX();
            } else if (selectedPayType == 2) {
                if (listener != null) listener.payPal();
            } else {
                if (listener != null) listener.payDuk();
            }
        } else if (id == R.id.layout_pay) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
