// Stand-in for TinyBus's @Subscribe annotation (TinyBus is not served by any registry here): a() is the delivery mode, 0 = main thread, 1 = background thread.
package b.a.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface c_2 {
    int a() default 0;
}
