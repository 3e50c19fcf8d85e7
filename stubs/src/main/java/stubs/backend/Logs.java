/*
 * Part of the backend stand-in (see Backend): a record of the signed-in user's water and sleep
 * logs removed by the id the request names; a new sleep answered with the saved sleep; the sleep per
 * day of a range (a sleep's day starts at 20:00 the evening before).
 */
package stubs.backend;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Logs {
    private final Backend backend;

    Logs(Backend backend) {
        this.backend = backend;
    }

    void register() {
        backend.endpoints.put("deleteWaterIntake", call -> delete(call, "water"));
        backend.endpoints.put("deleteSleep", call -> delete(call, "sleep"));
        Backend.Endpoint add = backend.endpoints.get("addSleep");
        backend.endpoints.put("addSleep", call -> {
            Object id = add.answer(call);
            for (Map<String, Object> r : call.account().records("sleep")) if (r.get("id").equals(id)) return r;
            return null;
        });
        Backend.Endpoint sleeps = backend.endpoints.get("getDaySleep");
        Backend.Endpoint sleepDays = call -> {
            String zone = call.str("timeZone");
            ZoneId zoneId = ZoneId.of(zone == null || zone.isEmpty() ? "Asia/Dubai" : zone);
            Map<String, Long> days = new LinkedHashMap<>();
            for (Object o : (List<?>) ((Map<?, ?>) sleeps.answer(call)).get("list")) {
                Map<?, ?> r = (Map<?, ?>) o;
                long begin = (long) r.get("beginTime");
                String day = DateTimeFormatter.ISO_LOCAL_DATE.format(Instant.ofEpochMilli(begin + 4 * 3600000L).atZone(zoneId));
                days.merge(day, (long) r.get("endTime") - begin, Long::sum);
            }
            List<Object> list = new ArrayList<>();
            days.forEach((dateTime, duration) -> list.add(Backend.map("dateTime", dateTime, "duration", duration)));
            return Backend.map("list", list);
        };
        backend.endpoints.put("getMonthSleepDates", sleepDays);
        backend.endpoints.put("getSleepQuality", sleepDays);
    }

    private Object delete(Backend.Call call, String kind) {
        String id = call.need("id");
        List<Map<String, Object>> records = call.account().records(kind);
        if (!records.removeIf(r -> id.equals(r.get("id")))) throw new Backend.ApiError(404, "No such record");
        return null;
    }
}
