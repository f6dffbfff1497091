/*
 * Contract for objects that hand out a dependency-injection component of type C.
 */
package com.taldatra.injector;

public interface HasComponent<C> {
    C getComponent();
}
