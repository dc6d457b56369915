package app.base.registry;

import app.base.registry.core.BaseRegistry;

import java.util.Set;

/**
 * Registry exposing the set of classes it supports.
 */
public abstract class ClassRegistry extends BaseRegistry {
    public abstract Set<Class<?>> getSupportedClasses();
}
