// Stand-in for the daily claim pages (x.vendor.example's car card, webgame.vendor.example's moqi and daily VIP, the share reward).
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * GET username, mac and verify (MD5 of "username=U&mac=M" + the shared salt). Answers in plain
 * text: a missing value or a wrong signature "shibai", an account the vendor does not know
 * "bucunzai", an account or a phone (mac) that claimed on this page today "zhanghaolingqu" or
 * "maclingqu", else "ok" and the claim is granted.
 */
class ClaimSite implements HttpHandler {
    private static final String SALT = "SIGN_SALT_PLACEHOLDER";
    /** The vendors' game accounts. */
    private static final List<String> USERS = Arrays.asList("player7201", "player7202");
    /** Each claim granted, as "PATH DAY user NAME" and "PATH DAY mac MAC". */
    private final Set<String> claims = new HashSet<String>();

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = BackendStandIn.params(exchange);
        String user = params.get("username"), mac = params.get("mac"), verify = params.get("verify");
        String today = exchange.getRequestURI().getPath() + " " + LocalDate.now() + " ";
        String answer;
        if (user == null || mac == null || verify == null
                || !verify.equals(AccountSite.md5("username=" + user + "&mac=" + mac + SALT))) {
            answer = "shibai";
        } else if (!USERS.contains(user)) {
            answer = "bucunzai";
        } else if (claims.contains(today + "user " + user)) {
            answer = "zhanghaolingqu";
        } else if (claims.contains(today + "mac " + mac)) {
            answer = "maclingqu";
        } else {
            claims.add(today + "user " + user);
            claims.add(today + "mac " + mac);
            answer = "ok";
        }
        BackendStandIn.reply(exchange, 200, "text/plain; charset=UTF-8", answer.getBytes("UTF-8"));
    }
}
