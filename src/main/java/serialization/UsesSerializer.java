/*
 * A runtime-kept annotation for types that names a KSerializer class in with; when with is
 * omitted, it defaults to the KSerializer interface itself.
 */
package serialization;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(value = ElementType.TYPE)
public @interface UsesSerializer {
    Class<? extends KSerializer> with() default KSerializer.class;
}
