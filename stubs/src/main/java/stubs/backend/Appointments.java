/*
 * Part of the backend stand-in (see Backend): the appointments of an account (the "My" tab's list,
 * detail and cancel).
 */
package stubs.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

class Appointments {
    private static final AtomicLong nextId = new AtomicLong(1);
    private final Backend backend;

    Appointments(Backend backend) {
        this.backend = backend;
    }

    void register() {
        backend.endpoints.put("cancelAppointment", call -> {
            String id = call.need("appointmentId");
            for (Map<String, Object> item : call.account().appointments) {
                if (String.valueOf(item.get("appointmentId")).equals(id)) {
                    if ("CANCEL".equals(item.get("bookingStatus"))) throw new Backend.ApiError(409, "Already cancelled");
                    item.put("bookingStatus", "CANCEL");
                    return null;
                }
            }
            throw new Backend.ApiError(404, "No such appointment");
        });
    }

    static long add(Account account, String entityName, String doctorName, String date, String time, int labelType,
                    String status, String... tests) {
        long id = nextId.getAndIncrement();
        List<Map<String, Object>> details = new ArrayList<>();
        for (String test : tests) details.add(Backend.map("testName", test, "unitPrice", "100.00"));
        String name = account.name == null ? account.phone : account.name.get("en");
        account.appointments.add(Backend.map("appointmentId", id, "appointerAlhosnId", account.uid,
                "appointmentDate", date, "appointmentTime", time, "bookingStatus", status, "labelType", labelType,
                "entityName", entityName, "doctorName", doctorName, "fullNameEn", name, "fullNameAr", name,
                "serverMode", "Home", "fee", 100.0 * tests.length, "housecallTestDetails", details));
        return id;
    }
}
