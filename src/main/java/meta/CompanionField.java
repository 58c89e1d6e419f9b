package meta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the field that holds a Kotlin-style companion instance in an annotation type.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface CompanionField {
}
