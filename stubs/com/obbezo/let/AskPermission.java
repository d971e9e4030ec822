// Stand-in for the Let library's @AskPermission (Let is not served by any registry here): the runtime permissions a method needs before its body runs.
package com.obbezo.let;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface AskPermission {
    String[] value();
}
