/*
 * Checkbox click handler for a call-type row: it flips the item's checked flag and, only for call
 * types whose checkbox the delegate hides, also passes the item to the delegate's listener.
 */
package unnamed;

import android.view.View;

class CallAndSmsCheckboxClickListener implements View.OnClickListener {

    final CallAndSmsItemDelegate delegate;
    final CallTypeItem item;

    CallAndSmsCheckboxClickListener(CallAndSmsItemDelegate delegate, CallTypeItem item) {
        this.delegate = delegate;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        item.setChecked(!item.isChecked());
        if (delegate.isCheckboxHidden(item.getCallType())) {
            delegate.listener.onItemClick(item);
        }
    }
}
