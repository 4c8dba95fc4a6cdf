/*
 * Opens each car row of the first three car tabs of a park's detail screen and compares the car's
 * detail screen with the record that the server's CarsList answer holds for that row. The shared
 * rows are checked first: plate, entry and exit names, and either the picture banner or the
 * placeholder image. The rows for the kind picked by the tab index are checked next. Each car adds
 * a tag of its kind and picture count to seen, and internal cars also add the phone icon's
 * outcome. The test ends by requiring a fixed set of tags, so the server data must cover each of
 * those cases.
 */
package com.lornetra.parkingmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lornetra.parkingmanage.Bean.CarBean;
import com.lornetra.parkingmanage.activity.CarOrderDetailActivity;
import com.lornetra.parkingmanage.activity.ParkDetailActivity;
import com.lornetra.parkingmanage.utils.DateUtils;
import com.lornetra.parkingmanage.utils.StringUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

/** J7 a tap on a car of the inner, temporary and overdue lists opens its detail with the rows of its kind. */
public class CarOrderDetailJobTest extends ParkDetailFlow {
    /**
     * Server kind codes, indexed by tab position. Only the first three tabs are walked, and each
     * code also starts the coverage tags added to seen.
     */
    private static final String[] KINDS = {"gd", "lt", "cq"};

    @Test
    public void tapOnACarShowsTheRowsOfItsKind() throws Exception {
        ParkDetailActivity park = park();
        View cars = showTab(park, 1);
        TabLayout kinds = cars.findViewById(R.id.tl_tab);
        // Collects one tag per car, such as gd2 for an internal car with two pictures, plus the
        // phone outcome of each internal car.
        Set<String> seen = new HashSet<>();
        for (int k = 0; k < 3; k++) {
            kinds.getTabAt(k).select();
            RecyclerView list = page(cars.findViewById(R.id.vp_content), k).getView().findViewById(R.id.rv_content);
            waitFor("the cars", () -> list.getAdapter() != null);
            // Asks the server for the same first page the tab loads, with the default filter codes
            // r and xj, so rows can be matched by index; only cars on that page are opened.
            JsonArray answer = ask("CarsList?PARKID=" + park.getParkId() + "&CATE=" + KINDS[k] + "&CATE0=r&CATE1=xj&pageNum=1").getAsJsonArray("object");
            for (int i = 0; i < answer.size(); i++) {
                JsonObject car = answer.get(i).getAsJsonObject();
                final int row = i;
                // A holder exists only for a laid-out row, so the list scrolls first and the test
                // waits for the holder before clicking.
                list.scrollToPosition(i);
                waitFor("the row", () -> list.findViewHolderForAdapterPosition(row) != null);
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
                // The detail is the activity the park screen starts next after the click.
                CarOrderDetailActivity d = next(park, CarOrderDetailActivity.class);
                View root = d.getWindow().getDecorView();
                assertEquals(s(car, "CarNumber"), text(root, R.id.tv_title));
                assertEquals(StringUtils.getIsEmptyString(s(car, "InName")), text(root, R.id.tv_in_let));
                assertEquals(StringUtils.getIsEmptyString(s(car, "OutName")), text(root, R.id.tv_out_let));
                // The picture count is 0, 1 or 2. The banner must show only with at least one
                // picture, and the iv_car_out placeholder only with none.
                int pictures = (car.has("ImageIn") ? 1 : 0) + (car.has("IMageOut") ? 1 : 0);
                assertEquals(pictures > 0, root.findViewById(R.id.banner).getVisibility() == View.VISIBLE);
                assertEquals(pictures == 0, root.findViewById(R.id.iv_car_out).getVisibility() == View.VISIBLE);
                if (pictures > 0) {
                    // The banner's first child is taken as its ViewPager, whose adapter must hold
                    // one page per picture.
                    ViewGroup pages = (ViewGroup) ((ViewGroup) root.findViewById(R.id.banner)).getChildAt(0);
                    assertEquals(pictures, ((ViewPager) pages).getAdapter().getCount());
                    // Waits until the first and the last page each show a loaded picture, so the
                    // screenshot shows real images.
                    waitFor("the pictures", () -> pages.getChildCount() == pictures && drawn(pages.getChildAt(0)) && drawn(pages.getChildAt(pictures - 1)));
                }
                seen.add(KINDS[k] + pictures);
                // The tab index picks the kind: 0 internal, 1 temporary, otherwise overdue.
                if (k == 0) {
                    assertEquals("内部车", text(root, R.id.tv_car_type));
                    assertEquals(s(car, "RegisterPeople"), text(root, R.id.tv_register_name));
                    assertEquals("剩余天数", text(root, R.id.tv_valid_time_title));
                    // Days is shown with the 天 suffix, e.g. a Days of 12 gives 12天.
                    assertEquals(s(car, "Days") + "天", text(root, R.id.tv_valid_time));
                    assertTimes(d);
                    // phone() returns red for a mobile number or the toast text otherwise, and
                    // either one becomes a coverage tag.
                    seen.add(phone(d, s(car, "Phone")));
                } else if (k == 1) {
                    assertEquals("临时车", text(root, R.id.tv_car_type));
                    assertTimes(d);
                    // Each fee row is visible only when its fee is above zero.
                    assertFee(root, R.id.ll_cash_money, R.id.tv_cash_money, s(car, "trueexpense"));
                    assertFee(root, R.id.ll_online_money, R.id.tv_internet_income, s(car, "onlinepay"));
                    assertFee(root, R.id.ll_appoint_money, R.id.tv_appointment_money, s(car, "apaymoney"));
                } else {
                    assertEquals("超期用户", text(root, R.id.tv_car_type));
                    assertEquals(s(car, "RegisterPeople"), text(root, R.id.tv_register_name));
                    // The end date goes through DateUtils.getTransZnDate in zdy mode, and the
                    // entry-time row is hidden for overdue cars.
                    assertEquals(DateUtils.getTransZnDate("zdy", s(car, "Etime")), text(root, R.id.tv_outoftime_date));
                    assertEquals(s(car, "OutDays") + "天", text(root, R.id.tv_outoftime_days));
                    assertEquals(View.GONE, root.findViewById(R.id.ll_in_time).getVisibility());
                }
                settle(d, 0); // the first frame starts the pictures' fade-in
                settle(400);
                screenshot(d, "car_detail_" + KINDS[k] + pictures);
            }
        }
        // Besides the kind and picture-count tags, this requires one dialling number and the two
        // toast texts of phone()'s non-mobile path; a failure names the missing tag.
        for (String need : new String[]{"red", "该用户未登记手机号", "手机号格式不正确", "gd0", "gd2", "lt2", "lt0", "cq2"}) {
            assertTrue("no car for " + need, seen.contains(need));
        }
    }

    /** The banner page got its picture (faded in over the placeholder), not the placeholder of loading or error. */
    private static boolean drawn(View page) {
        // A null drawable means nothing is set yet. Otherwise the page counts as drawn only when
        // its drawable did not come from the small placeholder resource.
        ImageView v = (ImageView) page;
        return v.getDrawable() != null && shadowOf(v.getDrawable()).getCreatedFromResId() != R.drawable.icon_color_placeholder_small;
    }

    private static String s(JsonObject o, String key) {
        // An absent key gives null, so expectations for missing fields compare against null.
        return o.has(key) ? o.get(key).getAsString() : null;
    }

    /** Times as the row's record has them (the server's times of today move with the clock). */
    private static void assertTimes(CarOrderDetailActivity d) {
        // The bean the detail was started with under the cardatedetail extra is the source of the
        // expected times.
        CarBean.ObjectBean car = (CarBean.ObjectBean) d.getIntent().getSerializableExtra("cardatedetail");
        assertEquals(car.getIntTime(), text(d.getWindow().getDecorView(), R.id.tv_in_time));
        assertEquals(StringUtils.getIsEmptyString(car.getOutTime()), text(d.getWindow().getDecorView(), R.id.tv_out_time));
        // Times is formatted with StringUtils.minConvertDayHourMin, the same helper used here for
        // the expected text.
        assertEquals(StringUtils.minConvertDayHourMin(car.getTimes()), text(d.getWindow().getDecorView(), R.id.tv_park_during_time));
    }

    private static void assertFee(View root, int row, int value, String fee) {
        // The fee must parse as an integer, because a null or a fraction makes parseInt throw and
        // fails the test. A fee of 0 means the row is hidden.
        boolean shown = Integer.parseInt(fee) > 0;
        // The fee text is used as the failure message, so a mismatch shows which amount failed.
        assertEquals(fee, shown, root.findViewById(row).getVisibility() == View.VISIBLE);
        if (shown) {
            assertEquals(fee + "元", text(root, value));
        }
    }

    /** The phone icon: red and dialling for a mobile number, grey with the toast that says why otherwise. */
    private static String phone(CarOrderDetailActivity d, String number) {
        ImageView icon = d.findViewById(R.id.iv_phone_icon);
        assertEquals(View.VISIBLE, icon.getVisibility());
        // A mobile number is 11 digits: 1, then a digit from 3 to 9, then nine more digits. For
        // example, 13800000000 matches, but 12800000000 and any 10-digit number do not.
        boolean mobile = number != null && number.matches("1[3-9]\\d{9}");
        assertEquals(mobile ? R.drawable.icon_red_phone : R.drawable.icon_phone_gray, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // Clears earlier toasts so the text read after the click comes from this click.
        ShadowToast.reset();
        icon.performClick();
        if (!mobile) {
            return ShadowToast.getTextOfLatestToast();
        }
        // A mobile number must start a dial intent whose data is tel: followed by the same digits.
        Intent dial = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + number, dial.getDataString());
        return "red";
    }
}
