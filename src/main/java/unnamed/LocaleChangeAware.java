/*
 * A single no-argument method; implementers decide whether the language changed.
 */
package unnamed;

/**
 * A screen that reacts itself to a change of the app language.
 */
public interface LocaleChangeAware {
    void applyLocaleIfChanged();
}
