/*
 * Backs a RecyclerView of muted notifications grouped under date headers. notifications holds the
 * models. rows holds what is displayed: each DateLabel followed by the notifications with that
 * elapsed-day count. setNotifications sorts and rebuilds rows wholesale, with a full change
 * notice. addNotification and removeNotification edit rows in place and send item-level notices.
 * The delegate manager picks each row's view type and binding from the row object.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

public final class NotificationListAdapter
        extends RecyclerView.Adapter {

    /**
     * Model list only; getNotificationCount reports its size, which excludes header rows.
     */
    private final ArrayList<MutedNotification> notifications = new ArrayList<>();

    private Activity activity;
    private final int[] adPositions;
    private final AdapterDelegateManager typeDelegates;

    public NotificationListAdapter(final Activity activity, final int[] adPositions) {
        this.activity = activity;
        this.adPositions = adPositions;
        typeDelegates = new AdapterDelegateManager();
        typeDelegates.addDelegate(new NotificationItemDelegate());
        typeDelegates.addDelegate(new NotificationHeaderDelegate());
    }

    /**
     * Mixed DateLabel and MutedNotification objects; every adapter position indexes into this
     * list.
     */
    private final ArrayList<Object> rows = new ArrayList<>();

    public void clearNotifications() {
        notifications.clear();
        rows.clear();
        notifyDataSetChanged();
    }

    /**
     * Walks rows, which here holds only notifications. It inserts a DateLabel before each
     * notification whose elapsed days exceed those of the previous header. The iterator steps
     * back, adds the label in front of the notification and steps forward again, so the walk
     * resumes after that same notification. Example: days 0, 0, 2 become label 0, n, n, label 2,
     * n.
     */
    private void insertHeaders(final Resources resources) {
        int elapsedDays = -1;
        final ListIterator<Object> iterator = rows.listIterator();
        while (iterator.hasNext()) {
            final int days = AppUtils.getElapsedDays(((MutedNotification) iterator.next()).getPostTime());
            if (days > elapsedDays) {
                iterator.previous();
                iterator.add(new DateLabel(days, resources));
                iterator.next();
                elapsedDays = days;
            }
        }
    }

    /**
     * Sorting comes first, then copying, then headers, because insertHeaders casts each original
     * row to MutedNotification and opens a group only when the day count rises.
     */
    private void refreshRows() {
        Collections.sort(notifications, new NotificationSortComparator(this));

        rows.clear();
        rows.addAll(notifications);
        insertHeaders(activity.getResources());

        notifyDataSetChanged();
    }

    public void bindItemViewHolder(final BaseViewHolder holder, int position) {
        this.typeDelegates.bindViewHolder(holder, rows.get(position));
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        return typeDelegates.getItemViewType(rows.get(position));
    }

    /**
     * Removes the notification from the model list, then from rows. When it is the only
     * notification between its header and the next header or the list end, the header goes too.
     * Example: in rows L0, A, L2, B, removing B scans back to L2 at index 2 and forward to the end
     * at 4. Rows 2 and 3 are then removed with notifyItemRangeRemoved(2, 2).
     */
    public void removeNotification(final MutedNotification notification) {
        notifications.remove(notification);

        final int rowPosition = rows.indexOf(notification);

        // A notification absent from rows changes only the model list.
        if (rowPosition != -1) {
            int startRemoval;
            int endRemoval = rowPosition;
            boolean isSingleRemoval = true;

            // go backward to find section start
            for (startRemoval = rowPosition - 1; startRemoval >= 0; startRemoval--) {
                final Object row = rows.get(startRemoval);

                if (row instanceof DateLabel) {
                    // The increment after the loop undoes this decrement, leaving startRemoval on
                    // the header itself. Running off the start leaves it at 0.
                    startRemoval--;
                    break;
                }

                if (row instanceof MutedNotification) {
                    isSingleRemoval = false;
                    break;
                }
            }

            startRemoval += 1;

            // go forward to find section end
            if (isSingleRemoval) {
                // Stops at the next header, which stays, or at rows.size() for the last section;
                // endRemoval is exclusive.
                for (endRemoval = endRemoval + 1; endRemoval < rows.size(); endRemoval++) {
                    final Object row = rows.get(endRemoval);

                    if (row instanceof DateLabel) {
                        break;
                    }

                    if (row instanceof MutedNotification) {
                        isSingleRemoval = false;
                        break;
                    }
                }
            }

            if (isSingleRemoval) {
                int removeCount = endRemoval - startRemoval;

                for (int i = 0; i < removeCount; i++) {
                    rows.remove(startRemoval);
                }

                notifyItemRangeRemoved(startRemoval, removeCount);
            } else {
                rows.remove(rowPosition);
                notifyItemRemoved(rowPosition);
            }
        }
    }

    /**
     * Places the notification in rows without a full refresh, by its day count and by
     * compareByPostTime against notifications already shown. A DateLabel is added when the current
     * header has another day count. Example: rows are L0, A, L3, B, and N is one day old with a
     * positive compareByPostTime against A. N passes A, meets L3, and rows become L0, A, L1, N,
     * L3, B via notifyItemRangeInserted(2, 2).
     */
    public void addNotification(final MutedNotification notification, final Resources resources) {
        notifications.add(0, notification);

        final int notifDaysAgo = AppUtils.getElapsedDays(notification.getPostTime());

        if (rows.isEmpty()) {
            rows.add(new DateLabel(notifDaysAgo, resources));
            rows.add(notification);
            notifyItemRangeInserted(0, 2);
        } else {
            int currentHeaderId = -1;

            int i = 0;
            while (i < rows.size()) {
                Object row = rows.get(i);

                if (row instanceof DateLabel) {
                    final DateLabel dateLabel = ((DateLabel) row);
                    // it's the oldest of its own group, so it goes in front of the next header
                    if (dateLabel.daysAgo > notifDaysAgo && currentHeaderId == notifDaysAgo) {
                        break;
                    }
                    currentHeaderId = dateLabel.daysAgo;
                    // it's older than this header, new group
                    if (currentHeaderId > notifDaysAgo) {
                        rows.add(i, notification);
                        // Both adds use index i, so the header added second lands in front of the
                        // notification.
                        rows.add(i, new DateLabel(notifDaysAgo, resources));
                        notifyItemRangeInserted(i, 2);
                        return;
                    }
                } else if (row instanceof MutedNotification) {
                    if (MutedNotification.compareByPostTime(notification, (MutedNotification) row) <= 0) {
                        rows.add(i, notification);
                        if (currentHeaderId != notifDaysAgo) {
                            // new group
                            rows.add(i, new DateLabel(notifDaysAgo, resources));
                            notifyItemRangeInserted(i, 2);
                        } else {
                            notifyItemInserted(i);
                        }

                        return;
                    }
                }

                i++;
            }
            // It ends its own group or, older than every row, opens a new last group.
            rows.add(i, notification);
            if (currentHeaderId != notifDaysAgo) {
                rows.add(i, new DateLabel(notifDaysAgo, resources));
                notifyItemRangeInserted(i, 2);
            } else {
                notifyItemInserted(i);
            }
        }
    }

    /**
     * Copies newItems' contents into the model list and rebuilds every row.
     */
    public void setNotifications(List<MutedNotification> newItems) {
        notifications.clear();
        notifications.addAll(newItems);
        refreshRows();
    }

    public int getNotificationCount() {
        return notifications.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((BaseViewHolder) holder, position);
    }

    /**
     * Valid only for notification positions; a header row fails the cast with ClassCastException.
     */
    public MutedNotification getItem(int position) {
        return (MutedNotification) rows.get(position);
    }

    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return typeDelegates.createViewHolder(parent, viewType, LayoutInflater.from(parent.getContext()));
    }

}
