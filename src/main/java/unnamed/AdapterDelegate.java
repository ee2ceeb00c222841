/*
 * Binder that also declares the exact model classes it handles.
 */
package unnamed;

public interface AdapterDelegate<T> extends ViewBinder<T> {
    Class<? extends T>[] getModelClasses();
}
