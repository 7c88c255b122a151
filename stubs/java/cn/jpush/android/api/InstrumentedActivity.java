// Stand-in for the JPush push service SDK (it cannot be had here): a plain Activity.
package cn.jpush.android.api;

import android.app.Activity;

public class InstrumentedActivity extends Activity {
}
