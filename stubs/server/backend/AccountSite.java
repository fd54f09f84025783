// Stand-in for www.browser.example's sign-in pages qq_login.jsp and wx_login.jsp: checks a QQ session or a WeChat code and issues the app's login token (touk).
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * qq_login.jsp: openid, access_token and verify (MD5 of openid + access_token + the shared salt);
 * wx_login.jsp: the code WeChat gave. A known account gets {"result":200,"touk","username"};
 * a missing value result 101, an unknown account, wrong token or wrong signature result 110.
 */
class AccountSite implements HttpHandler {
    private static final String SALT = "SIGN_SALT_PLACEHOLDER";
    /** The QQ sessions known to QQ: "openid access_token" to the user's name here. */
    private final Map<String, String> qqUsers = new HashMap<String, String>();
    /** The codes WeChat issued: code to the user's name here. */
    private final Map<String, String> wxUsers = new HashMap<String, String>();

    AccountSite() {
        qqUsers.put("QQ-OPENID-7201 QQ-TOKEN-7201", "企鹅用户7201");
        wxUsers.put("WX-CODE-7201", "微信用户7201");
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = BackendStandIn.params(exchange);
        String user = null;
        int result = 110;
        if (exchange.getRequestURI().getPath().endsWith("/qq_login.jsp")) {
            String openid = params.get("openid"), token = params.get("access_token"), verify = params.get("verify");
            if (isEmpty(openid) || isEmpty(token) || isEmpty(verify)) {
                result = 101;
            } else if (verify.equals(md5(openid + token + SALT))) {
                user = qqUsers.get(openid + " " + token);
            }
        } else if (isEmpty(params.get("code"))) {
            result = 101;
        } else {
            user = wxUsers.get(params.get("code"));
        }
        try {
            JSONObject answer = user == null ? new JSONObject().put("result", result)
                    : new JSONObject().put("result", 200).put("touk", UUID.randomUUID().toString()).put("username", user);
            BackendStandIn.reply(exchange, 200, "text/html; charset=UTF-8", answer.toString().getBytes("UTF-8"));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    static String md5(String text) throws IOException {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }
}
