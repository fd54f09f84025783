/*
 * Handles taps in a category grid by reading the tapped cell's label text. One fixed label opens
 * GetVipActivity with the zoom transition. Any other non-empty label is URL-encoded in GB2312 and
 * signed by SignatureHelper. The fragment's listener is then given the value the cache's URL map
 * holds for that label. Last, VolleyService is started with op 1 and a portal click URL built from
 * the encoded name and key.
 */
package com.dalvilix.Browsser720.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.ui.activities.GetVipActivity;
import com.dalvilix.Browsser720.utils.SignatureHelper;
import com.dalvilix.Browsser720.volley.VolleyService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final CategoryGridFragment fragment;

    public CategoryItemClickListener(CategoryGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The fragment must still be attached, or getActivity gives no context to start anything
        // with.
        Context context = fragment.getActivity();
        TextView textView = (TextView) view
                .findViewById(R.id.NavigateItemText);
        // A cell whose label is empty is ignored entirely.
        if (!textView.getText().toString().isEmpty()) {
            // The match ignores case. This branch skips both the category selection and the click
            // report.
            if (textView.getText().toString()
                    .equalsIgnoreCase("每日领奖")) {
                context.startActivity(new Intent(fragment.getActivity(),
                        GetVipActivity.class));
                fragment.getActivity().overridePendingTransition(
                        R.anim.zoomin,
                        R.anim.zoomout
                );
            } else {
                String name, key;
                try {
                    // The label is encoded so it can sit in the query string; for example, a space
                    // becomes "+". The encoded form, not the raw label, is what gets signed.
                    name = URLEncoder
                            .encode(textView.getText()
                                    .toString(),
                                    "gb2312");
                    key = new SignatureHelper().getSignature(name);
                    String url = "http://portal.example/browser/root/phone/android_click_detail.jsp?name="
                            + name + "&key=" + key;
                    System.out.println("url地址 " + url);
                    System.out.println("name:" + name + "  key:"
                            + key);
                    // the click statistic goes to the portal through VolleyService
                    Intent intent = new Intent(context,
                            VolleyService.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("op", 1);
                    bundle.putString("url", url);
                    // The lookup uses the raw label text, not the encoded name. Selection happens
                    // before the service starts.
                    fragment.listener
                            .selectCategory((String) fragment.cache.getUrls()
                                    .get(textView
                                            .getText()
                                            .toString()));
                    intent.putExtras(bundle);
                    // The bundle travels as extras, where VolleyService reads op and url.
                    context.startService(intent);
                } catch (UnsupportedEncodingException e) {
                    // If GB2312 is unsupported, the stack trace is printed and the tap has no
                    // effect: no selection and no service start.
                    e.printStackTrace();
                }
            }
        }

    }
}
