/*
 * Part of the backend stand-in (see Backend): the signed-in user's health records - steps,
 * calories, heart rate, sleep, sport, water intake, habits and targets - stored as sent and summed
 * per day or hour (in the request's timeZone) for the range asked for.
 */
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Records {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter HOUR = DateTimeFormatter.ofPattern("yyyy-MM-dd H");
    private final Backend backend;
    private int nextId = 1;

    Records(Backend backend) {
        this.backend = backend;
    }

    void register() {
        Map<String, Backend.Endpoint> e = backend.endpoints;
        // counts sent per time slot: a slot sent again replaces the count
        for (String[] upload : new String[][]{{"uploadSteps", "steps"}, {"uploadCalories", "calories"}}) {
            e.put(upload[0], call -> {
                List<Map<String, Object>> records = call.account().records(upload[1]);
                for (JsonElement item : call.body.getAsJsonArray("list")) {
                    JsonObject slot = item.getAsJsonObject();
                    long time = slot.get("time").getAsLong();
                    records.removeIf(r -> (long) r.get("time") == time);
                    records.add(Backend.map("time", time, "count", slot.get("count").getAsInt()));
                }
                return null;
            });
        }
        // heart rate per time slot: the lowest and the highest reading of the slot
        e.put("uploadHeartRate", call -> {
            List<Map<String, Object>> records = call.account().records("heartRate");
            for (JsonElement item : call.body.getAsJsonArray("list")) {
                JsonObject slot = item.getAsJsonObject();
                long time = slot.get("time").getAsLong();
                records.removeIf(r -> (long) r.get("time") == time);
                records.add(Backend.map("time", time, "value", slot.get("lowest").getAsInt()));
                records.add(Backend.map("time", time, "value", slot.get("highest").getAsInt()));
            }
            return null;
        });
        e.put("getHealthPageData", this::today);
        e.put("queryWalkSteps", call -> Backend.map("list", counts(call, "steps")));
        e.put("getCaloriesData", call -> Backend.map("list", counts(call, "calories")));
        e.put("getCaloriesTarget", call -> Backend.map("target", call.account().caloriesTarget));
        e.put("setCaloriesTarget", call -> {
            call.account().caloriesTarget = (int) call.num("target", 0);
            return null;
        });
        e.put("getSportTarget", call -> Backend.map("target", String.valueOf(call.account().sportTarget)));
        e.put("setSportTarget", call -> {
            call.account().sportTarget = (int) call.num("target", 0);
            return null;
        });
        e.put("getHeartRateData", call -> {
            Map<String, int[]> ranges = new LinkedHashMap<>();
            for (Map<String, Object> r : inRange(call, "heartRate")) {
                int value = (int) r.get("value");
                int[] range = ranges.computeIfAbsent(slot(call, (long) r.get("time")), k -> new int[]{value, value});
                range[0] = Math.max(range[0], value);
                range[1] = Math.min(range[1], value);
            }
            List<Object> list = new ArrayList<>();
            ranges.forEach((dateTime, range) -> list.add(Backend.map("dateTime", dateTime, "highest", range[0], "lowest", range[1])));
            return Backend.map("list", list);
        });

        // sleep and sport: periods from beginTime to endTime
        e.put("addSleep", call -> save(call, "sleep", "beginTime", "endTime"));
        e.put("updateSleep", call -> save(call, "sleep", "beginTime", "endTime"));
        Backend.Endpoint sleep = call -> Backend.map("list", inRange(call, "sleep"));
        e.put("getDaySleep", sleep);
        e.put("getMonthSleepDates", sleep);
        e.put("getSleepData", sleep);
        e.put("addSportTime", call -> save(call, "sport", "type", "beginTime", "endTime"));
        e.put("updateSportTime", call -> save(call, "sport", "type", "beginTime", "endTime"));
        Backend.Endpoint sportByDay = call -> {
            Map<String, List<Object>> days = new LinkedHashMap<>();
            for (Map<String, Object> r : inRange(call, "sport")) {
                days.computeIfAbsent(day(call, (long) r.get("beginTime")), k -> new ArrayList<>()).add(r);
            }
            List<Object> list = new ArrayList<>();
            days.forEach((dateTime, items) -> list.add(Backend.map("dateTime", dateTime, "sportList", items)));
            return Backend.map("list", list);
        };
        e.put("getSportTimeByDay", sportByDay);
        e.put("getDaySportTime", sportByDay);
        e.put("getSportData", sportByDay);
        Backend.Endpoint sportByMonth = call -> {
            Map<String, Long> days = new LinkedHashMap<>();
            for (Map<String, Object> r : inRange(call, "sport")) {
                days.merge(day(call, (long) r.get("beginTime")), (long) r.get("endTime") - (long) r.get("beginTime"), Long::sum);
            }
            List<Object> list = new ArrayList<>();
            days.forEach((dateTime, duration) -> list.add(Backend.map("dateTime", dateTime, "duration", duration)));
            return Backend.map("list", list);
        };
        e.put("getSportTimeByMonth", sportByMonth);
        e.put("getMonthSportTime", sportByMonth);

        // water intake
        e.put("addWaterIntake", call -> save(call, "water", "amount", "time"));
        e.put("updateWaterIntake", call -> save(call, "water", "amount", "time"));
        Backend.Endpoint waterByDay = call -> {
            Map<String, List<Object>> days = new LinkedHashMap<>();
            for (Map<String, Object> r : inRange(call, "water")) {
                days.computeIfAbsent(day(call, (long) r.get("time")), k -> new ArrayList<>()).add(r);
            }
            List<Object> list = new ArrayList<>();
            days.forEach((dateTime, items) -> list.add(Backend.map("dateTime", dateTime, "list", items)));
            return Backend.map("list", list);
        };
        e.put("getWaterIntakeData", waterByDay);
        e.put("getDailyWaterIntake", waterByDay);
        e.put("getHourlyWaterIntake", call -> {
            Map<String, Long> hours = new LinkedHashMap<>();
            for (Map<String, Object> r : inRange(call, "water")) hours.merge(slot(call, (long) r.get("time")), (long) r.get("amount"), Long::sum);
            List<Object> list = new ArrayList<>();
            hours.forEach((dateTime, count) -> list.add(Backend.map("dateTime", dateTime, "count", count)));
            return Backend.map("list", list);
        });
        e.put("getWaterIntakeConfig", call -> call.account().waterConfig);
        e.put("saveWaterIntakeConfig", call -> {
            Map<String, Object> config = call.account().waterConfig;
            for (Map.Entry<String, JsonElement> field : call.body.entrySet()) config.put(field.getKey(), field.getValue());
            return null;
        });

        // habits
        e.put("addHealthHabit", call -> {
            List<String> habits = call.account().habits;
            for (Object type : Backend.list(call.body.get("typeList"))) if (!habits.contains(type)) habits.add((String) type);
            return null;
        });
        e.put("removeHealthHabit", call -> {
            call.account().habits.removeAll(Backend.list(call.body.get("typeList")));
            return null;
        });
        e.put("editHealthHabit", call -> {
            List<String> habits = call.account().habits;
            habits.clear();
            for (Object type : Backend.list(call.body.get("typeList"))) habits.add((String) type);
            return null;
        });
        e.put("completeHealthHabit", call -> {
            Account account = call.account();
            for (Object type : Backend.list(call.body.get("typeList"))) {
                if (!account.habits.contains(type)) throw new Backend.ApiError(404, "Habit " + type + " is not chosen");
                account.records("habit").add(Backend.map("type", type, "time", System.currentTimeMillis()));
            }
            return null;
        });
    }

    /** The dashboard's figures of today (in the request's timeZone) for the signed-in user. */
    private Object today(Backend.Call call) {
        Account account = call.account();
        ZoneId zone = zone(call);
        String today = DAY.format(Instant.now().atZone(zone));
        long steps = 0, calories = 0, sportMs = 0, sleepMs = 0, water = 0, highest = 0;
        for (Map<String, Object> r : account.records("steps")) if (today.equals(day(call, (long) r.get("time")))) steps += (int) r.get("count");
        for (Map<String, Object> r : account.records("calories")) if (today.equals(day(call, (long) r.get("time")))) calories += (int) r.get("count");
        for (Map<String, Object> r : account.records("heartRate")) if (today.equals(day(call, (long) r.get("time")))) highest = Math.max(highest, (int) r.get("value"));
        for (Map<String, Object> r : account.records("sport")) {
            if (today.equals(day(call, (long) r.get("beginTime")))) sportMs += (long) r.get("endTime") - (long) r.get("beginTime");
        }
        for (Map<String, Object> r : account.records("sleep")) {
            if (today.equals(day(call, (long) r.get("endTime")))) sleepMs += (long) r.get("endTime") - (long) r.get("beginTime");
        }
        for (Map<String, Object> r : account.records("water")) if (today.equals(day(call, (long) r.get("time")))) water += (long) r.get("amount");
        List<Object> done = new ArrayList<>();
        for (Map<String, Object> r : account.records("habit")) if (today.equals(day(call, (long) r.get("time")))) done.add(r.get("type"));
        List<Object> open = new ArrayList<>();
        for (String habit : account.habits) if (!done.contains(habit)) open.add(habit);
        Map<String, Object> config = account.waterConfig;
        return Backend.map(
                "walkStep", Backend.map("value", steps),
                "sportTime", Backend.map("value", sportMs / 60000, "target", account.sportTarget),
                "calories", Backend.map("value", calories, "target", account.caloriesTarget),
                "sleep", Backend.map("value", sleepMs),
                "waterIntake", Backend.map("value", water, "target", config.get("dailySetting"),
                        "amountList", config.get("amountList")),
                "heartRate", Backend.map("highest", highest),
                "healthHabits", Backend.map("totalNum", account.habits.size(), "completeNum", account.habits.size() - open.size(),
                        "unCompleteNum", open.size(), "unCompleteList", open));
    }

    /** Adds a record of the kind, or changes the one the request's id names; returns its id. */
    private Object save(Backend.Call call, String kind, String... fields) {
        if (List.of(fields).contains("endTime") && call.num("endTime", 0) <= call.num("beginTime", 0)) {
            throw new Backend.ApiError(400, "The end must come after the beginning");
        }
        List<Map<String, Object>> records = call.account().records(kind);
        Map<String, Object> record = null;
        String id = call.str("id");
        if (id != null) {
            for (Map<String, Object> r : records) if (r.get("id").equals(id)) record = r;
            if (record == null) throw new Backend.ApiError(404, "No such record");
        } else {
            record = Backend.map("id", String.valueOf(nextId++));
            records.add(record);
        }
        for (String field : fields) {
            record.put(field, field.equals("type") ? call.need(field) : (Object) call.num(field, 0));
        }
        return record.get("id");
    }

    /** The records of the kind whose time (or period) falls within startTime..endTime. */
    private List<Map<String, Object>> inRange(Backend.Call call, String kind) {
        long start = call.num("startTime", 0);
        long end = call.num("endTime", Long.MAX_VALUE);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> r : call.account().records(kind)) {
            long from = (long) r.getOrDefault("beginTime", r.get("time"));
            long to = (long) r.getOrDefault("endTime", r.get("time"));
            if (to >= start && from <= end) list.add(r);
        }
        return list;
    }

    /** Counts summed per day, or per hour for type "hour". */
    private List<Object> counts(Backend.Call call, String kind) {
        Map<String, Integer> sums = new LinkedHashMap<>();
        for (Map<String, Object> r : inRange(call, kind)) sums.merge(slot(call, (long) r.get("time")), (int) r.get("count"), Integer::sum);
        List<Object> list = new ArrayList<>();
        sums.forEach((dateTime, count) -> list.add(Backend.map("dateTime", dateTime, "count", count)));
        return list;
    }

    private String slot(Backend.Call call, long time) {
        return ("hour".equals(call.str("type")) ? HOUR : DAY).format(Instant.ofEpochMilli(time).atZone(zone(call)));
    }

    private String day(Backend.Call call, long time) {
        return DAY.format(Instant.ofEpochMilli(time).atZone(zone(call)));
    }

    private static ZoneId zone(Backend.Call call) {
        String zone = call.str("timeZone");
        return ZoneId.of(zone == null || zone.isEmpty() ? "Asia/Dubai" : zone);
    }
}
