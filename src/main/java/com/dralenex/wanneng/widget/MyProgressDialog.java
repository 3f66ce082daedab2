/*
 * A BaseDialog whose content is a single ProgressBar, created in code in onCreate after the base
 * class's own setup, with no layout resource.
 */
package com.dralenex.wanneng.widget;

import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;

/**
 * A BaseDialog that shows only a spinning progress bar.
 */
public class MyProgressDialog extends BaseDialog {

    public MyProgressDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ProgressBar(getContext()));
    }
}
