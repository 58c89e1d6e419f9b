/*
 * Writes a business card or a mailto link to an NFC tag. The type extra picks the card form (0),
 * filled from the contacts JSON, or the email form (1). Foreground dispatch is on between onResume
 * and onPause, so a tag touched while the page is in front arrives through onNewIntent. The write
 * button opens a tip dialog, and only while it shows does onNewIntent build an NdefMessage from
 * the current fields and pass it to writeTagMessage. That method writes to an NDEF tag or formats
 * a formattable one, then closes the page on success or shows a toast on failure.
 */
package com.lanremex.WearPro.mvp.view.activity;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.nfc.FormatException;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.nfc.tech.NdefFormatable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanremex.WearPro.R;
import com.lanremex.WearPro.base.BaseActivity;
import com.lanremex.WearPro.base.BasePresenter;
import com.lanremex.WearPro.bean.dao.ContactData;
import com.lanremex.WearPro.util.Logger;
import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class NFCActivity extends BaseActivity {

    private static final String TAG = NFCActivity.class.getName();
    /**
     * 0 selects the business card form and 1 the email form; any other value hides both.
     */
    private int contentType;
    /**
     * Contact as Gson JSON holding a name and a phone number; read only in card mode.
     */
    private String contactsJson;

    private EditText emailAddressEdt, emailTopicEdt, emailMessageEdt;
    private TextView cardNameView, cardPhoneView;
    private ConstraintLayout emailLayout, cardLayout;
    /**
     * Foreground dispatch arguments built by initNFC; they stay null while NFC is missing or
     * switched off.
     */
    private PendingIntent pendingIntent = null;
    private IntentFilter[] intentFilters = null;
    private String[][] techLists = null;
    /**
     * Tip dialog created on the first write click and reused afterwards. While it is showing,
     * onNewIntent writes to any tag that is touched.
     */
    private AlertDialog tipDialog;
    private View tipDialogView;
    private NfcAdapter nfcAdapter = null;

    public static void start(Context context, int type, String contacts) {
        Intent intent = new Intent(context, NFCActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("contacts", contacts);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nfc;
    }

    @Override
    protected void onInitPage(Bundle savedInstanceState) {
        // Without the extra, type defaults to 0 and the card form is shown.
        if (getIntent() != null) {
            Intent intent = getIntent();
            contentType = intent.getIntExtra("type", 0);
            contactsJson = intent.getStringExtra("contacts");
        }
        // The mode methods change the visibility of the layouts, so initViews must have bound them
        // first.
        switch (contentType) {
            case 0:
                showCardMode();
                break;
            case 1:
                showEmailMode();
                break;
            default:
                emailLayout.setVisibility(View.GONE);
                cardLayout.setVisibility(View.GONE);
                break;
        }
        // Builds the dispatch arguments here. If NFC is off at this point,
        // enableForegroundDispatch builds them later.
        initNFC();
    }

    private void initNFC() {
        if (!isNfcReady()) return;
        Intent intent = new Intent(this, NFCActivity.class);
        // SINGLE_TOP makes the tag intent reach this instance through onNewIntent instead of
        // starting a new page.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
        IntentFilter taqFilter = new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED);
        taqFilter.addCategory("*/*");
        intentFilters = new IntentFilter[]{taqFilter};
        // Tags with either technology are dispatched: tags already holding NDEF data and blank
        // formattable tags. These are the two cases that writeTagMessage handles.
        techLists = new String[][]{{NdefFormatable.class.getName()},
                {android.nfc.tech.Ndef.class.getName()}};
    }

    /**
     * Refreshes nfcAdapter and returns true only when the device has NFC and it is switched on.
     * Each failing case shows its own toast.
     */
    private boolean isNfcReady() {
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        if (nfcAdapter == null) {
            showToast(getString(R.string.string_nfc_not_supported));
            return false;
        }
        if (!nfcAdapter.isEnabled()) {
            showToast(getString(R.string.string_nfc_open_in_settings));
            return false;
        }
        return true;
    }

    private void dismissTipDialog() {
        if (null != tipDialog) {
            tipDialog.dismiss();
        }
    }

    private void enableForegroundDispatch() {
        try {
            if (nfcAdapter != null && nfcAdapter.isEnabled()) {
                // pendingIntent is still null when NFC was off during onInitPage and was switched
                // on later, so it is built before dispatch is enabled.
                if (pendingIntent == null) initNFC();
                nfcAdapter.enableForegroundDispatch(this, pendingIntent, intentFilters, techLists);
            }
        } catch (Exception e) {
            if (null == nfcAdapter) {
                nfcAdapter = NfcAdapter.getDefaultAdapter(this);
            }
            Logger.debug(TAG, "enableForegroundDispatch error");
        }
    }

    @Override
    protected void initViews() {
        emailLayout = (ConstraintLayout) findViewById(R.id.layout_nfc_email);
        cardLayout = (ConstraintLayout) findViewById(R.id.layout_nfc_card);
        cardNameView = (TextView) findViewById(R.id.nfc_card_name);
        cardPhoneView = (TextView) findViewById(R.id.nfc_card_phone_number);
        emailAddressEdt = (EditText) findViewById(R.id.nfc_email_address_edt);
        emailTopicEdt = (EditText) findViewById(R.id.nfc_email_topic_edt);
        emailMessageEdt = (EditText) findViewById(R.id.nfc_email_message_edt);
        findViewById(R.id.nfc_write_btn).setOnClickListener(this);
    }

    private void showCardMode() {
        setTitleText(getString(R.string.string_nfc_business_card));
        emailLayout.setVisibility(View.GONE);
        cardLayout.setVisibility(View.VISIBLE);
        // Missing or empty JSON leaves the card fields blank.
        if (null != contactsJson && !"".equals(contactsJson)) {
            Gson gson = new Gson();
            ContactData contactData = gson.fromJson(contactsJson, ContactData.class);
            if (null != contactData) {
                String phoneNumber = contactData.getPhoneNumber();
                cardPhoneView.setText(phoneNumber);
                cardNameView.setText(contactData.getContactName());
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (!isNfcReady()) return;
        // Tags touched while the tip dialog is hidden are ignored. The message is built from the
        // field contents at the moment of the tap.
        if (tipDialog != null && tipDialog.isShowing()) {
            NdefMessage ndefMessage = null;
            switch (contentType) {
                case 0:
                    String cardName = cardNameView.getText().toString();
                    String cardPhone = cardPhoneView.getText().toString();
                    ndefMessage = buildVCardMessage(cardName, cardPhone);
                    break;
                case 1:
                    String email = emailAddressEdt.getText().toString();
                    String emailTopic = emailTopicEdt.getText().toString();
                    String emailMessage = emailMessageEdt.getText().toString();
                    ndefMessage = buildMailtoMessage(email, emailTopic, emailMessage);
                    break;
            }
            // No message is built for a type other than 0 or 1, so nothing is written.
            if (ndefMessage != null) {
                writeTagMessage(intent, ndefMessage);
            }
        }
    }

    @Override
    public void onClickView(View v) {
        super.onClickView(v);
        if (v.getId() == R.id.nfc_write_btn) {
            if (!isNfcReady()) return;
            // The dialog is built once, and its inner views are refilled on every click.
            if (tipDialog == null) {
                tipDialogView = View.inflate(this, R.layout.layout_nfc_tips, null);
                tipDialog = new AlertDialog.Builder(context).setTitle(R.string.string_nfc_dialog_title).setView(tipDialogView).create();
            }
            View dialogView = tipDialogView;
            tipDialog.setCanceledOnTouchOutside(false);
            ImageView imageView = dialogView.findViewById(R.id.dialog_nfc_type_iv);
            TextView titleTv = dialogView.findViewById(R.id.dialog_nfc_title_tv);
            TextView descTv = dialogView.findViewById(R.id.dialog_nfc_desc_tv);
            if (contentType == 0) {
                imageView.setImageResource(R.mipmap.icon_nfc_card);
                titleTv.setText(cardNameView.getText());
                descTv.setText(cardPhoneView.getText());
            } else if (contentType == 1) {
                String email = emailAddressEdt.getText().toString();
                String emailTopic = emailTopicEdt.getText().toString();
                String emailMessage = emailMessageEdt.getText().toString();
                // Email mode needs an address, a subject and a body; card mode shows the dialog
                // even when its fields are empty.
                if (TextUtils.isEmpty(email) || TextUtils.isEmpty(emailTopic) || TextUtils.isEmpty(emailMessage)) {
                    showToast(getString(R.string.string_nfc_type_first));
                    return;
                }
                imageView.setImageResource(R.mipmap.icon_nfc_email);
                titleTv.setText(getString(R.string.string_nfc_email_dialog, email, emailMessage));
                descTv.setText(R.string.string_nfc_email);
            }
            tipDialog.show();
        }
    }

    private void showEmailMode() {
        setTitleText(getString(R.string.string_nfc_email));
        emailLayout.setVisibility(View.VISIBLE);
        cardLayout.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (nfcAdapter != null && nfcAdapter.isEnabled()) {
            nfcAdapter.disableForegroundDispatch(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        enableForegroundDispatch();
    }

    private void writeTagMessage(Intent intent, NdefMessage nfcMessage) {
        // size is the encoded message length in bytes, compared with the tag's capacity. For
        // example, a 200-byte message on a tag with a 144-byte maximum fails without writing.
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        int size = nfcMessage.toByteArray().length;
        Ndef ndef = Ndef.get(tag);
        // Ndef.get returns null for tags without NDEF support, and the formatting branch below
        // handles those.
        if (ndef != null) {
            Logger.debug(TAG, "NDEF is not null");
            try {
                ndef.connect();
                if (!ndef.isWritable()) {
                    Logger.debug(TAG, "NDEF is not writeable");
                    onWriteFailed();
                    return;
                }
                if (ndef.getMaxSize() < size) {
                    Logger.debug(TAG, "NDEF is oversize");
                    onWriteFailed();
                    return;
                }
                ndef.writeNdefMessage(nfcMessage);
                onWriteSucceeded();
                Logger.info(TAG, "NDEF format write success");
            } catch (IOException e1) {
                e1.printStackTrace();
                Logger.info(TAG, "NDEF write error");
                onWriteFailed();
            } catch (FormatException e) {
                e.printStackTrace();
                Logger.info(TAG, "NDEF write error");
                onWriteFailed();
            } finally {
                try {
                    ndef.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Tag without NDEF data yet: format it with the message
            NdefFormatable format = NdefFormatable.get(tag);
            if (format != null) {
                Logger.info(TAG, "NDEF format is not null");
                try {
                    format.connect();
                    format.format(nfcMessage);
                    onWriteSucceeded();
                    Logger.info(TAG, "NDEF format write success");
                } catch (IOException e1) {
                    e1.printStackTrace();
                    Logger.info(TAG, "NDEF write error2");
                    onWriteFailed();
                } catch (FormatException e) {
                    e.printStackTrace();
                    Logger.info(TAG, "NDEF write error2");
                    onWriteFailed();
                } finally {
                    try {
                        format.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                onWriteFailed();
                Logger.info(TAG, "NDEF format is null");
            }
        }
    }

    /**
     * Closes the dialog, so the next write needs another click, and keeps the page open.
     */
    private void onWriteFailed() {
        dismissTipDialog();
        showToast(getString(R.string.save_fail));
    }

    /**
     * Closes the dialog and then the page after a successful write.
     */
    private void onWriteSucceeded() {
        dismissTipDialog();
        showToast(getString(R.string.save_success));
        finish();
    }

    /**
     * Builds a vCard 2.1 text holding the name and a mobile number and wraps it in a single MIME
     * record of type text/vcard with an empty id.
     */
    private NdefMessage buildVCardMessage(String name, String phoneNumber) {
        String strVCard = String.format("BEGIN:VCARD\nVERSION:2.1\nN:%s\nTEL;CELL:%s\nEND:VCARD"
                , name, phoneNumber);
        byte[] bytes = strVCard.getBytes(StandardCharsets.UTF_8);

        // Payload is the vCard bytes as they are
        byte[] data = new byte[bytes.length];
        System.arraycopy(bytes, 0, data, 0, bytes.length);

        NdefRecord record = new NdefRecord(NdefRecord.TNF_MIME_MEDIA, "text/vcard".getBytes(),
                new byte[0], data);
        return new NdefMessage(new NdefRecord[]{record});
    }

    private NdefMessage buildMailtoMessage(String email, String emailTopic, String emailMessage) {
        // Subject and body are URI-encoded so that spaces, ampersands or question marks do not
        // break the query, e.g. "a b&c" becomes "a%20b%26c". The address is inserted as typed.
        String strMailto = String.format("mailto:%s?subject=%s&body=%s"
                , email, Uri.encode(emailTopic), Uri.encode(emailMessage));
        // createUri stores a known prefix such as mailto: as the record's one-byte identifier code
        // and keeps the rest as text.
        NdefRecord uriRecord = NdefRecord.createUri(strMailto);
        return new NdefMessage(uriRecord);
    }

    /**
     * There is no presenter; the activity does all the work itself.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
