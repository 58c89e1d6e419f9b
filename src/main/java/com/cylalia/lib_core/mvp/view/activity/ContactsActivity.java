/*
 * Lets the user pick phone contacts, up to a limit, for the calling screen to add. initSavedState
 * reads the excluded contact ids and the limit from the intent, then init builds the views, binds
 * the listeners and starts a background query of phone rows. The rows get an index letter and a
 * spelling token, are sorted with PinyinComparator on the UI thread and handed to the adapter.
 * Search text, side-bar letters, row taps and the toolbar select-all button all act on the
 * adapter, and updateButtonState runs after each selection change to keep the add button and
 * toolbar label in step.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.ContactsSortAdapter;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.base.BasePresenter2;
import com.cylalia.lib_core.common.AppNavigator;
import com.cylalia.lib_core.tool.AppExecutors;
import com.cylalia.lib_core.tool.AppConfig;
import com.cylalia.lib_core.widgets.contact.SideBar;
import com.cylalia.lib_core.widgets.contact.SortModel;
import com.cylalia.lib_core.widgets.contact.SortToken;
import com.cylalia.lib_core.widgets.contact.CharacterParser;
import com.cylalia.lib_core.widgets.contact.PinyinComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 添加联系人列表
 */

public class ContactsActivity extends BaseActivity {

    RecyclerView recyclerView;
    EditText searchEditText;
    ImageView clearTextView;
    private SideBar sideBar;
    private TextView dialogTextView;

    private ContactsSortAdapter adapter;
    /**
     * Full, unfiltered contact list. Searches filter it, and clearing the search restores it;
     * loadContacts swaps in a new instance on the UI thread.
     */
    private List<SortModel> sourceDateList;
    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;
    private AppCompatButton addButton;
    /**
     * Contact ids, as strings, that loadContacts leaves out of the list.
     */
    private ArrayList<String> addedData;
    /**
     * Selection limit from the "addCount" extra, capped at 2000. A missing extra gives 0, and then
     * a tap can never add a row.
     */
    private int maxCount;

    /**
     * 初始化
     */
    private void init() {
        // Order matters: initViews creates the adapter that bindListeners attaches to and that
        // loadContacts later fills.
        initViews();
        bindListeners();
        loadContacts();
    }

    /**
     * 根据选中数量更新按钮状态
     */
    private void updateButtonState() {
        // Add is enabled only while something is selected.
        List<SortModel> selectedList = adapter.getSelectedItems();
        if (selectedList.size() == 0) {
            addButton.setEnabled(false);
        } else {
            addButton.setEnabled(true);
        }
        // The label reads as clear-all once the selection reaches maxCount or covers every visible
        // item, for example 5 of 10 with maxCount 5. An empty list always shows select-all, even
        // when maxCount is 0.
        if (adapter.getItems().size() == 0) {
            toolbarRight.setText(R.string.select_all);
        } else if (selectedList.size() == maxCount || adapter.getItems().size() == selectedList.size()) {
            toolbarRight.setText(getString(R.string.string_all_clear));
        } else {
            toolbarRight.setText(R.string.select_all);
        }

    }

    /**
     * 获取首字母
     */
    private String getLetterFromName(String name) {
        // Uppercases the first character of characterParser's spelling and keeps it only if it is
        // A–Z; anything else, or a null name, gives "#".
        if (name == null) {
            return "#";
        }

        String initial = characterParser.getSpelling(name).substring(0, 1).toUpperCase(Locale.CHINESE);
        if (initial.matches("[A-Z]")) {
            return initial.toUpperCase(Locale.CHINESE);
        } else {
            return "#";
        }
    }

    /**
     * 根据sort_key 返回出 sort_key的首字母
     */
    private String getLetterFromSortKey(String sortKey) {
        // Null or blank keys return null so that loadContacts falls back to the name. Otherwise "
        // zhang" gives "Z" and "3abc" gives "#".
        if (sortKey == null || "".equals(sortKey.trim())) {
            return null;
        }

        String initial = sortKey.trim().substring(0, 1).toUpperCase(Locale.CHINESE);
        if (initial.matches("[A-Z]")) {
            return initial.toUpperCase(Locale.CHINESE);
        } else {
            return "#";
        }
    }

    /**
     * 监听
     */
    private void bindListeners() {
        // Emptying the text fires afterTextChanged, which restores the full list.
        clearTextView.setOnClickListener(v -> searchEditText.setText(""));

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = searchEditText.getText().toString();

                // The clear icon stays INVISIBLE rather than GONE, so the search box layout does
                // not shift.
                if ("".equals(content)) {
                    clearTextView.setVisibility(View.INVISIBLE);
                } else {
                    clearTextView.setVisibility(View.VISIBLE);
                }

                List<SortModel> filterDateList;
                // Non-empty text shows a fresh filtered list; empty text puts sourceDateList back.
                if (content.length() > 0) {
                    filterDateList = searchContacts(content);
                    adapter.setItems((ArrayList) filterDateList);
                } else {
                    adapter.setItems(sourceDateList);
                }

                // Positions change with every filter, so the view jumps back to the top.
                recyclerView.scrollToPosition(0);
            }
        });

        sideBar.setOnTouchingLetterChangedListener(s -> {
            int position = adapter.getPositionForSection(s.charAt(0));
            // -1 means no position was found for the letter, and the list stays where it is.
            if (position != -1) {
                recyclerView.scrollToPosition(position);
            }
        });

        // 点击事件
        adapter.setListener((v, position) -> {
            // An unchecked row is refused once the selection holds maxCount, but a checked row can
            // always be unchecked. performClick flips the row's checkbox before toggleSelection
            // runs for the same position.
            if (adapter.getSelectedItems().size() >= maxCount && !v.checkBox.isChecked()) {
                showToast(getString(R.string.string_contact_range_tip));
            } else {
                v.checkBox.performClick();
                adapter.toggleSelection(position);
            }
            updateButtonState();
        });

        // 完成
        addButton.setOnClickListener(view -> {
            // The selection goes back through the static AppConfig.selectedContacts, and the
            // result intent carries no data. An empty selection does nothing, and
            // updateButtonState keeps the button disabled then anyway.
            ArrayList<SortModel> list = (ArrayList<SortModel>) adapter.getSelectedItems();
            if (list.size() > 0) {
                try {
                    AppConfig.selectedContacts = list;
                    setResult(RESULT_OK);
                } catch (Exception e) {
                    String message = "异常:" + e.getMessage();
                }
                finish();
            }
        });

        toolbarRight.setOnClickListener(v -> {
            if (adapter.getItems().size() == 0) {
                return;
            }
            List<SortModel> selectedList = adapter.getSelectedItems();
            List<SortModel> viewList = adapter.getItems();
            // A full selection, meaning all visible items or maxCount items, is cleared. Otherwise
            // the selection is rebuilt from the first visible items. For example, with maxCount 3,
            // five visible items and one selected, the selection becomes items 0–2.
            if (selectedList.size() == viewList.size() || selectedList.size() == maxCount) {
                adapter.getSelectedItems().clear();
                adapter.notifyDataSetChanged();
            } else {
                // Clearing and refilling selectedList in place requires getSelectedItems to hand
                // out the adapter's own list.
                selectedList.clear();
                // 全选，最多选 maxCount 个
                if (adapter.getItems().size() <= maxCount) {
                    selectedList.addAll(viewList);
                } else {
                    for (int i = 0; i < maxCount; i++) {
                        selectedList.add(viewList.get(i));
                    }
                }
                adapter.notifyDataSetChanged();
            }
            updateButtonState();
        });

    }

    private void initViews() {
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialogTextView = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialogTextView);

        clearTextView = (ImageView) findViewById(R.id.ivClearText);
        searchEditText = (EditText) findViewById(R.id.et_search);
        recyclerView = (RecyclerView) findViewById(R.id.lv_contacts);
        addButton = (AppCompatButton) findViewById(R.id.btn_add);

        characterParser = CharacterParser.getInstance();
        // The list starts empty, so this sort does nothing. loadContacts fills and re-sorts it
        // later.
        sourceDateList = new ArrayList<>();
        pinyinComparator = new PinyinComparator();

        Collections.sort(sourceDateList, pinyinComparator);
        adapter = new ContactsSortAdapter(this, sourceDateList);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        toolbarRight.setVisibility(View.VISIBLE);
        toolbarRight.setText(getString(R.string.select_all));

        // Runs once here so that Add starts disabled and the label starts as select-all.
        updateButtonState();
    }

    /**
     * 查询本地联系人
     */
    private void loadContacts() {
        // Queries phone data rows, one per number, so a contact with two numbers yields two
        // entries. The rows come back ordered by the localized primary sort key.
        Runnable queryContactsRunnable = () -> {
            try {
                ContentResolver contentResolver = getApplicationContext().getContentResolver();
                Cursor cursor = contentResolver.query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        new String[]{
                                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                                ContactsContract.CommonDataKinds.Phone.NUMBER,
                                ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID}, null, null,
                        ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY + " COLLATE LOCALIZED ASC");

                // A null or empty cursor is taken as missing contacts permission, and nothing is
                // handed to the adapter.
                if (cursor == null || cursor.getCount() == 0) {
                    showToast(getString(R.string.string_contact_permission_tip));
                    return;
                }

                final int phoneIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                final int nameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                final int idIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID);
                final int sortKeyIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY);

                // The list is built on the background thread. It replaces sourceDateList, is sorted
                // and is handed to the adapter on the UI thread below, so a search never reads it
                // while rows are still being added.
                final List<SortModel> loadedList = new ArrayList<>();
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        String number = cursor.getString(phoneIndex);
                        // Rows without a number are skipped.
                        if(TextUtils.isEmpty(number)){
                            continue;
                        }
                        String name = cursor.getString(nameIndex);
                        String sortKey = cursor.getString(sortKeyIndex);
                        long id = cursor.getLong(idIndex);

                        // The id is compared as a string, so a contact with id 42 is skipped when
                        // addData contains "42".
                        if (addedData.contains(String.valueOf(id))) {
                            continue;
                        }

                        SortModel sortModel = new SortModel(name, number, sortKey, id);

                        // 获取排序首字母
                        String sortLetter = getLetterFromSortKey(sortKey);
                        if (sortLetter == null) {
                            sortLetter = getLetterFromName(name);
                        }

                        sortModel.sortLetters = sortLetter;
                        // The token built from the sort key feeds the simple-spell and whole-spell
                        // matches in searchContacts.
                        sortModel.sortToken = getSortToken(sortKey);
                        loadedList.add(sortModel);
                    }
                }

                cursor.close();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        sourceDateList = loadedList;
                        Collections.sort(sourceDateList, pinyinComparator);
                        adapter.setItems(sourceDateList);
                    }
                });
            } catch (Exception e) {
                e.getLocalizedMessage();
            }
        };
        // The query runs on a background executor to keep the UI thread free.
        AppExecutors.backgroundExecutor.execute(queryContactsRunnable);
    }

    /**
     * 按关键字过滤联系人
     */
    private List<SortModel> searchContacts(String search) {
        List<SortModel> filterList = new ArrayList<SortModel>();
        // 如果搜索内容为数字
        if (search.matches("^([0-9]|[/+]).*")) {
            // 去减号、空格
            String number = search.replaceAll("\\-|\\s", "");
            for (SortModel contact : sourceDateList) {
                // Contacts missing a number or a name are never listed in either mode.
                if (contact.number != null && contact.name != null) {
                    if (contact.simpleNumber.contains(number) ||
                            contact.name.contains(search)) {
                        // The list is checked before each add, so entries that are equal under
                        // equals appear once.
                        if (!filterList.contains(contact)) {
                            filterList.add(contact);
                        }
                    }
                }
            }
        } else {
            // Otherwise the match ignores case and checks four sources: the name, the sort key
            // with spaces removed, and the token's simple and whole spellings. Any single hit
            // includes the contact.
            for (SortModel contact : sourceDateList) {
                if (contact.number != null && contact.name != null) {
                    // 中文nameSpell，姓名匹配
                    boolean isNameMatch = contact.name.toLowerCase(Locale.CHINESE)
                            .contains(search.toLowerCase(Locale.CHINESE));
                    // sortKey，与姓名对应
                    boolean isNamePinyinMatch = contact.sortKey
                            .toLowerCase(Locale.CHINESE).replace(" ", "")
                            .contains(search.toLowerCase(Locale.CHINESE));
                    // 支持简拼匹配
                    boolean isSimpleSpellMatch = contact.sortToken.simpleSpell
                            .toLowerCase(Locale.CHINESE).contains(
                                    search.toLowerCase(Locale.CHINESE));
                    // 支持全拼匹配
                    boolean isWholeSpellMatch = contact.sortToken.wholeSpell
                            .toLowerCase(Locale.CHINESE).contains(
                                    search.toLowerCase(Locale.CHINESE));
                    if (isNameMatch || isNamePinyinMatch
                            || isSimpleSpellMatch || isWholeSpellMatch) {
                        if (!filterList.contains(contact)) {
                            filterList.add(contact);
                        }
                    }
                }
            }
        }

        return filterList;
    }

    /**
     * 打开选择联系人
     */
    public static void startPickContacts(Activity context, ArrayList<String> addData, int addCount, int requestCode) {
        // Starts this screen through AppNavigator. On arrival, initSavedState reads the "addData"
        // and "addCount" extras.
        AppNavigator.getInstance().startContactsActivity(context, addData, addCount, requestCode);
    }

    @Override
    protected void initData2() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pick_contacts;
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        setToolbarTitle(getString(R.string.string_contact_add));
        // Both values are read before init runs, because loadContacts filters by addedData and the
        // selection rules use maxCount.
        addedData = getIntent().getStringArrayListExtra("addData");
        maxCount = getIntent().getIntExtra("addCount", 0);
        // For example, a request for 5000 becomes 2000.
        if (maxCount > 2000) {
            maxCount = 2000;
        }
        init();
    }

    @Override
    protected BasePresenter2 createPresenter() {
        // No presenter is used.
        return null;
    }

    /**
     * One or more characters in the range U+4E00–U+9FA5. getChineseSortToken splits on it, and
     * getSortToken matches whole keys against it.
     */
    String chineseRegex = "[\\u4E00-\\u9FA5]+";

    /**
     * 获得中文分词
     */
    public SortToken getChineseSortToken(String chs) {
        SortToken sortToken = new SortToken();

        // Spaces are removed, and then runs of those characters act as separators, so only the
        // other pieces remain. For example, "ab张cd" leaves "ab" and "cd", which append "ac" to
        // simpleSpell and "abcd" to wholeSpell.
        if (chs != null && chs.length() > 0) {
            String[] words = chs.replace(" ", "").split(chineseRegex);
            for (String word : words) {
                if (word.length() > 0) {
                    sortToken.simpleSpell += word.charAt(0);
                    sortToken.wholeSpell += word;
                }
            }
        }

        return sortToken;
    }

    /**
     * 获取分词
     */
    public SortToken getSortToken(String sortKey) {
        SortToken sortToken = new SortToken();

        if (sortKey != null && sortKey.length() > 0) {
            String key = sortKey;
            String split;

            // A key made only of those characters is split into single characters. Any other key
            // is split before each uppercase letter and at whitespace, so "Zhang San" gives
            // "Zhang" and "San", while a lowercase key splits only at spaces.
            boolean isChinese = key.matches(chineseRegex);
            if (isChinese) {
                split = "";
            } else {
                split = "(?=[A-Z])|\\s";
            }

            String[] words = key.split(split);
            for (String word : words) {
                // Empty pieces from the split are skipped. Each remaining word adds its
                // getLetterFromName initial ("#" when not A–Z) to simpleSpell and
                // characterParser's spelling to wholeSpell.
                if (word.length() > 0) {
                    sortToken.simpleSpell += getLetterFromName(String.valueOf(word.charAt(0)));
                    sortToken.wholeSpell += characterParser.getSpelling(word);
                }
            }
        }

        return sortToken;
    }
}
