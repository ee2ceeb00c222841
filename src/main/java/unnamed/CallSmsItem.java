package unnamed;

/**
 * A row of the call & SMS overview: a HeaderItem or a CallTypeItem.
 */
public interface CallSmsItem {
}
