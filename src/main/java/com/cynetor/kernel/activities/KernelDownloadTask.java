package com.cynetor.kernel.activities;

public class KernelDownloadTask extends g.b.b.a.a_2 {

    public KernelDownloadTask(Object[] state) {
        super(state);
    }

    @Override
    public Object a(Object[] args) {
        // Arguments passed in are replaced by the array given to the constructor.
        args = this.a;
        KernelDownload.startDownloadThread((KernelDownload) args[0], g.b.b.a.b_2.a(args[1]), (g.b.a.a_2) args[2]);
        return null;
    }
}
