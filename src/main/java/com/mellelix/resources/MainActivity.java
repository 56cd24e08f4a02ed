/*
 * Home screen with two buttons: one opens the history screen, the other opens a single-choice
 * dialog of subtitle sizes. The picked size is stored as an index in AdConfig and shown as the
 * button's label.
 */
package com.mellelix.resources;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.liteapks.disneyplus.R;
import com.mellelix.co.config.AdConfig;
import com.mellelix.co.config.AppPrefKeys;

/**
 * The home screen.
 */
public class MainActivity extends AppCompatActivity {
    private Button btnSubtitleSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        btnSubtitleSize = findViewById(R.id.btnSubtitleSize);
        btnSubtitleSize.setOnClickListener(v -> showSubtitleSizeDialog());
        findViewById(R.id.btnHistory).setOnClickListener(v -> startActivity(new Intent(this, HistoryActivity.class)));
    }

    private void showSubtitleSizeDialog() {
        String[] items = AppPrefKeys.SUBTITLE_SIZE_OPTIONS;
        // The stored index preselects the dialog's row, and falls back to 0, the first option,
        // when nothing is saved yet.
        int checked = new AdConfig(this).getInt(AppPrefKeys.SUBTITLE_SIZE_INDEX, 0);
        new AlertDialog.Builder(this)
                .setTitle(R.string.subtitle_size)
                .setSingleChoiceItems(items, checked, new ChoiceDialogClickListener(this, items))
                .show();
    }

    /**
     * Takes the dialog's array and the tapped row. The index is saved before the label changes, so
     * reopening the dialog checks the same row.
     */
    public void onChoiceClick(String[] items, DialogInterface dialog, int which) {
        new AdConfig(this).putInt(AppPrefKeys.SUBTITLE_SIZE_INDEX, which);
        btnSubtitleSize.setText(items[which]);
        dialog.dismiss();
    }
}
