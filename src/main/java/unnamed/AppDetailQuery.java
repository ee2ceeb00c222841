package unnamed;

/**
 * GameBoosterContract under the name GameboostActivity reads it by.
 */
public class AppDetailQuery extends GameBoosterContract {
}
