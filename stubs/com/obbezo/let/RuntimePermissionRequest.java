// Stand-in for the Let library's RuntimePermissionRequest (Let is not served by any registry here): proceed() runs the @AskPermission method at once if its permissions are granted, otherwise requests them and leaves the run to Let.handle.
package com.obbezo.let;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;

import java.util.ArrayList;
import java.util.List;

public class RuntimePermissionRequest {
    final ProceedingJoinPoint joinPoint;
    final Object source;

    public RuntimePermissionRequest(ProceedingJoinPoint joinPoint, Object source) {
        this.joinPoint = joinPoint;
        this.source = source;
    }

    private String[] askedPermissions() {
        Signature signature = joinPoint.getSignature();
        if (signature instanceof MethodSignature) {
            AskPermission ask = ((MethodSignature) signature).getMethod().getAnnotation(AskPermission.class);
            if (ask != null) {
                return ask.value();
            }
        }
        return new String[0];
    }

    public Object proceed() throws Throwable {
        LetContext letContext = new LetContext(source);
        Activity activity = letContext.getActivity();
        if (activity == null) {
            throw new LetException("Source is not attached to an activity");
        }
        List<String> missing = new ArrayList<>();
        List<String> explain = new ArrayList<>();
        for (String permission : askedPermissions()) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    explain.add(permission);
                }
            }
        }
        if (missing.isEmpty()) {
            return joinPoint.proceed();
        }
        if (!explain.isEmpty() && source instanceof RuntimePermissionListener) {
            ((RuntimePermissionListener) source).onShowPermissionRationale(explain, this);
        }
        int requestCode = Let.remember(this);
        letContext.requestPermissions(missing.toArray(new String[0]), requestCode);
        return null;
    }
}
