/*
 * A dialog for editing three calibration values (red, green, blue), each with a seek bar and a
 * text field kept in step. onViewCreated reads the current values from the RgbController in
 * KernelConfig, caps each at the controller's maximum, and fills the fields and bars. It attaches
 * the listeners only after that, so the initial fill writes nothing back. A bar change at or above
 * the minimum updates the list and calls setValues, and typing a number moves the matching bar,
 * which then runs that same path. J() sets the window brightness to full.
 */
package com.cynetor.kernel.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cynetor.kernel.R;
import com.cynetor.kernel.config.KernelConfig;
import com.cynetor.kernel.features.RgbController;
import com.cynetor.kernel.views.InkPageIndicator;
import com.cynetor.kernel.views.PreviewImageView;

import java.util.ArrayList;
import java.util.List;

public class RgbCalibrationDialog extends DialogFragment {

    @BindView protected ViewGroup container;
    @BindView protected ViewPager viewPager;
    @BindView protected InkPageIndicator indicator;
    @BindView protected EditText mRed;
    @BindView protected EditText mGreen;
    @BindView protected EditText mBlue;
    @BindView protected SeekBar sRed;
    @BindView protected SeekBar sGreen;
    @BindView protected SeekBar sBlue;
    /**
     * The list returned by calibration.getValues(), holding strings at index 0 red, 1 green and 2
     * blue. Each accepted change updates it in place.
     */
    private List<String> currentValues;
    /**
     * A scratch list that is empty between calls. It is filled, sent with setValues, then cleared.
     */
    private List<String> pendingValues;
    private Unbinder binding;
    private RgbController calibration;
    /**
     * One preview drawable per pager page. Its length also sets the page count and the offscreen
     * limit.
     */
    private int[] rgbDrawables = {
            R.drawable.rgb_one, R.drawable.rgb_two, R.drawable.rgb_three
    };

    /**
     * Creates the dialog and hands an empty Bundle to g.
     */
    public static RgbCalibrationDialog newInstance() {
        Bundle args = new Bundle();

        RgbCalibrationDialog fragment = new RgbCalibrationDialog();
        fragment.g(args);
        return fragment;
    }

    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Each bar's tag must be the numeric string "0", "1" or "2". It picks both the list
            // slot and the matching text field.
            int index = Integer.parseInt((String) seekBar.getTag());
            // A progress below getMinValue is ignored: nothing is stored or sent, and the text
            // field keeps its old value.
            if (progress >= calibration.getMinValue()) {
                // Example: current [255,255,255] with red dragged to 200 sends [200,255,255] and
                // updates current. addAll appends, so without the clear below the next call would
                // send six entries.
                pendingValues.addAll(currentValues);
                pendingValues.set(index, String.valueOf(progress));
                currentValues.set(index, String.valueOf(progress));
                calibration.setValues(pendingValues);
                pendingValues.clear();

                EditText editText = index == 0 ? mRed : index == 1 ? mGreen : mBlue;
                // Only user drags rewrite the text. Progress set from the text watcher leaves the
                // field being typed in untouched, which stops a text-to-bar-to-text loop.
                if (fromUser) editText.setText(String.valueOf(progress));
                s().getWindow().setAttributes(s().getWindow().getAttributes());
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            SeekBar seekBar = null;

            // The Editable is compared by identity with each field's own text to find which bar to
            // move.
            if (s == mRed.getText()) {
                seekBar = sRed;
            } else if (s == mGreen.getText()) {
                seekBar = sGreen;
            } else if (s == mBlue.getText()) {
                seekBar = sBlue;
            }

            // Empty text is skipped, and non-numeric text makes parseInt throw. SeekBar clamps
            // progress to its range, so a typed value above getMaxValue moves the bar only to the
            // maximum.
            if (seekBar != null && s.length() >= 1) {
                seekBar.setProgress(Integer.parseInt(s.toString()));
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_rgb_calibration, container, false);
        binding = ButterKnife.bind(this, v);
        // Matching the page count keeps all three preview pages created while swiping.
        viewPager.setOffscreenPageLimit(rgbDrawables.length);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Context context = container.getContext();
                PreviewImageView image = new PreviewImageView(context);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setAdjustViewBounds(true);
                image.setImageResource(rgbDrawables[position]);
                // Each page is appended to the container; the pager tracks page order itself.
                container.addView(image);
                return image;
            }

            @Override
            public int getCount() {
                return rgbDrawables.length;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                ((ViewPager) container).removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is its own view, so identity decides the match.
                return view == object;
            }
        });

        // The indicator is attached after the adapter so it can read the page count.
        indicator.setViewPager(viewPager);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        pendingValues = new ArrayList<>();
        calibration = KernelConfig.getInstance().getRgbController();
        currentValues = calibration.getValues();
        // Each stored value is capped at the maximum before display, so a stored 300 with a max of
        // 255 shows as 255. A non-numeric stored value makes Integer.valueOf throw.
        currentValues.set(0, String.valueOf(Math.min(calibration.getMaxValue(), Integer.valueOf(currentValues.get(0))))); //Red
        currentValues.set(1, String.valueOf(Math.min(calibration.getMaxValue(), Integer.valueOf(currentValues.get(1))))); //Green
        currentValues.set(2, String.valueOf(Math.min(calibration.getMaxValue(), Integer.valueOf(currentValues.get(2))))); //Blue
        mRed.setText(currentValues.get(0));
        mGreen.setText(currentValues.get(1));
        mBlue.setText(currentValues.get(2));
        mRed.addTextChangedListener(textWatcher);
        mGreen.addTextChangedListener(textWatcher);
        mBlue.addTextChangedListener(textWatcher);

        // The maximum is set before the progress. Otherwise SeekBar's default max of 100 would
        // clamp values like 255 down to 100.
        sRed.setMax(calibration.getMaxValue());
        sGreen.setMax(calibration.getMaxValue());
        sBlue.setMax(calibration.getMaxValue());

        sRed.setProgress(Integer.parseInt(currentValues.get(0))); //Red
        sGreen.setProgress(Integer.parseInt(currentValues.get(1))); //Green
        sBlue.setProgress(Integer.parseInt(currentValues.get(2))); //Blue


        // The listeners are attached last, so the setProgress calls above do not reach setValues.
        sRed.setOnSeekBarChangeListener(seekBarListener);
        sGreen.setOnSeekBarChangeListener(seekBarListener);
        sBlue.setOnSeekBarChangeListener(seekBarListener);
    }

    @Override
    public void J() {
        super.J();

        final WindowManager.LayoutParams params = s().getWindow().getAttributes();
        // 1.0f requests full screen brightness for this window.
        params.screenBrightness = 1.0f;
        s().getWindow().setAttributes(params);
    }

    @Override
    public void h() {
        // Clears the bound views. The binding's unbind throws if it is called twice.
        binding.unbind();
        super.h();
    }
}
