/*
 * Abstract Glide app module whose subclasses report the set of classes they support.
 */
package app.base.registry;

import com.bumptech.glide.module.AppGlideModule;

import java.util.Set;

public abstract class ClassRegistry extends AppGlideModule {
    public abstract Set<Class<?>> getSupportedClasses();
}
