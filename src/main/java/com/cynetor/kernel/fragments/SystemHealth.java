/*
 * Builds a screen of eight collapsible sections, each a header whose click toggles a matching
 * body. ButterKnife binds the views, the two colors and one shared click handler. onCreateView
 * then titles each header, shows its caret and clicks the header named by the
 * system_health_startup_page preference so that section starts toggled. onViewCreated runs
 * afterwards and hides the zram pair when isZramSupported fails. Every toggle rotates the header's
 * caret and posts a CardVisibilityEvent on App.eventBus, and the Unbinder kept from binding is
 * released in h().
 */
package com.cynetor.kernel.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.i.b;
import androidx.i.o;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.events.CardVisibilityEvent;
import com.cynetor.kernel.utils.FileUtils;
import com.cynetor.kernel.internal.Paths;

public class SystemHealth extends Fragment {

    /**
     * These ints are filled by the binding constructor from resources, not by this class; J()
     * applies them to the window bars.
     */
    @BindColor(R.color.md_grey_900)
    protected int colorPrimaryDark;
    @BindColor(R.color.teal_900)
    protected int colorDarkTeal;

    @BindView(R.id.scroll_view) protected ScrollView scrollView;
    @BindView(R.id.container) protected ViewGroup container;

    /**
     * Each section is a header/body pair: the header holds R.id.title and R.id.caret children, and
     * clicking it toggles the body bound just below it.
     */
    @BindView(R.id.battery_monitor_header) protected ViewGroup batteryMonitorHeader;
    @BindView(R.id.battery_monitor) protected ViewGroup batteryMonitor;

    @BindView(R.id.cpus_header) protected ViewGroup cpusHeader;
    @BindView(R.id.cpus) protected ViewGroup cpus;

    @BindView(R.id.cpufreqs_header) protected ViewGroup cpufreqsHeader;
    @BindView(R.id.cpufreqs) protected ViewGroup cpufreqs;

    @BindView(R.id.gpu_header) protected ViewGroup gpuHeader;
    @BindView(R.id.gpu) protected ViewGroup gpu;

    @BindView(R.id.ram_header) protected ViewGroup ramHeader;
    @BindView(R.id.ram) protected ViewGroup ram;

    @BindView(R.id.zram_header) protected ViewGroup zramHeader;
    @BindView(R.id.zram) protected ViewGroup zram;

    @BindView(R.id.disk_io_header) protected ViewGroup diskIoHeader;
    @BindView(R.id.disk_io) protected ViewGroup diskIo;

    @BindView(R.id.ddr_header) protected ViewGroup ddrHeader;
    @BindView(R.id.ddr) protected ViewGroup ddr;

    /**
     * Set by ButterKnife.bind in onCreateView and released in h(); unbinding the same binding
     * twice throws IllegalStateException.
     */
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_system_monitor, container, false);
        // Binding must come first: the header fields are null until it runs, and the click
        // listeners that performClick triggers below are attached here.
        unbinder = ButterKnife.bind(this, view);

        ((TextView) batteryMonitorHeader.findViewById(R.id.title))
                .setText(R.string.battery_monitor);
        ((TextView) cpusHeader.findViewById(R.id.title))
                .setText(R.string.cpu_cores);
        ((TextView) cpufreqsHeader.findViewById(R.id.title))
                .setText(R.string.cpufreq_stats);
        ((TextView) gpuHeader.findViewById(R.id.title))
                .setText(R.string.gpu);
        ((TextView) ramHeader.findViewById(R.id.title))
                .setText(R.string.ram_title);
        ((TextView) zramHeader.findViewById(R.id.title))
                .setText(R.string.zram_title);
        ((TextView) diskIoHeader.findViewById(R.id.title))
                .setText(R.string.disk_io_title);
        ((TextView) ddrHeader.findViewById(R.id.title))
                .setText(R.string.cpubw_ddr);

        ImageView batteryMonitorCaret =
                (ImageView) batteryMonitorHeader.findViewById(R.id.caret);
        ImageView cpusCaret =
                (ImageView) cpusHeader.findViewById(R.id.caret);
        ImageView cpufreqsCaret =
                (ImageView) cpufreqsHeader.findViewById(R.id.caret);
        ImageView gpuCaret =
                (ImageView) gpuHeader.findViewById(R.id.caret);
        ImageView ramCaret =
                (ImageView) ramHeader.findViewById(R.id.caret);
        ImageView zramCaret =
                (ImageView) zramHeader.findViewById(R.id.caret);
        ImageView diskIoCaret =
                (ImageView) diskIoHeader.findViewById(R.id.caret);
        ImageView ddrCaret =
                (ImageView) ddrHeader.findViewById(R.id.caret);

        cpusCaret.setVisibility(View.VISIBLE);
        batteryMonitorCaret.setVisibility(View.VISIBLE);
        cpufreqsCaret.setVisibility(View.VISIBLE);
        gpuCaret.setVisibility(View.VISIBLE);
        ramCaret.setVisibility(View.VISIBLE);
        zramCaret.setVisibility(View.VISIBLE);
        diskIoCaret.setVisibility(View.VISIBLE);
        ddrCaret.setVisibility(View.VISIBLE);

        // open up the matching section depending on what
        // the value of system_health_startup_page is in prefs
        int startupPage = Integer.parseInt(
                App.getPreferences().getString("system_health_startup_page", "1"));

        // Integer.parseInt throws NumberFormatException if the stored string is not an integer,
        // and the default "1" picks the CPU cores header. performClick goes through the bound
        // listener into onCpusHeaderClick, so a stored "4" toggles the RAM body and flips its
        // caret, while values outside 0 to 7 toggle nothing.
        switch (startupPage) {
            case 0: batteryMonitorHeader.performClick(); break;
            case 1: cpusHeader.performClick(); break;
            case 2: cpufreqsHeader.performClick(); break;
            case 3: gpuHeader.performClick(); break;
            case 4: ramHeader.performClick(); break;
            case 5: zramHeader.performClick(); break;
            case 6: diskIoHeader.performClick(); break;
            case 7: ddrHeader.performClick(); break;
            default: break;
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This runs after onCreateView returns, so with a startup page of 5 the zram section is
        // toggled first and then hidden here when unsupported.
        if (!isZramSupported()) {
            zramHeader.setVisibility(View.GONE);
            zram.setVisibility(View.GONE);
        }
    }

    /**
     * All three checks must hold, and && stops at the first failure, so without /dev/block/zram0
     * neither file is read; the Paths.ZRAM_PATH text must equal "1" exactly and /proc/swaps must
     * contain zram.
     */
    public static boolean isZramSupported() {
        return FileUtils.exists("/dev/block/zram0")
                && FileUtils.readFile(Paths.ZRAM_PATH).equals("1")
                && FileUtils.readFile("/proc/swaps").contains("zram");
    }

    /**
     * Cancelling first stops a running animation where it is. Each axis then flips on its own: 0
     * goes to 180 and any other value goes to 0, so a caret stopped at 90 returns to 0.
     */
    private void rotateCaret(ImageView caret) {
        caret.animate().cancel();
        boolean notRotatedAtStart = caret.getRotationX() == 0f;

        caret.animate()
                .rotationX(notRotatedAtStart ? 180f : 0f)
                .rotationY(caret.getRotationY() == 0f ? 180f : 0f);
    }

    /**
     * The binding class attaches this one handler to all eight headers, and view is the clicked
     * header.
     */
    @OnClick({
            R.id.battery_monitor_header,
            R.id.cpus_header,
            R.id.cpufreqs_header,
            R.id.gpu_header,
            R.id.ram_header,
            R.id.zram_header,
            R.id.disk_io_header,
            R.id.ddr_header
    })
    protected void onCpusHeaderClick(View view) {
        ViewGroup item;
        switch (view.getId()) {
            case R.id.battery_monitor_header:
                item = batteryMonitor;
                break;
            case R.id.cpus_header:
                item = cpus;
                break;
            case R.id.cpufreqs_header:
                item = cpufreqs;
                break;
            case R.id.gpu_header:
                item = gpu;
                break;
            case R.id.ram_header:
                item = ram;
                break;
            case R.id.zram_header:
                item = zram;
                break;
            case R.id.disk_io_header:
                item = diskIo;
                break;
            case R.id.ddr_header:
                item = ddr;
                break;
            // An unknown id changes no section and posts no event.
            default:
                return;
        }

        // The branches differ only in the o.a call made before the flip; after it the first branch
        // always leaves the body GONE and the second VISIBLE, and both then flip the caret and
        // post the header id with the new visibility.
        if (item.getVisibility() == View.VISIBLE) {
            o.a(container, new b());
            item.setVisibility(item.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            ImageView caret = view.findViewById(R.id.caret);
            rotateCaret(caret);
            App.eventBus.post(new CardVisibilityEvent(view.getId(),
                    item.getVisibility()));

        } else {
            o.a(container);
            item.setVisibility(item.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            ImageView caret = view.findViewById(R.id.caret);
            rotateCaret(caret);

            App.eventBus.post(new CardVisibilityEvent(view.getId(),
                    item.getVisibility()));
        }
    }

    @Override
    public void J() {
        super.J();

        // The window from s() gets the two colors read at bind time, after super.J() has run.
        Window window = s().getWindow();
        window.setStatusBarColor(colorPrimaryDark);
        window.setNavigationBarColor(colorDarkTeal);
    }

    @Override
    public void h() {
        super.h();
        // Unbinding nulls every bound view field and detaches the header listeners, so no view
        // field may be used after this.
        unbinder.unbind();
    }

}
