/*
 * Checks the DateUtils rules the main screen relies on, and its update offer. Flags 0, 1 and 2
 * select year, month and day. getInternetDate gives the server's period string and getZNUnitDate
 * the label with 年, 月 or 日, both shifted by a distance from today. getDateDistance counts months
 * or days from the second date to the first. The update test changes the installed version name
 * and feeds a version to setUpdateBean, counting a new dialog as an offer.
 */
package com.lornetra.parkingmanage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.support.v7.widget.Toolbar;

import com.google.gson.Gson;
import com.lornetra.parkingmanage.Bean.UpdateBean;
import com.lornetra.parkingmanage.activity.MainActivity;
import com.lornetra.parkingmanage.utils.DateUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;

/** Rules the main screen rests on: period strings per flag, the date picker's distances, the version comparison. */
public class MainRulesTest extends AppFlow {

    @Test
    public void periodStringsOfYearMonthAndDay() {
        LocalDate today = LocalDate.now();
        assertEquals(String.valueOf(today.getYear() - 3), DateUtils.getInternetDate(0, -3));
        assertEquals(YearMonth.from(today).minusMonths(13).toString(), DateUtils.getInternetDate(1, -13));
        assertEquals(today.plusDays(400).toString(), DateUtils.getInternetDate(2, 400));
        assertEquals((today.getYear() + 1) + "年", DateUtils.getZNUnitDate(0, 1));
        assertEquals(YearMonth.from(today).plusMonths(13).format(DateTimeFormatter.ofPattern("yyyy年MM月")), DateUtils.getZNUnitDate(1, 13));
        assertEquals(today.minusDays(400).format(DateTimeFormatter.ofPattern("yyyy年MM月dd日")), DateUtils.getZNUnitDate(2, -400));
    }

    @Test
    public void pickerDistancesCountMonthsAndDaysAcrossYears() {
        // Months from November 2024 to January 2025 give 2, because the first date's day is
        // ignored; November 2023 against January 2025 gives -14.
        assertEquals(2, DateUtils.getDateDistance("2025-01-15", "2024-11", false));
        assertEquals(-14, DateUtils.getDateDistance("2023-11-30", "2025-01", false));
        // Days across a year end give 3 from 2024-12-30 to 2025-01-02, and the leap year 2024
        // makes the last case -366.
        assertEquals(3, DateUtils.getDateDistance("2025-01-02", "2024-12-30", true));
        assertEquals(-366, DateUtils.getDateDistance("2024-01-01", "2025-01-01", true));
    }

    @Test
    public void updateOfferedOnlyForAHigherVersionPartByPart() throws Exception {
        MainActivity main = logIn();
        waitFor("the update check", () -> ((Toolbar) main.findViewById(R.id.index_toolbar)).getSubtitle() == null);
        PackageInfo installed = shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName());
        // Each case lists installed, offered and expected. Parts compare as numbers, so 1.0.10 is
        // above 1.0.9. An extra part counts only when it adds something: 1.0 over 1.0.0 gives no
        // offer, but 1.0.1 over 1.0 does.
        String[][] cases = {{"1.0.9", "1.0.10", "true"}, {"1.0.10", "1.0.9", "false"}, {"1.0.0", "1.0", "false"}, {"1.0", "1.0.1", "true"}};
        for (String[] c : cases) {
            installed.versionName = c[0];
            // A latest dialog that differs from the one before the call counts as an offer.
            Dialog before = ShadowDialog.getLatestDialog();
            main.setUpdateBean(new Gson().fromJson("{\"object\":{\"version\":\"" + c[1] + "\"}}", UpdateBean.class));
            assertEquals(c[0] + " -> " + c[1], Boolean.parseBoolean(c[2]), ShadowDialog.getLatestDialog() != before);
        }
    }
}
