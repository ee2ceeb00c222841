package unnamed;

/**
 * The row model of the power boost header; the header shows no item data.
 */
public class PowerBoostHeaderItem {
}
