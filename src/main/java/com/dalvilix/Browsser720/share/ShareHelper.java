/*
 * Routes a share to WeChat or QQ according to the tapped icon's id, and runs the login flow that
 * follows a QQ share. The constructor builds the Volley queue, the image loader and both SDK
 * clients, so it must run before any share. WeChat shares build a media message according to
 * ShareType. QQ shares fill a Bundle and report back through ShareUiListener, whose success path
 * opens the login dialog. LoginClickListener then queues the request and shows the progress
 * dialog. The response and error listeners turn the reply into a toast and dismiss the dialog.
 */
package com.dalvilix.Browsser720.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.afollestad.materialdialogs.af;
import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.m;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.ui.components.ShareActionListener;
import com.dalvilix.Browsser720.utils.BitmapUtils;
import com.dalvilix.Browsser720.utils.ImageCache;
import com.dalvilix.Browsser720.volley.ParamRequest;

import java.util.ArrayList;

/**
 * 浏览器分享工具类
 */
public class ShareHelper implements ShareActionListener{

    //获取当前应用的上下文，用于微信、QQ分享及请求队列
    Context context;

    //微信分享所需依赖
    IWXAPI wxApi;
    //QQ分享所需依赖
    Tencent tencent;
    //网络请求队列
    RequestQueue requestQueue;
    //图片加载类
    ImageLoader imageLoader;

    //进度条对象
    private h progressDialog = null;

    //定义请求响应成功监听器
    Response.Listener volleyListener = new LoginResponseListener(this);
    //定义请求响应失败监听器
    Response.ErrorListener errorListener = new ErrorResponseListener(this);

    //微信分享所需常量
    private static final String APP_ID = "YOUR_WECHAT_APP_ID"; // 填写从微信开发平台获取的APP ID

    //构造函数
    public ShareHelper(Context context) {
        // The context is later used for toasts and inflation, and shareToQq casts it to Activity,
        // so QQ sharing needs an Activity here.
        this.context = context;
        // The same queue serves the image loader and the login request, and RequestCancelListener
        // cancels requests on it.
        this.requestQueue = Volley.newRequestQueue(context);
        imageLoader = new ImageLoader(requestQueue,new ImageCache(context));

        registerWeChat(context);

        initTencent(context);
    }

    /**
     * 微信注册
     * @param context
     */
    private void registerWeChat(Context context){
        // 通过 WXAPIFactory 工厂
        wxApi = WXAPIFactory.createWXAPI(context, APP_ID, false);
        // Runs once, from the constructor, before any shareToWeChat call can use wxApi.
        wxApi.registerApp(APP_ID);
    }

    private static String buildTransaction(final String type) {
        // The tag is the type followed by the current milliseconds. For example, "webpage" at
        // millis 12345 gives "webpage12345", and a null type gives "12345" alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
    
    /**
     * 登录dialog
     */
    final void showLoginDialog(){
        // The layout is inflated with no parent and becomes the window content of a full-height
        // styled Dialog once it is shown.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout layout=(RelativeLayout) inflater.inflate(R.layout.activity_getvip_back, null);
        Dialog dialog=new Dialog(context, R.style.FullHeightDialog);
        dialog.show();
        dialog.getWindow().setContentView(layout);
        //输入用户名
        EditText usernameInput=(EditText) layout.findViewById(R.id.user_vs_account);
        //取消按钮
        Button btnCancel = (Button) layout.findViewById(R.id.dialog_cancel);
        // Both button listeners hold this helper and the dialog so they can close it. The login
        // listener also keeps the EditText so it can read the name at click time.
        btnCancel.setOnClickListener(new CancelClickListener(this,dialog));
        //登录按钮
        Button btnOk = (Button) layout.findViewById(R.id.dialog_ok);
        btnOk.setOnClickListener(new LoginClickListener(this,dialog,usernameInput));
    }

    /*QQ注册*/
    /**
     * 第一个参数是分享所需要的APP_ID，第二个参数是应用的编译环境上下文
     * @param context
     */
    private void initTencent(Context context) {
        // 与客户端打交道的java类，QQ分享时也需要用到
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", context.getApplicationContext());
    }

    private void shareToQq(ShareContent content, Boolean isQzone) {
        Bundle params = new Bundle();
        // Both targets receive targetUrl and title. Qzone additionally receives the text as
        // summary and a one-element imageUrl list.
        params.putInt("req_type", 1);
        //这条分享消息被好友点击后的跳转URL。
        params.putString("targetUrl", content.getUrl());
        //分享的标题。
        params.putString("title",  content.getTitle());
        if(isQzone){

            params.putString("summary", content.getText());
            ArrayList<String> imageUrls =new ArrayList<String>();
            imageUrls.add(content.getUrl());
            params.putStringArrayList("imageUrl",imageUrls);
            System.out.println("进来了");
            // Requires context to be an Activity, or the cast throws ClassCastException. Results
            // arrive at a new ShareUiListener bound to this helper.
            tencent.shareToQzone((Activity)context, params,new ShareUiListener(this));
        }else{

            tencent.shareToQQ((Activity) context, params,new ShareUiListener(this));

        }

    }

    /**
     * 微信分享
     */
    public void shareToWeChat(ShareContent toShareMessage,Boolean isWeChatCoterie) {
        //没有图片时按链接加载图片
        if(toShareMessage.getImage()==null){

            // The load is asynchronous; the message below is built immediately from the content's
            // current fields.
            imageLoader.get(toShareMessage.getUrl(), new ImageCallback(this));

        }


        //初始化一个WXMediaMessage对象
        WXMediaMessage wxMediaMsg = new WXMediaMessage();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        System.out.println("发送类型："+toShareMessage.getType());
        // Each case picks a media object and a transaction prefix: TEXT sends getText, IMG sends
        // the bitmap, and WEBPAGE sends the URL. A null type throws NullPointerException at the
        // switch.
        switch (toShareMessage.getType()){
            case TEXT:
                //填写文本
                WXTextObject textObj = new WXTextObject(toShareMessage.getText());
                //用 WXTextObject 对象初始化一个 WXMediaMessage 对象
                wxMediaMsg.mediaObject = textObj;
                req.transaction = buildTransaction("text");
                break;
            case IMG:
                WXImageObject wxImageObject = new WXImageObject(toShareMessage.getImage());
                wxMediaMsg.mediaObject = wxImageObject;
                req.transaction = buildTransaction("bmp");
                break;
            case WEBPAGE:
                //用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
                wxMediaMsg.mediaObject = new WXWebpageObject(toShareMessage.getUrl());
                req.transaction = buildTransaction("webpage");
                break;
        }

        wxMediaMsg.title = toShareMessage.getTitle();
        // The title fills both title and description, so getText reaches WeChat only for TEXT
        // shares.
        wxMediaMsg.description = toShareMessage.getTitle();

        if(toShareMessage.getImage()!=null){
            Bitmap bmp = toShareMessage.getImage();
            // The thumbnail is always scaled to 120x120, whatever the source's aspect ratio,
            // before it is converted to bytes.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 120, 120, true);
            wxMediaMsg.thumbData = BitmapUtils.bitmapToBytes(thumbBmp, true);
        }
        //构造一个Req
        req.message = wxMediaMsg;
        // true, which comes from the moments icon, posts to the timeline; false sends to a chat
        // session.
        req.scene = isWeChatCoterie?SendMessageToWX.Req.WXSceneTimeline:SendMessageToWX.Req.WXSceneSession;
        //调用api接口发送数据到微信
        wxApi.sendReq(req);
    }

    /**
     * 显示消息
     * @param msg
     */
    public void showMessage(String msg) {
        Toast.makeText(context, msg,Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示提示
     * @param msg
     */
    final void showToast(String msg) {
        // Same short toast as showMessage; ShareUiListener uses it for share results.
        Toast.makeText(context, msg,Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示等待框,请在运行完成之后调用dismissDialog取消显示
     * @param msg 要显示的消息
     */
    public void showProgress(String msg, final ParamRequest request) {

        //对话框未在显示时才显示,取消对话框时取消请求
        if (progressDialog == null || !progressDialog.isShowing()) {
            // progressDialog is created on first use and then reused. While it is showing, the
            // whole call is skipped, so a second request does not replace the cancel listener.
            if (progressDialog == null) {
                progressDialog = new m(context)
                        .a(af.LIGHT)
                        .a(true, 0)
                        .b();
            }

            // Full-width full stops in the message become ASCII periods before the text is passed
            // on.
            progressDialog.a(msg.replace("。", "."));

            //点击对话框外部不取消
            progressDialog.setCanceledOnTouchOutside(false);

            // A fresh cancel listener is set on each show, tied to this request, so cancelling
            // affects only the latest request.
            progressDialog.setOnCancelListener(new RequestCancelListener(this,request));

            progressDialog.show();
        }

    }
    /*
    处理登录响应事件
     */
    public final void handleLoginResult(String result){

        // Matching compares the trimmed body with fixed tokens, and each known token maps to a
        // fixed message. Any other body, including an empty one, is shown as the original
        // untrimmed result.
        String trimmed = result.trim();
        if(trimmed.equals("error")){

            showMessage("网络连接失败");
        }else if(trimmed.equals("ok")){

            showMessage("恭喜您，领取成功!");
        }else if(trimmed.equals("shibai")){

            showMessage("发生未知错误，领取失败");
        }else if(trimmed.equals("maclingqu")){

            showMessage("该手机今天已经领取过咯~");
        }else if(trimmed.equals("zhanghaolingqu")){

            showMessage("该账号今天已经领取过咯~");
        }else if(trimmed.equals("bucunzai")){

            showMessage("用户名不存在……");
        }else{

            showMessage(result);
        }



    }
    /**
     * 取消显示进度框
     */
    public void dismissDialog(){
        // Does nothing when no dialog has been created or it is already hidden, so both response
        // listeners can call it unconditionally.
        if(progressDialog != null&& progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    @Override
    public void share(ShareContent toShareMessage, int id) {

        // id is the drawable resource of the tapped share icon. Moments and WeChat differ only in
        // the timeline flag, and QQ and Qzone only in the Qzone flag. Unknown ids are ignored.
        switch (id){
            case R.drawable.logo_wechatmoments:
                shareToWeChat(toShareMessage,true);
                break;
            case R.drawable.logo_wechat:
                shareToWeChat(toShareMessage,false);
                break;
            case R.drawable.logo_qq:
                shareToQq(toShareMessage,false);
                break;
            case R.drawable.logo_qzone:
                shareToQq(toShareMessage,true);
                break;
            default: break;
        }

    }
}
