/*
 * Shows blood pressure history in a ViewPager, one page per day, week, month or year depending on
 * the type argument (0 to 3). initData reads the arguments, then builds a list of BpDay page
 * entries, oldest first, that ends at today for day pages and at the selected week, month or year
 * otherwise. The pager then moves to the chosen page. Every page change goes through
 * onPageSelected, which updates the title and asks the presenter for that period's data. These
 * changes come from swipes, the arrow buttons, the calendar dialog or selectDate from the host
 * activity. The presenter answers through the WearDataCallback methods, which attach the data to
 * the page at the shared position field and fill the summary text views.
 */
package com.cylalia.lib_core.mvp.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.BpDayAdapter;
import com.cylalia.lib_core.adapter.BpMonthAdapter;
import com.cylalia.lib_core.adapter.BpWeekAdapter;
import com.cylalia.lib_core.adapter.BpYearAdapter;
import com.cylalia.lib_core.base.BaseBluetoothDataFragment;
import com.cylalia.lib_core.bean.blood.BpDay;
import com.cylalia.lib_core.bean.health.HealthBloodDetailData;
import com.cylalia.lib_core.bean.health.HealthGlucoseDetailData;
import com.cylalia.lib_core.bean.health.HealthHeartDetailData;
import com.cylalia.lib_core.bean.health.HealthOxygenDetailData;
import com.cylalia.lib_core.bean.health.HealthSleepDetailData;
import com.cylalia.lib_core.bean.health.HealthStepDetailData;
import com.cylalia.lib_core.mvp.presenter.HealthDataPresenter3;
import com.cylalia.lib_core.mvp.view.activity.BpDetailActivity;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.DateUtils;
import com.cylalia.lib_core.widgets.CalendarDialog;

import app.contract.HealthPresenter;
import app.contract.WearDataCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BpDayFragment extends BaseBluetoothDataFragment<HealthPresenter> implements WearDataCallback {

	private final String tag = BpDayFragment.class.getSimpleName();

	private ImageView pre, next;
	private TextView date;
	private ViewPager vpDay;
	private BpDayAdapter dayAdapter;
	private BpWeekAdapter weekAdapter;
	private BpMonthAdapter monthAdapter;
	private BpYearAdapter yearAdapter;
	/**
	 * 0 selects day pages, 1 week, 2 month and 3 year. It decides which page list is built, which
	 * adapter is used and which presenter request runs.
	 */
	private int type;

	/**
	 * A fixed locale keeps parsed and formatted strings in the same yyyy-MM-dd form as the page
	 * dates, whatever the device locale.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

	/**
	 * Bounds of the current week, month or year in yyyy-MM-dd form. parseArguments sets them
	 * first, then onPageSelected sets them for each page; day mode does not use them.
	 */
	private String startDate;
	private String selectedDate;
	private String endDate;

	/**
	 * Index of the page that incoming data is written to. onPageSelected and the arrow buttons
	 * keep it equal to the pager's current item.
	 */
	private int position;

	/**
	 * Raw list of BpDay entries, one per page, ordered from oldest to newest. Pages are matched to
	 * dates by each entry's start date.
	 */
	private List dataList;

	private TextView tv_sbp_value, tv_avg_sbp_value, tv_dbp_value, tv_avg_dbp_value;
	private TextView aboutBpDes,aboutBpDes1,aboutBpDes2,aboutBpDes3;

	private CalendarDialog chooseDialog;

	/**
	 * The dialog and its listener are created only once. The listener reads the fields when it
	 * runs, so it always uses the current type and page list.
	 */
	private void showDateChooser(String date) {
		if (chooseDialog == null) {
			chooseDialog = new CalendarDialog(getActivity(), date).create();
			chooseDialog.setChooseListener(new CalendarDialog.DateChooseListener() {
				@Override
				public void onChoose(String date) {
					selectedDate = date;
					// Move the pager to the page that contains the chosen date
					if (dataList != null && dataList.size() > 0) {
						// Falls back to the current page when no page covers the chosen date, so a
						// date outside the list leaves the pager where it is.
						int index = vpDay.getCurrentItem();
						if (type == 0) {
                            for (int i = 0; i < dataList.size(); i++) {
                                BpDay data = (BpDay) dataList.get(i);
                                if (data.getDate().equals(selectedDate)) {
                                    index = i;
                                    break;
                                }
                            }
                        } else if (type == 1) {
                            for (int i = 0; i < dataList.size(); i++) {
                                BpDay data = (BpDay) dataList.get(i);
                                String b = data.getDate();
                                // A week page covers its start date plus six days, both ends
                                // included. For example, a page starting on the 3rd matches any
                                // date from the 3rd through the 9th.
                                String e = DateUtils.addDays(6, b);
                                long beginT = DateUtils.dateToMillis(b, "yyyy-MM-dd");
                                long endT = DateUtils.dateToMillis(e, "yyyy-MM-dd");
                                long curT = DateUtils.dateToMillis(selectedDate, "yyyy-MM-dd");

                                Logger.logInfo(tag, "beginT = " + beginT + "endT = " + endT + "curT = " + curT);

                                if (curT >= beginT && curT <= endT) {
                                    index = i;
                                    break;
                                }
                            }
                        } else if (type == 2) {
                            for (int i = 0; i < dataList.size(); i++) {
                                BpDay data = (BpDay) dataList.get(i);
                                String b = data.getDate();
                                // Month end is the start plus days-in-month minus one. For
                                // example, a 30-day month starting on the 1st ends on the 30th.
                                String e = DateUtils.addDays((DateUtils.getDaysInMonth(b) - 1), b);
                                long beginT = DateUtils.dateToMillis(b, "yyyy-MM-dd");
                                long endT = DateUtils.dateToMillis(e, "yyyy-MM-dd");

                                long curT = DateUtils.dateToMillis(selectedDate, "yyyy-MM-dd");
                                if (curT >= beginT && curT <= endT) {
                                    index = i;
                                    break;
                                }
                            }
                        } else if (type == 3) {
                            for (int i = 0; i < dataList.size(); i++) {
                                BpDay data = (BpDay) dataList.get(i);
                                String b = data.getDate();
                                // A year page counts as covering the start date through the end
                                // of that year, with both ends included. The scan stops at the first
                                // match, counting from the oldest page.
                                String e = DateUtils.getYearEndDate(b);

                                long beginT = DateUtils.dateToMillis(b, "yyyy-MM-dd");
                                long endT = DateUtils.dateToMillis(e, "yyyy-MM-dd");
                                long curT = DateUtils.dateToMillis(selectedDate, "yyyy-MM-dd");

                                if (curT >= beginT && curT <= endT) {
                                    index = i;
                                    break;
                                }
                            }
                        }

						// ViewPager fires onPageSelected only when the index changes, so choosing
						// a date on the page already shown does not request data again.
						vpDay.setCurrentItem(index);
					}

				}
			});
		}
		// Runs on every open, including the first, so the dialog always starts at the date passed
		// in.
		chooseDialog.update(date, "type_blood");
		chooseDialog.show();
	}

	/**
	 * Puts the "--" placeholder in all four summary fields; the response handlers use it when the
	 * average systolic value is not positive.
	 */
	private void resetBloodValues(){
		tv_sbp_value.setText("--");
		tv_dbp_value.setText("--");
		tv_avg_sbp_value.setText("--");
		tv_avg_dbp_value.setText("--");
	}

	/**
	 * Without arguments the fragment falls back to today in day mode. Week, month and year modes
	 * turn the selected date into the bounds of its period.
	 */
	private void parseArguments() {
		Bundle bundle = getArguments();
		if (bundle != null) {
			selectedDate = bundle.getString("date");
			type = bundle.getInt("type", 0);
		} else {
			selectedDate = DateUtils.formatDate(new Date());
			type = 0;
		}
		Logger.logInfo(tag, "curDate = " + selectedDate);
		if (type == 1) {
			Calendar cal = Calendar.getInstance();
			try {
				cal.setTime(dateFormat.parse(selectedDate));
				startDate = dateFormat.format(DateUtils.getWeekStart(cal.getTime()));
				endDate = dateFormat.format(DateUtils.getWeekEnd(cal.getTime()));
			} catch (ParseException e) {
				// On a parse failure the exception is only printed, and startDate and endDate keep
				// their previous values.
				e.printStackTrace();
			}

		} else if (type == 2) {
			Calendar cal = Calendar.getInstance();
			try {
				cal.setTime(dateFormat.parse(selectedDate));
				startDate = dateFormat.format(DateUtils.getMonthStart(cal.getTime()));
				endDate = dateFormat.format(DateUtils.getMonthEnd(cal.getTime()));
			} catch (ParseException e) {
				e.printStackTrace();
			}

		} else if (type == 3) {
			Calendar cal = Calendar.getInstance();
			try {
				cal.setTime(dateFormat.parse(selectedDate));
				startDate = dateFormat.format(DateUtils.getYearStart(cal.getTime()));
				endDate = dateFormat.format(DateUtils.getYearEnd(cal.getTime()));
			} catch (ParseException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Rebuilds the page list from scratch and attaches the adapter that matches type. This needs
	 * parseArguments to have run and the widgets to exist.
	 */
	private void initPager() {
		dataList = new ArrayList<>();
		Logger.logInfo(tag, "init pager " + type);
		if (type == 0) {
			// Builds 1000 day pages: i runs from 999 down to 0, so index 0 is 999 days ago and
			// index 999 is today. A page's index is range minus i; for example, yesterday has i =
			// 1, which gives index 998. If selectedDate is not among them, position stays at 999.
			int range = 999;
			position = range;
			for (int i = range; i >= 0; i--) {
				BpDay data = new BpDay();
				String date = DateUtils.getDayFromToday(-i, "yyyy-MM-dd");
				data.setDate(date);
				if (selectedDate != null && selectedDate.equals(date)) {
					position = range - i;
				}
				dataList.add(data);
			}

			dayAdapter = new BpDayAdapter(context, dataList);
			vpDay.setAdapter(dayAdapter);
			// Data for a page is requested in onPageSelected. ViewPager calls that only when the
			// current item actually changes, so page 0 is loaded here.
			vpDay.setCurrentItem(position);
			if (position == 0) {
				date.setText(DateUtils.reformatDate(selectedDate, getString(R.string.app_date_format)));
				presenter.requestDayBloodData(selectedDate, 1000);
				((BpDetailActivity)getActivity()).refreshFragments(0, selectedDate);
			}
		} else if (type == 1) {
			// 1000 week pages, each starting seven days after the one before. The last page starts
			// at the selected week's start.
			int range = 999;
			position = range;
			for (int i = range; i >= 0; i--) {
				BpDay data = new BpDay();
				data.setDate(DateUtils.addDays(-i * 7, startDate));
				dataList.add(data);
			}
			weekAdapter = new BpWeekAdapter(context, dataList);
			weekAdapter.setListener(new BpWeekAdapter.BpTouchListener() {

				@Override
				public void onTouch(String clickDate) {
					((BpDetailActivity) getActivity()).refreshFragments(2, clickDate);
				}
			});
			vpDay.setAdapter(weekAdapter);
			// position is always the last index, never 0, so this move always fires
			// onPageSelected, and that loads the first week's data.
			vpDay.setCurrentItem(position);

		} else if (type == 2) {
			// 36 month pages, covering three years, that end at the selected month.
			int range = 35;
			position = range;
			for (int i = range; i >= 0; i--) {
				BpDay data = new BpDay();
				data.setDate(DateUtils.addMonths(-i, startDate));
				dataList.add(data);
			}
			monthAdapter = new BpMonthAdapter(context, dataList);
			monthAdapter.setListener(new BpMonthAdapter.BpMonthTouchListener() {

				@Override
				public void onTouch(String clickDate) {
					((BpDetailActivity) getActivity()).refreshFragments(2, clickDate);
				}
			});
			vpDay.setAdapter(monthAdapter);
			vpDay.setCurrentItem(position);

		} else if (type == 3) {
			// 11 year pages that end at the selected year.
			int range = 10;
			position = range;
			for (int i = range; i >= 0; i--) {
				BpDay data = new BpDay();
				data.setDate(DateUtils.addYears(-i, startDate));
				dataList.add(data);
			}
			yearAdapter = new BpYearAdapter(context, dataList);
			yearAdapter.setListener(new BpYearAdapter.BpYearTouchListener() {

				@Override
				public void onTouch(String clickDate) {
					((BpDetailActivity) getActivity()).refreshFragments(3, clickDate);
				}
			});
			vpDay.setAdapter(yearAdapter);
			vpDay.setCurrentItem(position);

		}
	}

	/**
	 * Stores the date and type as arguments; parseArguments reads them back under the same keys.
	 */
	public static BpDayFragment newInstance(String curDate, int type) {
		BpDayFragment fragment = new BpDayFragment();
		Bundle bundle = new Bundle();
		bundle.putString("date", curDate);
		bundle.putInt("type", type);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_bp_day;
	}

	@Override
	protected void initView() {

	}

	@Override
	protected void initWidgets(Bundle parent) {

		pre = (ImageView) rootView.findViewById(R.id.iv_pre);
		date = (TextView) rootView.findViewById(R.id.tv_date);
		next = (ImageView) rootView.findViewById(R.id.iv_next);
		vpDay = (ViewPager) rootView.findViewById(R.id.vp_day);

		tv_sbp_value = (TextView) rootView.findViewById(R.id.tv_sbp_value);
		tv_avg_sbp_value = (TextView) rootView.findViewById(R.id.tv_avg_sbp_value);
		tv_dbp_value = (TextView) rootView.findViewById(R.id.tv_dbp_value);
		tv_avg_dbp_value = (TextView) rootView.findViewById(R.id.tv_avg_dbp_value);
		
		aboutBpDes = (TextView) rootView.findViewById(R.id.tv_about_bp_des);
		aboutBpDes1 = (TextView) rootView.findViewById(R.id.tv_about_bp_des1);
		aboutBpDes2 = (TextView) rootView.findViewById(R.id.tv_about_bp_des2);
		aboutBpDes3 = (TextView) rootView.findViewById(R.id.tv_about_bp_des3);

		// This fragment is the click listener; onClick tells the three views apart by id.
		date.setOnClickListener(this);
		pre.setOnClickListener(this);
		next.setOnClickListener(this);
		vpDay.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int pos, float posOffset, int posOffsetPixels) {

			}

			// Every page change, whatever caused it, goes through here. It updates selectedDate,
			// the title and the period bounds, then requests data for the new page.
			@Override
			public void onPageSelected(int pos) {
				Logger.logTagged(tag, "onPageSelected" + pos + "size  = " + dataList.size());
				position = pos;
				// Ignores indexes past the end of the list.
				if (dataList != null && position <= dataList.size() - 1) {
					if (type == 0) {
						BpDay data = (BpDay) dataList.get(pos);
						selectedDate = data.getDate();
						date.setText(DateUtils.reformatDate(selectedDate, getString(R.string.app_date_format)));
						presenter.requestDayBloodData(selectedDate, 1000);
						((BpDetailActivity)getActivity()).refreshFragments(0, selectedDate);
					} else if (type == 1) {
						BpDay data = (BpDay) dataList.get(pos);
						selectedDate = data.getDate();
						startDate = data.getDate();
						// The week's end is six days after its start, so the range is seven days
						// with both ends included.
						endDate = DateUtils.addDays(6, startDate);

						long beginL = DateUtils.dateToMillis(startDate, "yyyy-MM-dd");
						long endL = DateUtils.dateToMillis(endDate, "yyyy-MM-dd");
						
						// The title is the start and end dates, each formatted with
						// app_date_format3, joined by a dash.
						date.setText(DateUtils.formatMillis("" + beginL, context.getString(R.string.app_date_format3)) + "-"
								+ DateUtils.formatMillis("" + endL, context.getString(R.string.app_date_format3)));
						
						presenter.requestWeekBloodData(startDate, endDate, 1000);
					} else if (type == 2) {
						BpDay data = (BpDay) dataList.get(pos);
						selectedDate = data.getDate();
						startDate = data.getDate();
						// The month's last day is the start plus its day count minus one; for
						// example, a 31-day month starting on the 1st ends on the 31st.
						int MD = DateUtils.getDaysInMonth(startDate);
						endDate = DateUtils.addDays((MD - 1), startDate);
						long beginL = DateUtils.dateToMillis(startDate, "yyyy-MM-dd");
						date.setText(DateUtils.formatMillis("" + beginL, context.getString(R.string.app_date_format2)));
						presenter.requestMonthBloodData(startDate, endDate, 1000);
					} else if (type == 3) {
						BpDay data = (BpDay) dataList.get(pos);
						selectedDate = data.getDate();
						startDate = data.getDate();
						// A year page runs from its start date to the end date of the same year.
						endDate = DateUtils.getYearEndDate(startDate);
						long beginL = DateUtils.dateToMillis(startDate, "yyyy-MM-dd");
						date.setText(DateUtils.formatYear("" + beginL));
						presenter.requestYearBloodData(startDate, endDate, 1000);
					}

				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		initPagerListenerExtra();
		initAdapterExtra();
	}

    private void initPagerListenerExtra() {
        
    }

    private void initAdapterExtra() {
        
    }

    /**
     * parseArguments must run before initPager, because the pager needs type, selectedDate and
     * startDate.
     */
    @Override
	protected void initData() {
		parseArguments();
		initPager();
		
		// The reference ranges are passed as format arguments into the string resources.
		aboutBpDes.setText(getString(R.string.app_about_bp_des,"90-139mmhg","60-89mmhg"));
		aboutBpDes1.setText(getString(R.string.app_about_bp_des1,"≥140mmHg","≥90mmHg"));
		aboutBpDes2.setText(getString(R.string.app_about_bp_des2,"≤90mmHg","≤60mmHg","＜140mmHg"));

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		int id = v.getId();
		
		if (id == R.id.tv_date) {
			Logger.logInfo(tag, "curDate = " + selectedDate);
			showDateChooser(selectedDate);

		} else if (id == R.id.iv_pre) {
			// Stops at the first page. The pager move then fires onPageSelected, which loads that
			// page.
			if (position > 0) {
				position--;
				vpDay.setCurrentItem(position);
			}

		} else if (id == R.id.iv_next) {
			// Stop at the last page of the current list
			if (dataList != null && position < dataList.size() - 1) {
				position++;
				vpDay.setCurrentItem(position);
			}
		}
	}

	@Override
	protected void onInvisible() {

	}

	/**
	 * Only day mode requests this data, so only the day adapter is refreshed. The data goes to
	 * whichever page is current when the response arrives.
	 */
	@Override
	public void onResponseDayBloodData(HealthBloodDetailData data) {
		Logger.logTagged(tag, "onResponseDayBloodData" + data.toString());
		if (dataList != null && position <= dataList.size() - 1) {
			BpDay bpDay = (BpDay) dataList.get(position);
			bpDay.setBloodData(data);
			bpDay.setFlag(true);
			dayAdapter.notifyDataSetChanged();
		}
		// When the average systolic value is positive, each range shows as max-min, for example
		// "130-110", and the averages show as plain numbers. Otherwise all four fields show
		// placeholders.
		int sbpAvg = data.getAvgSBP();
		int dbpAvg = data.getAvgDBP();
		
		int sbpMax = data.getMaxSbp();
		int dbpMax = data.getMaxDbp();
		
		int sbpMin = data.getMinSbp();
		int dbpMin = data.getMinDbp();
		
		if(sbpAvg > 0){
			tv_sbp_value.setText(sbpMax + "-" + sbpMin);
			tv_dbp_value.setText(dbpMax + "-" + dbpMin);
			tv_avg_sbp_value.setText(sbpAvg + "");
			tv_avg_dbp_value.setText(dbpAvg + "");
		}else{
			resetBloodValues();
		}
		
	}

	@Override
	public void onResponseDayGlucoseData(HealthGlucoseDetailData data) {

	}

	@Override
	public void onResponseDayHeartData(HealthHeartDetailData data) {

	}

	@Override
	public void onResponseDayOxygenData(HealthOxygenDetailData data) {

	}

	@Override
	public void onResponseDaySleepData(HealthSleepDetailData data) {

	}

	@Override
	public void onResponseDayStepData(HealthStepDetailData data) {
		Logger.logTagged(tag, "onResponseDayStepData" + data.toString());
	}

	/**
	 * Serves week, month and year pages. Type 1 refreshes the week adapter, type 2 the month
	 * adapter, and any other type the year adapter.
	 */
	@Override
	public void onResponseWeekOrMonthBloodData(HealthBloodDetailData data) {
		Logger.logTagged(tag, "onResponseWeekOrMonthBloodData" + data.toString());
		if (dataList != null && position <= dataList.size() - 1) {
			BpDay bpDay = (BpDay) dataList.get(position);
			bpDay.setBloodData(data);
			bpDay.setFlag(true);
			if (type == 1) {
				weekAdapter.notifyDataSetChanged();
			} else if (type == 2) {
				monthAdapter.notifyDataSetChanged();
			}else{
				yearAdapter.notifyDataSetChanged();
			}
		}
		// Same summary rule as for day data: values are shown only when the average systolic value
		// is positive.
		int sbpAvg = data.getAvgSBP();
		int dbpAvg = data.getAvgDBP();
		
		int sbpMax = data.getMaxSbp();
		int dbpMax = data.getMaxDbp();
		
		int sbpMin = data.getMinSbp();
		int dbpMin = data.getMinDbp();
		
		if(sbpAvg > 0){
			tv_sbp_value.setText(sbpMax + "-" + sbpMin);
			tv_dbp_value.setText(dbpMax + "-" + dbpMin);
			tv_avg_sbp_value.setText(sbpAvg + "");
			tv_avg_dbp_value.setText(dbpAvg + "");
		}else{
			resetBloodValues();
		}
	}

	@Override
	public void onResponseWeekOrMonthGlucoseData(HealthGlucoseDetailData data) {

	}

	@Override
	public void onResponseWeekOrMonthHeartData(HealthHeartDetailData data) {

	}

	@Override
	public void onResponseWeekOrMonthOxygenData(HealthOxygenDetailData data) {

	}

	@Override
	public void onResponseWeekOrMonthSleepData(HealthSleepDetailData data) {

	}

	@Override
	public void onResponseWeekOrMonthStepData(HealthStepDetailData data) {
		Logger.logTagged(tag, "onResponseDayStepData" + data.toString());
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	/**
	 * The presenter gets this fragment as its callback, so its responses arrive in the onResponse
	 * methods above.
	 */
	@Override
	protected HealthPresenter createPresenter() {
		return new HealthDataPresenter3(this);
	}
	
	 /**
	  * Moves the pager to the page that holds curDate, using the same matching as the calendar
	  * dialog. It does nothing when ptype equals this fragment's own type.
	  */
	 public void selectDate(int ptype, String curDate) {
         Logger.logInfo(tag, "type = " + ptype + " this type = " + type + " curDate = " + curDate);

         if (type != ptype) {
             if (dataList != null && dataList.size() > 0) {
                 selectedDate = curDate;
                 // If no page covers curDate, the pager stays on the current page.
                 int index = vpDay.getCurrentItem();
                 if (type == 0) {
                     for (int i = 0; i < dataList.size(); i++) {
                         BpDay data = (BpDay) dataList.get(i);
                         if (data.getDate().equals(selectedDate)) {
                             index = i;
                             break;
                         }
                     }
                 } else if (type == 1) {
                     for (int i = 0; i < dataList.size(); i++) {
                         BpDay data = (BpDay) dataList.get(i);
                         String b = data.getDate();
                         String e = DateUtils.addDays(6, b);
                         long beginT = DateUtils.dateToMillis(b, "yyyy-MM-dd");
                         long endT = DateUtils.dateToMillis(e, "yyyy-MM-dd");
                         long curT = DateUtils.dateToMillis(selectedDate, "yyyy-MM-dd");

                         Logger.logInfo(tag, "beginT = " + beginT + "endT = " + endT + "curT = " + curT);

                         if (curT >= beginT && curT <= endT) {
                             index = i;
                             break;
                         }
                     }
                 } else if (type == 2) {
                    for (int i = 0; i < dataList.size(); i++) {
                        BpDay data = (BpDay) dataList.get(i);
                        String b = data.getDate();
                        String e = DateUtils.addDays((DateUtils.getDaysInMonth(b) - 1), b);
                        long beginT = DateUtils.dateToMillis(b, "yyyy-MM-dd");
                        long endT = DateUtils.dateToMillis(e, "yyyy-MM-dd");

                        long curT = DateUtils.dateToMillis(selectedDate, "yyyy-MM-dd");
                        if (curT >= beginT && curT <= endT) {
                            index = i;
                            break;
                        }
                    }
                 } else {	
                	for (int i = 0; i < dataList.size(); i++) {
                        BpDay data = (BpDay) dataList.get(i);
                        String b = data.getDate();
                        // A year page matches any date from its start date to the end of that
                        // year.
                        String e = DateUtils.getYearEndDate(b);

                        long beginT = DateUtils.dateToMillis(b, "yyyy-MM-dd");
                        long endT = DateUtils.dateToMillis(e, "yyyy-MM-dd");

                        long curT = DateUtils.dateToMillis(selectedDate, "yyyy-MM-dd");

                        if (curT >= beginT && curT <= endT) {
                            index = i;
                            break;
                        }
                    }   
                 }
                 vpDay.setCurrentItem(index);
             }
         }
     }
	 
	
}
