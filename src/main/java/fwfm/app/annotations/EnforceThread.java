/*
 * Declares a runtime method annotation whose one required value names a thread, either MAIN or
 * BACKGROUND.
 */
package fwfm.app.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@SuppressWarnings("unused")
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface EnforceThread {

  public enum THREAD {
    MAIN, BACKGROUND
  }

  THREAD value();
}
