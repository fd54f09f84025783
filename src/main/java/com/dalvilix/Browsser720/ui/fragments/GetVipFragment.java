/*
 * Sends the typed account name and the device MAC address, with a signature, as a GET request to
 * the URL given at construction, then shows a toast for the server's reply. initView restores the
 * last saved name from the "userinfo" preferences and binds both buttons. A tap on the login
 * button runs requestVip, which saves the name, shows the loading image and adds the request to
 * the shared RequestQueue. The reply returns through VipResponseListener or VipErrorListener into
 * handleResult, which puts the button image back. The exit button finishes the host activity with
 * a zoom transition.
 */
package com.dalvilix.Browsser720.ui.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.ui.common.LabelProvider;
import com.dalvilix.Browsser720.utils.Logger;
import com.dalvilix.Browsser720.utils.NetworkUtils;
import com.dalvilix.Browsser720.volley.ParamRequest;

/**
 * Only the four-argument constructor sets label, baseUrl, background and requestQueue, and none of
 * them is put in the arguments; an instance made with the empty constructor has label " " and null
 * for the other three.
 */
@SuppressLint("ValidFragment")
public class GetVipFragment extends Fragment implements View.OnClickListener, LabelProvider {

    private RelativeLayout bgLayout;
    private EditText accountInput;
    private Context context;
    private ImageButton loginButton;
    private ImageButton exitButton;
    private SharedPreferences prefs;
    private InputMethodManager inputMethodManager;
    private String label = " ";
    private String baseUrl;
    private Drawable background;

    /**
     * Both listeners are built once per fragment and reused for every request it sends.
     */
    Response.Listener<String> successListener = new VipResponseListener(this);

    Response.ErrorListener errorListener = new VipErrorListener(this);

    private RequestQueue requestQueue;

    public GetVipFragment() {
    }

    public GetVipFragment(String label, String url, Drawable drawable, RequestQueue requestQueue) {
        this.label = label;
        this.requestQueue = requestQueue;
        this.baseUrl = url;
        this.background = drawable;
    }

    /**
     * Receives the trimmed server text or "error" from the two listeners; each known reply code is
     * matched exactly to a fixed toast, and any other text is shown as it came.
     */
    final void handleResult(String result) {
        Logger.log("GetDayVipFragment", result);
        if (result.equals("error")) {
            showToast("网络连接失败");
        } else if (result.equals("ok")) {
            showToast("恭喜您，领取成功!");
        } else if (result.equals("shibai")) {
            showToast("发生未知错误，领取失败");
        } else if (result.equals("maclingqu")) {
            showToast("该手机今天已经领取过咯~");
        } else if (result.equals("zhanghaolingqu")) {
            showToast("该账号今天已经领取过咯~");
        } else if (result.equals("bucunzai")) {
            showToast("用户名不存在……");
        } else {
            showToast(result);
        }
        // Swaps back the image that requestVip replaced with the loading image, so the button
        // looks ready for another attempt.
        loginButton.setImageResource(R.drawable.getrimo_selector);
        bindListeners();
    }

    private void bindListeners() {
        loginButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);
    }

    private void requestVip() {
        // Trimming makes a name of only spaces count as empty, so it is refused before anything is
        // saved or sent.
        String userName = accountInput.getText().toString().trim();
        String mac = NetworkUtils.getMacAddress();
        if (userName.equals("")) {
            showToast("用户名不能为空!");
        } else {
            // The name is stored before the request goes out, so it is restored next time even if
            // the request fails; commit writes it synchronously.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("username", userName);
            editor.commit();

            StringBuilder params = new StringBuilder();
            params.append("username=" + userName + "&");
            params.append("mac=" + mac);
            // The signature covers exactly "username=...&mac=..." as built above, the name as
            // typed; the URL carries the name encoded, then verify.
            String verify = NetworkUtils.signRequest(params.toString());
            // Only the name is encoded; the MAC goes in as is. Example: the name "a b" is signed
            // as "username=a b&mac=..." but sent as "username=a%20b&mac=...&verify=...".
            params = new StringBuilder("username=" + Uri.encode(userName) + "&mac=" + mac);
            params.append("&verify=" + verify);

            Logger.log("GetDayVipFragment", baseUrl + "?" + params.toString());
            loginButton.setImageResource(R.drawable.i_want_get_loading);
            // The keyboard is hidden through accountInput's window token, so this needs the view
            // to be attached.
            setKeyboardVisible(false, accountInput);
            // The reply reaches successListener or errorListener on the main thread.
            requestQueue.add(new ParamRequest(Request.Method.GET, baseUrl + "?"
                    + params.toString(), successListener, errorListener));
        }
    }

    @Override
    public String getLabel() {
        return label;
    }

    /**
     * Must run before initView, which uses bgLayout, accountInput and both buttons.
     */
    protected void bindViews(View view) {
        bgLayout = (RelativeLayout) view.findViewById(R.id.bgimg);
        accountInput = (EditText) view.findViewById(R.id.loginaccount);
        loginButton = (ImageButton) view.findViewById(R.id.login);
        exitButton = (ImageButton) view.findViewById(R.id.vip_exit);
    }

    /**
     * Uses the context captured in onCreate, so it can only run after onCreate.
     */
    public void showToast(final String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    protected void setKeyboardVisible(boolean visible, EditText accountInput) {
        if (visible) {
            inputMethodManager.showSoftInput(accountInput, InputMethodManager.SHOW_IMPLICIT);
        } else {
            inputMethodManager.hideSoftInputFromWindow(accountInput.getWindowToken(), 0);
        }
    }

    /**
     * setBackground exists from API 16 (JELLY_BEAN); older devices take the older
     * setBackgroundDrawable. prefs is first set here, and requestVip depends on it.
     */
    protected void initView() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            bgLayout.setBackground(background);
        } else {
            bgLayout.setBackgroundDrawable(background);
        }
        bindListeners();
        prefs = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        String userName = prefs.getString("username", "");
        // An empty stored name leaves the field as the layout defines it.
        if (!userName.equals("")) {
            accountInput.setText(userName);
        }

    }

    @Override
    public void onClick(View v) {
        // Ids other than the two buttons fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.login: {
                requestVip();
                break;
            }
            case R.id.vip_exit: {
                ((Activity) context).finish();
                getActivity().overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        System.out.println("嘿嘿 onCreate");
        super.onCreate(savedInstanceState);
        // Both values are set here because onCreateView, which runs after onCreate, already needs
        // them through initView.
        context = getActivity();
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        System.out.println("嘿嘿 onCreateView");
        // attachToRoot is false: the fragment manager adds the returned view to the container.
        View view = inflater.inflate(R.layout.activity_getvip, container, false);
        bindViews(view);
        initView();
        return view;
    }
}
