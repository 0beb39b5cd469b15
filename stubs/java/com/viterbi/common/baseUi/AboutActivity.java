// Stand-in for the maker's base library (com.viterbi.common): the About screen (app name and
// version).
package com.viterbi.common.baseUi;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class AboutActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = getApplicationInfo().loadLabel(getPackageManager()).toString();
        try {
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            if (version != null) {
                text += "\n版本 " + version;
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        TextView view = new TextView(this);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(18);
        view.setText(text);
        setContentView(view);
    }
}
