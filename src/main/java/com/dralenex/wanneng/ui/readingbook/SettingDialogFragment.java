package com.dralenex.wanneng.ui.readingbook;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.app.niuyue.common.commonutils.DisplayUtil;
import com.dralenex.wanneng.R;
import com.dralenex.wanneng.manager.SettingManager;
import com.dralenex.wanneng.manager.ThemeManager;
import com.dralenex.wanneng.utils.SharedPreferencesUtil;

/**
 * The reader's settings: brightness, font size and theme (day themes or night). It only reports
 * the choices; the reader applies them. Argument "commomTag" is the day theme in use.
 */
public class SettingDialogFragment extends DialogFragment implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    private OnSeekBarChangeListener listener;
    private int theme;
    private LinearLayout llTheme;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_read_setting, container, false);
        theme = getArguments().getInt("commomTag");
        SeekBar seekbarLightness = view.findViewById(R.id.seekbarLightness);
        SeekBar seekbarFontSize = view.findViewById(R.id.seekbarFontSize);
        // The progress is set before the listeners, so only the user's moves are reported. Font
        // size is saved in px; the reader makes it 12 dp + 1.7 dp per step.
        seekbarLightness.setProgress(SettingManager.getInstance().getReadBrightness());
        float density = getResources().getDisplayMetrics().density;
        seekbarFontSize.setProgress(Math.round((SettingManager.getInstance().getReadFontSize() / density - 12) / 1.7f));
        seekbarLightness.setOnSeekBarChangeListener(this);
        seekbarFontSize.setOnSeekBarChangeListener(this);

        // One swatch per theme, the last one night.
        llTheme = view.findViewById(R.id.llTheme);
        int margin = DisplayUtil.dip2px(getContext(), 4);
        for (int i = 0; i <= ThemeManager.NIGHT; i++) {
            TextView swatch = new TextView(getContext());
            swatch.setGravity(Gravity.CENTER);
            swatch.setTextColor(ContextCompat.getColor(getContext(), i == ThemeManager.NIGHT ? R.color.chapter_content_night : R.color.chapter_content_day));
            ThemeManager.setReaderTheme(i, swatch);
            swatch.setTag(i);
            swatch.setOnClickListener(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, DisplayUtil.dip2px(getContext(), 40), 1);
            params.setMargins(margin, 0, margin, 0);
            llTheme.addView(swatch, params);
        }
        markTheme(SharedPreferencesUtil.getInstance().getBoolean("isNight", false) ? ThemeManager.NIGHT : theme);
        return view;
    }

    /**
     * The window spans the screen's width, so the bars and the swatches have room to be touched.
     */
    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar.getId() == R.id.seekbarLightness) {
            listener.onSeekbarLightness(seekBar, progress, fromUser);
        } else {
            listener.onSeekbarFontSize(seekBar, progress, fromUser);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * A day theme is saved and ends night mode; night keeps the day theme for later.
     */
    @Override
    public void onClick(View v) {
        int tag = (int) v.getTag();
        if (tag != ThemeManager.NIGHT) {
            theme = tag;
            SettingManager.getInstance().saveReadTheme(theme);
        }
        markTheme(tag);
        listener.onChangTheme(tag == ThemeManager.NIGHT, theme);
    }

    private void markTheme(int selected) {
        for (int i = 0; i < llTheme.getChildCount(); i++) {
            String name = i == ThemeManager.NIGHT ? getString(R.string.exl_yejian) : "";
            ((TextView) llTheme.getChildAt(i)).setText(i == selected ? name + "✓" : name);
        }
    }

    public interface OnSeekBarChangeListener {
        void onSeekbarLightness(SeekBar seekBar, int progress, boolean fromUser);

        void onSeekbarFontSize(SeekBar seekBar, int progress, boolean fromUser);

        void onChangTheme(boolean isNight, int theme);
    }
}
