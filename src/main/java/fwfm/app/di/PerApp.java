/*
 * Defines a custom injection scope annotation with no elements, retained at runtime.
 */
package fwfm.app.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerApp {
}
