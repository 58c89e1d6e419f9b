/*
 * Writes one NDEF message to an NFC tag: either a vCard built from a contact's name and phone, or
 * a mailto URI built from address, subject and body fields. initSavedState reads the mode (the
 * "type" extra: 0 for card, 1 for email) and optional contact JSON from the launching intent,
 * shows the matching form, and prepares the foreground-dispatch PendingIntent and filters. Tapping
 * write opens a waiting dialog, and onResume enables foreground dispatch so a presented tag
 * arrives in onNewIntent. onNewIntent writes only while that dialog is showing. writeTag uses Ndef
 * when the tag offers it and NdefFormatable otherwise; success dismisses the dialog and finishes
 * the activity.
 */
package com.cylalia.lib_core.mvp.view.activity;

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

import com.google.gson.Gson;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.bean.dao.ContactData;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.tool.Logger;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import app.mvp.Lifecycle2;

/**
 * NFC写入数据界面，目前支持联系人名片Vcard格式写入，邮件 mailto:Email地址?subject=主题&body=邮件正文内容
 */
public class NFCActivity extends BaseActivity {

  private static final String TAG = "NFCActivity";

  private ConstraintLayout emailLayout, cardLayout;
  private TextView cardNameText, cardPhoneText;

  private EditText emailAddressEdit, emailTopicEdit, emailMessageEdit;

  /**
   * 0 selects the vCard form and 1 the email form. Any other value hides both forms, and
   * onNewIntent then writes nothing.
   */
  private int cardType;
  private NfcAdapter nfcAdapter;
  private PendingIntent pendingIntent;

  /**
   * Both stay null unless NFC was available during initSavedState; enableForegroundDispatch passes
   * them as they are.
   */
  private IntentFilter[] techFilters = null;
  private String[][] techLists = null;

  /**
   * Created on the first write click and reused afterwards; dialogView keeps its inflated content
   * so later clicks refill the same views.
   */
  private AlertDialog dialog;
  private View dialogView;
  private String contactsJson;
  /**
   * Counts failed attempts to enable foreground dispatch. This class never resets it, so once it
   * exceeds 3, later onResume calls skip enabling altogether.
   */
  private int retryCount;

  /**
   * Builds vCard 2.1 text with N and TEL;CELL lines, then wraps its UTF-8 bytes as a single MIME
   * record of type text/vcard with an empty id.
   */
  private NdefMessage createVCardMessage(String name, String phone) {

    String vCardData =
        "BEGIN:VCARD" + "\n" + "VERSION:2.1" + "\n" + "N:" + name + "\n" + "TEL;CELL:" + phone
            + "\n" + "END:VCARD";

    byte[] textBytes = vCardData.getBytes(StandardCharsets.UTF_8);
    // payload holds the vCard text only
    byte[] payload = new byte[textBytes.length];
    // The vCard text is copied at offset 0; 40 bytes of
    // vCard text give a 40-byte payload.
    System.arraycopy(textBytes, 0, payload, 0, textBytes.length);
    NdefRecord vCardRecord =
        new NdefRecord(NdefRecord.TNF_MIME_MEDIA, "text/vcard".getBytes(), new byte[] {},
            payload);
    return new NdefMessage(new NdefRecord[] { vCardRecord });
  }

  private NdefMessage createEmailMessage(String emailAddress, String topic, String content) {

    String fulContent = String.format("mailto:%s?subject=%s&body=%s", emailAddress,
        Uri.encode(topic), Uri.encode(content));

    NdefRecord emailNdefRecord = NdefRecord.createUri(fulContent);

    return new NdefMessage(emailNdefRecord);
  }

  @Override protected void initData2() {
    emailLayout = findViewById(R.id.layout_nfc_email);
    cardLayout = findViewById(R.id.layout_nfc_card);

    cardNameText = findViewById(R.id.nfc_card_name);
    cardPhoneText = findViewById(R.id.nfc_card_phone_number);

    emailAddressEdit = findViewById(R.id.nfc_email_address_edt);
    emailTopicEdit = findViewById(R.id.nfc_email_topic_edt);
    emailMessageEdit = findViewById(R.id.nfc_email_message_edt);

    findViewById(R.id.nfc_write_btn).setOnClickListener(this);
  }

  /**
   * The write button only fills in and shows the dialog. The actual write happens when a tag is
   * presented and onNewIntent runs while the dialog is up.
   */
  @Override public void onClickView(View v) {
    super.onClickView(v);
    if (v.getId() == R.id.nfc_write_btn) {
      if (checkNfcAvailable()) {
        // The first click inflates the content; later clicks reuse dialogView so the texts set
        // below land in the views the existing dialog displays.
        View view = dialog == null ? View.inflate(this, R.layout.layout_nfc_tips, null) : dialogView;
        dialogView = view;
        if (dialog == null) {
          dialog = new AlertDialog.Builder(context).setTitle(R.string.string_nfc_dialog_title)
              .setView(view)
              .create();
        }
        // Touches outside the dialog don't close it, so writes stay armed until a write result
        // dismisses it.
        dialog.setCanceledOnTouchOutside(false);

        ImageView typeIv = view.findViewById(R.id.dialog_nfc_type_iv);
        TextView titleTv = view.findViewById(R.id.dialog_nfc_title_tv);
        TextView descTv = view.findViewById(R.id.dialog_nfc_desc_tv);
        if (cardType == 0) {//是名片
          typeIv.setImageResource(R.mipmap.icon_nfc_card);
          titleTv.setText(cardNameText.getText());
          descTv.setText(cardPhoneText.getText());
        } else if (cardType == 1) {//邮件
          String address = emailAddressEdit.getText().toString();
          String topic = emailTopicEdit.getText().toString();
          String message = emailMessageEdit.getText().toString();
          // In email mode all three fields must be non-empty before the dialog opens; card mode
          // has no such check.
          if (TextUtils.isEmpty(address)
              || TextUtils.isEmpty(topic)
              || TextUtils.isEmpty(message)) {
            showToast(getString(R.string.string_nfc_type_first));
            return;
          } else {
            typeIv.setImageResource(R.mipmap.icon_nfc_email);
            titleTv.setText(getString(R.string.string_nfc_email_dialog, address, message));
            descTv.setText(R.string.string_nfc_email);
          }
        }

        dialog.show();
      }
    }
  }

  /**
   * Fetches the default adapter again on each call and stores it. A device without NFC and one
   * with NFC switched off each get their own toast and a false result.
   */
  private boolean checkNfcAvailable() {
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

  private void dismissDialog() {
    if (dialog != null) {
      dialog.dismiss();
    }
  }

  /**
   * Tags reach this method through foreground dispatch. The message is rebuilt from the current
   * field values, and nothing is written unless NFC is on and the dialog is showing.
   */
  @Override public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    if (checkNfcAvailable()) {
      if (dialog != null && dialog.isShowing()) {
        if (cardType == 0) {//写入vCard
          writeTag(intent, createVCardMessage(cardNameText.getText().toString(), cardPhoneText
                  .getText()
              .toString()));
        } else if (cardType == 1) {//写入Email
          writeTag(intent, createEmailMessage(emailAddressEdit.getText().toString(), emailTopicEdit
              .getText()
              .toString(), emailMessageEdit.getText().toString()));
        }
      }
    }
  }

  @Override public void onPause() {
    super.onPause();
    // Dispatch is turned off while paused and turned back on by onResume.
    if (nfcAdapter != null && nfcAdapter.isEnabled()) {
      nfcAdapter.disableForegroundDispatch(this);
    }
  }

  @Override public void onResume() {
    super.onResume();
    enableForegroundDispatch();
  }

  /**
   * Any exception while enabling triggers a recursive retry, fetching the adapter again if it was
   * null. With retryCount starting at 0, attempts run at counts 0 through 3, and the check above
   * stops the fifth call.
   */
  private void enableForegroundDispatch() {
    if (retryCount > 3) {
      return;
    }
    try {
      if (nfcAdapter != null && nfcAdapter.isEnabled()) {
        // Opened with NFC off and switched on since: no tag filters were set up, so any tag comes.
        if (pendingIntent == null) {
          // The intent must be mutable so the system can add the tag extras to it when
          // dispatching.
          pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, this.getClass()), PendingIntent.FLAG_MUTABLE);
        }
        nfcAdapter.enableForegroundDispatch(this, pendingIntent, techFilters, techLists);
      }
    } catch (Exception e) {
      if (nfcAdapter == null) nfcAdapter = NfcAdapter.getDefaultAdapter(this);
      retryCount ++;
      enableForegroundDispatch();
    }
  }

  @Override protected Lifecycle2 createPresenter() {
    return null;
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_nfc;
  }

  /**
   * "type" defaults to 0, so an intent without it shows the card form.
   */
  @Override protected void initSavedState(Bundle savedInstanceState) {
    if (getIntent() != null) {
      Intent intent = getIntent();
      cardType = intent.getIntExtra("type", 0);
      contactsJson = intent.getStringExtra("contacts");
    }

    switch (cardType) {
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

    // Dispatch setup is built only when NFC is available now; otherwise enableForegroundDispatch
    // later creates just the PendingIntent.
    if (checkNfcAvailable()) {
      pendingIntent =
          PendingIntent.getActivity(this, 0, new Intent(this, this.getClass()), PendingIntent.FLAG_MUTABLE);

      IntentFilter tech2 = new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED);
      tech2.addCategory("*/*");

      techFilters = new IntentFilter[] { tech2 };

      // Each inner array is a separate alternative, so a tag offering either NdefFormatable or
      // Ndef matches.
      techLists = new String[][] {
          new String[] { NdefFormatable.class.getName() }, new String[] { Ndef.class.getName() }
      };
    }
  }

  private void showCardMode() {
    setToolbarTitle(getString(R.string.string_nfc_business_card));
    emailLayout.setVisibility(View.GONE);
    cardLayout.setVisibility(View.VISIBLE);
    // A null or empty contacts extra leaves both card fields as the layout set them; otherwise
    // Gson fills them from the ContactData JSON.
    if (contactsJson != null && !"".equals(contactsJson)) {
      ContactData data = new Gson().fromJson(contactsJson, ContactData.class);
      if (data != null) {
        String phone = data.getPhoneNumber();
        cardPhoneText.setText(phone);
        cardNameText.setText(data.getContactName());
      }
    }
  }

  private void showEmailMode() {
    setToolbarTitle(getString(R.string.string_nfc_email));
    emailLayout.setVisibility(View.VISIBLE);
    cardLayout.setVisibility(View.GONE);
  }

  /**
   * 写入失败
   */
  private void onWriteFailed() {
    // Dismissing the dialog also stops onNewIntent from writing, since it checks isShowing. The
    // screen stays open so the user can try again.
    dismissDialog();
    showToast(getString(R.string.save_fail));
  }

  /**
   * 写入成功
   */
  private void onWriteSuccess() {
    // Success ends the activity right after the toast; no result is set.
    dismissDialog();
    showToast(getString(R.string.save_success));
    finish();
  }

  /**
   * Launching is delegated to AppRouter; initSavedState reads the "type" and "contacts" extras.
   */
  public static void start(Context context, int type, String contacts) {
    AppRouter.getInstance().startNFCActivity(context, type, contacts);
  }

  private void writeTag(Intent intent, NdefMessage message) {

    Tag detectedTag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);

    // The serialized length is compared with the tag's capacity before any write.
    int size = message.toByteArray().length;

    // Ndef.get gives null for a tag without NDEF support, and the code then tries NdefFormatable,
    // whose format call formats the tag and writes the message in one step. A tag offering neither
    // fails at once.
    Ndef ndef = Ndef.get(detectedTag);
    if (ndef != null) {
      Logger.logTagged(TAG, "NDEF is not null");
      try {
        ndef.connect();
        // Read-only tags, and tags whose maximum size is below the message size, fail without
        // writing; for example, a 60-byte message does not fit a tag with 48 bytes of capacity.
        if (!ndef.isWritable()) {
          Logger.logTagged(TAG, "NDEF is not writeable");
          onWriteFailed();
          return;
        }
        if (ndef.getMaxSize() < size) {
          Logger.logTagged(TAG, "NDEF is oversize");
          onWriteFailed();
          return;
        }

        ndef.writeNdefMessage(message);
        onWriteSuccess();
        Logger.logWarning(TAG, "NDEF format write success");
      } catch (IOException | FormatException e) {
        e.printStackTrace();
        Logger.logWarning(TAG, "NDEF write error");
        onWriteFailed();
      } finally {
        // Runs on every exit, including the early returns above; errors from close are ignored.
        try {
          ndef.close();
        } catch (IOException ignored) {
        }
      }
    } else {
      NdefFormatable format = NdefFormatable.get(detectedTag);
      if (format != null) {
        Logger.logWarning(TAG, "NDEF format is not null");
        try {
          format.connect();
          format.format(message);
          onWriteSuccess();
          Logger.logWarning(TAG, "NDEF format write success");
        } catch (IOException | FormatException e) {
          e.printStackTrace();
          Logger.logWarning(TAG, "NDEF write error2");
          onWriteFailed();
        } finally {
          try {
            format.close();
          } catch (IOException ignored) {
          }
        }
      } else {
        onWriteFailed();
        Logger.logWarning(TAG, "NDEF format is null");
      }
    }
  }
}
