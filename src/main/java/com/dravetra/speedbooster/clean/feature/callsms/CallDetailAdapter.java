/*
 * Feeds a sticky-header list of call records, one row per CallItem, with headers grouping rows by
 * their date. Each row shows name, number, time, an optional call-type icon, a contact photo found
 * by comparing normalized phone numbers, and a checkbox. Selection state lives on the CallItem
 * objects themselves, so getSelectedIds and setAllChecked read and write it directly. The
 * selectAll flag is applied again whenever the item list is replaced, and every checkbox toggle is
 * reported to the CallSelectionListener.
 */
package com.dravetra.speedbooster.clean.feature.callsms;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravetra.speedbooster.clean.R;

import java.util.ArrayList;
import java.util.Date;

import de.hdodenhof.circleimageview.CircleImageView;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

import unnamed.CallItem;
import unnamed.CallType;
import unnamed.ContactPhoto;
import com.squareup.picasso.Picasso;
import unnamed.CallSelectionListener;

public class CallDetailAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    private LayoutInflater inflater;
    /**
     * Rows in display order; each item also carries its own checked state.
     */
    ArrayList<CallItem> items;
    private Context context;
    CallSelectionListener listener;
    private CallType callType;
    private boolean selectAll;
    /**
     * May be null, in which case getView skips the photo lookup and every row keeps the default
     * icon.
     */
    private ArrayList<ContactPhoto> contacts;

    public CallDetailAdapter(Context context, ArrayList<CallItem> items, CallType callType, CallSelectionListener listener, boolean selectAll, ArrayList<ContactPhoto> contacts) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.listener = listener;
        this.callType = callType;
        this.selectAll = selectAll;
        applySelectAll();
        this.contacts = contacts;
    }

    /**
     * Only the month is localized; the first space-separated token is dropped and tokens 1 and 2
     * are appended as they are. For input "Feb a b" the title becomes the february string + " a
     * b". A month match with fewer than three tokens makes split[2] throw. Months are tested in
     * calendar order with contains, so the first abbreviation found anywhere in the string wins. A
     * string with no month abbreviation is shown unchanged.
     */
    private void setHeaderDate(String date, TextView sectionTitle) {
        String[] split = date.split(" ");
        if (date.contains("Jan")) {
            sectionTitle.setText(context.getString(R.string.january) + " " + split[1] + " " + split[2]);
        } else if (date.contains("Feb")) {
            sectionTitle.setText(context.getString(R.string.february) + " " + split[1] + " " + split[2]);
        } else if (date.contains("Mar")) {
            sectionTitle.setText(context.getString(R.string.march) + " " + split[1] + " " + split[2]);
        } else if (date.contains("Apr")) {
            sectionTitle.setText(context.getString(R.string.april) + " " + split[1] + " " + split[2]);
        } else if (date.contains("May")) {
            sectionTitle.setText(context.getString(R.string.may) + " " + split[1] + " " + split[2]);
        } else if (date.contains("Jun")) {
            sectionTitle.setText(context.getString(R.string.june) + " " + split[1] + " " + split[2]);
        } else if (date.contains("Jul")) {
            sectionTitle.setText(context.getString(R.string.july) + " " + split[1] + " " + split[2]);
        } else if (date.contains("Aug")) {
            sectionTitle.setText(context.getString(R.string.august) + " " + split[1] + " " + split[2]);
        } else if (date.contains("Sep")) {
            sectionTitle.setText(context.getString(R.string.september) + " " + split[1] + " " + split[2]);
        } else if (date.contains("Oct")) {
            sectionTitle.setText(context.getString(R.string.october) + " " + split[1] + " " + split[2]);
        } else if (date.contains("Nov")) {
            sectionTitle.setText(context.getString(R.string.november) + " " + split[1] + " " + split[2]);
        } else if (date.contains("Dec")) {
            sectionTitle.setText(context.getString(R.string.december) + " " + split[1] + " " + split[2]);
        } else {
            sectionTitle.setText(date);
        }
    }

    /**
     * Only ever sets items to checked; with selectAll false, the existing checked flags are left
     * as they are.
     */
    private void applySelectAll() {
        if (selectAll) {
            for (CallItem item : items) {
                item.setChecked(true);
            }
        }
    }

    /**
     * Returns the number of checked rows afterwards: items.size() when checking all, 0 when
     * clearing.
     */
    public int setAllChecked(boolean checked) {
        int size = 0;
        for (CallItem item : items) {
            item.setChecked(checked);
        }
        if (checked) {
            size = items.size();
        }
        notifyDataSetChanged();
        return size;
    }

    public void setContacts(ArrayList<ContactPhoto> contacts) {
        this.contacts = contacts;
        notifyDataSetChanged();
    }

    /**
     * Two passes: collect the ids of checked items in list order, then copy them into an array of
     * exactly that size; an empty array means nothing is selected.
     */
    public String[] getSelectedIds() {
        ArrayList<String> selected = new ArrayList<>();
        int index = 0;
        for (CallItem item : items) {
            if (item.isChecked()) {
                selected.add(String.valueOf(item.getId()));
            }
        }
        String[] selectedIds = new String[selected.size()];
        for (String id : selected) {
            selectedIds[index] = id;
            index++;
        }
        return selectedIds;
    }

    public int getItemCount() {
        return items.size();
    }

    /**
     * Because selectAll is reapplied, an adapter built with selectAll true also checks every item
     * of each new list.
     */
    public void setItems(ArrayList<CallItem> items) {
        this.items = items;
        applySelectAll();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getHeaderId(int position) {
        return new Date(items.get(position).getDate()).getTime();
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderHolder holder;
        // Reuses the holder stored in the view's tag when the list recycles a header view, so the
        // bind lookup runs only once per inflated view.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_call_detail_section, parent, false);
            holder = new HeaderHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HeaderHolder) convertView.getTag();
        }
        setHeaderDate(items.get(position).getDate(), holder.title);
        return convertView;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_call_detail, parent, false);
            holder = new ItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        // Reset to the placeholder first because recycled rows would otherwise keep the previous
        // row's photo when no contact matches.
        holder.contactIcon.setImageResource(R.drawable.ic_contact);
        if (contacts != null) {
            for (ContactPhoto contact : contacts) {
                String callNumber = items.get(position).getNumber();
                String contactNumber = contact.getPhoneNumber();
                // Both numbers are compared with whitespace and hyphens removed, so "12-34 5"
                // matches "12345"; other characters such as "+" or parentheses still have to match
                // exactly. The first matching contact wins.
                if (contactNumber.replaceAll("\\s", "").replace("-", "").equals(callNumber.replaceAll("\\s", "").replace("-", ""))) {
                    Picasso.with(context).load(contact.getPhotoUri()).noFade().into(holder.contactIcon);
                    break;
                }
            }
        }
        holder.name.setText(items.get(position).getName());
        holder.number.setText(items.get(position).getNumber());
        holder.callTime.setText(items.get(position).getTime());
        // callType is fixed for the adapter's lifetime, so a hidden icon never has to be made
        // visible again on a recycled row.
        if (callType != CallType.ALL) {
            holder.callTypeIcon.setVisibility(View.GONE);
        } else if (items.get(position).getTypeIconRes() != 0) {
            holder.callTypeIcon.setImageDrawable(ContextCompat.getDrawable(context, items.get(position).getTypeIconRes()));
        } else {
            holder.callTypeIcon.setImageDrawable(null);
        }
        // Listeners are reattached on every bind so that the captured position and holder belong
        // to the row being shown now, not to the view's earlier use.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row tap does not toggle the checkbox by itself, so it is flipped here before
                // the listener and the item are updated.
                holder.checkBox.setChecked(!holder.checkBox.isChecked());
                listener.onSelectionChanged(holder.checkBox.isChecked());
                items.get(position).setChecked(holder.checkBox.isChecked());
            }
        });
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The CheckBox has already toggled itself by the time this runs, so its current
                // state is the new one.
                listener.onSelectionChanged(holder.checkBox.isChecked());
                items.get(position).setChecked(holder.checkBox.isChecked());
            }
        });
        // Setting the box from the model after the listeners are attached fires no callback,
        // because setChecked does not trigger OnClickListener.
        holder.checkBox.setChecked(items.get(position).isChecked());
        return convertView;
    }

    public class ItemHolder {
        @BindView(R.id.call_contact_icon)
        public CircleImageView contactIcon;
        @BindView(R.id.call_name)
        public TextView name;
        @BindView(R.id.call_number)
        public TextView number;
        @BindView(R.id.call_time)
        public TextView callTime;
        @BindView(R.id.call_checkbox)
        public CheckBox checkBox;
        @BindView(R.id.call_type_icon)
        public ImageView callTypeIcon;

        /**
         * Fills the annotated fields from the inflated row view; the ids must exist in
         * item_call_detail or binding fails.
         */
        public ItemHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public class HeaderHolder {
        @BindView(R.id.call_section_title)
        public TextView title;

        /**
         * Fills title from the view inflated from item_call_detail_section.
         */
        public HeaderHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
