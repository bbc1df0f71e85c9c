/*
 * Keeps the colour only in the four slider positions. setColor writes a colour into them, getColor
 * rebuilds it with Color.argb, and every slider change runs showColor to repaint the preview, the
 * hex text and the per-channel numbers. The constructor wires the views and starts from opaque
 * white, the setters restyle or hide parts, and OK reads the sliders once more to report the
 * colour.
 */
package com.c7.android.switchit.view.colorpicker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.c7.android.switchit.R;

import java.util.Locale;

/**
 * Dialog to pick a colour with one slider per channel (alpha, red, green, blue). OK reports the
 * colour and its hex form "#AARRGGBB" (e.g. "#FF3366CC") to the listener.
 */
public class ColorPickerDialog extends Dialog implements SeekBar.OnSeekBarChangeListener {

    /**
     * Indexed alpha, red, green, blue, in the order of barIds and valueIds; getColor and setColor
     * rely on that order.
     */
    private final SeekBar[] bars = new SeekBar[4];
    private final TextView[] values = new TextView[4];
    private final View preview;
    private final TextView tvTitle;
    private final TextView tvHex;
    private final Button btnOk;
    private final Button btnCancel;
    private OnColorPickedListener listener;

    public static ColorPickerDialog createColorPickerDialog(Activity activity) {
        return new ColorPickerDialog(activity);
    }

    private ColorPickerDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_color_picker);
        tvTitle = findViewById(R.id.tvColorPickerTitle);
        preview = findViewById(R.id.vColorPickerPreview);
        tvHex = findViewById(R.id.tvColorPickerHex);
        btnOk = findViewById(R.id.btnColorPickerOk);
        btnCancel = findViewById(R.id.btnColorPickerCancel);
        int[] barIds = {R.id.sbColorPickerAlpha, R.id.sbColorPickerRed, R.id.sbColorPickerGreen, R.id.sbColorPickerBlue};
        int[] valueIds = {R.id.tvColorPickerAlphaValue, R.id.tvColorPickerRedValue, R.id.tvColorPickerGreenValue, R.id.tvColorPickerBlueValue};
        for (int i = 0; i < 4; i++) {
            bars[i] = findViewById(barIds[i]);
            values[i] = findViewById(valueIds[i]);
            bars[i].setOnSeekBarChangeListener(this);
        }
        setColor(Color.WHITE);
        btnCancel.setOnClickListener(v -> cancel());
        btnOk.setOnClickListener(v -> {
            if (listener != null) {
                int color = getColor();
                // %08X prints the int as eight unsigned hex digits, so opaque white, which is -1
                // as an int, becomes "#FFFFFFFF".
                listener.onColorPicked(color, String.format(Locale.US, "#%08X", color));
            }
            dismiss();
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs after super.onStart, once the window exists, and widens it to match its parent
        // while its height follows the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Hides the alpha slider; the colour stays opaque.
     */
    public void hideOpacityBar() {
        // Set before hiding so the colour is opaque; a later setLastColor with an "#AARRGGBB"
        // string still sets alpha though the bar is hidden.
        bars[0].setProgress(255);
        findViewById(R.id.llColorPickerAlpha).setVisibility(View.GONE);
    }

    /**
     * Hides the numeric value shown beside each slider.
     */
    public void hideColorComponentsInfo() {
        for (TextView value : values) {
            value.setVisibility(View.GONE);
        }
    }

    public void setDialogTitle(String title) {
        tvTitle.setText(title);
    }

    public void setHexaDecimalTextColor(int color) {
        tvHex.setTextColor(color);
    }

    public void setPositiveActionTextColor(int color) {
        btnOk.setTextColor(color);
    }

    public void setNegativeActionTextColor(int color) {
        btnCancel.setTextColor(color);
    }

    /**
     * Starts the sliders from a colour string Color.parseColor reads, e.g. "#3366CC".
     */
    public void setLastColor(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot read.
        setColor(Color.parseColor(color));
    }

    public void setOnColorPickedListener(OnColorPickedListener listener) {
        this.listener = listener;
    }

    private void setColor(int color) {
        bars[0].setProgress(Color.alpha(color));
        bars[1].setProgress(Color.red(color));
        bars[2].setProgress(Color.green(color));
        bars[3].setProgress(Color.blue(color));
        // setProgress fires onProgressChanged only when a value changes, so this call keeps the
        // display right even when no bar moves.
        showColor();
    }

    private int getColor() {
        // Color.argb(255, 51, 102, 204) gives the colour shown as "#FF3366CC".
        return Color.argb(bars[0].getProgress(), bars[1].getProgress(), bars[2].getProgress(), bars[3].getProgress());
    }

    private void showColor() {
        int color = getColor();
        preview.setBackgroundColor(color);
        tvHex.setText(String.format(Locale.US, "#%08X", color));
        for (int i = 0; i < 4; i++) {
            values[i].setText(String.valueOf(bars[i].getProgress()));
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Any bar's change, by the user or by setProgress, repaints everything.
        showColor();
    }

    /**
     * Left empty; only progress changes matter.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * color is the packed ARGB int and hexVal its "#AARRGGBB" text, sent when OK is pressed.
     */
    public interface OnColorPickedListener {
        void onColorPicked(int color, String hexVal);
    }
}
