// Stand-in for the maker's base library (com.viterbi.common): the feedback screen. The maker's
// feedback server is not rebuilt: the text is kept on the phone (files/feedback.txt).
package com.viterbi.common.baseUi;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.viterbi.common.utils.ToastUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class FeedbackActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditText input = new EditText(this);
        input.setHint("请输入您的意见或建议");
        input.setMinLines(5);
        Button submit = new Button(this);
        submit.setText("提交");
        submit.setOnClickListener(v -> submit(input.getText().toString().trim()));
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(input);
        layout.addView(submit);
        setContentView(layout);
    }

    private void submit(String text) {
        if (text.isEmpty()) {
            ToastUtils.showShort("请输入反馈内容");
            return;
        }
        try (FileWriter out = new FileWriter(new File(getFilesDir(), "feedback.txt"), true)) {
            out.write(text + "\n");
        } catch (IOException e) {
            ToastUtils.showShort("保存失败");
            return;
        }
        ToastUtils.showShort("感谢反馈，内容已保存在本机");
        finish();
    }
}
