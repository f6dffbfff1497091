/*
 * Custom javax.inject scope annotation, retained at runtime, for marking scoped bindings and
 * components.
 */
package com.taldatra.injector;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface PerApp {
}
