/*
 * Opens a full-screen RGB editor in which each color channel has a text box and a seek bar, both
 * seeded from the device's stored RGB values. The text boxes share one text watcher, one focus
 * listener and one key listener. The bars share one seek listener. Each of these listeners is
 * built around this activity.
 */
package com.cynetor.kernel;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cynetor.kernel.settings.ColorSettings;

import java.util.List;

public class ColorControl$RgbCalibration extends Activity {
    @InjectView(android.R.id.title)
    protected TextView tvDialogTitle;

    @InjectView(R.id.color_palette)
    protected View mColorPalette;

    @InjectView(R.id.edit_red)
    protected EditText mRed;

    @InjectView(R.id.edit_green)
    protected EditText mGreen;

    @InjectView(R.id.edit_blue)
    protected EditText mBlue;

    @InjectView(R.id.seekbar_red)
    protected SeekBar sRed;

    @InjectView(R.id.seekbar_green)
    protected SeekBar sGreen;

    @InjectView(R.id.seekbar_blue)
    protected SeekBar sBlue;

    ColorSettings settings;

    /**
     * Holds the stored RGB values as strings in red, green, blue order; both the text boxes and
     * the bars read positions 0 to 2.
     */
    List values;

    boolean isUpdating;

    private SeekBar.OnSeekBarChangeListener seekListener = new RgbSeekListener(this);

    private View.OnFocusChangeListener focusListener = new RgbFocusListener(this);

    private View.OnKeyListener keyListener = new RgbKeyListener(this);

    private TextWatcher textWatcher = new RgbTextListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rgb_calibration);
        ButterKnife.inject(this);

        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        tvDialogTitle.setText(R.string.rgb_title);

        settings = new ColorSettings().getDeviceSettings();
        values = settings.getRgbValues();

        // The text is set before the watchers are attached, so filling the boxes does not fire
        // RgbTextListener.
        mRed.setText((CharSequence) values.get(0));
        mGreen.setText((CharSequence) values.get(1));
        mBlue.setText((CharSequence) values.get(2));
        mRed.addTextChangedListener(textWatcher);
        mGreen.addTextChangedListener(textWatcher);
        mBlue.addTextChangedListener(textWatcher);
        mRed.setOnFocusChangeListener(focusListener);
        mGreen.setOnFocusChangeListener(focusListener);
        mBlue.setOnFocusChangeListener(focusListener);
        mRed.setOnKeyListener(keyListener);
        mGreen.setOnKeyListener(keyListener);
        mBlue.setOnKeyListener(keyListener);

        // The three bars share the single RGB maximum returned by the settings.
        sRed.setMax(settings.getRgbMax());
        sGreen.setMax(settings.getRgbMax());
        sBlue.setMax(settings.getRgbMax());

        // These are the same strings as the text boxes, parsed to int. A non-numeric value throws
        // NumberFormatException, and a value above the maximum is clamped by SeekBar: with a max
        // of 255, the string "300" shows 255 in the bar but 300 in the box.
        sRed.setProgress(Integer.parseInt((String) values.get(0)));
        sGreen.setProgress(Integer.parseInt((String)values.get(1)));
        sBlue.setProgress(Integer.parseInt((String)values.get(2)));

        // The listener is attached last so the setProgress calls above do not reach
        // RgbSeekListener.
        sRed.setOnSeekBarChangeListener(seekListener);
        sGreen.setOnSeekBarChangeListener(seekListener);
        sBlue.setOnSeekBarChangeListener(seekListener);
    }
}
