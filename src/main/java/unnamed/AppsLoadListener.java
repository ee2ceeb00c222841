package unnamed;

/**
 * AppListListener under the name that AppNotificationActivity implements.
 */
public interface AppsLoadListener extends AppListListener {
}
