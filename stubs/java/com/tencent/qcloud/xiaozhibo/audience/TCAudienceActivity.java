// Stand-in for the Tencent xiaozhibo demo module (com.tencent.qcloud.xiaozhibo), not served by the registry: the app plays
// lives in its own screens and uses this class only for its name as a log tag.
package com.tencent.qcloud.xiaozhibo.audience;

import android.app.Activity;

public class TCAudienceActivity extends Activity {
}
