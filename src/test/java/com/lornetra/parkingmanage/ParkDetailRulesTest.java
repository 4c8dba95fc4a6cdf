/*
 * Checks, without the server, the rules the park screen's parts rest on. Probe, a bare
 * BaseFragment, records which of its four startScreen overloads the "broadcastscreentime"
 * broadcast reaches and with what, so each mix of time, fee and dates can be traced to one hook.
 * The other tests bind two car rows into one holder of RvParkDetailCarChildAdapter and call
 * DateUtils and StringUtils directly with edge inputs: empty, "null", null, negative and boundary
 * values.
 */
package com.lornetra.parkingmanage;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lornetra.parkingmanage.Bean.CarBean;
import com.lornetra.parkingmanage.adapter.RvParkDetailCarChildAdapter;
import com.lornetra.parkingmanage.fragment.BaseFragment;
import com.lornetra.parkingmanage.utils.DateUtils;
import com.lornetra.parkingmanage.utils.StringUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Rules the park screen rests on: the filter broadcast's hooks, manual car rows, period labels, shifts, fees, phones, durations, days left. */
public class ParkDetailRulesTest extends ParkDetailFlow {

    /** Notes which startScreen hook the filter broadcast reached, with its arguments. */
    public static class Probe extends BaseFragment {
        /**
         * One entry per hook call, arguments joined by spaces, so the entry tells both which
         * overload ran and its arguments.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        public void startScreen(String time) {
            calls.add(time);
        }

        @Override
        public void startScreen(String time, String start, String end) {
            calls.add(time + " " + start + " " + end);
        }

        @Override
        public void startScreen(String time, String fee) {
            calls.add(time + " " + fee);
        }

        @Override
        public void startScreen(String time, String fee, String start, String end) {
            calls.add(time + " " + fee + " " + start + " " + end);
        }
    }

    @Test
    public void filterBroadcastReachesTheHookOfItsTimeFeeAndDates() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Probe probe = new Probe();
        // commitNow attaches the probe at once, before the first broadcast is sent.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, probe).commitNow();
        String none = host.getString(R.string.string_pick_date);
        // Each case holds time, fee, start date, end date and the single expected call; e.g. "本年"
        // with "免费" and both dates reaches the four-argument hook as "n mf 2024-01-02 2024-02-03",
        // while the pick-date placeholder as start, or a null end, drops the dates, as "本季度" with
        // "预约支付" gives "j yy".
        String[][] cases = {
                {"本月", null, null, null, "y"},
                {"自定义", null, "2024-01-02", "2024-02-03", "zdy 2024-01-02 2024-02-03"},
                {"本周", "快捷支付", null, null, "z kj"},
                {"本年", "免费", "2024-01-02", "2024-02-03", "n mf 2024-01-02 2024-02-03"},
                {"本季度", "预约支付", none, "2024-02-03", "j yy"},
                {"今日", "现金", "2024-01-02", null, "r xj"}};
        for (String[] c : cases) {
            probe.calls.clear();
            host.sendBroadcast(new Intent("broadcastscreentime").putExtra("broadcastscreentimedata", c[0])
                    .putExtra("broadcastscreenfeedata", c[1]).putExtra("screenstartdate", c[2]).putExtra("screenenddate", c[3]));
            // Idling the main looper delivers the broadcast before the check; the singleton list
            // demands exactly one hook call per broadcast.
            shadowOf(getMainLooper()).idle();
            assertEquals(Arrays.toString(c), Collections.singletonList(c[4]), probe.calls);
        }
    }

    @Test
    public void manualRowWithoutCarTypeShowsItsOwnFees() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Gson gson = new Gson();
        List<CarBean.ObjectBean> cars = Arrays.asList(
                gson.fromJson("{CarType: '0', Expense: 30, trueexpense: 20, onlinepay: '10', apaymoney: '0'}", CarBean.ObjectBean.class),
                gson.fromJson("{CarType: '', Expense: 12, trueexpense: 0, onlinepay: '0', apaymoney: '12'}", CarBean.ObjectBean.class));
        RvParkDetailCarChildAdapter adapter = new RvParkDetailCarChildAdapter(host, cars, 3);
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        RvParkDetailCarChildAdapter.ViewHolder row = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(row, 0);
        // Both rows are bound into the same holder, so the checks also show that the first car's
        // values and visibilities do not remain.
        adapter.onBindViewHolder(row, 1);
        assertEquals("应收费用:12元", text(row.itemView, R.id.tv_total_money));
        assertEquals("预约支付:12元", text(row.itemView, R.id.tv_internet_income));
        // Only the total and the appointment line stay visible for the manual row; cash and online
        // lines are hidden.
        int[] ids = {R.id.tv_total_money, R.id.tv_cash_money, R.id.tv_online_money, R.id.tv_internet_income};
        int[] shown = {View.VISIBLE, View.GONE, View.GONE, View.VISIBLE};
        for (int i = 0; i < ids.length; i++) {
            assertEquals("view " + i, shown[i], row.itemView.findViewById(ids[i]).getVisibility());
        }
    }

    @Test
    public void periodLabelsPerTimeCodeAndShiftsByHour() {
        // Each entry is time code, date and label: "y" keeps year and month, "n" the year only,
        // and an empty "zdy" date gives "无".
        String[][] labels = {{"r", "2024-03-05", "2024年03月05日"}, {"z", "2024-03-04", "2024年03月04日"}, {"y", "2024-03", "2024年03月"},
                {"j", "2024-01-01", "2024年01月01日"}, {"n", "2024", "2024年"}, {"zdy", "2024-03-05", "2024年03月05日"}, {"zdy", "", "无"}};
        for (String[] l : labels) {
            assertEquals(l[2], DateUtils.getTransZnDate(l[0], l[1]));
        }
        // The boundaries pin the shift by hour: before 05:00 no label, 05:00 to 10:59 "上午班", 11:00
        // to 17:59 "下午班", 18:00 on "晚班".
        String[][] shifts = {{"00:00:00", ""}, {"04:59:59", ""}, {"05:00:00", "上午班"}, {"10:59:59", "上午班"}, {"11:00:00", "下午班"},
                {"17:59:59", "下午班"}, {"18:00:00", "晚班"}, {"23:59:59", "晚班"}};
        for (String[] s : shifts) {
            assertEquals(s[0], s[1], DateUtils.getDateStringMonth("2024-03-05 " + s[0]));
        }
    }

    @Test
    public void feesPhonesDurationsAndDaysLeft() {
        assertTrue(StringUtils.isFeeAvailable("12"));
        // The literal string "null" is refused like null, empty and zero.
        for (String fee : new String[]{"0", "", "null", null}) {
            assertFalse(fee, StringUtils.isFeeAvailable(fee));
        }
        assertTrue(StringUtils.isMobileNO("13812340001"));
        // Rejected: 7 digits, an 11-digit number whose second digit is 2, 12 digits, empty and
        // null.
        for (String phone : new String[]{"1381234", "12012340005", "138123400012", "", null}) {
            assertFalse(phone, StringUtils.isMobileNO(phone));
        }
        // 1563 minutes is 1440 (one day) plus 123, i.e. 2 hours 3 minutes; with a day present zero
        // hours and minutes are still shown, under a day only the non-zero leading parts.
        String[][] minutes = {{"1563", "1天2小时3分钟"}, {"1440", "1天0小时0分钟"}, {"63", "1小时3分钟"}, {"3", "3分钟"}, {"null", "无"}, {"", "无"}};
        for (String[] m : minutes) {
            assertEquals(m[1], StringUtils.minConvertDayHourMin(m[0]));
        }
        TextView line = new TextView(RuntimeEnvironment.getApplication());
        // The default colour is read from a fresh TextView, so the expected colours follow the
        // theme rather than a fixed value.
        int normal = line.getCurrentTextColor();
        // 7 and -5 turn the line red while 30 and 45 keep the default; a negative count shows the
        // expired label with the sign dropped.
        String[][] days = {{"30", "剩余天数:30天", "" + normal}, {"7", "剩余天数:7天", "" + Color.RED}, {"-5", "已过期天数:5天", "" + Color.RED},
                {"45", "剩余天数:45天", "" + normal}, {"", "剩余天数:无", "" + normal}};
        for (String[] d : days) {
            StringUtils.getRemainDays(line, d[0]);
            assertEquals(d[1], line.getText().toString());
            assertEquals(d[0], Integer.parseInt(d[2]), line.getCurrentTextColor());
        }
        TextView title = new TextView(RuntimeEnvironment.getApplication());
        // The three-argument form puts the label in the first view and only the count in the
        // second.
        StringUtils.getRemainDays(title, line, "-12");
        assertEquals("已过期天数 12天", title.getText() + " " + line.getText());
        StringUtils.getRemainDays(title, line, "45");
        assertEquals("剩余天数 45天", title.getText() + " " + line.getText());
    }
}
