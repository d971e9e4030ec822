// Stand-in for the colour picker's ColorPickerDialog (the colour-picker library is not served by any registry here): a small dialog of ARGB sliders with old/new swatches; OK hands the colour to the c_2 listener.
package net.margaritov.preference.colorpicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class b_2 extends Dialog {
    private final int oldColor;
    private int color;
    private c_2 listener;
    private boolean alphaSliderVisible;

    private View newPanel;
    private final SeekBar[] bars = new SeekBar[4];

    public b_2(Context context, int initialColor) {
        super(context);
        this.oldColor = initialColor;
        this.color = initialColor;
    }

    /** setOnColorChangedListener */
    public void a(c_2 listener) {
        this.listener = listener;
    }

    /** setAlphaSliderVisible */
    public void a(boolean visible) {
        this.alphaSliderVisible = visible;
        if (bars[0] != null) {
            ((View) bars[0].getParent()).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public int getColor() {
        return color;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context ctx = getContext();
        int pad = Math.round(16 * ctx.getResources().getDisplayMetrics().density);
        int swatch = Math.round(40 * ctx.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        LinearLayout panels = new LinearLayout(ctx);
        panels.setOrientation(LinearLayout.HORIZONTAL);
        View oldPanel = new View(ctx);
        oldPanel.setBackgroundColor(oldColor);
        newPanel = new View(ctx);
        newPanel.setBackgroundColor(color);
        panels.addView(oldPanel, new LinearLayout.LayoutParams(0, swatch, 1f));
        panels.addView(newPanel, new LinearLayout.LayoutParams(0, swatch, 1f));
        root.addView(panels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Four plain A, R, G and B sliders, each 0..255, take the place of the saturation-value
        // square, hue bar and alpha bar that the library's picker view draws.
        String[] labels = {"A", "R", "G", "B"};
        int[] values = {Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color)};
        for (int i = 0; i < 4; i++) {
            LinearLayout row = new LinearLayout(ctx);
            row.setOrientation(LinearLayout.HORIZONTAL);
            TextView label = new TextView(ctx);
            label.setText(labels[i]);
            label.setPadding(0, 0, pad / 2, 0);
            SeekBar bar = new SeekBar(ctx);
            bar.setMax(255);
            bar.setProgress(values[i]);
            bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    updateColor();
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            bars[i] = bar;
            row.addView(label);
            row.addView(bar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            if (i == 0 && !alphaSliderVisible) {
                row.setVisibility(View.GONE);
            }
            root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        Button ok = new Button(ctx);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            if (listener != null) {
                listener.a(color);
            }
            dismiss();
        });
        root.addView(ok, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
    }

    private void updateColor() {
        int alpha = alphaSliderVisible ? bars[0].getProgress() : Color.alpha(oldColor);
        color = Color.argb(alpha, bars[1].getProgress(), bars[2].getProgress(), bars[3].getProgress());
        if (newPanel != null) {
            newPanel.setBackgroundColor(color);
        }
    }
}
