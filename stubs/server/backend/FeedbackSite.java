// Stand-in for www.feedback.example's feed.jsp: checks a posted feedback form and keeps it (in memory).
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * feed.jsp takes a POSTed connect (the issue), phone, qq, name, email, state and type. As the form
 * itself does, it refuses (400) a form without an issue, with a phone not starting with 1 or with
 * a QQ shorter than 6 characters, and keeps the others, answering 200 "ok".
 */
class FeedbackSite implements HttpHandler {
    /** The feedback accepted, as its form fields, in the order received. */
    final List<Map<String, String>> feedback = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = BackendStandIn.params(exchange);
        String issue = form.get("connect"), phone = form.get("phone"), qq = form.get("qq");
        if (!"POST".equals(exchange.getRequestMethod()) || issue == null || issue.length() == 0
                || phone == null || !phone.startsWith("1") || qq == null || qq.length() < 6) {
            BackendStandIn.reply(exchange, 400, "text/plain", new byte[0]);
            return;
        }
        feedback.add(form);
        BackendStandIn.reply(exchange, 200, "text/plain; charset=UTF-8", "ok".getBytes("UTF-8"));
    }
}
