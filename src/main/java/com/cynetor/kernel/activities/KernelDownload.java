package com.cynetor.kernel.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.changeloglib.ChangeLogListView;
import com.cynetor.kernel.utils.ThemeUtils;
import com.github.clans.fab.FloatingActionMenu;
import com.obbezo.let.AskPermission;
import com.obbezo.let.Let;
import com.obbezo.let.LetAspect;
import com.obbezo.let.RuntimePermissionListener;
import com.obbezo.let.RuntimePermissionRequest;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

/**
 * Shows a new kernel's changelog and offers its download, either to flash automatically or as a
 * zip. The version comes from the "kernel_version" intent extra.
 */
public class KernelDownload extends AppCompatActivity implements RuntimePermissionListener {

    /**
     * Static fields, filled in onCreate and by the URL check, and read by the download runnables.
     */
    static String kernelVersion;
    static String kernelUrl;

    @Bind(R.id.my_toolbar)
    protected Toolbar toolbar;

    @Bind(R.id.changelog_layout)
    protected FrameLayout changelogLayout;

    @Bind(R.id.fab_menu)
    protected FloatingActionMenu fabMenu;

    ChangeLogListView listView;

    /**
     * The changelog slide posted in onPostCreate; onDestroy takes it back if it has not run yet.
     */
    private Runnable changelogSlide;

    private static JoinPoint.StaticPart startDownloadJoinPoint;

    static {
        Factory factory = new Factory("KernelDownload.java", KernelDownload.class);
        startDownloadJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2",
                "startDownload", "com.cynetor.kernel.activities.KernelDownload", "boolean", "retry",
                "", "void"), 0);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // onCreate runs before onPostCreate, so kernelVersion is already set when the changelog
        // slides in 400 ms later.
        changelogSlide = new ChangelogSlideRunnable(this);
        App.mainHandler.postDelayed(changelogSlide, 400);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ThemeUtils.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kernel_download);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ViewCompat.setElevation(toolbar, 0f);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            getWindow().setStatusBarColor(ContextCompat.getColor(App.context, R.color.colorPrimaryDark));

        kernelVersion = getIntent().getStringExtra("kernel_version");
    }

    public void onAutoFlash() {
        startDownload(true);
    }

    public void onDownloadZip() {
        startDownload(false);
    }

    /**
     * Let asks for WRITE_EXTERNAL_STORAGE before the body, startDownloadThread, runs.
     */
    @AskPermission("android.permission.WRITE_EXTERNAL_STORAGE")
    private void startDownload(boolean retry) {
        try {
            JoinPoint joinPointContext = Factory.makeJP(startDownloadJoinPoint, this, this,
                    Conversions.booleanObject(retry));
            LetAspect.aspectOf().annotatedMethods(new KernelDownloadTask(new Object[]{this,
                    Conversions.booleanObject(retry), joinPointContext}).linkClosureAndJoinPoint(69648), this);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    static final void startDownloadThread(KernelDownload activity, boolean retry, JoinPoint joinPointContext) {
        new Thread(new UrlCheckRunnable(activity, retry)).start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Let.handle(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onShowPermissionRationale(List<String> permissionNames, RuntimePermissionRequest runtimePermissionRequest) {

    }

    @Override
    public void onPermissionDenied(List<String> permissionNames) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back and the home button use the same slide animation.
        overridePendingTransition(R.anim.slide_out, R.anim.slide_in);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        boolean handled = true;

        switch (item.getItemId()) {
            case R.id.donate:
                Intent intent = new Intent(this, InAppPurchasesActivity.class);
                startActivity(intent);
                break;
            // Home acts like back: it finishes the activity with the same animation.
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.slide_out, R.anim.slide_in);
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    @Override
    protected void onDestroy() {
        // Bindings are cleared before the activity tears down, and a slide still waiting would
        // find them gone.
        App.mainHandler.removeCallbacks(changelogSlide);
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable e) throws T {
        throw (T) e;
    }
}
