/*
 * Part of the backend stand-in (see Backend): the habits list with today's ticks and the days each
 * habit has been kept up, and the deletion of a sport session.
 */
package stubs.backend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Fitness {
    private final Backend backend;

    Fitness(Backend backend) {
        this.backend = backend;
    }

    void register() {
        Map<String, Backend.Endpoint> e = backend.endpoints;
        e.put("getHealthHabitList", call -> {
            Account account = call.account();
            LocalDate today = LocalDate.now(Records.zone(call));
            List<Object> list = new ArrayList<>();
            for (String type : account.habits) {
                Set<LocalDate> days = new HashSet<>();
                for (Map<String, Object> r : account.records("habit")) {
                    if (type.equals(r.get("type"))) days.add(LocalDate.parse(Records.day(call, (long) r.get("time"))));
                }
                int tc = days.contains(today) ? 1 : 0;
                // the streak runs back from today when done today, else from yesterday
                int kc = 0;
                for (LocalDate d = tc == 1 ? today : today.minusDays(1); days.contains(d); d = d.minusDays(1)) kc++;
                list.add(Backend.map("type", type, "tc", tc, "kc", kc));
            }
            return Backend.map("list", list);
        });
        // a new session is answered with the saved session
        Backend.Endpoint addSport = e.get("addSportTime");
        e.put("addSportTime", call -> {
            Object id = addSport.answer(call);
            for (Map<String, Object> r : call.account().records("sport")) if (id.equals(r.get("id"))) return r;
            return null;
        });
        e.put("deleteSportTime", call -> {
            String id = call.need("id");
            if (!call.account().records("sport").removeIf(r -> id.equals(r.get("id")))) throw new Backend.ApiError(404, "No such record");
            return null;
        });
    }
}
