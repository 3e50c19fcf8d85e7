package utils;

import java.util.HashMap;
import java.util.Map;

import doh.health.baselib.R;

/** The app's own icons for the services that have one, by service id (its route key). */
public final class IconMapper {
    private static final Map<String, Integer> ICONS = new HashMap<>();

    static {
        ICONS.put("al://app/home/VaccinationRecordFragment", R.mipmap.home_ic_vaccination_record2);
        ICONS.put("al://app/home/PreviousResultFragment", R.mipmap.home_ic_lab_test_result2);
        ICONS.put("al://app/booking/HomeServiceFragment", R.mipmap.bk_ic_lab_test_home_service);
        ICONS.put("al://app/booking/BookingFragment", R.drawable.tab_booking);
    }

    private IconMapper() {
    }

    /** The icon's resource id, or -1 when the service has none (its icon URL is loaded instead). */
    public static int getIconResId(String id) {
        Integer icon = ICONS.get(id);
        return icon == null ? -1 : icon;
    }
}
