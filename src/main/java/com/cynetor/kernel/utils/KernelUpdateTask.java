package com.cynetor.kernel.utils;

import com.cynetor.kernel.application.App;
import com.cynetor.kernel.model.TextHolder;

public class KernelUpdateTask extends com.b.a.a.r {
    public KernelUpdateTask() {
        super(new com.b.a.a.ad(1).a());
    }

    @Override
    public void f() {
    }

    @Override
    public void g() throws Throwable {
        String webVersion = DownloadHelper.downloadText(App.device.getVersionFilePath()).trim();
        App.pluginManager.c(new TextHolder(webVersion));
    }

    @Override
    protected void a(int retryCount) {
    }

    @Override
    protected com.b.a.a.af a(Throwable exception, int retryCount, int maxRetryDelay) {
        String error = exception.getLocalizedMessage();
        if (retryCount >= 10) {
            App.pluginManager.c(new TextHolder(error));
            return com.b.a.a.af.b;
        }
        return com.b.a.a.af.a(retryCount, 10);
    }
}
