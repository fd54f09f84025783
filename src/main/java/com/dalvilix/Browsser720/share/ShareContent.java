/*
 * Mutable holder for one share: title, text, optional bitmap, link and ShareType. Setters return
 * this so calls can be chained, as the two-argument constructor does.
 */
package com.dalvilix.Browsser720.share;

import android.graphics.Bitmap;

/**
 * 分享类对象
 */
public class ShareContent {

    //标题
    private String title;
    //内容
    private String text;
    //图片
    private Bitmap image;

    //分享链接
    private String url;
    //分享类型
    private ShareType type;

     public ShareContent(){}
     /**
      * Example: ShareContent("News", u) yields title "News", text "News", url u and type WEBPAGE;
      * the image stays null.
      */
     public ShareContent(String title, String url){
            this();
             this.setTitle(title)
                 .setUrl(url)
                 .setText(title)
                 .setType(ShareType.WEBPAGE);
  }
    /*
      设置分享类型
     */
    public ShareContent setType(ShareType type) {
        // The type stays null with the no-argument constructor until it is set.
        // ShareHelper.shareToWeChat switches on it, so a null type throws NullPointerException
        // there.
        this.type = type;
        return this;
    }
    /*
      设置标题
     */
    public ShareContent setTitle(String title){

        this.title = title;
        return this;
    }
    /*
      获取标题
     */
    public String getTitle(){

        return this.title;
    }
    /*
       设置内容
     */
    public ShareContent setText(String value){

        this.text = value;
        return this;
    }
    /*
       获取分享类型
     */
    public ShareType getType(){

        return this.type;
    }
    /*
       添加分享链接
     */
    public ShareContent setUrl(String url){

        this.url = url;
        return this;
    }
    /*
       获取分享内容
     */
    public String getText(){

        return this.text;
    }

    /**
     * 获取图片
     * @return
     */
    public Bitmap getImage() {
        return image;
    }
    /*
       获取分享地址
     */
    public String getUrl(){

        return this.url;
    }
}
