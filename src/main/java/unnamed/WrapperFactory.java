package unnamed;

/**
 * Every call creates a new Wrapper around the given source. Nothing is cached.
 */
public class WrapperFactory {

    public static Wrapper wrap(Source source) {
        return new Wrapper(source);
    }
}
