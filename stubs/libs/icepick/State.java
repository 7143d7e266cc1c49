// Stand-in for Icepick's @State (icepick is served by no registry; see README, "Stand-ins").
package icepick;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a field that the generated $$Icepick class saves into and restores from the instance state. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface State {
  Class<? extends Bundler> value() default Bundler.class;
}
