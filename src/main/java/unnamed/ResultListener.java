package unnamed;

/**
 * Delivers either an AppEntry result or an error message.
 */
public interface ResultListener {

    void onResult(AppEntry result);

    void onError(String errorMessage);
}
