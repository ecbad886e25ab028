/*
 * Android activity whose layout and button are bound by AndroidAnnotations code generated from
 * these annotations.
 */
package com.zalromex.client.app;

import android.app.Activity;
import android.widget.Button;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.abc_action_bar_decor)
public class DemoActivity extends Activity {
    /**
     * Must stay non-private so generated code can assign it once the layout is set.
     */
    @ViewById(R.id.about_app)
    Button aboutAppButton;
}
