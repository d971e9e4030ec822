// Stand-in for the Let library's entry point (Let is not served by any registry here): handle() takes the permission result of a pending RuntimePermissionRequest and runs the method if all were granted, or reports the denied ones.
package com.obbezo.let;

import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Let {
    private static final Map<Integer, RuntimePermissionRequest> PENDING = new HashMap<>();
    private static int nextCode = 1;

    private Let() {
    }

    static synchronized int remember(RuntimePermissionRequest request) {
        int code = nextCode;
        nextCode = nextCode >= 255 ? 1 : nextCode + 1;
        PENDING.put(code, request);
        return code;
    }

    public static void handle(Object source, int requestCode, String[] permissions, int[] grantResults) {
        RuntimePermissionRequest request;
        synchronized (Let.class) {
            request = PENDING.remove(requestCode);
        }
        if (request == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (permissions.length > 0 && denied.isEmpty()) {
            try {
                request.joinPoint.proceed();
            } catch (RuntimeException | Error e) {
                throw e;
            } catch (Throwable t) {
                throw new LetException("The permitted method failed", t);
            }
            return;
        }
        Object listener = source instanceof RuntimePermissionListener ? source : request.source;
        if (listener instanceof RuntimePermissionListener) {
            ((RuntimePermissionListener) listener).onPermissionDenied(denied);
        }
    }
}
