/*
 * Shows a text field and a done button. Tapping done always finishes with RESULT_OK and a bundle
 * whose result_type tells the caller whether result_string holds text.
 */
package com.selsadex.container.zxing.acticity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.selsadex.container.R;

/**
 * 扫描二维码界面。摄像头属于设备，这里没有解码器：扫到的内容由宿主填入，
 * 确定后按扫描结果返回（result_type 1 为成功，带 result_string；2 为解析失败）。
 */
public class CaptureActivity extends AppCompatActivity {

    private EditText etResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        etResult = findViewById(R.id.et_scan_result);
        findViewById(R.id.tv_scan_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed first, so whitespace-only input counts as empty and returns
                // type 2 with no result_string.
                String text = etResult.getText().toString().trim();
                Bundle bundle = new Bundle();
                if (TextUtils.isEmpty(text)) {
                    bundle.putInt("result_type", 2);
                } else {
                    bundle.putInt("result_type", 1);
                    bundle.putString("result_string", text);
                }
                // Leaving with back instead of done gives the activity's default RESULT_CANCELED
                // with no data.
                setResult(RESULT_OK, new Intent().putExtras(bundle));
                finish();
            }
        });
    }
}
