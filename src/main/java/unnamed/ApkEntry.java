package unnamed;

/**
 * One entry of an ApkInfo. No caller reads any member of it.
 */
public final class ApkEntry {
}
