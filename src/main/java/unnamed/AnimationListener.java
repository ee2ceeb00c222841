package unnamed;

/**
 * Single-method callback; callers decide when the locale check runs.
 */
public interface AnimationListener {
    void applyLocaleIfChanged();
}
