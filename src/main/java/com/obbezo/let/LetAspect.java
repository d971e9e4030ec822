/*
 * Holds the single aspect instance, built in the static initializer, that wraps intercepted calls.
 * annotatedMethods hands the join point and target to proxy. Below API 23, proxy runs the original
 * call directly. From API 23 on, it wraps both in a RuntimePermissionRequest and returns whatever
 * that request's proceed returns.
 */
package com.obbezo.let;

import android.os.Build;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;

public final class LetAspect {

  public static LetAspect ajc$perSingletonInstance = null;
  /**
   * Keeps the exception thrown while creating the instance, so aspectOf can report it as the
   * cause.
   */
  private static Throwable ajc$initFailureCause;

  static {
    try {
      ajc$postClinit();
    } catch (Throwable e) {
      ajc$initFailureCause = e;
    }
  }

  public static Object ajc$inlineAccessMethod$com_obbezo_let_LetAspect$com_obbezo_let_RuntimePermissionRequest$proceed(RuntimePermissionRequest request)
      throws Throwable {
    return request.proceed();
  }

  private static void ajc$postClinit() {
    ajc$perSingletonInstance = new LetAspect();
  }

  public static LetAspect aspectOf() {
    // A null instance here means static initialization failed, so the saved cause travels inside
    // the NoAspectBoundException.
    if (ajc$perSingletonInstance == null) {
      throw new NoAspectBoundException("com.obbezo.let.LetAspect", ajc$initFailureCause);
    }
    return ajc$perSingletonInstance;
  }

  public static boolean hasAspect() {
    return ajc$perSingletonInstance != null;
  }

  private LetAspect() {
  }

  private final Object proxy(ProceedingJoinPoint joinPoint, Object thiz) throws Throwable {
    Object result = null;

    // don't proceed request permissions dialog in Android version less than Marshmallow.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      result = joinPoint.proceed();
    } else {
      RuntimePermissionRequest request = new RuntimePermissionRequest(joinPoint, thiz);
      result = ajc$inlineAccessMethod$com_obbezo_let_LetAspect$com_obbezo_let_RuntimePermissionRequest$proceed(request);
    }

    return result;
  }

  public Object annotatedMethods(final ProceedingJoinPoint joinPoint, Object thiz)
      throws Throwable {
    return proxy(joinPoint, thiz);
  }
}
