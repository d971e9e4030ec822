/*
 * Lets the user style the circular battery widget for one widget id, using a live
 * BatteryCircleView preview drawn over the wallpaper. Seven settings panels are shown one at a
 * time and cycled by the next and previous buttons. Seek bars and color pickers, handled by
 * listener classes in this package, write straight into the preview through package-private
 * fields. Saved values are read from the default SharedPreferences under keys prefixed with the
 * widget id. Choosing a menu item writes the preview's values back, returns RESULT_OK with the id,
 * finishes and starts a thread that broadcasts a widget update.
 */
package com.welnelin.systemmonitor.widget;

import android.app.WallpaperManager;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welnelin.systemmonitor.BatteryCircleView;
import com.welnelin.systemmonitor.color.LayoutRes;
import com.welnelin.systemmonitor.color.MenuResources;
import com.welnelin.systemmonitor.color.ResourceIds;

/**
 * The activity itself listens only to the percentage bar, which previews a charge level; the other
 * bars have their own listener objects.
 */
public class ConfigureBatteryWidgetActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener {

    /**
     * Stays 0 when the launch intent has no extras. That equals
     * AppWidgetManager.INVALID_APPWIDGET_ID, so onCreate calls finish.
     */
    private int appWidgetId;

    /**
     * Package-private, like colorSquare, the width labels and the color swatches, because the
     * listener classes read and change them directly.
     */
    BatteryCircleView circleView;

    private SeekBar percentageSeekBar;
    private TextView percentageText;
    private View percentageLayout;
    private View nextButton;
    private View prevButton;

    private View textColorLayout;
    View colorSquare;

    private View circleWidthLayout;
    private SeekBar circleWidthSeekBar;
    TextView circleWidthText;

    private View innerCircleColorLayout;
    View colorInnerCircle;

    private View innerCircleBgColorLayout;
    View colorInnerCircleBg;

    private View outerCircleWidthLayout;
    TextView outerCircleWidthText;
    private SeekBar outerCircleWidthSeekBar;

    private View percentageCircleWidthLayout;
    private SeekBar percentageCircleWidthSeekBar;

    /**
     * Panels in cycle order. The next and previous listeners keep currentPanel within 0 to
     * panels.length - 1, and only that panel is visible.
     */
    View[] panels;
    int currentPanel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.battery_circle_layout);

        circleView = (BatteryCircleView) findViewById(ResourceIds.batteryView);
        percentageSeekBar = (SeekBar) findViewById(ResourceIds.percentageSeekBar);

        percentageSeekBar.setOnSeekBarChangeListener(this);

        // The preview is drawn over the current wallpaper.
        Drawable smallWallpaper = WallpaperManager.getInstance(getApplicationContext()).getDrawable();
        circleView.setBackgroundDrawable(smallWallpaper);

        percentageText = (TextView) findViewById(ResourceIds.percentageText);
        percentageLayout = findViewById(ResourceIds.percentageLayout);
        
        nextButton = findViewById(ResourceIds.nextButton);
        nextButton.setOnClickListener(nextListener);
        
        prevButton = findViewById(ResourceIds.prevButton);
        prevButton.setOnClickListener(prevListener);
        
        textColorLayout = findViewById(ResourceIds.textColorLayout);
        textColorLayout.setOnClickListener(textColorClickListener);
        
        
        colorSquare = findViewById(ResourceIds.colorSquare);
        // Set again in loadSettings once the saved color has been applied.
        colorSquare.setBackgroundColor(circleView.getTextColor());
        colorSquare.setOnClickListener(textColorClickListener);
        
        circleWidthLayout = findViewById(ResourceIds.circleWidthLayout);
        circleWidthSeekBar = (SeekBar) findViewById(ResourceIds.circleWidthSeekBar);
        // Progress is set before the listener is attached, so this neither runs the listener nor
        // changes the preview.
        circleWidthSeekBar.setProgress(circleView.getCircleWidthMultiplier());
        circleWidthSeekBar.setOnSeekBarChangeListener(innerCircleWidthListener);
        circleWidthText = (TextView) findViewById(ResourceIds.circleWidthText);

        innerCircleColorLayout = findViewById(ResourceIds.innerCircleColorLayout);
        colorInnerCircle = findViewById(ResourceIds.colorInnerCircle);
        colorInnerCircle.setBackgroundColor(circleView.getInnerCircleColor());
        innerCircleColorLayout.setOnClickListener(innerCircleColorClickListener);
        colorInnerCircle.setOnClickListener(innerCircleColorClickListener);

        innerCircleBgColorLayout = findViewById(ResourceIds.innerCircleBgColorLayout);
        colorInnerCircleBg = findViewById(ResourceIds.colorInnerCircleBg);
        colorInnerCircleBg.setOnClickListener(innerCircleBgClickListener);
        innerCircleBgColorLayout.setOnClickListener(innerCircleBgClickListener);

        outerCircleWidthLayout = findViewById(ResourceIds.outerCircleWidthLayout);
        outerCircleWidthText = (TextView) findViewById(ResourceIds.outerCircleWidthText);
        outerCircleWidthSeekBar = (SeekBar) findViewById(ResourceIds.outerCircleWidthSeekBar);
        outerCircleWidthSeekBar.setOnSeekBarChangeListener(outerCircleWidthListener);

        percentageCircleWidthLayout = findViewById(ResourceIds.percentageCircleWidthLayout);
        percentageCircleWidthSeekBar = (SeekBar) findViewById(ResourceIds.percentageCircleWidthSeekBar);
        // Also set before its listener is attached, so the preview's percentage circle width is
        // not changed here.
        percentageCircleWidthSeekBar.setProgress(175);
        percentageCircleWidthSeekBar.setOnSeekBarChangeListener(percentageCircleWidthListener);

        // Every slot must be filled before showCurrentPanel, which calls setVisibility on each
        // entry.
        panels = new View[7];
        panels[0] = percentageLayout;
        panels[1] = textColorLayout;
        panels[2] = circleWidthLayout;
        panels[3] = innerCircleColorLayout;
        panels[4] = innerCircleBgColorLayout;
        panels[5] = outerCircleWidthLayout;
        panels[6] = percentageCircleWidthLayout;

        currentPanel = 0;

        showCurrentPanel();

        // This result is what the host receives if the activity closes before a menu item is
        // chosen, for example on back.
        setResult(RESULT_CANCELED);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            appWidgetId = extras.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        // finish only schedules the close, so loadSettings below still runs.
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
        }

        // Runs after the id is read, since every key is built from it.
        loadSettings();

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(MenuResources.activity_configure_battery_widget, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Applies the saved settings to the preview, then mirrors them into the swatches and labels.
     * For widget 42 the text color is read from "42-textColor" and defaults to white. The keys
     * must match those written in onOptionsItemSelected.
     */
    private void loadSettings() {

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        circleView.setTextColor(sharedPref.getInt(appWidgetId + "-textColor",Color.WHITE));
        // Read through setInnerCircleWidth, while onOptionsItemSelected stores
        // getCircleWidthMultiplier under the same key.
        circleView.setInnerCircleWidth(sharedPref.getInt(appWidgetId + "-innerCircleWidth",100));
        circleView.setInnerCircleColor(sharedPref.getInt(appWidgetId + "-innerCircleColor",Color.BLACK));
        circleView.setOuterCircleWidth(sharedPref.getInt(appWidgetId + "-outerCircleWidth",10));
        circleView.setPercentageCircleWidth(sharedPref.getInt(appWidgetId + "-percentageCircleWidth",100));
        circleView.setInnerCircleBgColor(sharedPref.getInt(appWidgetId + "-innerCircleBG", Color.TRANSPARENT));

        colorSquare.setBackgroundColor(circleView.getTextColor());
        circleWidthText.setText("Inner circle width: " + circleView.getCircleWidthMultiplier());
        colorInnerCircle.setBackgroundColor(circleView.getInnerCircleColor());
        outerCircleWidthText.setText("Outer circle width: " + circleView.getOuterCircleWidth());
        colorInnerCircleBg.setBackgroundColor(circleView.getInnerCircleBgColor());
    }

    /**
     * Every menu item, whatever its id, saves the settings and closes the activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Uses the same default preferences as loadSettings, reached through the application
        // context.
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        SharedPreferences.Editor editor = sharedPref.edit();

        editor.putInt(appWidgetId + "-textColor", circleView.getTextColor());
        editor.putInt(appWidgetId + "-innerCircleWidth",circleView.getCircleWidthMultiplier());
        editor.putInt(appWidgetId + "-innerCircleColor", circleView.getInnerCircleColor());
        editor.putInt(appWidgetId + "-outerCircleWidth", circleView.getOuterCircleWidth());
        editor.putInt(appWidgetId + "-percentageCircleWidth", circleView.getPercentageCircleWidth());
        editor.putInt(appWidgetId + "-innerCircleBG", circleView.getInnerCircleBgColor());

        // commit writes synchronously, so the values are stored before the update thread starts.
        editor.commit();

        Intent resultValue = new Intent();
        // The result intent carries the widget id so the host can place the widget.
        resultValue.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        setResult(RESULT_OK, resultValue);
        // finish does not end this method, so the update still starts.
        finish();

        startWidgetUpdate();

        return true;
    }

    private void startWidgetUpdate() {

        // The update broadcast is sent from a new thread rather than the UI thread.
        new Thread(new WidgetUpdateRunnable(this)).start();

    }

    /**
     * GONE hides the other panels and also gives up their layout space.
     */
    void showCurrentPanel() {

        for(int i = 0; i < panels.length; i++) {

            if(i == currentPanel) {
                panels[i].setVisibility(View.VISIBLE);
            } else {
                panels[i].setVisibility(View.GONE);
            }

        }
    }

    /**
     * These listener fields are built at construction, before onCreate attaches them.
     */
    private View.OnClickListener nextListener = new NextPanelClickListener(this);

    private View.OnClickListener prevListener = new PrevPanelClickListener(this);

    private SeekBar.OnSeekBarChangeListener outerCircleWidthListener = new OuterCircleWidthSeekBarListener(this);

    private SeekBar.OnSeekBarChangeListener percentageCircleWidthListener = new PercentageCircleWidthSeekBarListener(this);

    private SeekBar.OnSeekBarChangeListener innerCircleWidthListener = new InnerCircleWidthSeekBarListener(this);

    private View.OnClickListener textColorClickListener = new TextColorClickListener(this);

    /**
     * TextColorClickListener hands this to the picker dialog. The two picker fields below pair the
     * same way with the inner circle color and background click listeners.
     */
    net.margaritov.preference.colorpicker.c_2 textColorPicker = new TextColorListener(this);

    private View.OnClickListener innerCircleColorClickListener = new InnerCircleColorClickListener(this);

    net.margaritov.preference.colorpicker.c_2 innerCircleColorPicker = new InnerCircleColorListener(this);

    private View.OnClickListener innerCircleBgClickListener = new InnerCircleBgClickListener(this);

    net.margaritov.preference.colorpicker.c_2 innerCircleBgColorPicker = new InnerCircleBgColorListener(this);

    /**
     * Shows a trial level in the preview and its label; this value is not saved.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

        circleView.setValue(i);
        percentageText.setText("Percentage: " + i);

    }

    /**
     * Required by the interface; nothing happens when tracking starts or stops.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }


}
