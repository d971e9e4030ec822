// Stand-in for Icepick's @State marker (Icepick is not served by any registry here): marks a field kept across recreation; the X$$Icepick classes do the work.
package icepick;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface State {
}
