// Stand-in for the maker's base library (com.viterbi.common): shows the terms ("type" agreement,
// address in "app_terms") or the privacy text ("type" privacy, address in "app_privacy"), read
// from the app's assets, with the app and company names of "replayAppName"/"replayCompanyName".
package com.viterbi.common.baseUi;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.HtmlCompat;

import com.blankj.utilcode.util.ResourceUtils;

public class UserPrivacyOrAgreementActivity extends AppCompatActivity {
    private static final String ASSET_PREFIX = "file:///android_asset/";

    public enum PRIVACY {
        agreement, privacy
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean privacy = PRIVACY.privacy.name().equals(getIntent().getStringExtra("type"));
        String url = getIntent().getStringExtra(privacy ? "app_privacy" : "app_terms");
        String text = url != null && url.startsWith(ASSET_PREFIX)
                ? ResourceUtils.readAssets2String(url.substring(ASSET_PREFIX.length()), "UTF-8") : "";
        if (text.isEmpty()) {
            text = "内容加载失败";
        } else {
            text = text.replace("{appName}", String.valueOf(getIntent().getStringExtra("replayAppName")))
                    .replace("{companyName}", String.valueOf(getIntent().getStringExtra("replayCompanyName")));
        }
        TextView view = new TextView(this);
        view.setPadding(32, 32, 32, 32);
        view.setText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY));
        ScrollView scroll = new ScrollView(this);
        scroll.addView(view);
        setContentView(scroll);
    }
}
