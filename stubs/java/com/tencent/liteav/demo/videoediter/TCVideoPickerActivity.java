// Stand-in for the LiteAV demo modules (com.tencent.liteav.demo), not served by the registry: the UGC video
// SDK behind this screen is not available, so it closes at once and the caller's screen shows again.
package com.tencent.liteav.demo.videoediter;

import android.app.Activity;
import android.os.Bundle;

public class TCVideoPickerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
