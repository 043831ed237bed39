/*
 * Builds a title-less dialog from its layout, keeps its text view for setTextViewString to fill,
 * and dismisses itself when the OK button is clicked.
 */
package com.calrolin.baalaamodinipremium.Samsvaya;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.calrolin.samsvaya.R;

/**
 * Shows an instruction text; its OK button closes it.
 */
public class InstructionsDialog extends Dialog implements View.OnClickListener {
    private final TextView textView;

    public InstructionsDialog(Context context) {
        super(context);
        // Android requires the title feature to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.instructionsdialog);
        textView = findViewById(R.id.instructiontext);
        findViewById(R.id.ok).setOnClickListener(this);
    }

    public void setTextViewString(String text) {
        textView.setText(text);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
