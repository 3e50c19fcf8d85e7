package stubs.backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** For tests: the names of the endpoints that the stand-in answers, in the order it answers them. */
public final class AnswerOrder {
    private AnswerOrder() {
    }

    public static List<String> record(Backend backend) {
        List<String> answered = Collections.synchronizedList(new ArrayList<>());
        backend.endpoints.replaceAll((name, endpoint) -> call -> {
            answered.add(name);
            return endpoint.answer(call);
        });
        return answered;
    }
}
